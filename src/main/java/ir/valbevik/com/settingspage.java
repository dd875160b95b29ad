package ir.valbevik.com;

/**
 * Only the process globals and the current instance of this module are referenced by the rest of
 * the app.
 */
public class settingspage {
public static settingspage mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
