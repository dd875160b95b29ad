package ir.valbevik.com;

/**
 * Only the process globals, the current instance and the module object of this module are
 * referenced. donwloadall checks it with IsPaused before calling it; with no process BA it counts
 * as paused, so nothing is called.
 */
public class khatme {
public static khatme mostCurrent;
public static Class<?> getObject() {
	return khatme.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
