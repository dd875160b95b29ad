// Stand-in for the B4A Phone library's PhoneEvents: system broadcasts raised as events.
// Only ConnectivityChanged is used by the app: <event>_connectivitychanged(networkType, state, intent).
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
	private BroadcastReceiver receiver;

	@SuppressWarnings("deprecation")
	public void Initialize(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_connectivitychanged";
		if (receiver != null)
			BA.applicationContext.unregisterReceiver(receiver);
		receiver = null;
		if (!ba.subExists(event))
			return;
		receiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				NetworkInfo ni = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
				IntentWrapper iw = new IntentWrapper();
				iw.setObject(intent);
				ba.raiseEvent(null, event, ni == null ? "NONE" : ni.getTypeName(), ni == null ? "DISCONNECTED" : ni.getState().toString(), iw);
			}
		};
		BA.applicationContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_EXPORTED);
	}
}
