/*
 * Robolectric tests drive the app through a shared Host: they launch the splash, advance its
 * scheduler, push messages, and then read what landed in the notification manager, the files
 * directory, the list of started intents and the local server's received requests. Preference and
 * health checks are set up by writing raw text into internal files and calling the static methods
 * directly, so each assertion depends on the exact file names those methods read. The codes and
 * found helpers reduce a health report to a list of codes. Asset findings are computed separately
 * by missingAssets, so expectations hold whether or not the test build bundles those assets.
 */
package ir.valbevik.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PushHealthTest {
	/**
	 * JUnit creates a new test instance for each test method, so every test starts with its own
	 * Host.
	 */
	final Host host = new Host();

	/**
	 * Resolves a name inside the app's internal files directory, where the preference and
	 * health-check files live.
	 */
	File internal(String name) {
		return new File(host.app.getFilesDir(), name);
	}

	void write(String name, String text) throws Exception {
		Files.writeString(internal(name).toPath(), text);
	}

	/**
	 * Grants the notification permission before launching so the granted path runs, then advances
	 * 2000 ms of scheduler time, enough for the splash to hand over to ma, which is returned.
	 */
	ma home() {
		host.grant("android.permission.POST_NOTIFICATIONS");
		host.launch();
		host.run(2000);
		return (ma) host.current();
	}

	/**
	 * Counts recorded starts of the given activity by component class name; intents with no
	 * component, such as a SENDTO mail intent, are skipped.
	 */
	long opened(Class<?> c) {
		return host.started.stream().filter(i -> i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())).count();
	}

	/**
	 * Reads the notification posted under an id from the notification manager shadow; the push
	 * tests use id 20, and a later post with the same id replaces the earlier one.
	 */
	Notification notification(int id) {
		return shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
	}

	@Test
	public void pushShowsNotificationThatOpensMain() {
		// Opening home first records one start of ma, which the count of 1 below relies on.
		home();
		// Arguments are key/value pairs of push data; with no open key the push only posts a
		// notification, so the ma count stays at 1.
		host.push("title", "پیام تازه", "body", "متن پیام");
		Notification n = notification(20);
		assertEquals("پیام تازه", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		CharSequence body = n.extras.getCharSequence(Notification.EXTRA_TEXT);
		assertEquals("متن پیام", body.toString());
		// the body in the app's bold font (Android drops size spans from notification text)
		assertSame(mycod._tfiransans_bold.getObject(), ((Spanned) body).getSpans(0, body.length(), TypefaceSpan.class)[0].getTypeface());
		// Tapping the notification opens main, the splash, rather than ma directly.
		assertEquals(main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals(1, opened(ma.class));
		// With open set to 1 the push reposts notification 20 with the new body and also starts
		// ma, raising the count from 1 to 2.
		host.push("title", "باز کن", "body", "خانه", "open", "1");
		assertEquals("خانه", notification(20).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(2, opened(ma.class));
		assertTrue(host.current() instanceof ma);
		// A push that lacks its title or its body is still posted, with the absent field shown as
		// an empty string.
		host.push("body", "بی عنوان");
		assertEquals("", notification(20).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		host.push("title", "بی متن");
		assertEquals("", notification(20).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void pushToAStoppedApp() {
		// Nothing is launched before this push, yet open still brings up ma and the notification
		// is posted.
		host.push("title", "سرد", "body", "پیام", "open", "1");
		assertEquals("پیام", notification(20).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertTrue(host.current() instanceof ma);
	}

	@Test
	public void publicCallsWorkWhenCalled() throws Exception {
		host.grant("android.permission.POST_NOTIFICATIONS");
		main splash = host.launch();
		host.run(100);
		// Called while only 100 ms have run, so the splash is still current and the pending
		// transition is recorded on it.
		main._setanimation("fade_in", "fade_out");
		assertEquals(R.anim.fade_in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.fade_out, shadowOf(splash).getPendingTransitionExitAnimationResourceId());
		host.run(2000);
		// Clears earlier requests so only telemetry from the two calls below is collected.
		localserver.LocalServer.received.clear();
		starter._comitaction(" Open Page! ");
		starter._comitaction_pay("?");
		String sent = "";
		// Polls up to 100 rounds of 100 ms scheduler time plus a 20 ms real sleep. Each round
		// rebuilds sent from every telemetry batch body, and the loop stops once the purchase
		// event appears.
		for (int n = 0; n < 100 && !sent.contains("purchase.action"); n++) {
			host.run(100);
			Thread.sleep(20); // the request runs on its own thread
			sent = "";
			// Reads under the list's lock because requests are recorded from another thread.
			synchronized (localserver.LocalServer.received) {
				for (String[] r : localserver.LocalServer.received)
					if (r[0].contains("telemetry/batch"))
						sent += r[1];
			}
		}
		// The action " Open Page! " is expected to reach the server under the event name
		// open_page.
		assertTrue(sent.contains("\"event_name\":\"open_page\""));
		assertTrue(sent.contains("\"event_name\":\"purchase.action\""));
		assertTrue(sent.contains("\"legacy_source\":true"));
		// Topics of mixed types are kept as strings in the given order, so 7 becomes "7".
		firebasemessaging._subscribetotopics(new Object[] { "all", 7 });
		assertEquals(Arrays.asList("all", "7"), new ArrayList<>(firebasemessaging._fm.topics));
	}

	@Test
	public void preferencesWhenCalled() throws Exception {
		BA ba = home().activityBA;
		// Startup writes the default reciter index 1 to qareea.
		assertEquals("1", Files.readString(internal("qareea").toPath()));
		write("qareea", "9");
		// Ensuring defaults keeps an existing value: the 9 written above survives and, with 5
		// reciters, is clamped to the last index, 4.
		apppreferences._ensuredefaults(ba);
		assertEquals(4, apppreferences._getselectedreciterindex(ba, 5, 0));
		// A negative index of -3 is saved as 0.
		apppreferences._setselectedreciterindex(ba, -3);
		assertEquals("0", Files.readString(internal("qareea").toPath()));
		write("qareea", "x");
		// An unparseable value falls back to the given default of 2, but with zero reciters the
		// result is -1 whatever the default.
		assertEquals(2, apppreferences._getselectedreciterindex(ba, 5, 2));
		assertEquals(-1, apppreferences._getselectedreciterindex(ba, 0, 2));
		assertFalse(apppreferences._istextjustifyenabled(ba));
		apppreferences._settextjustifyenabled(ba, true);
		assertTrue(apppreferences._istextjustifyenabled(ba));
		apppreferences._settextjustifyenabled(ba, false);
		assertFalse(apppreferences._istextjustifyenabled(ba));
		// These are the card defaults, formatted as background|color|size|font.
		assertEquals("amber_dark|amber|19|vazir", card(ba));
		// The background is trimmed and lowercased to navy, the unknown color pink leaves amber in
		// place, size 30 is capped at 24 and the font is lowercased.
		apppreferences._setnotificationbackground(ba, " Navy ");
		apppreferences._setnotificationtitlecolor(ba, "pink");
		apppreferences._setnotificationtitlesize(ba, 30);
		apppreferences._setnotificationfont(ba, "IRANSans");
		assertEquals("navy|amber|24|iransans", card(ba));
		// Size 8 is raised to 12, and a color written straight to its file is lowercased on read,
		// so Gold becomes gold.
		apppreferences._setnotificationtitlesize(ba, 8);
		write("notification_card_title_color.pref", "Gold");
		assertEquals("navy|gold|12|iransans", card(ba));
		// A fractional 19.9 reads as 19, and an unrecognised background such as red reads back as
		// the default amber_dark.
		write("notification_card_title_size.pref", "19.9");
		write("notification_card_background.pref", "red");
		assertEquals("amber_dark|gold|19|iransans", card(ba));
		// Reset restores all four card defaults but leaves the justify flag and the reciter file
		// untouched.
		apppreferences._settextjustifyenabled(ba, true);
		apppreferences._resetnotificationappearance(ba);
		assertEquals("amber_dark|amber|19|vazir", card(ba));
		assertTrue(apppreferences._istextjustifyenabled(ba));
		assertTrue(internal("qareea").exists());
	}

	/**
	 * Joins the four notification-card settings so that one string comparison checks them
	 * together.
	 */
	static String card(BA ba) throws Exception {
		return apppreferences._getnotificationbackground(ba) + "|" + apppreferences._getnotificationtitlecolor(ba) + "|"
				+ apppreferences._getnotificationtitlesize(ba) + "|" + apppreferences._getnotificationfont(ba);
	}

	@Test
	public void coachMarkGuideWhenCalled() throws Exception {
		ma home = home();
		View lbl1 = home.getWindow().getDecorView().findViewWithTag("lbl1");
		ConcreteViewWrapper target = new ConcreteViewWrapper();
		target.setObject(lbl1);
		spotlightguide guide = new spotlightguide();
		guide._initialize(home.activityBA, home._activity);
		guide._addviewstep(target, "فهرست قرآن");
		// A wrapper with no view is dropped, so only two steps count toward the step total.
		guide._addviewstep(new ConcreteViewWrapper(), "dropped");
		guide._addareastep(200, 300, 100, 50, "بخش پایین");
		// With force false the guide shows because no done file exists yet; the key " Home Page!"
		// maps to the file coach_home_page_.done.
		guide._start(" Home Page!", false);
		host.run(0);
		ViewGroup card = (ViewGroup) guide._guidecard.getObject();
		// Card children in order: a header with the step counter, the step text, the skip button
		// and the next button.
		assertEquals("راهنمای قرآن سبز  •  مرحله 1 از 2|فهرست قرآن|رد کردن|بعدی  ←", texts(card));
		int pad = anywheresoftware.b4a.keywords.Common.DipToCurrent(10);
		// The left shade's width is the target's left edge minus 10 dp of padding, but never less
		// than 8 dp.
		assertEquals(Math.max(anywheresoftware.b4a.keywords.Common.DipToCurrent(8), lbl1.getLeft() - pad), guide._shadeleft.getWidth());
		((View) guide._nextbutton.getObject()).performClick();
		host.run(0);
		// On the area step the shades follow its first two numbers: a top shade height of 300
		// minus the padding and a left shade width of 200 minus the padding.
		assertEquals("راهنمای قرآن سبز  •  مرحله 2 از 2|بخش پایین|رد کردن|متوجه شدم", texts(card));
		assertEquals(300 - pad, guide._shadetop.getHeight());
		assertEquals(200 - pad, guide._shadeleft.getWidth());
		assertNotNull(((View) guide._overlay.getObject()).getParent());
		((View) guide._nextbutton.getObject()).performClick();
		// Next on the last step closes the guide, detaching the overlay and writing the done file.
		assertNull(((View) guide._overlay.getObject()).getParent());
		assertTrue(internal("coach_home_page_.done").exists());
		// Once the done file exists, a non-forced start does nothing, while a forced start shows
		// the guide again.
		guide._start(" Home Page!", false);
		assertFalse(guide._getshowing());
		guide._start(" Home Page!", true);
		assertTrue(guide._getshowing());
		// The done file is deleted first to show that skipping writes it as well.
		internal("coach_home_page_.done").delete();
		((View) guide._skipbutton.getObject()).performClick();
		assertFalse(guide._getshowing());
		assertTrue(internal("coach_home_page_.done").exists());
	}

	/**
	 * Joins the texts of the direct children; every child must be a TextView, or the cast fails.
	 */
	static String texts(ViewGroup g) {
		ArrayList<String> r = new ArrayList<>();
		for (int i = 0; i < g.getChildCount(); i++)
			r.add(((TextView) g.getChildAt(i)).getText().toString());
		return String.join("|", r);
	}

	/**
	 * Lists in a fixed order the assets the checks expect but this build lacks, in the same form
	 * that codes produces.
	 */
	java.util.List<String> missingAssets() throws Exception {
		java.util.List<String> assets = Arrays.asList(host.app.getAssets().list(""));
		ArrayList<String> r = new ArrayList<>();
		for (String a : new String[] { "quran.db", "mfati.db", "city.db", "remind.mp3" })
			if (!assets.contains(a))
				r.add("missing_asset " + a);
		return r;
	}

	/**
	 * Maps each issue to its code; for missing_asset it appends the message's last space-separated
	 * word, matching the names from missingAssets.
	 */
	static java.util.List<String> codes(List issues) {
		ArrayList<String> r = new ArrayList<>();
		for (int i = 0; i < issues.getSize(); i++) {
			java.util.Map<?, ?> m = (java.util.Map<?, ?>) issues.Get(i);
			String message = (String) m.get("message");
			r.add(m.get("code") + (m.get("code").equals("missing_asset") ? " " + message.substring(message.lastIndexOf(' ') + 1) : ""));
		}
		return r;
	}

	/**
	 * Runs pending tasks first so that a start triggered by the previous call is recorded before
	 * the last one is taken.
	 */
	Intent lastStarted() {
		host.run(0);
		return host.started.get(host.started.size() - 1);
	}

	@Test
	public void healthReportAtStart() throws Exception {
		// Each file seeds one finding: a saved crash, sobhazon.txt with no coordinates, a valid
		// reminder time with nothing scheduled, the time 7:30 that is not HH:mm:ss, and a start
		// time with no day count.
		write("crash", "java.lang.RuntimeException: boom");
		write("sobhazon.txt", "1");
		write("reminder1.txt", "07:30:00");
		write("reminder2.txt", "7:30");
		write("subscription_start", "1700000000000");
		shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
		ShadowAlarmManager.setCanScheduleExactAlarms(false);
		// Registers 100 blocks of 524288 bytes, all of them free, about 50 MiB, small enough to
		// trigger low_storage.
		ShadowStatFs.registerStats(host.app.getFilesDir(), 524288, 100, 100);
		host.launch();
		// Asset findings come first, then the checks in their run order; low_storage comes last
		// and is only a warning.
		java.util.List<String> expected = missingAssets();
		expected.addAll(Arrays.asList("previous_crash", "notification_permission", "notifications_disabled", "exact_alarm_permission", "azan_location_missing",
				"reminder_not_scheduled", "reminder_time_invalid", "subscription_incomplete", "low_storage"));
		assertEquals(expected, codes(starter._lasthealthreport));
		JSONArray saved = new JSONArray(Files.readString(internal("app_health_report.json").toPath()));
		assertEquals(expected.size(), saved.length());
		assertEquals("warning", saved.getJSONObject(expected.size() - 1).getString("severity"));
		String log = "";
		for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("B4A"))
			log += l.msg + "\n";
		// The log holds one line per issue with a severity prefix, and the crash warning is
		// directly followed by the permission error.
		assertTrue(log.contains("هشدار: A previous crash report is waiting to be sent.\nخطا: Notification permission has not been granted.\n"));
		assertTrue(apphealthmonitor._hascriticalissue(starter.processBA, starter._lasthealthreport));
		// Among the findings, the exact-alarm permission decides the settings screen, which is
		// opened for this package.
		apphealthmonitor._openrelevantsystemsettings(starter.processBA, starter._lasthealthreport);
		Intent settings = lastStarted();
		assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", settings.getAction());
		assertEquals("package:ir.valbevik.com", settings.getDataString());
	}

	@Test
	public void healthyStartOpensAppSettings() throws Exception {
		home();
		java.util.List<String> expected = missingAssets();
		// With no findings beyond assets, the report is a single healthy entry, and settings falls
		// back to the app details screen.
		assertEquals(expected.isEmpty() ? Arrays.asList("healthy") : expected, codes(starter._lasthealthreport));
		apphealthmonitor._openrelevantsystemsettings(starter.processBA, starter._lasthealthreport);
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", lastStarted().getAction());
	}

	/** The checks' findings after the start, without the asset records. */
	java.util.List<String> found() throws Exception {
		// Runs the checks again on the scheduler built at start, so each file written since is
		// seen on the next call.
		java.util.List<String> r = codes(apphealthmonitor._runchecks(starter.processBA, starter._prayerscheduler));
		r.removeIf(c -> c.startsWith("missing_asset") || c.equals("healthy"));
		return r;
	}

	/**
	 * Skips the asset records at the front of the saved report, so the index
	 * missingAssets().size() points at the first finding of the latest run.
	 */
	String lastMessage() throws Exception {
		return new JSONArray(Files.readString(internal("app_health_report.json").toPath())).getJSONObject(missingAssets().size()).getString("message");
	}

	@Test
	public void azanLocationChecks() throws Exception {
		home();
		// A latitude alone raises nothing while no azan flag file is set.
		write("lat.txt", "35.7");
		assertEquals(Arrays.asList(), found());
		write("ESHAAZAN.txt", "1");
		assertEquals(Arrays.asList("azan_location_missing"), found());
		write("lot.txt", "51.4");
		assertEquals(Arrays.asList(), found());
		// The bounds are inclusive: 90 and -180 pass, while 90.5 is out of range.
		write("lat.txt", "90");
		write("lot.txt", "-180");
		assertEquals(Arrays.asList(), found());
		write("lat.txt", "90.5");
		assertEquals(Arrays.asList("azan_location_invalid"), found());
		assertEquals("Saved prayer-time coordinates are invalid.", lastMessage());
		// An empty longitude is reported as unreadable rather than out of range, under the same
		// code.
		write("lot.txt", "");
		assertEquals(Arrays.asList("azan_location_invalid"), found());
		assertEquals("Saved prayer-time coordinates are unreadable.", lastMessage());
	}

	@Test
	public void reminderChecks() throws Exception {
		home();
		// A valid time with no next file counts as not scheduled.
		write("reminder2.txt", "21:15:00");
		assertEquals(Arrays.asList("reminder_not_scheduled"), found());
		// A next time one minute ahead counts as scheduled, while one already past does not.
		write("reminder2.next", "" + (System.currentTimeMillis() + 60000));
		assertEquals(Arrays.asList(), found());
		write("reminder1.txt", "06:00:00");
		write("reminder1.next", "" + (System.currentTimeMillis() - 1));
		assertEquals(Arrays.asList("reminder_not_scheduled"), found());
		// Scheduling through the prayer scheduler clears reminder1's finding.
		starter._prayerscheduler._scheduledailyreminder(124, "06:00:00");
		assertEquals(Arrays.asList(), found());
		write("reminder1.txt", "6 am");
		assertEquals(Arrays.asList("reminder_time_invalid"), found());
	}

	@Test
	public void subscriptionFileChecks() throws Exception {
		home();
		// Days without a start is incomplete, and both together pass; zero days or a non-numeric
		// start is invalid, and a directory in place of the start file cannot be read.
		write("subscription_days", "30");
		assertEquals(Arrays.asList("subscription_incomplete"), found());
		write("subscription_start", "1700000000000");
		assertEquals(Arrays.asList(), found());
		write("subscription_days", "0");
		assertEquals(Arrays.asList("subscription_invalid"), found());
		write("subscription_days", "30");
		write("subscription_start", "soon");
		assertEquals(Arrays.asList("subscription_invalid"), found());
		internal("subscription_start").delete();
		internal("subscription_start").mkdir();
		assertEquals(Arrays.asList("subscription_unreadable"), found());
	}

	@Test
	public void onlyErrorsAreCritical() throws Exception {
		List issues = new List();
		issues.Initialize();
		// These monitor methods accept a null BA here.
		apphealthmonitor._addissue(null, issues, "warning", "low_storage", "کم");
		apphealthmonitor._addissue(null, issues, "ok", "healthy", "خوب");
		assertFalse(apphealthmonitor._hascriticalissue(null, issues));
		// The readable report joins severity-prefixed messages with newlines; warning and ok
		// entries are not critical, only an error is.
		assertEquals("هشدار: کم\nسالم: خوب", apphealthmonitor._buildreadablereport(null, issues));
		apphealthmonitor._addissue(null, issues, "error", "missing_asset", "بد");
		assertTrue(apphealthmonitor._hascriticalissue(null, issues));
	}
}
