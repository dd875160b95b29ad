package ir.valbevik.com;

import android.app.Activity;
import android.os.Bundle;

/** The settings screen that the azan settings open; its line needs only the screen itself. */
public class setti extends Activity {
	public static setti mostCurrent;

	public static Class<?> getObject() {
		return setti.class;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
	}

	@Override
	public void onPause() {
		super.onPause();
		mostCurrent = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
	}

	public static String  _process_globals() throws Exception{
		return "";
	}
}
