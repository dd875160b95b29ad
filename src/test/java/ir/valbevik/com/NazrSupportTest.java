/*
 * Robolectric tests that drive the app through a Host harness to check four things: the nazr and
 * subscription checkout page, the support page, the support chat web view, and the rules that turn
 * store receipts and remote statuses into local access files. The tests supply store purchases
 * through the static myketbillingsession.ownedPurchases list. The local server's sold set decides
 * which tokens are accepted, and its received log records the requests the app sends. Server
 * answers arrive on other threads, so the tests poll with until instead of running a fixed amount
 * of time. Results are read from mostCurrent screen labels and from files in the app's internal
 * files directory.
 */
package ir.valbevik.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.myket.billingclient.util.Purchase;

@RunWith(RobolectricTestRunner.class)
public class NazrSupportTest {
	/**
	 * JUnit builds a new instance for each test, so each test gets its own harness.
	 */
	final Host host = new Host();
	{
		// The received log is static, so this instance initializer empties it before each test;
		// otherwise claim could find a request sent by an earlier test.
		localserver.LocalServer.received.clear();
	}

	@After
	public void emptyStore() {
		// ownedPurchases and silent are static, so without this reset a purchase or a silenced
		// billing session left by one test would carry into the next.
		myketbillingsession.ownedPurchases.clear();
		myketbillingsession.silent = false;
	}

	/** From the start to the home screen, then the entry of panel8 at index n. */
	Activity open(int n) {
		// The grant comes before launch; supportPage expects the notification-permission line of
		// its status to read as enabled.
		host.grant("android.permission.POST_NOTIFICATIONS");
		host.launch();
		// Two simulated seconds let start-up reach the screen that holds panel8 before the lookup
		// by tag.
		host.run(2000);
		ViewGroup panel = host.current().getWindow().getDecorView().findViewWithTag("panel8");
		// n is the child position inside panel8: these tests use 4 for the nazr page and 6 for the
		// support page.
		panel.getChildAt(n).performClick();
		host.run(300);
		return host.current();
	}

	/**
	 * Depth-first search that returns the first TextView, in child order, whose text contains the
	 * given text, or null if none does; tap then fails with a NullPointerException.
	 */
	static TextView find(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text))
			return (TextView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = find(((ViewGroup) v).getChildAt(i), text);
				if (t != null)
					return t;
			}
		return null;
	}

	void tap(Activity a, String text) {
		find(a.getWindow().getDecorView(), text).performClick();
		// 100 ms of simulated time lets work posted by the click handler run before the caller
		// asserts.
		host.run(100);
	}

	String status() {
		// Reads the status label of the most recently created nazrgiftactivity, not of the
		// Activity passed to tap.
		return nazrgiftactivity.mostCurrent._statuslabel.getText();
	}

	/** Runs the program until cond holds (the servers answer on their own threads). */
	void until(java.util.function.BooleanSupplier cond) {
		// At most 200 rounds, each of 50 ms simulated time and 10 ms real sleep: up to 10 s on the
		// app's clock and about 2 s for server threads. The final assert fails the test if the
		// condition never held.
		for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
			host.run(50);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertTrue(cond.getAsBoolean());
	}

	/** A purchase the store has sold: its billing service knows the token. */
	static Purchase paid(String sku, long time, String token) {
		// The local server accepts a token only once it is in sold, so a purchase built without
		// this call, as at the start of nazrPage, is refused.
		localserver.LocalServer.sold.add(token);
		// The order id comes from the token, so "nazr-token-1" gives "order-nazr-token-1".
		return new Purchase("order-" + token, "ir.valbevik.com", sku, time, 0, "", token);
	}

	static String claim(String sku) {
		// Each received entry holds the request line in r[0] and the body in r[1]. This returns
		// the body of the first claim-device request whose JSON contains the exact quoted sku
		// pair, or null.
		for (String[] r : localserver.LocalServer.received)
			if (r[0].contains("purchase/claim-device") && r[1].contains("\"sku\":\"" + sku + "\""))
				return r[1];
		return null;
	}

	java.io.File internal(String name) {
		return new java.io.File(host.app.getFilesDir(), name);
	}

	String read(String name) throws Exception {
		// Throws if the app never wrote the file, so a read doubles as a check that the file
		// exists.
		return java.nio.file.Files.readString(internal(name).toPath());
	}

	/**
	 * Walks the nazr page: choose an option, check out with no purchase, with an unsold receipt,
	 * with a sold nazr, then with the permanent subscription.
	 */
	@Test
	public void nazrPage() throws Exception {
		Activity a = open(4);
		assertTrue(a instanceof nazrgiftactivity);
		assertNotNull(find(a.getWindow().getDecorView(), "اشتراک دائمی"));
		assertEquals("اتصال امن به مایکت برقرار است.", status());
		// The tapped option's text holds a line break, so tap has to match both lines to find it.
		tap(a, "نذر قرآن\nحمایت");
		assertTrue(nazrgiftactivity.mostCurrent._summarylabel.getText().startsWith("انتخاب شما: یک اشتراک یک‌ساله نذری"));
		// No owned purchase yet, so checkout ends in the failure message drawn in the error
		// colour.
		tap(a, "ادامه برای پرداخت نذر");
		assertEquals("پرداخت تکمیل نشد و مبلغی در برنامه ثبت نشد.", status());
		assertEquals(0xff9d3028, nazrgiftactivity.mostCurrent._statuslabel.getTextColor());

		// a receipt that the store never sold is not verified, and the nazr is not consumed
		myketbillingsession.ownedPurchases.add(new Purchase("order-0", "ir.valbevik.com", "nazrQuran", System.currentTimeMillis(), 0, "", "nazr-token-0"));
		// The unsold receipt is still in the list after the answer arrives, which shows it was not
		// consumed.
		tap(a, "ادامه برای پرداخت نذر");
		until(() -> status().startsWith("رسید نذر محفوظ است"));
		assertEquals(1, myketbillingsession.ownedPurchases.size());
		// Cleared so the next checkout sees only the sold purchase.
		myketbillingsession.ownedPurchases.clear();

		// the user pays in the store: the nazr is claimed and consumed once the server verifies it
		myketbillingsession.ownedPurchases.add(paid("nazrQuran", System.currentTimeMillis(), "nazr-token-1"));
		tap(a, "ادامه برای پرداخت نذر");
		until(() -> status().startsWith("نذر شما تأیید"));
		assertNotNull(claim("nazrQuran"));
		// The verified nazr was consumed, which removes it from the owned list.
		assertTrue(myketbillingsession.ownedPurchases.isEmpty());
		// A nazr does not create the removeadall file.
		assertFalse(internal("removeadall").exists());

		// Switching to the permanent option changes the checkout button's text to the one tapped
		// next.
		tap(a, "اشتراک دائمی");
		myketbillingsession.ownedPurchases.add(paid("revmove", System.currentTimeMillis(), "revmove-token-1"));
		tap(a, "ادامه برای خرید اشتراک");
		until(() -> status().startsWith("خرید معتبر ثبت"));
		assertTrue(internal("removeadall").exists());
		assertEquals("revmove-token-1", read("purchaseToken"));
		// The permanent SKU is stored with 9999 days.
		assertEquals("9999", read("subscription_days"));
		assertNotNull(claim("revmove"));
	}

	String supportStatus() {
		return send_problems.mostCurrent._statuslabel.getText();
	}

	/** A short WAV file, as the app's downloads are. */
	static void wav(java.io.File f) throws Exception {
		// 2048 bytes whose first 16 are the RIFF/WAVE header start; bytes 4 to 7 are dashes rather
		// than a size, and everything after byte 16 is zero.
		byte[] b = new byte[2048];
		System.arraycopy("RIFF----WAVEfmt ".getBytes(), 0, b, 0, 16);
		java.nio.file.Files.write(f.toPath(), b);
	}

	@Test
	public void supportPage() throws Exception {
		// The support page is panel8 entry 6.
		Activity a = open(6);
		assertTrue(a instanceof send_problems);
		String[] lines = supportStatus().split("\n");
		assertEquals(5, lines.length);
		assertEquals("✓ مایکت نصب است", lines[0]);
		assertEquals("• خرید فعالی روی دستگاه ثبت نشده است", lines[1]);
		assertEquals("✓ مجوز اعلان فعال است", lines[3]);
		assertEquals("• شهر انتخاب نشده؛ اوقات پیش‌فرض تهران نمایش داده می‌شود", lines[4]);

		// With silent set, the billing session does not answer. After 1 s the status still reads
		// as connecting, and after 15 s more it reports the timeout.
		myketbillingsession.silent = true;
		tap(a, "بازیابی و فعال‌سازی خرید مایکت");
		host.run(1000);
		assertEquals("در حال اتصال به مایکت و بررسی خریدهای قبلی…", supportStatus());
		host.run(15000);
		assertTrue(supportStatus().startsWith("پاسخ مایکت نرسید"));
		myketbillingsession.silent = false;
		// With answers back on and no owned purchases, a restore reports that nothing was found.
		tap(a, "بازیابی و فعال‌سازی خرید مایکت");
		assertTrue(supportStatus().startsWith("خرید فعالی در حساب فعلی مایکت پیدا نشد."));

		// The backup folder holds three valid WAVs, one .qm that is plain text, and a .txt file.
		// The working folder already has 1001003. The expected outcome is 2 restored (1001001 and
		// 1001002), 1 already present and healthy (1001003) and 1 invalid (1001004); notes.txt is
		// not counted at all.
		java.io.File folder = new java.io.File(host.app.getCacheDir(), "quranmojtaba");
		folder.mkdirs();
		wav(new java.io.File(folder, "1001001.qm"));
		wav(new java.io.File(folder, "1001002.qm"));
		wav(new java.io.File(folder, "1001003.qm"));
		java.nio.file.Files.writeString(new java.io.File(folder, "1001004.qm").toPath(), "not audio");
		java.nio.file.Files.writeString(new java.io.File(folder, "notes.txt").toPath(), "skipped");
		java.io.File working = new java.io.File(host.app.getExternalFilesDir(null), "quranmojtaba");
		working.mkdirs();
		wav(new java.io.File(working, "1001003.qm"));
		tap(a, "بازیابی فایل‌های دانلودشده");
		// The restore first asks for confirmation; pressing its positive button leads to the
		// folder picker.
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		host.run(100);
		host.pickFolder(folder);
		until(() -> supportStatus().startsWith("فایل‌های بازیابی‌شده"));
		assertEquals("فایل‌های بازیابی‌شده: 2\nفایل‌های سالم موجود: 1\nفایل‌های نامعتبر یا خوانده‌نشده: 1", supportStatus());
		assertTrue(new java.io.File(working, "1001001.qm").exists());

		// Entries that start outside intents: each check reads the data URI of the last intent the
		// harness recorded.
		String[][] links = { { "صفحه برنامه در مایکت", "https://myket.ir/app/ir.valbevik.com" },
				{ "مجوزها و اجرای پس‌زمینه", "package:ir.valbevik.com" } };
		for (String[] l : links) {
			tap(a, l[0]);
			assertEquals(l[1], host.started.get(host.started.size() - 1).getData().toString());
		}
		// Entries that start activities: getNextStartedActivity takes the oldest started intent
		// from the shadow's queue, one per tap.
		String[][] screens = { { "گفت‌وگوی امن با پشتیبانی", "supportchatactivity" }, { "راهنما، سؤالات متداول", "supportfaqactivity" },
				{ "تنظیمات و تست اذانگو", "azanstinng" } };
		for (String[] sc : screens) {
			find(a.getWindow().getDecorView(), sc[0]).performClick();
			assertEquals("ir.valbevik.com." + sc[1], shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void supportChat() throws Exception {
		// Token and order id are written before the chat opens so the chat can pass them to the
		// page.
		java.nio.file.Files.writeString(internal("purchaseToken").toPath(), "revmove-token-9");
		java.nio.file.Files.writeString(internal("purchaseOrderId").toPath(), "order-9");
		Activity sp = open(6);
		tap(sp, "گفت‌وگوی امن با پشتیبانی");
		Activity a = host.current();
		assertTrue(a instanceof supportchatactivity);
		android.webkit.WebView w = (android.webkit.WebView) supportchatactivity.mostCurrent._supportweb.getObject();
		// The URL is loaded asynchronously, so the test polls until the web view has one.
		until(() -> shadowOf(w).getLastLoadedUrl() != null);
		String url = shadowOf(w).getLastLoadedUrl();
		assertEquals("http://crm.example/quran/support-chat.php?app=ir.valbevik.com", url);
		// The web view stays hidden until finishPage reports the page as loaded.
		assertNotEquals(View.VISIBLE, w.getVisibility());
		host.finishPage(w);
		assertEquals(View.VISIBLE, w.getVisibility());
		assertFalse(supportchatactivity.mostCurrent._loadinglabel.getVisible());
		// The script run after loading carries the stored token, order id, market and Android
		// version.
		String script = shadowOf(w).getLastEvaluatedJavascript();
		for (String v : new String[] { "\"purchase_token\":\"revmove-token-9\"", "\"order_id\":\"order-9\"", "\"market\":\"myket\"", "\"android_version\":\"Android 35\"" })
			assertTrue(v, script.contains(v));
		// Fetches the real page from the local server so the script's field ids can be checked
		// against its markup.
		String page = new String(new java.net.URL(url).openStream().readAllBytes(), "UTF-8");
		// Captures the quoted ids of pairs such as 'some-id':'some_key'. Each id must appear as a
		// label holding an input with that id, and exactly 7 pairs must be found.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("'([a-z-]+)':'[a-z_]+'").matcher(script);
		int ids = 0;
		for (; m.find(); ids++)
			assertTrue(m.group(1), page.contains("<label>" + m.group(1) + " <input id=\"" + m.group(1) + "\""));
		assertEquals(7, ids);

		// The first two links must return false and the third true. The second shares the host but
		// its path is /quran.elsewhere.example/, so a plain prefix test on "crm.example/quran"
		// would pass it. The third shows that the scheme and host are compared regardless of case.
		assertFalse(host.tapLink(w, "https://elsewhere.example/quran/"));
		assertFalse(host.tapLink(w, "http://crm.example/quran.elsewhere.example/"));
		assertTrue(host.tapLink(w, "HTTP://CRM.EXAMPLE/quran/support-chat.php?page=2"));

		// A failed load shows the offline message and removes the web view from the layout.
		host.failPage(w);
		String offline = "اینترنت در دسترس نیست.";
		assertTrue(supportchatactivity.mostCurrent._loadinglabel.getText().startsWith(offline));
		assertEquals(View.GONE, w.getVisibility());
		// While still offline, tapping the message keeps it; once online, the tap clears the label
		// tag and a new finishPage shows the view again.
		host.online(false);
		tap(a, offline);
		assertTrue(supportchatactivity.mostCurrent._loadinglabel.getText().startsWith(offline));
		host.online(true);
		tap(a, offline);
		assertEquals("", supportchatactivity.mostCurrent._loadinglabel.getTag());
		host.finishPage(w);
		assertEquals(View.VISIBLE, w.getVisibility());

		// back walks the page history, then closes the chat
		for (int n = 0; n < 2; n++) {
			// The first two back taps must leave the activity running.
			tap(a, "\ue5c8");
			assertFalse(a.isFinishing());
		}
		// The third back tap finishes the activity.
		tap(a, "\ue5c8");
		assertTrue(a.isFinishing());
	}

	/**
	 * One day in milliseconds.
	 */
	static final long DAY = 86400000L;

	/**
	 * Builds a map from alternating key and value arguments; an odd argument count throws
	 * ArrayIndexOutOfBoundsException at kv[i + 1].
	 */
	static anywheresoftware.b4a.objects.collections.Map reply(Object... kv) {
		anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
		m.Initialize();
		for (int i = 0; i < kv.length; i += 2)
			m.Put(kv[i], kv[i + 1]);
		return m;
	}

	@Test
	public void subscriptionState() throws Exception {
		long now = System.currentTimeMillis();
		// A 30-day purchase made 40 days ago has expired, while the yearly one, made 10 days and
		// one minute ago, is active.
		myketbillingsession.ownedPurchases.add(paid("30_days", now - 40 * DAY, "month-token-1"));
		myketbillingsession.ownedPurchases.add(paid("sub_year", now - 10 * DAY - 60000, "year-token-1"));
		Activity a = open(6);
		tap(a, "بازیابی و فعال‌سازی خرید مایکت");
		assertTrue(supportStatus().startsWith("✓ رسید معتبر مایکت بازیابی شد"));
		assertEquals("sub_year", read("subscription_sku"));
		// The yearly SKU is stored with 366 days.
		assertEquals("366", read("subscription_days"));
		until(() -> claim("sub_year") != null);
		// Only the active purchase is claimed; the expired monthly one sends no claim.
		assertNull(claim("30_days"));
		tap(a, "بررسی دوباره همه موارد");
		assertTrue(supportStatus().split("\n")[1].startsWith("✓ اشتراک فعال است"));

		// once the 5-minute cache is stale, the time server's clock, not the device's, decides expiry
		subscriptionmanager sm = starter._subscriptionstate;
		// With the time server 400 days ahead, the yearly purchase has expired by its clock.
		// invalidate drops the cache so check asks again, and the test waits for the new answer.
		localserver.LocalServer.clockAheadMs = 400 * DAY;
		sm._invalidate();
		sm._check();
		until(() -> sm._cacheavailable);
		assertFalse(sm._cachedactive);
		tap(a, "بررسی دوباره همه موارد");
		assertEquals("• خرید فعالی روی دستگاه ثبت نشده است", supportStatus().split("\n")[1]);
		localserver.LocalServer.clockAheadMs = 0;
		sm._invalidate();
		sm._check();
		until(() -> sm._cacheavailable);
		assertTrue(sm._cachedactive);
		// 366 days minus the 10 days and one minute elapsed leaves 356 whole days.
		assertEquals(356, sm._getdaysremaining());

		// every SKU is restored, the permanent one after the timed ones
		myketbillingsession.ownedPurchases.add(paid("3_month", now, "quarter-token-1"));
		myketbillingsession.ownedPurchases.add(paid("revmove", now, "revmove-token-2"));
		tap(a, "بازیابی و فعال‌سازی خرید مایکت");
		assertTrue(internal("removeadall").exists());
		assertEquals("revmove", read("subscription_sku"));
		tap(a, "بررسی دوباره همه موارد");
		assertEquals("✓ اطلاعات فعال‌سازی خرید ذخیره شده است", supportStatus().split("\n")[1]);

		// the CRM's authoritative status: applied only when ok, authoritative and active
		for (String f : new String[] { "removeadall", "subscription_start", "subscription_days" })
			internal(f).delete();
		// Server time one hour before the device's, in seconds.
		long serverTime = now / 1000 - 3600;
		// Refused in turn: a reply that is not authoritative, one that is inactive, and one whose
		// expiry equals server_time and has no type. None of them writes the days file.
		assertFalse(sm._applyauthoritativeremotestatus(reply("ok", true, "authoritative", false, "active", true, "type", "permanent")));
		assertFalse(sm._applyauthoritativeremotestatus(reply("ok", true, "authoritative", true, "active", false, "type", "permanent")));
		assertFalse(sm._applyauthoritativeremotestatus(reply("ok", true, "authoritative", true, "active", true, "server_time", serverTime, "expires_at_unix", serverTime)));
		assertFalse(internal("subscription_days").exists());
		// Expiry 10 days and 60 s after server_time gives 11 stored days, so a part day counts as
		// a whole one. The start is server_time in ms, and the SKU is stored in lower case.
		assertTrue(sm._applyauthoritativeremotestatus(reply("ok", true, "authoritative", true, "active", true, "type", "subscription", "sku", "SUB_YEAR",
				"server_time", serverTime, "expires_at_unix", serverTime + 10 * 86400 + 60)));
		assertEquals(serverTime * 1000 + "", read("subscription_start"));
		assertEquals("11", read("subscription_days"));
		assertEquals("sub_year", read("subscription_sku"));
		assertFalse(internal("removeadall").exists());
		assertTrue(sm._haslocalaccess());
		// A permanent reply needs no expiry; it stores 9999 days and creates removeadall.
		assertTrue(sm._applyauthoritativeremotestatus(reply("ok", true, "authoritative", true, "active", true, "type", "permanent", "server_time", serverTime)));
		assertEquals("9999", read("subscription_days"));
		assertTrue(internal("removeadall").exists());
	}

	@Test
	public void receiptRules() throws Exception {
		// Only launches, without opening a page, to reach starter's subscription state.
		host.launch();
		host.run(2000);
		subscriptionmanager sm = starter._subscriptionstate;
		long now = System.currentTimeMillis();
		String pkg = "ir.valbevik.com";
		// Each row is refused: a state argument of 1 or 2, another package, the nazr SKU, an
		// unknown SKU, a short token padded with spaces, a fixed time of 1400000000, a time 8 days
		// ahead, and a 30-day purchase 32 days old. The row text is the assert message, so a
		// failure names the row.
		Object[][] refused = { { "revmove", now, "token-123", 1, pkg }, { "revmove", now, "token-123", 2, pkg }, { "revmove", now, "token-123", 0, "other.app" },
				{ "nazrQuran", now, "token-123", 0, pkg }, { "unknown", now, "token-123", 0, pkg }, { "revmove", now, " short  ", 0, pkg },
				{ "revmove", 1400000000L, "token-123", 0, pkg }, { "revmove", now + 8 * DAY, "token-123", 0, pkg }, { "30_days", now - 32 * DAY, "token-123", 0, pkg } };
		for (Object[] r : refused)
			assertFalse(java.util.Arrays.toString(r), sm._registerverifiedmyketpurchase((String) r[0], (Long) r[1], (String) r[2], (Integer) r[3], (String) r[4]));
		// No refused row may have written a start time.
		assertFalse(internal("subscription_start").exists());

		// a time in seconds is read as seconds; the longer subscription is kept
		assertTrue(sm._registerverifiedmyketpurchase("3_month", (now - DAY) / 1000, "quarter-token", 0, pkg));
		// The seconds value is stored multiplied by 1000, so the start is whole seconds in ms.
		assertEquals((now - DAY) / 1000 * 1000 + "", read("subscription_start"));
		assertTrue(sm._registerverifiedmyketpurchase("30_days", now, "month-token", 0, pkg));
		assertEquals("3_month", read("subscription_sku"));
		assertEquals("quarter-token", read("purchaseToken"));
		// A yearly purchase made 100 days ago still replaces the quarterly one and is stored as
		// 366 days.
		assertTrue(sm._registerverifiedmyketpurchase("sub_year", now - 100 * DAY, "year-token", 0, pkg));
		assertEquals("sub_year", read("subscription_sku"));
		assertEquals("366", read("subscription_days"));
		assertTrue(sm._haslocalaccess());
		assertFalse(internal("removeadall").exists());
		// donate creates removeadall, and a later 30-day purchase does not replace it as the
		// stored SKU.
		assertTrue(sm._registerverifiedmyketpurchase("donate", now, "donate-token", 0, pkg));
		assertTrue(internal("removeadall").exists());
		assertTrue(sm._registerverifiedmyketpurchase("30_days", now, "month-token-2", 0, pkg));
		assertEquals("donate", read("subscription_sku"));
	}

	@Test
	public void checkoutGuards() throws Exception {
		// With the store's package removed, the page opens with the install message.
		shadowOf(host.app.getPackageManager()).removePackage("ir.mservices.market");
		Activity a = open(4);
		assertEquals("برای پرداخت، ابتدا مایکت را نصب کنید.", status());
		// The generic continue button, with no option chosen, asks the user to choose first.
		tap(a, "انتخاب گزینه و ادامه پرداخت");
		assertEquals("ابتدا یکی از گزینه‌های اشتراک یا نذر را انتخاب کنید.", status());
		tap(a, "اشتراک دائمی");
		tap(a, "ادامه برای خرید اشتراک");
		assertEquals("برای ادامه، مایکت را نصب کنید.", status());
		assertEquals(0xff9d3028, nazrgiftactivity.mostCurrent._statuslabel.getTextColor());

		// the user installs the store: the first tap starts billing, and its setup ends while the
		// page is in the background; the result waits for the page to come back
		host.installStore();
		myketbillingsession.ownedPurchases.add(paid("revmove", System.currentTimeMillis(), "revmove-token-3"));
		// Clicked without running the harness, so the status read next is the one set while
		// billing connects.
		find(a.getWindow().getDecorView(), "ادامه برای خرید اشتراک").performClick();
		assertEquals("در حال اتصال امن به مایکت؛ چند لحظه بعد دوباره بزنید.", status());
		org.robolectric.android.controller.ActivityController<?> page = host.activities.get(host.activities.size() - 1);
		// While the page is paused, setup ends but _billingready stays false; resuming delivers
		// the result, and the status reports the connection.
		page.pause();
		host.run(500);
		assertFalse(nazrgiftactivity._billingready);
		page.resume();
		host.run(100);
		assertEquals("اتصال امن به مایکت برقرار است.", status());
		// The second tap, with billing ready, completes and registers the purchase.
		tap(a, "ادامه برای خرید اشتراک");
		until(() -> status().startsWith("خرید معتبر ثبت"));
		assertTrue(internal("removeadall").exists());
	}
}
