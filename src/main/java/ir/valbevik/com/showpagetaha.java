package ir.valbevik.com;

/**
 * An older page screen whose part showlinepage plays; main still asks whether it is visible and
 * runs its globals.
 */
public class showpagetaha {
public static showpagetaha mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
