/*
 * Drives the app screen by screen on top of Host. Each test opens one entry of the home screen,
 * finds visible TextViews by their exact text, clicks them, and calls host.run so that posted
 * work, started activities and services, and due alarms all take effect. Assertions read both what
 * the screen shows and the app's static fields directly. Notification buttons are pressed by
 * sending their PendingIntents. Reassigning host partway through a test stands for a new process:
 * statics are reset, but files under the app's directories are kept.
 */
package ir.valbevik.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Istikhara, the dream dictionary, the salavat counter and the tafsir player. */
@RunWith(RobolectricTestRunner.class)
public class IstikharaDreamSalavatTafsirTest {
	/**
	 * JUnit builds a new instance for each test, so every test starts with a fresh Host and
	 * therefore with cleared statics and a current clock.
	 */
	Host host = new Host();
	/**
	 * SOUND_OFF is the single-character label the salavat sound toggle shows once it has been
	 * turned off, as the salavat test asserts.
	 */
	static final String START = "✦  نیت کردم؛ مشاهده نتیجه", SOUND_OFF = String.valueOf((char) 0xe04f);
	/** The sample rows of estekhareh.db: verse, name as shown, mood badge. */
	static final String[][] ROWS = { { "بِسْمِ اللَّهِ الرَّحْمَنِ الرَّحِيمِ", "خوب است", "✓" }, { "الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ", "بد است", "×" },
			{ "الرَّحْمَنِ الرَّحِيمِ", "میانه است", "≈" }, { "مَالِكِ يَوْمِ الدِّينِ", "خوب است", "✓" }, { "إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ", "نامشخص", "≈" } };

	/** Entry n of the home screen's panel8, opened from the program's start. */
	Activity open(int entry) {
		// Mirrors Host.start: the permission is granted before launch, and 2000 ms of running
		// carries the splash on to the home screen, which must be on top before panel8 can be
		// found.
		host.grant("android.permission.POST_NOTIFICATIONS");
		host.launch();
		host.run(2000);
		ViewGroup panel = host.current().getWindow().getDecorView().findViewWithTag("panel8");
		// entry is a child index of panel8: the tests open 1 for istikhara, 2 for the dream
		// dictionary, 3 for the salavat counter and 5 for the tafsir list.
		panel.getChildAt(entry).performClick();
		host.run(1000);
		return host.current();
	}

	/**
	 * Collects the text of every TextView in depth-first order. An invisible view prunes its whole
	 * subtree, and EditText content is included, unlike in text().
	 */
	static void texts(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), out);
	}

	static List<String> texts(Activity a) {
		List<String> out = new ArrayList<>();
		texts(a.getWindow().getDecorView(), out);
		return out;
	}

	/**
	 * Returns the first visible, exact match in depth-first order. EditTexts are skipped so that
	 * after typing "سفر 2" into the search box, click(a, "سفر 2") hits the result row and not the
	 * box.
	 */
	static View text(View v, String t) {
		if (v.getVisibility() == View.VISIBLE && v instanceof TextView && !(v instanceof android.widget.EditText) && ((TextView) v).getText().toString().equals(t))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View r = text(((ViewGroup) v).getChildAt(i), t);
			if (r != null)
				return r;
		}
		return null;
	}

	void click(Activity a, String t) {
		View v = text(a.getWindow().getDecorView(), t);
		// Using the text as the assertion message names the missing label when a click target is
		// absent.
		assertNotNull(t, v);
		v.performClick();
		host.run(100);
	}

	void back(Activity a) {
		// Only a key-down event is sent. The tests assert that the screens' back handling responds
		// to it alone.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		host.run(100);
	}

	static void touch(View v, int action, float x, float y) {
		// Down time and event time are both now and metaState is 0. Coordinates are in v's own
		// space.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/**
	 * Returns the ROWS entry whose verse is on screen, or null when none is, as while help covers
	 * the result. It returns the array object itself, so assertSame can check that the same row
	 * comes back.
	 */
	static String[] shownRow(Activity a) {
		for (String[] r : ROWS)
			if (texts(a).contains(r[0]))
				return r;
		return null;
	}

	@Test
	public void istikharaShowsARandomResultToCopyShareAndHelpOn() {
		Activity a = open(1);
		assertTrue(a instanceof estkharhe);
		TextView start = (TextView) text(a.getWindow().getDecorView(), START);
		start.performClick();
		// The start button is disabled as soon as it is tapped, before the 500 ms wait that shows
		// the result.
		assertFalse(start.isEnabled());
		host.run(500);
		// Redraws until _resultname is non-empty, because the later assertions need row[1]. Each
		// pass goes back to the intro with the new-istikhara button and waits another 500 ms.
		while (estkharhe._resultname.isEmpty()) { // a row without a name comes back to the intro from help
			click(a, "↻  استخاره جدید");
			click(a, START);
			host.run(500);
		}
		String[] row = shownRow(a);
		List<String> shown = texts(a);
		assertTrue(shown.containsAll(List.of(row[1], row[2], "پاسخ استخاره شما", "نتیجه کلی", "فاتحه  •  آیه " + estkharhe._resultayeh + "  •  صفحه 1")));

		click(a, "□  کپی آیه");
		ClipboardManager cm = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
		// The copied text is the verse, a blank line, the Persian translation, then the surah name
		// with the verse number taken from _resultayeh.
		assertEquals(row[0] + "\n\n" + estkharhe._resultpersian + "\nفاتحه، آیه " + estkharhe._resultayeh, cm.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("متن آیه کپی شد.", ShadowToast.getTextOfLatestToast());

		click(a, "⌯  اشتراک نتیجه");
		// Host.started keeps started intents in order, so the last one is the share chooser; the
		// actual send intent, with the shared text, is wrapped inside it.
		Intent chooser = host.started.get(host.started.size() - 1);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(shared.startsWith("نتیجه استخاره: " + row[1]) && shared.contains(row[0]));

		// Help hides the result. Both back and help's own return button bring back the same row
		// without finishing the activity; back from the intro does finish it.
		click(a, "؟");
		assertNull(shownRow(a));
		back(a);
		assertSame(row, shownRow(a));
		click(a, "؟");
		click(a, "بازگشت به استخاره");
		assertSame(row, shownRow(a));
		assertFalse(a.isFinishing());

		click(a, "↻  استخاره جدید");
		assertNotNull(text(a.getWindow().getDecorView(), START));
		back(a);
		assertTrue(a.isFinishing());
	}

	@Test
	public void istikharaErrorScreenRetriesUntilTheDatabaseReads() throws Exception {
		File db = new File(host.app.getFilesDir(), "estekhareh.db");
		assertTrue(db.mkdirs()); // something unreadable stands where the database is copied
		Activity a = open(1);
		assertTrue(texts(a).contains("بانک استخاره بارگذاری نشد"));
		// While the directory still blocks the database path, retrying keeps the error screen.
		// Once it is deleted, the next retry reaches the start button.
		click(a, "تلاش دوباره");
		assertTrue(texts(a).contains("بانک استخاره بارگذاری نشد"));
		assertTrue(db.delete());
		click(a, "تلاش دوباره");
		assertNotNull(text(a.getWindow().getDecorView(), START));
		click(a, START);
		host.run(500);
		assertNotNull(shownRow(a));
	}

	/** Rnd(0, count) reaches the first and the last row; NULL columns show as absent, not as "null". */
	@Test
	public void randomRowsCoverTheTableAndNullColumnsStayEmpty() throws Exception {
		Activity a = open(1);
		HashSet<String> drawn = new HashSet<>();
		// With five rows, 300 draws must hit every one, so a range that missed either the first or
		// the last row would leave drawn smaller than ROWS.length.
		for (int i = 0; i < 300; i++) {
			assertTrue(estkharhe._loadrandomresult());
			drawn.add(estkharhe._resultarabic);
		}
		assertEquals(ROWS.length, drawn.size());

		for (String[] row : new String[][] { ROWS[3], ROWS[4] }) {
			do
				estkharhe._loadrandomresult();
			while (!estkharhe._resultarabic.equals(row[0]));
			// _renderresult is called directly after forcing the row, so the screen shows that
			// exact row without any click.
			estkharhe._renderresult();
			List<String> shown = texts(a);
			assertFalse(shown.contains("null"));
			assertTrue(shown.containsAll(List.of(row[1], row[2])));
			// The marriage label must be missing for ROWS[3], whose column is NULL, and present
			// for ROWS[4].
			assertEquals(row == ROWS[3], !shown.contains("ازدواج و پیوند"));
		}
	}

	ScrollView dreamList() throws Exception {
		// The dream list's underlying ScrollView, reached through its B4A wrapper.
		return (ScrollView) tabirkhub.mostCurrent._listv._asview().getObject();
	}

	void scrollToEnd() throws Exception {
		// Scrolling to a y far past the content reaches the bottom; the test shows this loads the
		// next page within run(100).
		dreamList().scrollTo(0, 100000);
		host.run(100);
	}

	@Test
	public void dreamDictionaryPagesSearchesAndShowsAnEntry() throws Exception {
		Activity a = open(2);
		assertTrue(a instanceof tabirkhub);
		// The first page holds 20 entries, the first scroll raises the count to 40, and the second
		// reaches all 45.
		assertTrue(texts(a).containsAll(List.of("۲۰ مورد", "آب 20")));
		assertFalse(texts(a).contains("باران 1"));
		scrollToEnd();
		assertTrue(texts(a).containsAll(List.of("۴۰ مورد", "۴۰", "باران 17", "سفر 3")));
		scrollToEnd();
		assertTrue(texts(a).containsAll(List.of("۴۵ مورد", "سفر 8")));

		TextView search = (TextView) tabirkhub.mostCurrent._txtsearch.getObject();
		search.setText("سف");
		host.run(100);
		search.setText("سفر 2");
		host.run(200); // the first keystroke's wait is over: its search does not run
		// At this point "سفر 2" has been unchanged for 200 ms and the count is still 45. One more
		// 100 ms brings the result, so a search runs only after the text has settled for more than
		// 200 ms and no more than 300 ms.
		assertTrue(texts(a).contains("۴۵ مورد"));
		host.run(100);
		assertTrue(texts(a).containsAll(List.of("۱ مورد", "۱", "سفر 2")));
		assertFalse(texts(a).contains("سفر 1"));

		View overlay = tabirkhub.mostCurrent._detailoverlay.getObject();
		// Closes the detail overlay three ways in turn: the close icon, back, and a tap outside
		// the text. Each must hide only the overlay and leave the activity running.
		for (int way = 0; way < 3; way++) {
			click(a, "سفر 2");
			assertEquals(View.VISIBLE, overlay.getVisibility());
			assertEquals("سفر 2", tabirkhub.mostCurrent._detailtitle.getText());
			CharSequence html = ((TextView) tabirkhub.mostCurrent._detailtext.getObject()).getText();
			// The detail is styled text: it begins with the title and sample interpretation and
			// carries spans over its first five characters.
			assertTrue(html.toString().startsWith("سفر 2\nتعبیر نمونه") && ((Spanned) html).getSpans(0, 5, Object.class).length > 0);
			if (way == 0) {
				click(a, String.valueOf((char) 0xe5cd));
			} else if (way == 1) {
				back(a);
			} else {
				View text = tabirkhub.mostCurrent._detailtext.getObject();
				int[] at = new int[2], in = new int[2];
				text.getLocationInWindow(at);
				overlay.getLocationInWindow(in);
				// Converts the text view's window position into the overlay's own coordinates and
				// touches 20 px inside the text.
				touch(overlay, MotionEvent.ACTION_DOWN, at[0] - in[0] + 20, at[1] - in[1] + 20);
				touch(overlay, MotionEvent.ACTION_UP, at[0] - in[0] + 20, at[1] - in[1] + 20);
				host.run(100);
				assertEquals(View.VISIBLE, overlay.getVisibility()); // a tap on the text keeps it open
				// The point (2, 2) is the overlay's corner, outside the text, so this tap closes
				// it.
				touch(overlay, MotionEvent.ACTION_DOWN, 2, 2);
				touch(overlay, MotionEvent.ACTION_UP, 2, 2);
				host.run(100);
			}
			assertEquals(View.GONE, overlay.getVisibility());
			assertFalse(a.isFinishing());
		}
		back(a);
		assertTrue(a.isFinishing());
	}

	/** A page of exactly 20 is followed by one empty query; a new search restarts at 1; slow typing searches each time. */
	@Test
	public void pagingEndsAndEachSettledSearchRuns() throws Exception {
		Activity a = open(2);
		TextView search = (TextView) tabirkhub.mostCurrent._txtsearch.getObject();
		search.setText("آب");
		host.run(400);
		assertTrue(texts(a).containsAll(List.of("۲۰ مورد", "آب 20")));
		// "آب" matches exactly 20 entries, so _hasmore is still true after the first page. The
		// scroll then fires one more query, which finds nothing, clears _hasmore and leaves the
		// count at 20.
		assertTrue(tabirkhub._hasmore);
		scrollToEnd();
		assertFalse(tabirkhub._hasmore);
		assertTrue(texts(a).contains("۲۰ مورد"));
		search.setText("آب 1");
		host.run(400);
		// "آب 1" matches 11 entries (آب 1 and آب 10 through آب 19). A new search restarts the list
		// at the top, so the scroll position is 0.
		assertTrue(texts(a).containsAll(List.of("۱۱ مورد", "۱", "آب 1", "آب 19")));
		assertEquals(0, dreamList().getScrollY());
		search.setText("زلزله");
		host.run(400);
		assertTrue(texts(a).contains("نتیجه\u200cای نبود"));
		search.setText("   ");
		host.run(400);
		// A search of spaces alone counts as empty and shows the unfiltered first page again.
		assertTrue(texts(a).containsAll(List.of("۲۰ مورد", "آب 1")));
	}

	ListView zekrList(Activity a) {
		// The zekr ListView is the first child of _pnlzekr.
		return (ListView) salavatshomar.mostCurrent._pnlzekr.GetView(0).getObject();
	}

	void openZekr(Activity a, int n) {
		ListView lv = zekrList(a);
		lv.setSelection(n);
		host.run(100);
		// A ListView holds only its on-screen rows, so the child index is n minus the first
		// visible position. The 1600 ms wait lets the counter page settle before anything is
		// asserted.
		lv.getChildAt(n - lv.getFirstVisiblePosition()).performClick();
		host.run(1600);
	}

	String count() {
		return salavatshomar.mostCurrent._label1.getText();
	}

	void tap(int times) {
		for (int i = 0; i < times; i++)
			salavatshomar.mostCurrent.getWindow().getDecorView().findViewWithTag("label2").performClick();
	}

	@Test
	public void salavatCountsEachZekrAndKeepsTheCounts() throws Exception {
		Activity a = open(3);
		assertTrue(a instanceof salavatshomar);
		assertEquals(5, zekrList(a).getAdapter().getCount());
		assertTrue(texts(a).containsAll(List.of("ذکر روز", "صلوات", "۱", "۲")));
		openZekr(a, 1);
		// A left edge of 0 means the counter panel is on screen; after "→" it moves to a negative
		// left edge.
		assertEquals(0, salavatshomar.mostCurrent._pnlallv.getLeft());
		assertEquals("∞", salavatshomar.mostCurrent._label3.getText());
		android.graphics.Bitmap zekr = ((android.graphics.drawable.BitmapDrawable) salavatshomar.mostCurrent._imageview5.getObject().getBackground()).getBitmap();
		assertEquals(0xff42bbc6, zekr.getPixel(32, 32)); // the shape recoloured, its surround left clear
		assertEquals(0, zekr.getPixel(1, 1));
		tap(3);
		assertEquals("۳", count());
		ShadowMediaPlayer tick = shadowOf(salavatshomar.mostCurrent._mp.mp);
		assertEquals(ShadowMediaPlayer.State.STARTED, tick.getState());
		// Host.soundsLast(1000) makes each tick last 1000 ms, so after 1100 ms it has completed.
		// With sound off, the next tap leaves it in PLAYBACK_COMPLETED rather than restarting it.
		host.run(1100);
		salavatshomar.mostCurrent._soundtick.getObject().performClick();
		assertEquals(SOUND_OFF, salavatshomar.mostCurrent._soundtick.getText());
		tap(1);
		assertEquals("۴", count());
		assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, tick.getState());

		// drag the bead down and let it fall: one count
		View beads = salavatshomar.mostCurrent._panel2.getObject();
		View bead = salavatshomar.mostCurrent._label5.getObject();
		// The bead is dragged from a point 20 px inside it: down, three moves 50 px apart with 16
		// ms between them, then up at +150. The count is unchanged on release and rises by one
		// only after 3000 ms.
		float x = bead.getLeft() + 20, y = bead.getTop() + 20;
		touch(beads, MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= 3; i++) {
			host.run(16);
			touch(beads, MotionEvent.ACTION_MOVE, x, y + 50 * i);
		}
		touch(beads, MotionEvent.ACTION_UP, x, y + 150);
		assertEquals("۴", count());
		host.run(3000);
		assertEquals("۵", count());

		click(a, "→");
		host.run(1100);
		assertTrue(salavatshomar.mostCurrent._pnlallv.getLeft() < 0);
		openZekr(a, 0);
		assertEquals("۱۰۰", salavatshomar.mostCurrent._label3.getText());
		assertEquals("۰", count());
		tap(2);
		click(a, "→");
		host.run(1100);
		openZekr(a, 4);
		assertEquals("۰", count());
		tap(1);
		click(a, "↺");
		assertEquals("۰", count());
		back(a);
		assertTrue(a.isFinishing());

		// The new process still sees the saved state. Zekr 0 kept 2, zekr 1 kept 5 (3 taps, 1 tap
		// and the bead), zekr 4 was reset to 0, and sound is still off.
		host = new Host(); // a new run of the program
		a = open(3);
		assertEquals(SOUND_OFF, salavatshomar.mostCurrent._soundtick.getText());
		String[] kept = { "۲", "۵", "۰", "۰", "۰" };
		for (int n : new int[] { 1, 0, 4 }) {
			openZekr(a, n);
			assertEquals(kept[n], count());
			click(a, "→");
			host.run(1100);
		}
	}

	/** Tasbihat Zahra goes round 34, 33 and 33 and is restored in its phase; the day's zekr wraps after 100; reset starts over. */
	@Test
	public void countingRounds() throws Exception {
		Activity a = open(3);
		openZekr(a, 3);
		String[][] phases = { { "۳۴", "اللّٰه اکبر" }, { "۳۳", "الحمداللّٰه" }, { "۳۳", "سبحان اللّٰه" }, { "۳۴", "اللّٰه اکبر" } };
		int[] rounds = { 34, 33, 33 };
		for (int p = 0; p < 3; p++) {
			assertEquals(phases[p][0], salavatshomar.mostCurrent._label3.getText());
			assertEquals(phases[p][1], salavatshomar.mostCurrent._lblshowzeker.getText());
			// Zekr 3 goes round 34, 33 and 33. A tap one short of the goal shows goal minus one;
			// the next tap wraps to 0 and moves to the next phrase, and after the third phase it
			// returns to the first.
			tap(rounds[p] - 1);
			// The expected label is built with the app's own mycod._convertfa2en from the plain
			// count.
			assertEquals(mycod._convertfa2en(null, String.valueOf(rounds[p] - 1)), count());
			tap(1);
			assertEquals("۰", count());
		}
		assertEquals(phases[3][0], salavatshomar.mostCurrent._label3.getText());
		// 39 taps finish the 34 phase and go 5 into the 33 phase. After leaving and reopening, the
		// counter must show 5 in that second phase.
		tap(34 + 5);
		click(a, "→");
		host.run(1100);
		openZekr(a, 3);
		assertEquals("۵", count());
		assertEquals("۳۳", salavatshomar.mostCurrent._label3.getText());
		assertEquals("الحمداللّٰه", salavatshomar.mostCurrent._lblshowzeker.getText());
		click(a, "↺");
		assertEquals("۳۴", salavatshomar.mostCurrent._label3.getText());
		tap(33);
		assertEquals("۳۳", count());
		assertEquals("اللّٰه اکبر", salavatshomar.mostCurrent._lblshowzeker.getText());
		click(a, "→");
		host.run(1100);
		openZekr(a, 0);
		tap(100);
		assertEquals("۱۰۰", count());
		tap(1);
		assertEquals("۰", count());
	}

	File[] placeClips() throws Exception {
		// Places t001.tf to t005.tf, each a copy of the tik.mp3 asset, in the app's audio
		// directory. Item 1 plays the first three and item 2 starts at the fourth.
		String dir = audiostorage._workingdirectory(ma.processBA);
		File[] clips = new File[5];
		for (int i = 0; i < 5; i++) {
			clips[i] = new File(dir, "t00" + (i + 1) + ".tf");
			try (InputStream in = host.app.getAssets().open("tik.mp3")) {
				Files.copy(in, clips[i].toPath());
			}
		}
		return clips;
	}

	DataSource playing() {
		return shadowOf(tafsir._mp.mp).getDataSource();
	}

	Notification notification() {
		// The playback notification under the id the service posts it with, or null once it has
		// been cancelled.
		return shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1202);
	}

	void press(String tag) throws Exception {
		// Sends every action whose saved intent carries the matching Notification_Click_Tag, then
		// runs 50 ms so the service can handle it.
		for (Notification.Action action : notification().actions)
			if (shadowOf(action.actionIntent).getSavedIntent().getStringExtra("Notification_Click_Tag").equals(tag))
				action.actionIntent.send();
		host.run(50);
	}

	@Test
	public void tafsirPlaysTheItemsClipsInTurnThenStops() throws Exception {
		Activity a = open(5);
		File[] clips = placeClips();
		click(a, "تفسیر ۱   (۳ بخش)");
		assertTrue(host.services.containsKey(tafsir.class));
		for (int i = 0; i < 3; i++) {
			assertEquals(DataSource.toDataSource(clips[i].getPath()), playing());
			assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(tafsir._mp.mp).getState());
			assertEquals("در حال پخش", notification().extras.getString(Notification.EXTRA_TITLE));
			// Each clip lasts 1000 ms under Host.soundsLast, so a 1000 ms run moves playback on to
			// the next clip. After the third clip the service stops, Host destroys it, and the
			// notification goes away.
			host.run(1000);
		}
		assertTrue(tafsir._playbackfinished);
		assertFalse(host.services.containsKey(tafsir.class));
		assertNull(notification());

		click(a, "تفسیر ۲   (۲ بخش)");
		assertEquals(DataSource.toDataSource(clips[3].getPath()), playing());
	}

	@Test
	public void tafsirNotificationControls() throws Exception {
		Activity a = open(5);
		File[] clips = placeClips();
		act_matn._intayeplay = 7;
		click(a, "تفسیر ۱   (۳ بخش)");
		assertEquals(4, notification().actions.length);
		// A sticky restart with a null intent must leave playback running.
		host.restartSticky(tafsir.class);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(tafsir._mp.mp).getState());
		press("Next");
		assertEquals(DataSource.toDataSource(clips[1].getPath()), playing());
		press("Back");
		assertEquals(DataSource.toDataSource(clips[0].getPath()), playing());
		// Back on the first clip stays on the first clip, and none of these controls changes
		// _intayeplay.
		press("Back");
		assertEquals(DataSource.toDataSource(clips[0].getPath()), playing());
		assertEquals(7, act_matn._intayeplay);
		press("Play");
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(tafsir._mp.mp).getState());
		// While paused, 2000 ms, which is longer than a clip, must not advance playback.
		host.run(2000);
		assertEquals(DataSource.toDataSource(clips[0].getPath()), playing());
		press("Play");
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(tafsir._mp.mp).getState());
		press("Close");
		assertFalse(host.services.containsKey(tafsir.class));
		assertNull(notification());
	}

	@Test
	public void tafsirWithoutItsClipsSaysTheyAreMissing() throws Exception {
		Activity a = open(5);
		// With no clip files placed, loading fails, so no service is kept and the screen names the
		// missing part 1 of item 2.
		click(a, "تفسیر ۲   (۲ بخش)");
		assertFalse(host.services.containsKey(tafsir.class));
		assertTrue(texts(a).toString(), texts(a).contains("فایل بخش ۱ از تفسیر ۲ در دسترس نیست."));
	}
}
