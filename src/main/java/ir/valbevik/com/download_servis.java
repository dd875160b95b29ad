package ir.valbevik.com;

/**
 * Only the process globals of this module are referenced by the rest of the app.
 */
public class download_servis {
public static String  _process_globals() throws Exception{
return "";
}
}
