/*
 * Robolectric tests that drive the book index (listbooks), the reader (act_matn), its background
 * recitation service (playbackground) and the Ziarat Ashura screen through one Host per test. The
 * Host launches the app, grants permissions, advances the clock with run, and records started
 * intents, activity controllers and running services. Each test begins with open, which reaches
 * the home screen and taps an entry by its view tag; reopen backs out to that screen and taps
 * again, so the checks read whichever listbooks.mostCurrent is now in front. Audio tests first
 * write clip files to external storage, then sample the player's data source once per simulated
 * second.
 */
package ir.valbevik.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The book index, the reader with its background recitation, and Ziarat Ashura. */
@RunWith(RobolectricTestRunner.class)
public class BooksTest {
	/**
	 * The instance block below runs before each test, so every sound the Host plays lasts 20000
	 * ms; the Ziarat time label, seek bar progress and player positions checked below all follow
	 * from that length.
	 */
	final Host host = new Host();
	{
		// the recordings of these screens last 20 s
		Host.soundsLast(20000);
	}

	/** From the program's start to the home screen, then the entry's book index. */
	listbooks open(String entry) {
		// Granted before launch so the app already holds it when it starts.
		host.grant("android.permission.POST_NOTIFICATIONS");
		host.launch();
		// The 2000 ms lets the start-up screens finish before the home screen is tapped.
		host.run(2000);
		return reopen(entry);
	}

	/** Back to the home screen, then the entry again. */
	listbooks reopen(String entry) {
		// Presses back as often as needed, or not at all when a ma is already in front, so this
		// works from any depth.
		while (!(host.current() instanceof ma))
			back();
		// The entry is a view tag on the home screen, such as "lbl1", "lbl2" or "lbl3".
		tap(host.current(), entry);
		host.run(500);
		// When grid display is the saved choice the entry opens listbookgrid and this cast fails,
		// so the test for that choice taps the entry itself.
		return (listbooks) host.current();
	}

	/** The back key on the screen in front. */
	void back() {
		// Both the down and the up event are sent because an Activity acts on the back key when it
		// is released.
		host.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		host.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		host.run(300);
	}

	/**
	 * findViewWithTag compares tags with equals, so both string tags and Integer tags such as the
	 * tab number 2 work; a missing tag ends in a NullPointerException.
	 */
	static void tap(Activity a, Object tag) {
		a.getWindow().getDecorView().findViewWithTag(tag).performClick();
	}

	/** The first view whose text contains text. */
	static TextView shown(Activity a, String text) {
		// Collects views whose text contains the string; get(0) throws when nothing matches.
		ArrayList<View> found = new ArrayList<>();
		a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return (TextView) found.get(0);
	}

	static String text(View row, String tag) {
		return ((TextView) row.findViewWithTag(tag)).getText().toString();
	}

	static ListView list(int page) {
		// Indexes the current index screen's array of list views by page number and unwraps the
		// platform ListView.
		return listbooks.mostCurrent._lv[page].getObject();
	}

	/** The titles of the rows a page of the index shows. */
	static List<String> rows(int page) {
		// Reads the laid-out child rows rather than adapter items and skips hidden ones, so after
		// a search only the rows still shown count.
		ArrayList<String> r = new ArrayList<>();
		for (int i = 0; i < list(page).getChildCount(); i++)
			if (list(page).getChildAt(i).getVisibility() == View.VISIBLE)
				r.add(text(list(page).getChildAt(i), "text"));
		return r;
	}

	void tapRow(int page, int row) {
		list(page).getChildAt(row).performClick();
		// The 500 ms lets the tap start the next screen before the caller inspects it.
		host.run(500);
	}

	void type(String text) {
		// The text is set directly, with no key events; the 400 ms gives the list time to filter.
		listbooks.mostCurrent._editsearch.setText(text);
		host.run(400);
	}

	File internal(String name) {
		return new File(host.app.getFilesDir(), name);
	}

	Intent lastStarted() {
		// The newest intent the Host saw started.
		return host.started.get(host.started.size() - 1);
	}

	@Test
	public void quranIndexShowsSurahsAndJuzInTabsAndSwipes() {
		open("lbl1");
		listbooks a = listbooks.mostCurrent;
		// The Quran index opens on page 1, the surahs; tapping tag 2 switches to page 0, the juz
		// list.
		assertEquals(1, a._ah.getCurrentPage());
		assertEquals("سورها", a._lbltab[0].getText());
		assertEquals(Arrays.asList("سورة الفاتحة", "سورة البقرة", "سورة آل عمران"), rows(1).subList(0, 3));
		View fatiha = list(1).getChildAt(0);
		assertEquals("۱", text(fatiha, "icon"));
		// The subitem joins the verse count with the view count, here 7 verses and 0 views, with a
		// zero-width joiner after the count.
		assertEquals("۷ آیه  ۰\u200d مشاهده ", text(fatiha, "subitem"));
		assertNotNull(fatiha.findViewWithTag("typeSureh").getBackground());
		tap(a, 2);
		host.run(600);
		assertEquals(0, a._ah.getCurrentPage());
		assertEquals("جزء ها", a._lbltab[0].getText());
		assertEquals(Arrays.asList("جزء ۱", "جزء ۲"), rows(0).subList(0, 2));
		View pager = a._ah.getObject();
		long t = SystemClock.uptimeMillis();
		// A drag from x 250 to x 30 at y 100, with each event 20 ms after the previous one, moves
		// the pager from page 0 back to page 1.
		for (float[] e : new float[][] { { MotionEvent.ACTION_DOWN, 250 }, { MotionEvent.ACTION_MOVE, 150 }, { MotionEvent.ACTION_MOVE, 30 }, { MotionEvent.ACTION_UP, 30 } })
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t += 20, (int) e[0], e[1], 100, 0));
		host.run(600);
		assertEquals(1, a._ah.getCurrentPage());
		assertEquals("سورها", a._lbltab[0].getText());
	}

	@Test
	public void searchMatchesEachBooksColumns() {
		listbooks a = open("lbl1");
		tap(a, 2);
		host.run(600);
		// The search runs while the juz tab is in front, so its matches are read from page 0.
		type("بقره");
		assertEquals(Arrays.asList("سورة البقرة"), rows(0));
		type("الناس");
		assertEquals(Arrays.asList("سورة الناس"), rows(0));
		// Empty text brings the full juz list back.
		type("");
		assertEquals("جزء ۱", rows(0).get(0));
		reopen("lbl2");
		type("دعای");
		assertEquals(Arrays.asList("دعای کمیل", "دعای توسل", "دعای ندبه", "دعای جوشن کبیر"), rows(4));
		reopen("lbl3");
		// In Nahj al-Balagha the results are on page 2; here three items with differing titles
		// match.
		type("خطبه 2");
		assertEquals(Arrays.asList("خطبه پس از بازگشت از صفین", "نامه به مالک اشتر", "حکمت شکیبایی"), rows(2));
		type("سوگند");
		assertEquals(Arrays.asList("خطبه شقشقیه"), rows(2));
		type("");
		assertEquals(Arrays.asList("خطبه در آغاز آفرینش", "خطبه پس از بازگشت از صفین", "خطبه شقشقیه"), rows(2));
	}

	@Test
	public void voiceSearchAsksForTheMicrophoneThenFillsTheSearchBox() {
		listbooks a = open("lbl1");
		tap(a, "pnlsearechspeach");
		host.run(100);
		// The first tap, made without RECORD_AUDIO, only asks for the permission and starts no
		// recognizer.
		assertArrayEquals(new String[] { "android.permission.RECORD_AUDIO" }, shadowOf(a).getLastRequestedPermission().requestedPermissions);
		assertNull(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent());
		host.grant("android.permission.RECORD_AUDIO");
		tap(a, "pnlsearechspeach");
		host.run(100);
		assertEquals("fa-IR", shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
		// The heard phrase "سوره یس" leaves only "یس" in the search box, and the surah page then
		// shows a single match.
		host.hear("سوره یس");
		host.run(400);
		assertEquals("یس", listbooks.mostCurrent._editsearch.getText());
		assertEquals(Arrays.asList("سورة يس"), rows(1));
	}

	@Test
	public void pinsComeFirstOnTheirPage() throws Exception {
		open("lbl1");
		list(1).getChildAt(1).findViewWithTag("btnpin").performClick();
		host.run(300);
		assertEquals("سنجاق شد", ShadowToast.getTextOfLatestToast());
		// A pinned row is added at the top as a copy, so the surah appears twice: once pinned and
		// once in its usual place.
		assertEquals(Arrays.asList("سورة البقرة", "سورة الفاتحة", "سورة البقرة"), rows(1).subList(0, 3));
		// The pin file for this book and page holds the row's position, one per line; Al-Baqara
		// sits at position 1.
		assertEquals("1\n", Files.readString(internal("listpinsquran1").toPath()));
		// Row 0 is now the pinned copy, so its button removes the pin.
		list(1).getChildAt(0).findViewWithTag("btnpin").performClick();
		host.run(300);
		assertEquals("سنجاق برداشته شد", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("سورة الفاتحة", "سورة البقرة"), rows(1).subList(0, 2));
		// mfati opens on its last page (the first tab); a pin stores the row's place in its category.
		reopen("lbl2");
		assertEquals(4, listbooks.mostCurrent._ah.getCurrentPage());
		// Pins row 1 of page 4; after reopening, the pinned copy comes first, followed by the
		// category header and the item again.
		list(4).getChildAt(1).findViewWithTag("btnpin").performClick();
		host.run(300);
		reopen("lbl2");
		assertEquals(Arrays.asList("دعای کمیل", "دعاهای مشهور", "دعای کمیل"), rows(4).subList(0, 3));
		tapRow(4, 0);
		// The pinned row opens the same item as the original row.
		assertEquals("102", lastStarted().getStringExtra("intsurah"));
		assertEquals("دعای کمیل", act_matn.mostCurrent._lbltitle.getText());
	}

	@Test
	public void surahsSortByOrderOrRevelationAndTheChoiceIsKept() throws Exception {
		listbooks a = open("lbl1");
		// label3 opens the sort menu; nozol orders surahs by revelation and sureh by their order
		// in the Quran.
		tap(a, "label3");
		host.run(100);
		tap(a, "nozol");
		host.run(300);
		assertEquals(Arrays.asList("سورة العلق", "سورة القلم", "سورة المزمل"), rows(1).subList(0, 3));
		// The choice is written to popsort and read back when the index opens again.
		assertEquals("nozol", Files.readString(internal("popsort").toPath()));
		a = reopen("lbl1");
		assertEquals("سورة العلق", rows(1).get(0));
		tap(a, "label3");
		host.run(100);
		tap(a, "sureh");
		host.run(300);
		assertEquals("سورة الفاتحة", rows(1).get(0));
	}

	@Test
	public void listOrGridChoice() throws Exception {
		listbooks a = open("lbl2");
		// label2 opens the display menu; grid writes its choice to popupMenuTypeLV and starts
		// listbookgrid.
		tap(a, "label2");
		host.run(100);
		tap(a, "grid");
		host.run(500);
		assertEquals("grid", Files.readString(internal("popupMenuTypeLV").toPath()));
		assertTrue(host.current() instanceof listbookgrid);
		back();
		int opened = host.started.size();
		tap(a, "label2");
		host.run(100);
		tap(a, "list");
		host.run(300);
		assertEquals("list", Files.readString(internal("popupMenuTypeLV").toPath()));
		// Choosing list while the list is already shown starts nothing and leaves the same
		// activity in front.
		assertEquals(opened, host.started.size());
		assertSame(a, host.current());
	}

	@Test
	public void readerShowsTheItemAndTheLastReadOneReopens() {
		listbooks a = open("lbl1");
		shown(a, "آخرین مشاهده").performClick();
		host.run(100);
		// Before any reading, the last-viewed button only shows a toast.
		assertEquals("هنوز مطالعه ای نداشتید", ShadowToast.getTextOfLatestToast());
		tapRow(1, 1);
		Intent in = lastStarted();
		// Surahs pass their number as a string extra with isjuz false; a juz row passes an int
		// extra with isjuz true.
		assertEquals("2", in.getStringExtra("intsurah"));
		assertEquals("quran", in.getStringExtra("book"));
		assertFalse(in.getBooleanExtra("isjuz", true));
		assertEquals("سورة البقرة", act_matn.mostCurrent._lbltitle.getText());
		// One verse panel per verse: Al-Baqara has 286.
		assertEquals(286, act_matn.mostCurrent._versepanels.getSize());
		back();
		shown(a, "آخرین مشاهده").performClick();
		host.run(500);
		assertEquals("2", lastStarted().getStringExtra("intsurah"));
		assertEquals("سورة البقرة", act_matn.mostCurrent._lbltitle.getText());
		// Reopened, the index shows the newest reading and counts the openings of each surah.
		a = reopen("lbl1");
		assertEquals(" 👁 آخرین مشاهده : آیه ۱ , سورة البقرة", shown(a, "آخرین مشاهده").getText().toString());
		// The view count is 2 because the surah was opened twice: once from its row and once from
		// the last-viewed button.
		assertEquals("۲۸۶ آیه  ۲\u200d مشاهده ", text(list(1).getChildAt(1), "subitem"));
		tap(a, 2);
		host.run(600);
		// Juz row 2 opens juz 3, since rows start at 0.
		tapRow(0, 2);
		assertEquals(3, lastStarted().getIntExtra("intsurah", 0));
		assertTrue(lastStarted().getBooleanExtra("isjuz", false));
		assertEquals("جزء ۳", act_matn.mostCurrent._lbltitle.getText());
		reopen("lbl3");
		tapRow(2, 0);
		TextView verse = (TextView) ((ViewGroup) act_matn.mostCurrent._versepanels.Get(0)).getChildAt(0);
		// Nahj items show their number before the title, joined by " - ".
		assertEquals("1 - خطبه در آغاز آفرینش", verse.getText().toString());
	}

	@Test
	public void quranPagePickerOpensTheChosenPage() throws Exception {
		listbooks a = open("lbl1");
		shown(a, "صفحات قرآن").performClick();
		host.run(100);
		AlertDialog groups = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The pages are offered in 21 groups; the last, group 20, holds pages 601 to 604, so its
		// dialog has four entries and entry 3 is page 604.
		assertEquals(21, groups.getListView().getCount());
		assertEquals("صفحات ۶۰۱ تا ۶۰۴", groups.getListView().getAdapter().getItem(20).toString());
		shadowOf(groups).clickOnItem(20);
		host.run(100);
		AlertDialog pages = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(4, pages.getListView().getCount());
		shadowOf(pages).clickOnItem(3);
		host.run(200);
		assertTrue(host.current() instanceof showlinepage);
		assertEquals(604, showlinepage._npage);
		((showlinepage) host.current()).finish();
		host.run(100);
		shown(a, "صفحات قرآن").performClick();
		host.run(100);
		// A cancelled group dialog must start no activity; idling the main looper first lets any
		// start that was posted take place.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(host.app).getNextStartedActivity());
	}

	@Test
	public void bookChangedWhileAwayRebuildsTheIndex() {
		open("lbl1");
		ActivityController<?> c = host.activities.get(host.activities.size() - 1);
		// The book name is changed while the index is paused; on resume the index sees that it
		// differs from _activebookname and rebuilds with the Nahj tabs and rows.
		c.pause();
		main._namebook = "nahj";
		c.resume();
		host.run(1000);
		assertEquals("nahj", listbooks._activebookname);
		assertEquals("خطبه ها", listbooks.mostCurrent._lbltab[1].getText());
		assertEquals("خطبه در آغاز آفرینش", rows(2).get(0));
	}

	/** Recitation (reciter 1) and translation (2) clips of a surah, as a download leaves them. */
	void audio(int surah, int verses) throws Exception {
		// Clip names are the reciter digit, a three-digit surah and a three-digit verse, followed
		// by ".qm"; for example, surah 1 verse 7 in the translation voice is "2001007.qm".
		File dir = new File(host.app.getExternalFilesDir(null), "quranmojtaba");
		dir.mkdirs();
		byte[] wav = new byte[2048];
		// Each clip is 2048 bytes: the RIFF and WAVE markers at offsets 0 and 8 of a WAV header,
		// and zeros elsewhere.
		System.arraycopy("RIFF".getBytes(), 0, wav, 0, 4);
		System.arraycopy("WAVE".getBytes(), 0, wav, 8, 4);
		for (int v = 1; v <= verses; v++)
			for (String q : new String[] { "1", "2" })
				Files.write(new File(dir, String.format("%s%03d%03d.qm", q, surah, v)).toPath(), wav);
	}

	/** The clips the background player plays as the clock runs, one name per clip. */
	List<String> heard(int clips) {
		File dir = new File(host.app.getExternalFilesDir(null), "quranmojtaba");
		ArrayList<String> names = new ArrayList<>();
		// Checks at most 400 simulated seconds. A name is added only when it differs from the
		// previous one, so a clip that plays across several checks counts once.
		for (int i = 0; i < 400 && names.size() < clips; i++) {
			DataSource now = shadowOf(playbackground._mp.mp).getDataSource();
			for (String f : dir.list())
				if (DataSource.toDataSource(new File(dir, f).getPath()).equals(now) && (names.isEmpty() || !names.get(names.size() - 1).equals(f)))
					names.add(f);
			host.run(1000);
		}
		return names;
	}

	act_matn fatiha() throws Exception {
		// Seven verses of clips are written before the reader opens, so the player finds
		// Al-Fatiha's files.
		audio(1, 7);
		open("lbl1");
		tapRow(1, 0);
		return act_matn.mostCurrent;
	}

	@Test
	public void readerRecitesInTheBackgroundAndHighlightsTheVerse() throws Exception {
		act_matn r = fatiha();
		r._btnplay.getObject().performClick();
		host.run(500);
		assertTrue(host.services.containsKey(playbackground.class));
		assertTrue(playbackground._mp.IsPlaying());
		// The recitation's notification is looked up by id 1202.
		Notification n = shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1202);
		assertEquals("در حال پخش", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(Arrays.asList("1001001.qm", "1001002.qm"), heard(2));
		// The second verse, index 1, is the one highlighted, and its panel gets the highlight
		// background.
		assertEquals(1, act_matn._highlighted);
		assertEquals(0x5542bbc6, ((android.graphics.drawable.ColorDrawable) ((View) r._versepanels.Get(1)).getBackground()).getColor());
		r._btnstop.getObject().performClick();
		host.run(100);
		assertFalse(host.services.containsKey(playbackground.class));
		// Stopping removes the service and resets the active verse index to -1.
		assertEquals(-1, playbackground._activeindex);
	}

	@Test
	public void playbackModesOrderRecitationAndTranslation() throws Exception {
		act_matn r = fatiha();
		String[][] expected = { { "1001001.qm", "1001002.qm", "1001003.qm" }, // 3: recitation only
				{ "1001001.qm", "2001001.qm", "1001002.qm" }, // 0: recitation, then translation
				{ "2001001.qm", "1001001.qm", "2001002.qm" }, // 1: translation, then recitation
				{ "2001001.qm", "2001002.qm", "2001003.qm" } }; // 2: translation only
		for (String[] clips : expected) {
			((View) r._versepanels.Get(0)).performClick();
			r._btnplay.getObject().performClick();
			host.run(100);
			assertEquals(Arrays.asList(clips), heard(3));
			r._btnstop.getObject().performClick();
			r._btnmode.getObject().performClick();
			host.run(100);
		}
	}

	ziartashura_act ziarat() {
		// Opens the Mafatih index the first time and reopens it afterwards; Ziarat Ashura is row 3
		// of page 2, reached through tab 3.
		listbooks a = host.activities.isEmpty() ? open("lbl2") : reopen("lbl2");
		tap(a, 3);
		host.run(600);
		tapRow(2, 3);
		return (ziartashura_act) host.current();
	}

	ListView zrows() {
		return ziartashura_act.mostCurrent._lv.getObject();
	}

	/** The Arabic and translation labels of a shown row of Ziarat Ashura. */
	TextView zlabel(int row, int which) {
		// Row numbers are adapter positions, so the first visible position is subtracted to get
		// the child index; inside the holder, child 0 is the Arabic label and child 1 is the
		// translation.
		ViewGroup holder = (ViewGroup) zrows().getChildAt(row - zrows().getFirstVisiblePosition());
		return (TextView) ((ViewGroup) holder.getChildAt(0)).getChildAt(which);
	}

	@Test
	public void ziaratAshuraDownloadsAndPlaysInStepWithTheText() throws Exception {
		ziartashura_act z = ziarat();
		assertTrue(ziartashura_act._magicmode);
		tap(z, "play");
		assertTrue(z._pnldownlaod.getVisible());
		// The download runs on its own thread against the local server, so this waits in real time
		// as well as in app time, for up to 500 rounds, until the download panel hides.
		for (int i = 0; i < 500 && z._pnldownlaod.getVisible(); i++) {
			Thread.sleep(20);
			host.run(20);
		}
		// The request for the recording must have reached the server, and the file is saved in
		// internal storage as 293294.mm.
		assertTrue(localserver.LocalServer.received.stream().anyMatch(q -> q[0].contains("media.example/audio/ziarat_ashura.mp3")));
		assertTrue(internal("293294.mm").exists());
		assertEquals("100 %", z._lblshowdownload.getText());
		host.run(1500);
		assertTrue(z._mp.IsPlaying());
		assertTrue(z._pause.getVisible());
		assertFalse(z._play.getVisible());
		assertTrue(z._timer.getEnabled());
		// Recited from 5 s: the second part (5 s to 8 s) is drawn larger and shown in magic mode.
		assertEquals("۰:۰۶/۰:۲۰", z._timelbl.getText());
		// At 6 s of 20 s the seek bar reads 30, which suggests a 0 to 100 scale; 75 then maps to
		// 15 s, as checked below.
		assertEquals(30, z._seekbar1.getObject().getProgress());
		assertEquals(zlabel(0, 0).getTextSize() + 5, zlabel(1, 0).getTextSize(), 0.1);
		assertTrue(z._bgact.getText().startsWith("السلام عليك يا ابا عبد الله"));
		host.run(6000);
		// In full screen the action bar sits exactly its own height above the top.
		assertEquals(-z._actionbar.getHeight(), z._actionbar.getTop());
		assertTrue(z._exitfullsc.getVisible());
		tap(z, "pause");
		host.run(500);
		assertFalse(z._mp.IsPlaying());
		assertTrue(z._play.getVisible());
		assertFalse(z._timer.getEnabled());
		SeekBar bar = z._seekbar1.getObject();
		// Moving the bar while paused also restarts playback.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 75, true);
		host.run(100);
		assertTrue(z._mp.IsPlaying());
		assertEquals(15000, z._mp.getPosition(), 200);
		assertTrue(z._timer.getEnabled());
		// Tapping row 3 moves playback to 11 s and sets _cr3pos to 4.
		zrows().getChildAt(3 - zrows().getFirstVisiblePosition()).performClick();
		host.run(100);
		assertEquals(11000, z._mp.getPosition(), 200);
		assertEquals(4, ziartashura_act._cr3pos);
		tap(z, "speed_rate");
		host.run(100);
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
		host.run(100);
		// Speed item 4 is saved to item_speed_ratemfati.
		assertEquals("4", Files.readString(internal("item_speed_ratemfati").toPath()));
		assertEquals(4, ziartashura_act._item_speed_rate);
		back();
		// Leaving the screen releases the player.
		assertFalse(z._mp.IsInitialized());
		// Opened again, the saved speed applies from the first play.
		z = ziarat();
		// The reopened screen starts at speed item 2 and loads the saved 4 only when play is
		// pressed; the file saved earlier means no download is needed this time.
		assertEquals(2, ziartashura_act._item_speed_rate);
		tap(z, "play");
		assertEquals(4, ziartashura_act._item_speed_rate);
	}

	@Test
	public void ziaratAshuraTextTranslationSizeAndModes() throws Exception {
		ziartashura_act z = ziarat();
		assertEquals("السلام عليك يا ابا عبد الله", zlabel(1, 0).getText().toString());
		assertEquals("سلام بر تو ای ابا عبدالله", zlabel(1, 1).getText().toString());
		int withTranslation = ((View) zlabel(1, 0).getParent()).getLayoutParams().height;
		tap(z, "transltion");
		host.run(500);
		// Hiding the translation makes the row's container shorter.
		assertTrue(((View) zlabel(1, 0).getParent()).getLayoutParams().height < withTranslation);
		tap(z, "plus");
		host.run(300);
		// The size buttons save the style to 1TextStyle.txt: plus gives 28 and minus brings it
		// back to 27.
		assertTrue(Files.readString(internal("1TextStyle.txt").toPath()).contains("textSize=28"));
		assertEquals(28, zlabel(1, 0).getTextSize(), 0.1);
		tap(z, "mines");
		host.run(300);
		assertEquals(27, zlabel(1, 0).getTextSize(), 0.1);
		assertTrue(z._bgact.getVisible());
		tap(z, "magicModeBtn");
		host.run(1000);
		// Turning magic mode off saves "false" and hides the _bgact view; night mode saves "true"
		// and turns the text white.
		assertEquals("false", Files.readString(internal("magicMode").toPath()));
		assertFalse(z._bgact.getVisible());
		tap(z, "lblnight");
		host.run(300);
		assertEquals("true", Files.readString(internal("nightmdeBook").toPath()));
		assertEquals(0xFFFFFFFF, zlabel(1, 0).getCurrentTextColor());
		tap(z, "fullscmode");
		host.run(1000);
		assertEquals(-z._actionbar.getHeight(), z._actionbar.getTop());
		tap(z, "exitfullsc");
		host.run(1000);
		assertEquals(0, z._actionbar.getTop());
		assertFalse(z._exitfullsc.getVisible());
	}

	@Test
	public void mafatihItemsShowTheirTextAndTheVerseReadIsKept() throws Exception {
		open("lbl2");
		tapRow(4, 1);
		ViewGroup item = (ViewGroup) act_matn.mostCurrent._versepanels.Get(0);
		assertEquals("دعای کمیل", ((TextView) item.getChildAt(0)).getText().toString());
		assertEquals("متن نمونه دعای کمیل.", ((TextView) item.getChildAt(1)).getText().toString());
		reopen("lbl1");
		tapRow(1, 1);
		((View) act_matn.mostCurrent._versepanels.Get(2)).performClick();
		listbooks a = reopen("lbl1");
		assertEquals(" 👁 آخرین مشاهده : آیه ۳ , سورة البقرة", shown(a, "آخرین مشاهده").getText().toString());
	}

	@Test
	public void theDisplayChoiceIsKeptWhenABookOpensAgain() throws Exception {
		listbooks a = open("lbl2");
		tap(a, "label2");
		host.run(100);
		tap(a, "grid");
		host.run(500);
		while (!(host.current() instanceof ma))
			back();
		// The entry is tapped directly because, with grid display saved, it opens listbookgrid and
		// reopen's cast would fail.
		tap(host.current(), "lbl3");
		host.run(500);
		assertTrue(host.current() instanceof listbookgrid);
		assertEquals("نهج البلاغه", listbookgrid.mostCurrent._lbltitle.getText());
		// the grid's title bar opens the same display menu
		listbookgrid.mostCurrent._lbltitle.getObject().performClick();
		host.run(100);
		// Choosing grid while grid is already shown keeps listbookgrid in front; choosing list
		// saves "list" and brings listbooks back.
		tap(host.current(), "grid");
		host.run(300);
		assertTrue(host.current() instanceof listbookgrid);
		listbookgrid.mostCurrent._lbltitle.getObject().performClick();
		host.run(100);
		tap(host.current(), "list");
		host.run(500);
		assertEquals("list", Files.readString(internal("popupMenuTypeLV").toPath()));
		assertTrue(host.current() instanceof listbooks);
		reopen("lbl3");
		assertTrue(host.current() instanceof listbooks);
	}

	@Test
	public void ziaratAshuraSavesAndAppliesEachSpeedChosen() throws Exception {
		// An existing 2048-byte recording means play starts without a download.
		Files.write(internal("293294.mm").toPath(), new byte[2048]);
		ziartashura_act z = ziarat();
		tap(z, "play");
		host.run(1500);
		assertTrue(z._mp.IsPlaying());
		for (int speed : new int[] { 4, 0 }) {
			tap(z, "speed_rate");
			host.run(100);
			shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(speed);
			host.run(100);
			// Every speed chosen is saved at once, including item 0.
			assertEquals(String.valueOf(speed), Files.readString(internal("item_speed_ratemfati").toPath()));
			assertEquals(speed, ziartashura_act._item_speed_rate);
		}
	}

	/** The button of the recitation's notification that sends this tag, pressed. */
	void press(String tag) throws Exception {
		// Finds the notification action whose saved intent carries this tag in
		// Notification_Click_Tag and sends its PendingIntent.
		Notification n = shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1202);
		for (Notification.Action action : n.actions)
			if (shadowOf(action.actionIntent).getSavedIntent().getStringExtra("Notification_Click_Tag").equals(tag))
				action.actionIntent.send();
		host.run(50);
	}

	@Test
	public void readerRecitationNotificationButtons() throws Exception {
		act_matn r = fatiha();
		r._btnplay.getObject().performClick();
		host.run(500);
		// Playback must continue when the Host restarts the sticky service.
		host.restartSticky(playbackground.class);
		assertTrue(playbackground._mp.IsPlaying());
		press("Next");
		assertEquals(Arrays.asList("1001002.qm"), heard(1));
		press("Back");
		assertEquals(Arrays.asList("1001001.qm"), heard(1));
		press("Play");
		// Play on the notification pauses a running recitation; Close stops the service and
		// removes the notification.
		assertFalse(playbackground._mp.IsPlaying());
		press("Close");
		assertFalse(host.services.containsKey(playbackground.class));
		assertNull(shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1202));
	}
}
