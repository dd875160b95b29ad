package ir.valbevik.com;

/**
 * Page view of the Quran. listbooks sets the page to open in _npage before starting it.
 */
public class showpagetaha {
public static showpagetaha mostCurrent;
public static int _npage = 0;
public static Class<?> getObject() {
	return showpagetaha.class;
}
public static String  _process_globals() throws Exception{
_npage = 0;
return "";
}
}
