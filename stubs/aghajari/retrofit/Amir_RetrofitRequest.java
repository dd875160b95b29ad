// Stand-in for the Retrofit B4A library's request handle: returned by Download, only stored by the app.
package aghajari.retrofit;

public class Amir_RetrofitRequest {
}
