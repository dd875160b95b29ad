// Stand-in for the NotificationBuilder library: an android.app.Notification.Builder; the app only
// creates it and cancels notifications by id.
package barxdroid.NotificationBuilder;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationBuilder extends AbsObjectWrapper<Notification.Builder> {
	static final String CHANNEL = "NotificationBuilder";

	public void Initialize(BA ba) {
		setObject(new Notification.Builder(ba.context, CHANNEL));
	}

	public void Cancel(BA ba, int id) {
		((NotificationManager) ba.context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
	}
}
