package ir.valbevik.com;

/**
 * Only the process globals and the current instance of this module are referenced by the rest of
 * the app.
 */
public class favoriteayehs {
public static favoriteayehs mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
