package ir.valbevik.com;

import android.app.Activity;
import android.os.Bundle;

/** The FAQ screen that the support page opens; its line needs only the screen itself. */
public class supportfaqactivity extends Activity {
	public static supportfaqactivity mostCurrent;

	public static Class<?> getObject() {
		return supportfaqactivity.class;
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
