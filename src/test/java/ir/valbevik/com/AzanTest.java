/*
 * Drives the app end to end under Robolectric through a Host that launches screens, advances work
 * with run, and records started services and intents. Helpers find views by tag on the current
 * activity, click and select, and read back the files the app writes into its internal files
 * directory. Alarms are read from the shadow AlarmManager and keyed by their intents' ID extra,
 * and notifications by their ID. Each test reaches the settings or azan screen through the home
 * screen, acts there, and checks files, alarms, notifications, toasts, dialogs and players
 * together.
 */
package ir.valbevik.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class AzanTest {
	/**
	 * JUnit makes a new test-class instance for each test, so every test starts from its own Host
	 * and the system services taken from it.
	 */
	final Host host = new Host();
	final AlarmManager am = (AlarmManager) host.app.getSystemService("alarm");
	final NotificationManager nm = (NotificationManager) host.app.getSystemService("notification");
	/**
	 * Parallel to LABELS: index i in both is the prayer index passed to PrayTimeMethod, and each
	 * label on the azan screen reads NAMES[i], a newline, then the time.
	 */
	static final String[] NAMES = { "صبح", "طلوع", "ظهر", "عصر", "غروب", "مغرب", "عشاء" };
	static final String[] LABELS = { "sobh", "tolo", "zohr", "asr", "qorub", "maqrab", "esha" };

	File internal(String name) {
		return new File(host.app.getFilesDir(), name);
	}

	String read(String name) throws Exception {
		return Files.readString(internal(name).toPath());
	}

	/**
	 * Looks only in the current activity's window, so it returns null for a tag that the current
	 * screen does not have.
	 */
	View view(String tag) {
		return host.current().getWindow().getDecorView().findViewWithTag(tag);
	}

	String text(String tag) {
		return ((TextView) view(tag)).getText().toString();
	}

	/**
	 * Each click is followed by host.run(100), so the next tag lookup sees the result of the
	 * previous click.
	 */
	void click(String... tags) {
		for (String tag : tags) {
			view(tag).performClick();
			host.run(100);
		}
	}

	void select(String tag, int position) {
		((Spinner) view(tag)).setSelection(position);
		host.run(100);
	}

	/**
	 * Grants the notification permission before launching, and then calls run(2000) so the home
	 * screen is ready before its views are used.
	 */
	ma home() {
		host.grant("android.permission.POST_NOTIFICATIONS");
		host.launch();
		host.run(2000);
		return (ma) host.current();
	}

	/**
	 * Launches the home screen again on every call, then clicks the first child of panel8, which
	 * the tests rely on to open azanstinng.
	 */
	azanstinng settings() {
		((ViewGroup) home().getWindow().getDecorView().findViewWithTag("panel8")).getChildAt(0).performClick();
		host.run(300);
		return (azanstinng) host.current();
	}

	/** The app's own settings screen after picking a province and city and ticking prayers. */
	void save(int province, int city, String... prayers) {
		settings();
		select("nicespinner1", province);
		select("nicespinner2", city);
		click(prayers);
		click("button1");
		host.run(200);
	}

	Notification notification(int id) {
		for (android.service.notification.StatusBarNotification n : nm.getActiveNotifications())
			if (n.getId() == id)
				return n.getNotification();
		// Null when no active notification has this ID, which the tests use to check that a
		// notification was removed.
		return null;
	}

	/** The scheduled alarms by their ID extra. */
	TreeMap<Integer, ShadowAlarmManager.ScheduledAlarm> alarms() {
		// A TreeMap keeps the IDs in ascending order, so keySet().toString() can be compared with
		// text such as "[1, 2, 5]". An alarm without the extra is filed under -1, and a later
		// alarm with the same ID replaces the earlier one.
		TreeMap<Integer, ShadowAlarmManager.ScheduledAlarm> m = new TreeMap<>();
		for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms())
			m.put(shadowOf(a.operation).getSavedIntent().getIntExtra("ID", -1), a);
		return m;
	}

	/** Android delivers the alarm (before its time). */
	void fire(int id) throws Exception {
		// Sends the alarm's PendingIntent straight away, without waiting for its trigger time. An
		// ID that is not scheduled gives null here and throws.
		alarms().get(id).operation.send();
		host.run(100);
	}

	/**
	 * Shifts each ASCII digit to the matching Extended Arabic-Indic digit by its offset from '۰'
	 * and leaves other characters as they are, e.g. "12:00" becomes "۱۲:۰۰".
	 */
	static String persian(String s) {
		StringBuilder b = new StringBuilder();
		for (char c : s.toCharArray())
			b.append(c >= '0' && c <= '9' ? (char) (c - '0' + '۰') : c);
		return b.toString();
	}

	/**
	 * No zero padding, so 13 September 2024 gives "2024/9/13", the same form passed to _getprayer
	 * and PrayTimeMethod.
	 */
	static String today() {
		LocalDate d = LocalDate.now(ZoneId.of("Asia/Tehran"));
		return d.getYear() + "/" + d.getMonthValue() + "/" + d.getDayOfMonth();
	}

	boolean playing(anywheresoftware.b4a.objects.MediaPlayerWrapper mp) {
		return mp.IsInitialized() && mp.IsPlaying();
	}

	@Test
	public void settingsFromHomeSaveCityVoiceAndPrayers() throws Exception {
		// Before a save, the first spinner holds three provinces. Choosing province 1 fills the
		// city spinner with two cities.
		settings();
		assertEquals("شهر انتخاب نشده؛ پیش‌فرض تهران", text("shahrestan"));
		assertEquals(3, ((Spinner) view("nicespinner1")).getCount());
		select("nicespinner1", 1);
		Spinner cities = (Spinner) view("nicespinner2");
		assertEquals(2, cities.getCount());
		assertEquals("کاشان", cities.getItemAtPosition(1).toString());
		select("nicespinner2", 1);
		// The second box is ticked and then unticked again, so only the first box's flag file
		// remains.
		click("accheckbox1", "accheckbox2", "accheckbox2");
		assertTrue(internal("sobhazon.txt").exists());
		assertFalse(internal("zohrazon.txt").exists());
		((SeekBar) view("sbvolumeazan")).setProgress(35);
		assertEquals("35", read("volumeazan"));
		// a voice not downloaded yet: fetched, then kept as the choice
		localserver.LocalServer.received.clear();
		select("spinnerazan", 2);
		android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getShownDialogs().get(0);
		assertTrue(progress instanceof android.app.ProgressDialog);
		// Waits up to 100 rounds of a 50 ms sleep plus run(50), about five seconds, for the
		// background download to write the choice file.
		for (int i = 0; i < 100 && !internal("azan1.txt").exists(); i++) {
			Thread.sleep(50);
			host.run(50);
		}
		assertEquals("3", read("azan1.txt"));
		assertTrue(internal("3.mp3").length() > 0);
		assertFalse(progress.isShowing());
		assertTrue(localserver.LocalServer.received.stream().anyMatch(r -> r[0].equals("GET audio.example/mfATIH/3.mp3")));
		// The play label switches between two glyphs while the preview player in azanstinng starts
		// and then stops.
		click("play");
		assertEquals("\ue036", text("play"));
		assertTrue(playing(azanstinng._mp));
		click("play");
		assertEquals("\ue039", text("play"));
		assertFalse(playing(azanstinng._mp));
		click("button1");
		assertEquals("33.9850", read("lat.txt"));
		assertEquals("51.4100", read("lot.txt"));
		assertEquals("کاشان", read("cityname.txt"));
		assertEquals("1", read("ns1.txt"));
		assertEquals("1", read("ns2.txt"));
		assertEquals("شهر و تنظیمات اذان با موفقیت ثبت شد", ShadowToast.getTextOfLatestToast());
		// Only the first box stayed ticked, so alarm ID 1 is the only alarm scheduled.
		assertEquals("[1]", alarms().keySet().toString());
		assertTrue(host.services.containsKey(serviceazan.class));
		assertNotNull(notification(100));
		assertTrue(host.current() instanceof ma);
		// opened again, the screen shows what was saved
		settings();
		assertEquals("شهر کاربر : کاشان", text("shahrestan"));
		assertEquals(1, ((Spinner) view("nicespinner1")).getSelectedItemPosition());
		assertEquals(1, ((Spinner) view("nicespinner2")).getSelectedItemPosition());
		assertEquals(2, ((Spinner) view("spinnerazan")).getSelectedItemPosition());
		assertTrue(((android.widget.CheckBox) view("accheckbox1")).isChecked());
	}

	@Test
	public void testAzanAlarmPlaysInServiceStopsAndOpensTheAzanScreen() throws Exception {
		Files.writeString(internal("reminder1.txt").toPath(), "07:30:00");
		settings();
		// A long press arms a test alarm under ID 9001 instead of playing the voice in the screen,
		// and the short click after it leaves the preview player silent.
		view("play").performLongClick();
		click("play");
		assertEquals("تست اذان تا ۶ ثانیه دیگر اجرا می‌شود؛ می‌توانید صفحه را خاموش کنید.", ShadowToast.getTextOfLatestToast());
		assertFalse(playing(azanstinng._mp));
		assertTrue(alarms().containsKey(9001));
		// The run of 6500 goes past the six seconds announced in the toast, so the test alarm has
		// fired and been removed.
		host.run(6500);
		assertFalse(alarms().containsKey(9001));
		assertTrue(playing(serviceazan._mp));
		assertEquals(1, azans._namaz);
		Notification date = notification(100), azan = notification(109001);
		com.b4a.manamsoftware.PersianDate.ManamPersianDate pd = new com.b4a.manamsoftware.PersianDate.ManamPersianDate();
		assertEquals(pd.getPersianDayName() + " " + persian("" + pd.getPersianDay()) + " " + pd.getPersianMonthName() + " ⭐ ",
				date.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertTrue((date.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals("اذان", azan.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("قطع صدا", azan.actions[0].title.toString());
		// today's times worked out and stored; the reminder re-armed
		for (String f : new String[] { "sobh.txt", "zohr.txt", "asr.txt", "maqreb.txt", "esha.txt" })
			assertTrue(f, internal(f).exists());
		assertTrue(alarms().containsKey(124));
		// The next trigger of reminder alarm 124 is also stored in reminder1.next.
		assertEquals(alarms().get(124).getTriggerAtMs(), Long.parseLong(read("reminder1.next")));
		// The notification's first action stops the service's player and removes the azan
		// notification, but the date notification stays.
		azan.actions[0].actionIntent.send();
		host.run(100);
		assertFalse(playing(serviceazan._mp));
		assertNull(notification(109001));
		assertNotNull(notification(100));
		// again, and the notification opens the azan screen, which takes the sound over
		view("play").performLongClick();
		host.run(6500);
		assertTrue(playing(serviceazan._mp));
		// Opening the notification's content intent moves the sound from the service's player to
		// the player of the azan screen.
		notification(109001).contentIntent.send();
		host.run(100);
		assertTrue(host.current() instanceof azans);
		assertTrue(text("titleoghat").startsWith("صبح\n"));
		assertEquals(text("sobh"), text("titleoghat"));
		assertFalse(playing(serviceazan._mp));
		assertTrue(playing(((azans) host.current())._mp3));
	}

	@Test
	public void azanScreenFromHomeShowsTheSavedPlaceMutesAndCloses() throws Exception {
		// The coordinates are written before the app starts, and the screen is expected to read
		// them in place of the default city.
		Files.writeString(internal("lat.txt").toPath(), "36.2605");
		Files.writeString(internal("lot.txt").toPath(), "59.6168");
		home().getWindow().getDecorView().findViewWithTag("lbl4").performClick();
		host.run(100);
		azans screen = (azans) host.current();
		me.PrayTime pt = new me.PrayTime();
		for (int i = 0; i < 7; i++)
			assertEquals(NAMES[i] + "\n" + persian(pt.PrayTimeMethod(36.2605, 59.6168, 3.5, i, 1, 1, 0, 0, today())), text(LABELS[i]));
		com.b4a.manamsoftware.PersianDate.ManamPersianDate pd = new com.b4a.manamsoftware.PersianDate.ManamPersianDate();
		assertEquals(persian(pd.getPersianLongDate()), text("date"));
		// getValue gives Monday as 1 and Sunday as 7. Saturday (6) maps to (6+1)%7+1 = 1, Sunday
		// to 2, and Friday to 7.
		int weekday = (LocalDate.now(ZoneId.of("Asia/Tehran")).getDayOfWeek().getValue() + 1) % 7 + 1; // Saturday 1
		assertEquals(BitmapFactory.decodeStream(host.app.getAssets().open(weekday + ".png")).getPixel(32, 32),
				((BitmapDrawable) view("imageview3").getBackground()).getBitmap().getPixel(32, 32));
		assertEquals("اوقات شرعی", text("titleoghat"));
		assertTrue(playing(screen._mp3));
		ShadowMediaPlayer player = shadowOf(screen._mp3.mp);
		// The azan screen starts at a volume of 0.8. The mute button then moves between 0 and 1,
		// and its tag follows the volume.
		assertEquals(0.8f, player.getLeftVolume(), 0.001);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		View mute = view("soundoff");
		mute.performClick();
		assertEquals(0f, player.getLeftVolume(), 0.001);
		assertEquals(0, mute.getTag());
		int off = BitmapFactory.decodeStream(host.app.getAssets().open("ic_prayer_times_sound_off.png")).getPixel(24, 24);
		assertEquals(off, ((BitmapDrawable) mute.getBackground()).getBitmap().getPixel(24, 24));
		mute.performClick();
		assertEquals(1f, player.getLeftVolume(), 0.001);
		assertEquals(1, mute.getTag());
		click("back");
		// Closing the screen also stops its player and releases the wake lock that was held while
		// the screen was open.
		assertTrue(screen.isFinishing());
		assertFalse(playing(screen._mp3));
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void timesForTehranOnAKnownDateWholeHoursKeepTheirMinutes() throws Exception {
		home().getWindow().getDecorView().findViewWithTag("lbl4").performClick();
		host.run(100);
		// 13 September 2024 in Tehran, worked out independently (NOAA solar formulas, Tehran angles
		// fajr 17.7°, maghrib 4.5°, isha 14°, asr at shadow factor 1)
		azans._getprayer("35.6892", "51.389", "2024/9/13");
		String[] expected = { "04:21", "05:46", "12:00", "15:32", "18:14", "18:32", "19:20" };
		for (int i = 0; i < 7; i++)
			assertEquals(NAMES[i] + "\n" + persian(expected[i]), text(LABELS[i]));
		assertEquals("۱۲:۰۰", azans._zohrtxt);
		assertEquals("۱۸:۳۲", azans._maqrebtxt);
	}

	@Test
	public void alarmIdsFollowThePrayersAndTheirFlagFiles() throws Exception {
		save(0, 0, "accheckbox1", "accheckbox2", "accheckbox3", "accheckbox4_asr", "accheckbox5_esha");
		assertEquals("[1, 2, 3, 4, 5]", alarms().keySet().toString());
		// id -> PrayTime index: sobh 1, zohr 2, maghrib 3, asr 4, esha 5
		int[] index = { 0, 0, 2, 5, 3, 6 };
		java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy/M/d"), time = new java.text.SimpleDateFormat("HH:mm");
		for (int id = 1; id <= 5; id++) {
			java.util.Date at = new java.util.Date(alarms().get(id).getTriggerAtMs());
			assertTrue(at.getTime() > System.currentTimeMillis());
			// The day is taken from the alarm's own trigger time, so an alarm already pushed to
			// tomorrow is still checked against tomorrow's time.
			assertEquals("id " + id, new me.PrayTime().PrayTimeMethod(35.6892, 51.389, 3.5, index[id], 1, 1, 0, 0, day.format(at)), time.format(at));
		}
		fire(3);
		assertEquals(3, azans._namaz);
		assertTrue(playing(serviceazan._mp));
		notification(109001).actions[0].actionIntent.send();
		host.run(100);
		// maghrib and asr switched off: their alarms go, and a late maghrib alarm stays silent
		PendingIntent maghrib = alarms().get(3).operation;
		// Boxes 3 and 4 were saved as ticked, so clicking them again unticks them and deletes
		// their flag files.
		save(0, 0, "accheckbox3", "accheckbox4_asr");
		assertFalse(internal("maqrebazon.txt").exists());
		assertFalse(internal("ASRAZAN.txt").exists());
		assertEquals("[1, 2, 5]", alarms().keySet().toString());
		maghrib.send();
		host.run(100);
		assertFalse(playing(serviceazan._mp));
		assertNull(notification(109001));
	}

	@Test
	public void dailyReminderPlaysOpensTheAppAndIsArmedAgain() throws Exception {
		Files.writeString(internal("reminder1.txt").toPath(), "07:30:00");
		Files.writeString(internal("reminder2.txt").toPath(), "21:15:00");
		settings();
		view("play").performLongClick();
		host.run(6500);
		notification(109001).actions[0].actionIntent.send();
		host.run(100);
		long first = alarms().get(124).getTriggerAtMs();
		assertEquals("07:30", new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(first)));
		assertEquals("21:15", new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(alarms().get(125).getTriggerAtMs())));
		fire(124);
		assertTrue(playing(serviceazan._mp));
		Notification n = notification(109001);
		assertEquals("یادآور قرآن سبز", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("ir.valbevik.com.main", shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		// Firing 124 before its time leaves it armed for the same trigger, not pushed to a later
		// one.
		assertEquals(first, alarms().get(124).getTriggerAtMs());
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(internal("yadavar.sql").getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
			assertEquals("[125]", android.database.DatabaseUtils.stringForQuery(db, "SELECT '[' || group_concat(idalarm) || ']' FROM TblUsers", null));
		}
	}

	@Test
	public void timesAreWorkedOutAgainWhenTheDateOrTheClockChanges() throws Exception {
		save(2, 0, "accheckbox1");
		assertTrue(internal("sobh.txt").delete());
		// A tick with no stored date, or with a stored date other than today, works the times out
		// again and writes today's date to the date file.
		host.app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		host.run(100);
		assertEquals(anywheresoftware.b4a.keywords.DateTime.Date(System.currentTimeMillis()), read("date"));
		assertTrue(internal("sobh.txt").exists());
		// same day: a tick does nothing; a clock change works the times out again
		assertTrue(internal("sobh.txt").delete());
		host.app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		host.run(100);
		assertFalse(internal("sobh.txt").exists());
		// The prayer alarm is cancelled first, so the time-change broadcast has to schedule it
		// again for the check below to pass.
		am.cancel(alarms().get(1).operation);
		host.app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
		host.run(100);
		assertTrue(internal("sobh.txt").exists());
		assertTrue(alarms().containsKey(1));
		// A stale stored date makes the next tick count as a new day.
		Files.writeString(internal("date").toPath(), "01/01/2020");
		assertTrue(internal("sobh.txt").delete());
		host.app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		host.run(100);
		assertTrue(internal("sobh.txt").exists());
	}

	@Test
	public void notificationBarToggleStaysAfterTheServiceRestarts() throws Exception {
		save(0, 0);
		assertNotNull(notification(100));
		settings();
		// Turning the bar off removes the date notification while serviceazan keeps running, and
		// stores the state as the text "false".
		click("unactivenotibar");
		assertEquals("false", read("unACtivenotiBar"));
		assertEquals("فعالسازی نوار اعلان", text("unactivenotibar"));
		assertEquals("غیرفعال شد", ShadowToast.getTextOfLatestToast());
		assertTrue(host.services.containsKey(serviceazan.class));
		assertNull(notification(100));
		click("unactivenotibar");
		assertEquals("true", read("unACtivenotiBar"));
		assertEquals("غیرفعالسازی نوار اعلان بالای گوشی", text("unactivenotibar"));
		assertNotNull(notification(100));
	}

	@Test
	public void helpDialogsAndPermissionScreens() throws Exception {
		settings();
		click("lblnoazan");
		// For a maker with no entry, the help text is the manufacturer name followed by the
		// allphon.txt asset.
		String generic = Files.readString(new File("src/main/assets/allphon.txt").toPath());
		assertEquals(Build.MANUFACTURER + " اندروید \n" + generic, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// a device the help database knows
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
		org.robolectric.shadows.ShadowBuild.setManufacturer("samsung");
		try {
			click("lblnoazan");
		} finally {
			// SDK_INT is set back in finally, so a failing click cannot leave the faked version in
			// place for the rest of the test.
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
		}
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("samsung اندروید 10\nتنظیمات > برنامه‌ها > قرآن > باتری: «بدون محدودیت» را انتخاب کنید.", shadowOf(help).getMessage().toString());
		assertEquals("اذان پخش نمیشود", shadowOf(help).getTitle().toString());
		help.dismiss();
		// the province and city lists still come from city.db
		select("nicespinner1", 2);
		assertEquals("مشهد", ((Spinner) view("nicespinner2")).getItemAtPosition(0).toString());
		click("button1");
		assertEquals("مشهد", read("cityname.txt"));

		settings();
		click("problamazan");
		assertEquals("بهینه سازی باتری", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// The settings intent for battery optimisation is started only after run(1500), while the
		// dialog is still shown.
		host.run(1500);
		Intent battery = host.started.get(host.started.size() - 1);
		assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", battery.getAction());
		assertEquals("package:ir.valbevik.com", battery.getDataString());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		host.run(100);
		click("xiamiproblem");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.run(100);
		// Confirming this dialog writes the firstxiaomi marker file and starts the permission
		// editor of the maker's system app.
		assertTrue(internal("firstxiaomi").exists());
		Intent xiaomi = host.started.get(host.started.size() - 1);
		assertEquals("miui.intent.action.APP_PERM_EDITOR", xiaomi.getAction());
		assertEquals("com.miui.permcenter.permissions.PermissionsEditorActivity", xiaomi.getComponent().getClassName());
		assertEquals("ir.valbevik.com", xiaomi.getStringExtra("extra_pkgname"));
		click("btn_setting_uran");
		assertTrue(host.current() instanceof setti);
	}

	@Test
	public void saveRefusesACityWithoutCoordinatesAndAsksForExactAlarms() throws Exception {
		// City 2 of province 2 has no usable coordinates, so the save stops with a toast, writes
		// no lat.txt and stays on the settings screen.
		save(2, 2, "accheckbox1");
		assertEquals("مختصات شهر معتبر نیست؛ شهر دیگری انتخاب کنید.", ShadowToast.getTextOfLatestToast());
		assertFalse(internal("lat.txt").exists());
		assertTrue(host.current() instanceof azanstinng);
		// With exact alarms refused, the save still stores the city but schedules nothing and asks
		// for the permission in a dialog.
		ShadowAlarmManager.setCanScheduleExactAlarms(false);
		select("nicespinner2", 0);
		click("button1");
		assertEquals("36.2605", read("lat.txt"));
		assertTrue(alarms().isEmpty());
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("مجوز زمان‌بندی اذان", shadowOf(ask).getTitle().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.run(300);
		Intent open = host.started.get(host.started.size() - 1);
		assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", open.getAction());
		assertEquals("package:ir.valbevik.com", open.getDataString());
		assertTrue(host.current() instanceof ma);
	}

	@Test
	public void theSecondVoiceShipsWithTheAppAndIsTheOneHeardAtAzanTime() throws Exception {
		// a sound from the assets is known by its place in the app's package
		org.robolectric.shadows.util.DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
		org.robolectric.shadows.util.DataSource voice2 = org.robolectric.shadows.util.DataSource.toDataSource("asset@" + host.app.getAssets().openFd("2.mp3").getStartOffset());
		settings();
		select("spinnerazan", 1);
		assertEquals("2", read("azan1.txt"));
		assertEquals(voice2, shadowOf(azanstinng._mp.mp).getDataSource());
		click("accheckbox1", "button1");
		fire(1);
		assertTrue(playing(serviceazan._mp));
		assertEquals(voice2, shadowOf(serviceazan._mp.mp).getDataSource());
		notification(109001).contentIntent.send();
		host.run(100);
		// The same shipped voice plays in the settings preview, in the service at alarm time, and
		// on the azan screen that takes the sound over.
		assertEquals(voice2, shadowOf(((azans) host.current())._mp3.mp).getDataSource());
	}
}
