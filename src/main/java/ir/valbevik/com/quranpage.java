package ir.valbevik.com;

/**
 * An older page screen whose part showlinepage plays; main still asks whether it is visible and
 * runs its globals.
 */
public class quranpage {
public static quranpage mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
