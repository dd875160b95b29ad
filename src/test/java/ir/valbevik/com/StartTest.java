/*
 * Robolectric tests for the launch path: the splash reads the saved theme and crash files, sets
 * defaults and the health report, and after its delay hands over to ma. They also check that home
 * entries start their screens and that a shortcut intent triggers exactly one feedback mail. Each
 * test uses its own Host and inspects the activities, intents, toasts and local-server requests it
 * records.
 */
package ir.valbevik.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	final Host host = new Host();

	File internal(String name) {
		return new File(host.app.getFilesDir(), name);
	}

	/**
	 * Returns the body of the first recorded request whose first field contains the text, or null
	 * when none matches.
	 */
	String sent(String what) {
		for (String[] r : localserver.LocalServer.received)
			if (r[0].contains(what))
				return r[1];
		return null;
	}

	@Test
	public void splashThenHome() throws Exception {
		// Theme index 3 and a pending crash file are seeded before launch so startup handles both.
		Files.writeString(internal("colorthem").toPath(), "3");
		Files.writeString(internal("crash").toPath(), "java.lang.RuntimeException: boom");
		localserver.LocalServer.received.clear();
		host.grant("android.permission.POST_NOTIFICATIONS");
		main splash = host.launch();
		host.run(100);
		View content = ((android.view.ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(0xFF033202, ((ColorDrawable) content.getBackground()).getColor());
		assertTrue(internal("timefirst.txt").exists());
		// The saved theme 3 becomes the current color number, and its palette entry becomes the
		// current color.
		assertEquals(3, mycod._colornum);
		assertEquals(mycod._colorsthem[3], mycod._colorthem);
		assertEquals("1", Files.readString(internal("qareea").toPath()));
		assertTrue(internal("app_health_report.json").exists());
		assertSame(splash, host.current());
		// Another 1600 ms finishes the splash and brings up ma; by then the crash report has been
		// posted and its file deleted.
		host.run(1600);
		assertTrue(splash.isFinishing());
		assertTrue(host.current() instanceof ma);
		assertTrue(sent("crash.example/quran_file/support_chat/crach.php").startsWith("data={"));
		assertFalse(internal("crash").exists());
	}

	@Test
	public void refusedNotificationPermissionShowsToast() {
		main splash = host.launch();
		host.run(100);
		// Request code 1 with result -1 simulates a refusal: the toast appears, yet the splash
		// still moves on to ma.
		splash.onRequestPermissionsResult(1, new String[] { "android.permission.POST_NOTIFICATIONS" }, new int[] { -1 });
		host.run(100);
		assertEquals("برای اجرای این بخش به مجوز اعلان\u200cها نیاز است.", ShadowToast.getTextOfLatestToast());
		host.run(1600);
		assertTrue(host.current() instanceof ma);
	}

	@Test
	public void homeEntriesOpenTheirScreens() {
		host.grant("android.permission.POST_NOTIFICATIONS");
		host.launch();
		host.run(2000);
		ma home = (ma) host.current();
		// Each row holds a home label's tag, the activity it must start, and the book name it must
		// set on main, or null when it sets none.
		String[][] entries = { { "lbl1", "listbooks", "quran" }, { "lbl2", "listbooks", "mfati" }, { "lbl3", "listbooks", "nahj" }, { "lbl4", "azans", null } };
		for (String[] e : entries) {
			home.getWindow().getDecorView().findViewWithTag(e[0]).performClick();
			Intent i = shadowOf(host.app).getNextStartedActivity();
			assertEquals("ir.valbevik.com." + e[1], i.getComponent().getClassName());
			if (e[2] != null)
				assertEquals(e[2], main._namebook);
		}
		String[] others = { "azanstinng", "estkharhe", "tabirkhub", "salavatshomar", "nazrgiftactivity", "showtafsir", "send_problems" };
		android.view.ViewGroup panel = home.getWindow().getDecorView().findViewWithTag("panel8");
		// The panel must hold exactly one child per listed screen, matched by position.
		assertEquals(others.length, panel.getChildCount());
		for (int n = 0; n < others.length; n++) {
			panel.getChildAt(n).performClick();
			assertEquals("ir.valbevik.com." + others[n], shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
		}
		home.getWindow().getDecorView().findViewWithTag("label8").performClick();
		// label8 starts a service rather than an activity.
		assertEquals("ir.valbevik.com.donwloadall", shadowOf(host.app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void shortcutSendsFeedbackOncePerIntent() {
		host.grant("android.permission.POST_NOTIFICATIONS");
		Intent shortcut = host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName());
		shortcut.addCategory("dynamic").putExtra("menu2", "dynamic2");
		main splash = host.launch(shortcut);
		// A pause and resume runs the resume handling again with the same intent, yet only one
		// SENDTO may result.
		splash.onPause();
		splash.onResume();
		host.run(10);
		java.util.List<Intent> started = host.started;
		long mails = started.stream().filter(i -> "android.intent.action.SENDTO".equals(i.getAction())).count();
		assertEquals(1, mails);
		Intent mail = started.stream().filter(i -> "android.intent.action.SENDTO".equals(i.getAction())).findFirst().get();
		assertEquals("mailto:feedback@mail.example", mail.getData().toString());
		assertEquals("Some Subj", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
