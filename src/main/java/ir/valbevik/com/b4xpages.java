package ir.valbevik.com;

/**
 * The B4XPages module. This app has no B4XPages, so it is never initialized; the manager only
 * tells whether one of the app's activities is in the foreground.
 */
public class b4xpages {
public static b4xpagesmanager _mmanager = null;
public static b4xpagesmanager  _getmanager(anywheresoftware.b4a.BA _ba) throws Exception{
_mmanager._isforeground = main.isAnyActivityVisible();
return _mmanager;
}
public static boolean  _isinitialized(anywheresoftware.b4a.BA _ba) throws Exception{
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _process_globals() throws Exception{
_mmanager = new b4xpagesmanager();
return "";
}
}
