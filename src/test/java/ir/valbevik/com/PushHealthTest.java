package ir.valbevik.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.text.Spanned;
import android.text.style.TypefaceSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushHealthTest {
	final Host host = new Host();

	ma home() {
		host.grant("android.permission.POST_NOTIFICATIONS");
		host.launch();
		host.run(2000);
		return (ma) host.current();
	}

	long opened(Class<?> c) {
		return host.started.stream().filter(i -> i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())).count();
	}

	Notification notification(int id) {
		return shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
	}

	@Test
	public void pushShowsNotificationThatOpensMain() {
		home();
		host.push("title", "پیام تازه", "body", "متن پیام");
		Notification n = notification(20);
		assertEquals("پیام تازه", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		CharSequence body = n.extras.getCharSequence(Notification.EXTRA_TEXT);
		assertEquals("متن پیام", body.toString());
		// the body in the app's bold font (Android drops size spans from notification text)
		assertSame(mycod._tfiransans_bold.getObject(), ((Spanned) body).getSpans(0, body.length(), TypefaceSpan.class)[0].getTypeface());
		assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals(1, opened(ma.class));
		host.push("title", "باز کن", "body", "خانه", "open", "1");
		assertEquals("خانه", notification(20).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(2, opened(ma.class));
		assertTrue(host.current() instanceof ma);
		host.push("body", "بی عنوان");
		assertEquals("", notification(20).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		host.push("title", "بی متن");
		assertEquals("", notification(20).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}
}
