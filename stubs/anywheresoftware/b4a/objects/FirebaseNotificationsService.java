// Stand-in for B4A's FirebaseNotifications: hands pushed messages and tokens to the app's fm_ subs.
// The push service is not rebuilt: a push reaches the app as a broadcast with action "b4a_firebasemessaging"
// and extra "event" = "b4a_messagereceived" (Bundle extra "message" holding the data keys) or
// "b4a_tokenrefresh" (String extra "token"), which the app's receiver hands to FirebaseMessageWrapper.HandleIntent.
package anywheresoftware.b4a.objects;

import java.util.LinkedHashSet;

import android.content.Intent;
import android.os.Bundle;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class FirebaseNotificationsService {
	private static final String ACTION = "b4a_firebasemessaging";

	public static class FirebaseMessageWrapper {
		/** Topics subscribed to, in order. */
		public final LinkedHashSet<String> topics = new LinkedHashSet<String>();
		private BA ba;
		private String eventName;

		public void Initialize(BA ba, String eventName) {
			this.ba = ba;
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		/** Raises <event>_messagearrived(RemoteMessageWrapper) or <event>_tokenrefresh(token). */
		public boolean HandleIntent(Intent intent) {
			if (intent == null || !ACTION.equals(intent.getAction()))
				return false;
			String event = intent.getStringExtra("event");
			if ("b4a_messagereceived".equals(event)) {
				RemoteMessageWrapper m = new RemoteMessageWrapper();
				Bundle data = intent.getBundleExtra("message");
				m.setObject(data == null ? new Bundle() : data);
				ba.raiseEvent2(null, true, eventName + "_messagearrived", false, m);
			} else if ("b4a_tokenrefresh".equals(event))
				ba.raiseEvent2(null, true, eventName + "_tokenrefresh", false, intent.getStringExtra("token"));
			else
				return false;
			return true;
		}

		public void SubscribeToTopic(String topic) {
			topics.add(topic);
		}
	}

	/** A received message: its data keys and values. */
	public static class RemoteMessageWrapper extends AbsObjectWrapper<Bundle> {
		public Map GetData() {
			Map m = new Map();
			m.Initialize();
			Bundle b = getObject();
			for (String k : b.keySet())
				m.Put(k, String.valueOf(b.get(k)));
			return m;
		}
	}
}
