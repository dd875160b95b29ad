package b4a.example;

/**
 * The DateUtils library module. The app only declares it and runs its process globals.
 */
public class dateutils {
public static String  _process_globals() throws Exception{
return "";
}
}
