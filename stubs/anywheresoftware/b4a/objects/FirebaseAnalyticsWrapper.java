// Stand-in for B4A's FirebaseAnalytics: a no-op, as analytics is a remote service not rebuilt here.
package anywheresoftware.b4a.objects;

public class FirebaseAnalyticsWrapper {
	public void Initialize() {
	}
}
