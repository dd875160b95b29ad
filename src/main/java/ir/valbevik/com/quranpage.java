package ir.valbevik.com;

/**
 * Page reader state read by playbackquranpage: the open Quran database, the current page and the
 * index of the verse being played on it.
 */
public class quranpage {
public static quranpage mostCurrent;
public static anywheresoftware.b4a.sql.SQL _sql = null;
public static int _npage = 0;
public static int _intayeh = 0;
public static String  _process_globals() throws Exception{
_sql = new anywheresoftware.b4a.sql.SQL();
_npage = 0;
_intayeh = 0;
return "";
}
}
