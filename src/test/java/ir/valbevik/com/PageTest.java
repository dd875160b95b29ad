/*
 * Robolectric tests of the page reader showlinepage, of page recitation continuing in the
 * playbackquranpage service, and of the donwloadall service that fetches every recitation file.
 * Each recitation file lasts 2 s of simulated time. Expected verse text, file names and request
 * counts come from the bundled quran.db through the same join the screen uses. haveAllBut writes
 * small WAV-headed files so playback needs no download. Download tests count the requests the
 * local server received, and their real sleeps let late server replies land within the same test.
 */
package ir.valbevik.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The Quran page screen, page recitation in the background and download-all. */
@RunWith(RobolectricTestRunner.class)
public class PageTest {
	/**
	 * A new harness for each test instance.
	 */
	final Host host = new Host();
	{
		// every recitation file plays for 2 s
		Host.soundsLast(2000);
	}
	/**
	 * The idle text of the home entry label8, expected once a download ends or is stopped.
	 */
	static final String TITLE = "دانلود همه صوت‌های قرآن";

	/**
	 * The cast fails if start-up has not reached that activity within 2 simulated seconds.
	 */
	ma home() {
		host.grant("android.permission.POST_NOTIFICATIONS");
		host.launch();
		host.run(2000);
		return (ma) host.current();
	}

	/** The home screen, then the page that the book index's page picker opens (listbooks' QuranPages_Click). */
	showlinepage open(int page) throws Exception {
		// Starts from the home screen so the app is running before the reader is started directly.
		home();
		return reopen(page);
	}

	showlinepage reopen(int page) throws Exception {
		// _npage is static, so setting it before startActivity chooses the page the new reader
		// shows. NEW_TASK is needed because the start comes from the application context.
		mycod._sqlinit(null, "quran.db");
		showlinepage._npage = page;
		host.app.startActivity(new Intent(host.app, showlinepage.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		host.run(200);
		return (showlinepage) host.current();
	}

	void until(BooleanSupplier done) throws Exception {
		// Up to 500 rounds of 10 ms real sleep and 10 ms simulated time, so about 5 s of each
		// before the final assert.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			host.run(10);
		}
		assertTrue(done.getAsBoolean());
	}

	View view(String tag) {
		return host.current().getWindow().getDecorView().findViewWithTag(tag);
	}

	String text(String tag) {
		return ((TextView) view(tag)).getText().toString();
	}

	TextView page() {
		return (TextView) showlinepage.mostCurrent._labtext.getObject();
	}

	/** The page's rows as the page screen reads them. */
	Cursor rows(int page) throws Exception {
		mycod._sqlinit(null, "quran.db");
		// Joins Quran with fa_makarem by id and keeps the rows of one page; row order is whatever
		// the query returns, and the tap indexes follow it.
		return listbooks._sql.ExecQuery("select * from Quran inner join fa_makarem on Quran.id = fa_makarem.ID  where Page=" + page);
	}

	String field(int page, int index, String column) throws Exception {
		Cursor c = rows(page);
		// index is a 0-based row position in that result.
		c.moveToPosition(index);
		return c.getString(c.getColumnIndex(column));
	}

	/** Verse index of the page as the screen shows it: its text and its number in Arabic digits. */
	String verse(int page, int index) throws Exception {
		StringBuilder n = new StringBuilder();
		// Shifts each ASCII digit by 0x660 - '0', so "12" becomes U+0661 U+0662, the Arabic-Indic
		// digits the screen shows.
		for (char d : field(page, index, "Verse").toCharArray())
			n.append((char) (d - '0' + 0x660));
		// Ends with a space so that consecutive verse strings join exactly as the page text runs.
		return field(page, index, "Arabic") + " \ufd3f" + n + "\ufd3e ";
	}

	/** The audio file of verse index of the page for reciter 1. */
	File audio(int page, int index) throws Exception {
		// The name is "1", then the chapter and verse as three digits each: chapter 2, verse 5
		// gives "1002005.qm".
		return audio(String.format("1%03d%03d.qm", Integer.parseInt(field(page, index, "Chapter")), Integer.parseInt(field(page, index, "Verse"))));
	}

	File audio(String name) throws Exception {
		return new File(audiostorage._workingdirectory(ma.processBA), name);
	}

	/** The audio files of every verse not on the given page, as a user who has them already. */
	void haveAllBut(int page) throws Exception {
		// 2044 bytes with "RIFF" at offset 0 and "WAVEfmt " at offset 8; bytes 4 to 7 and
		// everything after offset 16 stay zero.
		byte[] wav = new byte[2044];
		System.arraycopy("RIFF".getBytes(), 0, wav, 0, 4);
		System.arraycopy("WAVEfmt ".getBytes(), 0, wav, 8, 8);
		// Callers pass 0 to mean every verse, since pages are numbered from 1.
		Cursor c = listbooks._sql.ExecQuery("select Chapter, Verse from Quran where Page <> " + page);
		while (c.moveToNext())
			Files.write(audio(String.format("1%03d%03d.qm", c.getInt(0), c.getInt(1))).toPath(), wav);
		c.close();
	}

	/** The user taps verse index on the page. */
	void tap(int index) {
		// getSpans gives no promised order, so the spans are sorted by start to make index follow
		// reading order.
		Spanned s = (Spanned) page().getText();
		ClickableSpan[] verses = s.getSpans(0, s.length(), ClickableSpan.class);
		java.util.Arrays.sort(verses, (a, b) -> s.getSpanStart(a) - s.getSpanStart(b));
		verses[index].onClick(page());
	}

	String highlighted() {
		Spanned s = (Spanned) page().getText();
		BackgroundColorSpan[] b = s.getSpans(0, s.length(), BackgroundColorSpan.class);
		// Takes the first highlight span; it throws if nothing is highlighted.
		return s.subSequence(s.getSpanStart(b[0]), s.getSpanEnd(b[0])).toString();
	}

	int requests(String what) {
		// Counts received request lines that contain the text.
		int n = 0;
		for (String[] r : localserver.LocalServer.received)
			if (r[0].contains(what))
				n++;
		return n;
	}

	Notification notification(int id) {
		// Null when no notification with that id is showing.
		return shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
	}

	@Test
	public void pagePickerOpensThePageAndAVerseIsDownloadedPlayedAndFollowed() throws Exception {
		showlinepage p = open(1);
		assertEquals("١", text("btnIntPage"));
		assertTrue(page().getText().toString().startsWith(verse(1, 0) + verse(1, 1)));
		assertEquals(field(1, 0, "tr"), text("lbltr"));
		// Cleared so only the downloads started by this tap are counted.
		localserver.LocalServer.received.clear();
		tap(2);
		until(() -> p._mp.IsPlaying());
		// Row 1 of the Audio table, ordered by id, gives the reciter whose URL is counted; the
		// scheme is stripped because the request line holds the host and path.
		Cursor reciters = listbooks._sql.ExecQuery("select * from Audio ORDER BY id ASC");
		reciters.moveToPosition(1);
		String base = reciters.getString(reciters.getColumnIndex("Url")).replaceAll("^https?://", "");
		// One tap downloads every verse of the page, one request each.
		assertEquals(rows(1).getCount(), requests("GET " + base));
		assertTrue(audio(1, 2).length() > 1024);
		assertEquals(verse(1, 2), highlighted());
		assertEquals(View.VISIBLE, view("pnlMediaPlayer").getVisibility());
		assertEquals(View.GONE, view("pnlDownload").getVisibility());
		// 1200 ms into a 2 s file, the timer shows 0:00 or 0:01 of 0:02 in Arabic-Indic digits.
		host.run(1200);
		assertTrue(text("Label3TextTimer").matches("٠:٠[٠١]/٠:٠٢"));
		assertTrue(((SeekBar) view("SeekBar1")).getProgress() > 0);
		// 2.5 s in total passes the 2 s file, so playback has moved on to the next verse.
		host.run(1300);
		assertTrue(p._mp.IsPlaying());
		assertEquals(verse(1, 3), highlighted());
	}

	@Test
	public void pagesStopAtOneAndAt604AndTheFindDialogChecksThePage() throws Exception {
		open(1);
		view("btnPageBack").performClick();
		host.run(100);
		assertEquals("این صفحه اول است", ShadowToast.getTextOfLatestToast());
		assertEquals("١", text("btnIntPage"));
		view("btnPageNext").performClick();
		host.run(100);
		assertEquals("٢", text("btnIntPage"));
		assertTrue(page().getText().toString().startsWith(verse(2, 0)));
		// Empty input, 605 and 0 each show their message and leave the page at 2.
		String[][] inputs = { { "", "شماره صفحه را درست وارد کنید." }, { "605", "شماره صفحه باید بین ۱ تا ۶۰۴ باشد." }, { "0", "شماره صفحه باید بین ۱ تا ۶۰۴ باشد." } };
		for (String[] in : inputs) {
			find(in[0]);
			assertEquals(in[1], ShadowToast.getTextOfLatestToast());
			assertEquals("٢", text("btnIntPage"));
		}
		find("604");
		assertEquals("٦٠٤", text("btnIntPage"));
		view("btnPageNext").performClick();
		host.run(100);
		assertEquals("این صفحه آخر است", ShadowToast.getTextOfLatestToast());
		// Next on page 604 shows a message and leaves the static page number unchanged.
		assertEquals(604, showlinepage._npage);
	}

	/** The find dialog, answered with input (its positive button pressed even when its range would keep it off). */
	void find(String input) {
		// The positive button is enabled by hand because the dialog's own range check may keep it
		// disabled.
		view("find_page").performClick();
		android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		findEdit(d.getWindow().getDecorView()).setText(input);
		d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).setEnabled(true);
		d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		host.run(100);
	}

	/**
	 * Returns the first EditText in depth-first order, or null.
	 */
	static EditText findEdit(View v) {
		if (v instanceof EditText)
			return (EditText) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			EditText e = findEdit(((ViewGroup) v).getChildAt(i));
			if (e != null)
				return e;
		}
		return null;
	}

	@Test
	public void goToAPageThenHearAVerseOfIt() throws Exception {
		open(1);
		haveAllBut(0);
		view("btnIntPage").performClick();
		assertEquals(View.VISIBLE, view("PanelGotoAye").getVisibility());
		((TextView) view("EditText1")).setText("605");
		// 605 is out of range, so the reader stays on page 1.
		view("btnGoAye").performClick();
		host.run(100);
		assertEquals("١", text("btnIntPage"));
		((TextView) view("EditText1")).setText("2");
		view("btnGoAye").performClick();
		host.run(100);
		assertEquals(View.GONE, view("PanelGotoAye").getVisibility());
		assertEquals("٢", text("btnIntPage"));
		// Every audio file already exists, so the tap plays at once without a download.
		tap(0);
		host.run(100);
		assertEquals(2, showlinepage._npage);
		assertTrue(showlinepage.mostCurrent._mp.IsPlaying());
		assertEquals(verse(2, 0), highlighted());
	}

	@Test
	public void playerPausesPlaysSeeksLoopsAndSavesItsSpeed() throws Exception {
		showlinepage p = open(1);
		haveAllBut(0);
		tap(0);
		host.run(100);
		// After this tap, play1 is hidden and the highlight is on verse index 1.
		view("play1").performClick();
		assertEquals(View.GONE, view("play1").getVisibility());
		assertEquals(verse(1, 1), highlighted());
		view("puse1").performClick();
		assertFalse(p._mp.IsPlaying());
		assertEquals(View.VISIBLE, view("play2").getVisibility());
		SeekBar bar = (SeekBar) view("SeekBar1");
		// Progress 50 seeks and resumes playback at least 1000 ms into the 2000 ms file.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 50, true);
		host.run(10);
		assertTrue(p._mp.IsPlaying());
		assertTrue(p._mp.getPosition() >= 1000);
		view("loopingBtn").performClick();
		assertEquals("تکرار آیه فعال شد", ShadowToast.getTextOfLatestToast());
		// With looping on, 2.5 s passes the end of the file, yet _intayeh stays 2. _intayeh runs
		// one above the tap index (tapping 3 gives 4), so this is still verse index 1.
		host.run(2500);
		assertTrue(p._mp.IsPlaying());
		assertEquals(2, showlinepage._intayeh);
		view("loopingBtn").performClick();
		assertEquals("تکرار آیه غیر فعال شد", ShadowToast.getTextOfLatestToast());
		view("speed_rate").performClick();
		// Item 4 of the speed list is saved to item_speed_rate1 and read back when the reader is
		// opened again.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
		host.run(100);
		assertEquals("4", Files.readString(new File(host.app.getFilesDir(), "item_speed_rate1").toPath()));
		p.finish();
		host.run(100);
		reopen(1);
		assertEquals(4, showlinepage._item_speed_rate);
	}

	@Test
	public void nightColoursStayOnTheNextPage() throws Exception {
		open(1);
		host.pick(0);
		view("btnNight").performClick();
		// Night mode sets the page text colour, and turning the page must keep it, along with the
		// black background and the lbltr colour.
		assertEquals(0xffeccc21, page().getCurrentTextColor());
		view("btnPageNext").performClick();
		host.run(100);
		assertEquals("٢", text("btnIntPage"));
		assertEquals(0xff000000, ((android.graphics.drawable.ColorDrawable) showlinepage.mostCurrent._activity.getObject().getBackground()).getColor());
		assertEquals(0xffcccccc, ((TextView) view("lbltr")).getCurrentTextColor());
		assertEquals(0xffeccc21, page().getCurrentTextColor());
		assertEquals("0", Files.readString(new File(host.app.getFilesDir(), "nighte_mode").toPath()));
	}

	@Test
	public void autoScrollStartsAtTheChosenPaceAndStops() throws Exception {
		open(1);
		host.pick(0);
		view("btnMove").performClick();
		assertEquals("شروع حرکت متن", ShadowToast.getTextOfLatestToast());
		host.run(300);
		// Within 300 ms the scroll counter reaches at least 9; after the stop it does not change.
		assertTrue(showlinepage._intmove >= 9);
		view("btnMove").performClick();
		assertEquals("توقف حرکت متن", ShadowToast.getTextOfLatestToast());
		int moved = showlinepage._intmove;
		host.run(300);
		assertEquals(moved, showlinepage._intmove);
	}

	@Test
	public void subtitleToggleGrowsAndShrinksTheText() throws Exception {
		open(1);
		TextView toggle = (TextView) showlinepage.mostCurrent._closesubtilte.getObject();
		View text = view("Panel6");
		// The toggle sets Panel6's height to 82% and then back to 65% of the content view height,
		// truncated by the int cast: 1000 px gives 820 and then 650.
		int high = text.getRootView().findViewById(android.R.id.content).getHeight();
		toggle.performClick();
		assertEquals((int) (0.82 * high), text.getLayoutParams().height);
		assertEquals("\uf102", toggle.getText().toString());
		toggle.performClick();
		assertEquals((int) (0.65 * high), text.getLayoutParams().height);
		assertEquals("\uf103", toggle.getText().toString());
	}

	@Test
	public void shareSendsThePageText() throws Exception {
		open(1);
		view("share1").performClick();
		host.run(100);
		// The last started intent is a chooser whose wrapped send intent carries the page text.
		Intent chooser = host.started.get(host.started.size() - 1);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(page().getText().toString(), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** Opens the page with every audio file present, taps verse index (below 0: from the end) and leaves the screen while it plays. */
	void reciteThenLeave(int page, int index) throws Exception {
		// Turns a negative index into a position counted from the end: -2 on a page of n verses
		// gives n - 2.
		showlinepage p = open(page);
		haveAllBut(0);
		tap(index < 0 ? rows(page).getCount() + index : index);
		host.run(100);
		// Leaving releases the reader's player; the tests that call this check that recitation
		// goes on in the service.
		p.onBackPressed();
		host.run(100);
		assertFalse(p._mp.IsInitialized());
	}

	@Test
	public void leavingWhileRecitingGoesOnInTheBackgroundAcrossPages() throws Exception {
		reciteThenLeave(1, -2);
		// The tap at n - 2 sets _intayeh to n - 1. One 2 s file later it is n, and 2.5 s after
		// that recitation has crossed to page 2 with _intayeh 1.
		int last = rows(1).getCount() - 1;
		assertTrue(host.services.containsKey(playbackquranpage.class));
		assertEquals("در حال پخش", notification(1202).extras.getString(Notification.EXTRA_TITLE));
		assertTrue(playbackquranpage._mp.IsPlaying());
		assertEquals(last, showlinepage._intayeh);
		host.run(2000);
		assertEquals(last + 1, showlinepage._intayeh);
		host.run(2500);
		assertEquals(2, showlinepage._npage);
		assertEquals(1, showlinepage._intayeh);
		assertTrue(playbackquranpage._mp.IsPlaying());
	}

	@Test
	public void leavingAfterTurningThePageWhileRecitingRecitesTheNewPage() throws Exception {
		showlinepage p = open(1);
		haveAllBut(0);
		tap(3);
		host.run(100);
		// Turning the page while reciting and then leaving makes the service recite the new page
		// from its first verse.
		view("btnPageNext").performClick();
		host.run(100);
		p.onBackPressed();
		host.run(100);
		assertEquals(2, showlinepage._npage);
		assertEquals(1, showlinepage._intayeh);
		assertTrue(playbackquranpage._mp.IsPlaying());
	}

	@Test
	public void backgroundRecitationStopsAfterTheLastPage() throws Exception {
		reciteThenLeave(604, -1);
		assertTrue(playbackquranpage._mp.IsPlaying());
		// Once the last verse of page 604 ends, the service stops and the page stays 604.
		host.run(3000);
		assertFalse(host.services.containsKey(playbackquranpage.class));
		assertEquals(604, showlinepage._npage);
	}

	@Test
	public void notificationBackReplaysThePreviousVerseAndCloseEndsIt() throws Exception {
		reciteThenLeave(1, 3);
		assertEquals(4, showlinepage._intayeh);
		// The service is restarted as a sticky service would be, and playback resumes.
		host.restartSticky(playbackquranpage.class);
		assertTrue(playbackquranpage._mp.IsPlaying());
		// The Back extra replays the previous verse: _intayeh goes from 4 to 3.
		host.app.startService(new Intent(host.app, playbackquranpage.class).putExtra("Notification_Click_Tag", "Back"));
		host.run(100);
		assertEquals(3, showlinepage._intayeh);
		assertTrue(playbackquranpage._mp.IsPlaying());
		// Close removes notification 1202 and stops playback, and the service is gone after the
		// next run.
		host.startService(new Intent(host.app, playbackquranpage.class).putExtra("Notification_Click_Tag", "Close"));
		assertNull(notification(1202));
		assertFalse(playbackquranpage._mp.IsPlaying());
		host.run(100);
		assertFalse(host.services.containsKey(playbackquranpage.class));
	}

	@Test
	public void downloadAllFromHomeFetchesTheMissingFilesWithProgress() throws Exception {
		home();
		// haveAllBut(1) leaves only the verses of page 1 missing, so their count is the number of
		// downloads expected.
		int missing = rows(1).getCount();
		haveAllBut(1);
		localserver.LocalServer.received.clear();
		ArrayList<String> progress = new ArrayList<>(), notified = new ArrayList<>();
		((TextView) view("label8")).addTextChangedListener(new TextWatcher() {
			// The watcher records each label text, together with the text that notification 1301
			// shows at that same moment.
			public void beforeTextChanged(CharSequence s, int a, int b, int c) {
			}

			public void onTextChanged(CharSequence s, int a, int b, int c) {
			}

			public void afterTextChanged(Editable s) {
				progress.add(s.toString());
				// the notification as it stands when the label shows progress
				Notification n = notification(1301);
				if (n != null)
					notified.add(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			}
		});
		view("label8").performClick();
		until(() -> "تمام فایل‌ها دانلود شد".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// One request per missing file, all to the reciter's host and path.
		assertEquals(missing, requests("GET audio-host-a.example/quran/parhizgar/"));
		for (int v = 0; v < missing; v++)
			assertTrue(audio(1, v).length() > 1024);
		assertTrue(notified.contains("100 %"));
		assertTrue(progress.contains("دانلود صوت‌ها: ۱۰۰٪\nبرای توقف لمس کنید"));
		assertEquals(TITLE, text("label8"));
	}

	@Test
	public void aSecondDownloadStartIsIgnoredAndTheHomeEntryCancels() throws Exception {
		home();
		localserver.LocalServer.received.clear();
		// With the server down, the downloads stay outstanding while the test tries a second start
		// and then a stop; finally brings the server back even if an assert fails.
		localserver.LocalServer.setDown(true);
		try {
			view("label8").performClick();
			until(() -> requests("/quran/parhizgar/") >= 4);
			// A second start of the service must not raise the download generation.
			int generation = donwloadall._downloadgeneration;
			host.app.startService(new Intent(host.app, donwloadall.class));
			host.run(100);
			assertEquals(generation, donwloadall._downloadgeneration);
			assertTrue(donwloadall._downloadrunning);
			view("label8").performClick();
			host.run(100);
			assertFalse(host.services.containsKey(donwloadall.class));
			assertFalse(donwloadall._downloadrunning);
			assertEquals(TITLE, text("label8"));
		} finally {
			localserver.LocalServer.setDown(false);
		}
		// After the stop, 5 simulated seconds bring no new requests, so nothing retries.
		Thread.sleep(100);
		int sent = requests("/quran/parhizgar/");
		host.run(5000);
		assertEquals(sent, requests("/quran/parhizgar/"));
	}

	@Test
	public void withoutANetworkNeitherDownloadStarts() throws Exception {
		home();
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes both the home download and the reader's verse download
		// refuse to start, so no request reaches the server.
		shadowOf(cm).setActiveNetworkInfo(null);
		localserver.LocalServer.received.clear();
		view("label8").performClick();
		host.run(100);
		assertEquals("اینترنت در دسترس نیست؛ دانلود شروع نشد.", ShadowToast.getTextOfLatestToast());
		assertFalse(host.services.containsKey(donwloadall.class));
		showlinepage p = reopen(1);
		tap(0);
		host.run(100);
		assertEquals("برای دانلود صوت، اتصال به اینترنت نیاز است!", ShadowToast.getTextOfLatestToast());
		assertFalse(p._mp.IsPlaying());
		assertEquals(0, requests("/quran/"));
	}

	@Test
	public void notificationButtonsBackStopsAtTheFirstVerseAndATapOpensThePage() throws Exception {
		// Tapping index 0 sets _intayeh to 1. Back on the first verse keeps it at 1 and keeps
		// playing, and the notification's content intent opens showlinepage.
		reciteThenLeave(1, 0);
		assertEquals(1, showlinepage._intayeh);
		Notification n = notification(1202);
		assertEquals(showlinepage.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		for (Notification.Action action : n.actions)
			if ("Back".equals(shadowOf(action.actionIntent).getSavedIntent().getStringExtra("Notification_Click_Tag")))
				action.actionIntent.send();
		host.run(100);
		assertEquals(1, showlinepage._intayeh);
		assertTrue(playbackquranpage._mp.IsPlaying());
	}

	@Test
	public void filesThatArriveAfterAStopLeaveTheHomeEntryIdle() throws Exception {
		home();
		mycod._sqlinit(null, "quran.db");
		// Only page 1's files are missing, so few downloads are outstanding when the stop comes.
		haveAllBut(1);
		localserver.LocalServer.received.clear();
		view("label8").performClick();
		until(() -> requests("/quran/parhizgar/") >= 4);
		// files arrive before the stop is handled
		Thread.sleep(300);
		view("label8").performClick();
		host.run(2000);
		assertEquals(TITLE, text("label8"));
		// requests sent before the stop land here, not in the next test
		Thread.sleep(500);
	}

	@Test
	public void filesThatArriveAfterAStopLeaveTheReaderLabelHidden() throws Exception {
		home();
		view("label8").performClick();
		// Fatiha in the reader, from the Quran index
		view("lbl1").performClick();
		// Half a second for the index to open before the first entry of its list is tapped.
		host.run(500);
		BooksTest.list(1).getChildAt(0).performClick();
		// Waits until the reader shows its download label, which appears while the download
		// started from home is running.
		until(() -> act_matn.mostCurrent != null && act_matn.mostCurrent._lbldownload.getObject().getVisibility() == View.VISIBLE);
		// files arrive before the stop is handled
		Thread.sleep(300);
		// Tapping the reader's label stops the download; 3 s later the label must still be hidden
		// even though files arrived around the stop.
		act_matn.mostCurrent._lbldownload.getObject().performClick();
		host.run(3000);
		assertEquals(View.GONE, act_matn.mostCurrent._lbldownload.getObject().getVisibility());
		Thread.sleep(500);
	}
}
