// Stand-in for the PNBroadcastReceiver B4A library: a BroadcastReceiver registered at runtime for the
// added actions, raising <event>_onreceive(action, extra keys, intent) on the module.
package PNBroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class PNBrodcastReceiver {
	private BA ba;
	private String eventName;
	private final IntentFilter filter = new IntentFilter();
	private BroadcastReceiver receiver;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void AddAction(String action) {
		filter.addAction(action);
	}

	public void SetPriority(int priority) {
		filter.setPriority(Math.max(IntentFilter.SYSTEM_LOW_PRIORITY + 1, Math.min(IntentFilter.SYSTEM_HIGH_PRIORITY - 1, priority)));
	}

	public void RegisterReceiver() {
		if (receiver != null)
			return;
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String[] keys = intent.getExtras() == null ? new String[0] : intent.getExtras().keySet().toArray(new String[0]);
				ba.raiseEvent2(PNBrodcastReceiver.this, true, eventName + "_onreceive", false, intent.getAction(), keys, intent);
			}
		};
		if (Build.VERSION.SDK_INT >= 33)
			ba.context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
		else
			ba.context.registerReceiver(receiver, filter);
	}
}
