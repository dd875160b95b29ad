// Stand-in for the B4A runtime's Notification: an Android Notification on a channel per importance.
// SetInfoNew builds it; getObject returns it (services pass it to StartForeground).
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification> {
	/**
	 * Only IMPORTANCE_LOW is named here; B4A's Notification also has IMPORTANCE_DEFAULT,
	 * IMPORTANCE_HIGH and IMPORTANCE_MIN.
	 */
	public static final int IMPORTANCE_LOW = NotificationManager.IMPORTANCE_LOW;
	private int importance;
	private int icon;
	/**
	 * There are no Light, OnGoingEvent or Insistent settings here, unlike B4A's Notification, so
	 * this stub never sets them.
	 */
	private boolean sound, vibrate, autoCancel;

	public void Initialize() {
		Initialize2(NotificationManager.IMPORTANCE_DEFAULT);
	}

	public void Initialize2(int importance) {
		this.importance = importance;
		sound = vibrate = true;
		autoCancel = false;
	}

	/** A drawable resource of the app, by name. */
	public void setIcon(String drawableName) {
		icon = BA.applicationContext.getResources().getIdentifier(drawableName, "drawable", BA.packageName);
	}

	public void setSound(boolean value) {
		sound = value;
	}

	public void setVibrate(boolean value) {
		vibrate = value;
	}

	public void setAutoCancel(boolean value) {
		autoCancel = value;
	}

	private static NotificationManager manager() {
		return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** target: an activity or service class, or an Intent, started when the notification is tapped. */
	public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object target) {
		Context ctx = BA.applicationContext;
		Intent intent = target instanceof Intent ? (Intent) target : new Intent(ctx, (Class<?>) target);
		boolean service = !(target instanceof Intent) && Service.class.isAssignableFrom((Class<?>) target);
		int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
		PendingIntent pi = service ? PendingIntent.getService(ctx, 0, intent, flags) : PendingIntent.getActivity(ctx, 0, intent, flags);
		String channel = "b4a_" + importance + (sound ? "_s" : "") + (vibrate ? "_v" : "");
		if (manager().getNotificationChannel(channel) == null) {
			NotificationChannel c = new NotificationChannel(channel, BA.applicationContext.getApplicationInfo().loadLabel(ctx.getPackageManager()), importance);
			if (!sound)
				c.setSound(null, null);
			c.enableVibration(vibrate);
			manager().createNotificationChannel(c);
		}
		setObject(new Notification.Builder(ctx, channel).setSmallIcon(icon).setContentTitle(title).setContentText(body)
				.setContentIntent(pi).setAutoCancel(autoCancel).build());
	}

	public void Notify(int id) {
		manager().notify(id, getObject());
	}

	public void Cancel(int id) {
		manager().cancel(id);
	}
}
