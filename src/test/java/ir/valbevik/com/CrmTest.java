/*
 * Robolectric tests of the app's CRM client (starter._crm) and subscription time, run against
 * LocalServer, which records each request as a path and body pair in its static received list.
 * Helpers read the app's internal files, select recorded bodies by the end of their path, parse
 * them as JSON, and unpack telemetry batches into items and event payloads. until advances the
 * app's clock and also sleeps in real time, because the server answers on its own threads; restart
 * replaces the Host to act as a new process; result waits on a resumable sub through
 * Common.WaitFor. The tests cover registration, remote config, trial counts, the offline queue,
 * crash reports, trusted time, sessions, offers and account calls.
 */
package ir.valbevik.com;

import static org.junit.Assert.*;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import localserver.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** The CRM client from the program's start, crash reports and trusted time, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class CrmTest {
	/**
	 * Not final, because restart replaces it; the instance block below clears the static request
	 * log so each test sees only its own requests.
	 */
	Host host = new Host();
	{
		LocalServer.received.clear();
	}

	File internal(String name) {
		return new File(host.app.getFilesDir(), name);
	}

	String read(String name) {
		try {
			// Returns null for a missing file, so checks inside until can poll before the file
			// exists.
			return internal(name).exists() ? Files.readString(internal(name).toPath()) : null;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	List<String> lines(String name) {
		try {
			// A missing file reads as an empty list.
			return internal(name).exists() ? Files.readAllLines(internal(name).toPath()) : new ArrayList<String>();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static JSONObject json(String text) {
		try {
			return new JSONObject(text);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The bodies the server got on paths ending so (e.g. "?action=register" or "/crach.php"), in order. */
	static List<String> bodies(String end) {
		List<String> out = new ArrayList<String>();
		// Copies under the list's own lock because server threads add to it while the test reads.
		synchronized (LocalServer.received) {
			for (String[] r : LocalServer.received)
				if (r[0].endsWith(end))
					out.add(r[1]);
		}
		return out;
	}

	static List<JSONObject> sent(String action) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		// Names ending in ".php" match "/name" and others match "?action=name"; for example,
		// "config" becomes "?action=config" and "crach.php" becomes "/crach.php".
		for (String b : bodies(action.endsWith(".php") ? "/" + action : "?action=" + action))
			out.add(json(b));
		return out;
	}

	static JSONObject last(List<JSONObject> l) {
		return l.get(l.size() - 1);
	}

	/** The telemetry items of that action the server got in its batches. */
	static List<JSONObject> items(String action) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject batch : sent("telemetry/batch")) {
			// Each batch body carries an "items" array; a null action keeps every item.
			JSONArray a = batch.optJSONArray("items");
			for (int i = 0; i < a.length(); i++)
				if (action == null || action.equals(a.optJSONObject(i).optString("action")))
					out.add(a.optJSONObject(i));
		}
		return out;
	}

	static List<JSONObject> events(String name) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		// Keeps the payloads of event items whose event_name matches.
		for (JSONObject i : items("event"))
			if (i.optJSONObject("payload").optString("event_name").equals(name))
				out.add(i.optJSONObject("payload"));
		return out;
	}

	static Set<Integer> discountIds() {
		Set<Integer> ids = new HashSet<Integer>();
		for (JSONObject f : sent("discount/feedback"))
			ids.add(f.optInt("discount_id"));
		return ids;
	}

	static Set<Integer> range(int from, int to) {
		Set<Integer> s = new HashSet<Integer>();
		// Both ends are included, so range(1, 40) holds 40 ids.
		for (int i = from; i <= to; i++)
			s.add(i);
		return s;
	}

	/** Runs the app until done holds (requests are answered on their own threads). */
	void until(BooleanSupplier done) {
		try {
			// At most 400 rounds of 50 ms app time plus 5 ms real sleep, which is 20 s of app
			// time; the assertion fails the test if the condition never holds.
			for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
				host.run(50);
				Thread.sleep(5);
			}
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		assertTrue(done.getAsBoolean());
	}

	void launch() {
		host.grant("android.permission.POST_NOTIFICATIONS");
		host.launch();
	}

	/** A start from the launcher, run until its register, config, open event and trial status are answered. */
	centralcrmclient start() {
		// The counts are taken before launch so that only this start's requests meet the wait; it
		// also waits until the client is idle with an empty memory queue.
		int configs = sent("config").size(), batches = sent("telemetry/batch").size(), trials = sent("usage/trial").size();
		launch();
		until(() -> sent("config").size() > configs && sent("telemetry/batch").size() > batches && sent("usage/trial").size() > trials
				&& !starter._crm._sending && starter._crm._memoryqueue.getSize() == 0);
		host.run(300);
		return starter._crm;
	}

	/** A new process of the app: its files stay. */
	void restart() {
		host = new Host();
	}

	/** What a resumable sub of the app returns. */
	Object result(Common.ResumableSubWrapper sub) {
		// The array starts out holding this as a marker, so a sub that returns null still counts
		// as finished.
		Object[] got = { this };
		// WaitFor on the sub's "complete" event calls resume with the sub's return value in
		// result[0].
		Common.WaitFor("complete", starter.processBA, new BA.ResumableSub() {
			public void resume(BA ba, Object[] result) {
				got[0] = result[0];
			}
		}, sub);
		until(() -> got[0] != this);
		return got[0];
	}

	java.util.Map<?, ?> map(Common.ResumableSubWrapper sub) {
		// Unwraps the B4A Map returned by the sub into a java.util.Map.
		return ((Map) result(sub)).getObject();
	}

	@Test
	public void startRegistersFetchesConfigAndSendsOpen() throws Exception {
		centralcrmclient crm = start();
		until(() -> internal("crm_remote_config.json").exists());
		String install = read("crm_install_id");
		JSONObject register = sent("register").get(0);
		assertEquals(install, register.getString("install_id"));
		assertEquals("myket", register.getString("market"));
		assertEquals("valbevik-quran", register.getString("app_slug"));
		assertEquals("main", register.getString("landing_screen"));
		// The fetched config is saved to crm_remote_config.json, and auth.phone is disabled in it.
		assertFalse(json(read("crm_remote_config.json")).getJSONObject("auth.phone").getBoolean("enabled"));
		JSONObject open = events("app.open").get(0);
		assertTrue(open.getJSONObject("properties").getBoolean("cold_start"));
		assertEquals(crm._sessionid, open.getString("session_id"));
		assertEquals(install, open.getString("install_id"));
		// The next start, with the server out of reach: the same install, the config kept from before.
		restart();
		// The server is down, yet a register request is still recorded and carries the same
		// install id; the saved config still answers false where the default passed is true.
		LocalServer.setDown(true);
		launch();
		until(() -> sent("register").size() == 2);
		assertEquals(install, sent("register").get(1).getString("install_id"));
		assertFalse(starter._crm._getremoteboolean("auth.phone", true));
		// Each process start gets a new session id.
		assertNotEquals(crm._sessionid, starter._crm._sessionid);
	}

	@Test
	public void trialCountReadAtStartAndMarkedAtLimit() throws Exception {
		centralcrmclient crm = start();
		until(() -> "0".equals(read("intpostionBuy")));
		// The start asks for the trial status and writes the count, 0, to intpostionBuy.
		assertEquals("status", last(sent("usage/trial")).optString("mode"));
		for (int n = 1; n <= 7; n++) {
			assertNull(read("purchase_marker"));
			// Each recorded use raises the count by one even with a leading space in the feature
			// name; at 7 the purchase marker is written and the last request is in consume mode.
			crm._recordtrialuse(" Premium_Audio_Trial");
			String count = "" + n;
			until(() -> count.equals(read("intpostionBuy")));
		}
		assertEquals("7", read("purchase_marker"));
		assertEquals("consume", last(sent("usage/trial")).optString("mode"));
		// The next start reads the count back from the server, whatever the files say.
		internal("purchase_marker").delete();
		internal("intpostionBuy").delete();
		restart();
		start();
		// With both files deleted, the next start restores count 7 and the marker from the server.
		until(() -> "7".equals(read("intpostionBuy")));
		assertEquals("7", read("purchase_marker"));
	}

	@Test
	public void offlineQueueSentAtNextStart() throws Exception {
		LocalServer.setDown(true);
		launch();
		// With the server down, the app.open event becomes the first line of crm_offline_queue,
		// and each later call adds one line, for 4 in all.
		until(() -> lines("crm_offline_queue").size() == 1);
		centralcrmclient crm = starter._crm;
		crm._trackscreenopened("quran.page");
		crm._discountfeedback(77, "shown");
		crm._sendconversionfeedback("Abandoned", "trust", "");
		until(() -> lines("crm_offline_queue").size() == 4);
		restart();
		LocalServer.received.clear();
		start();
		until(() -> sent("conversion/feedback").size() == 1 && events("app.open").size() == 2);
		// The stored outcome "Abandoned" arrives lowercased.
		assertEquals("abandoned", sent("conversion/feedback").get(0).optString("outcome"));
		assertEquals(Set.of(77), discountIds());
		assertEquals("quran.page", items("screen/view").get(0).getJSONObject("payload").getString("screen_name"));
		assertEquals(crm._sessionid, events("app.open").get(0).optString("session_id"));
		assertEquals(starter._crm._sessionid, events("app.open").get(1).optString("session_id"));
		// The 5 requests are one discount feedback, one conversion feedback, and three batch
		// items: the screen view and two app.open events.
		assertEquals(5, sent("discount/feedback").size() + sent("conversion/feedback").size() + items(null).size());
		assertFalse(internal("crm_offline_queue").exists());
	}

	@Test
	public void offlineItemsBeyondMemoryWaitForTheNextStart() throws Exception {
		LocalServer.setDown(true);
		launch();
		until(() -> lines("crm_offline_queue").size() == 1);
		for (int round = 0; round < 2; round++) {
			for (int n = 0; n < 15; n++)
				starter._crm._trackscreenopened("screen-" + round + "-" + n);
			int stored = round == 0 ? 30 : 60;
			// The queue file holds 30 lines after the first round and 60 after the second.
			until(() -> lines("crm_offline_queue").size() == stored);
		}
		Set<String> ids = new HashSet<String>();
		for (String line : lines("crm_offline_queue"))
			ids.add(json(line).optString("request_id"));
		restart();
		LocalServer.received.clear();
		start();
		// One start sends only part of the stored lines and leaves 21; the second start sends the
		// rest, so every request_id stored earlier reaches the server and the file is deleted.
		assertEquals(21, lines("crm_offline_queue").size());
		restart();
		start();
		Set<String> got = new HashSet<String>();
		for (JSONObject i : items(null))
			got.add(i.optString("request_id"));
		assertTrue(got.containsAll(ids));
		assertFalse(internal("crm_offline_queue").exists());
	}

	@Test
	public void queueChangedDuringARequestKeepsUnsentItems() throws Exception {
		centralcrmclient crm = start();
		crm._trackevent("quran.open", new Map());
		// The server holds the batch while the queue fills up and makes room by dropping that batch's item.
		synchronized (LocalServer.received) {
			// Under the lock the batch stays in flight while 40 discount feedbacks fill the queue;
			// once the lock is released, all 40 ids must still arrive.
			host.run(1300);
			for (int id = 1; id <= 40; id++)
				crm._discountfeedback(id, "shown");
		}
		until(() -> discountIds().equals(range(1, 40)) && !crm._sending);
		// Analytics turned off while a batch is on its way: the drain ends cleanly and later ones run.
		crm._trackevent("quran.close", new Map());
		synchronized (LocalServer.received) {
			host.run(1300);
			// Analytics is turned off while the batch is in flight; the event still arrives once,
			// and tracking works again once analytics is back on.
			crm._setanalyticsenabled(false);
		}
		until(() -> events("quran.close").size() == 1 && !crm._sending);
		crm._setanalyticsenabled(true);
		crm._trackevent("quran.again", new Map());
		until(() -> events("quran.again").size() == 1);
		// No crash file means none of this raised an error inside the app.
		assertFalse(internal("crash").exists());
	}

	@Test
	public void telemetryOnAFullQueueKeepsTheCriticalItemItDisplaces() throws Exception {
		centralcrmclient crm = start();
		for (int id = 1; id <= 40; id++)
			crm._discountfeedback(id, "shown");
		crm._trackevent("quran.open", new Map());
		// On a full queue the telemetry event displaces discount feedback 1, which is sent on the
		// next start.
		until(() -> events("quran.open").size() == 1 && discountIds().equals(range(2, 40)));
		restart();
		start();
		until(() -> discountIds().equals(range(1, 40)));
	}

	@Test
	public void crashFromApplicationErrorReachesBothServers() throws Exception {
		start();
		// An uncaught error in a sub: the runtime hands it to starter's Application_Error, which keeps it.
		assertThrows(RuntimeException.class, () -> starter.processBA.raiseEvent2(null, true, "findlinenumber", false, "no line here"));
		String crash = read("crash");
		assertTrue(crash.startsWith("java.lang.StringIndexOutOfBoundsException"));
		restart();
		LocalServer.received.clear();
		start();
		until(() -> sent("crash/report").size() == 1 && bodies("/crach.php").size() == 1 && !internal("crash").exists());
		JSONObject report = sent("crash/report").get(0);
		StringBuilder sha = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-256").digest(crash.getBytes("UTF-8")))
			sha.append(String.format("%02x", b));
		// The report id is "crash-" followed by the lowercase hex SHA-256 of the trace's UTF-8
		// bytes; the message is the trace's first line.
		assertEquals("crash-" + sha, report.getString("report_id"));
		assertEquals(crash, report.getString("stack_trace"));
		assertEquals(crash.substring(0, crash.indexOf('\n')), report.getString("message"));
		// The body sent to crach.php has five characters before its JSON, whose Error field ends
		// with the trace.
		assertTrue(json(bodies("/crach.php").get(0).substring(5)).getString("Error").endsWith(crash));
		// Whichever side deleted the file first, the other carried on: nothing crashed again.
		host.run(500);
		assertFalse(internal("crash").exists());
	}

	@Test
	public void trustedTimeFromServerElseDeviceClock() throws Exception {
		start();
		long before = System.currentTimeMillis();
		long server = (Long) result(starter._subscriptionstate._gettrustedcurrenttime());
		assertEquals(1, bodies("timeserver.example/quran1/get_time_server.php").size());
		// Server time comes back in whole seconds, within 5 s of this machine's clock; with the
		// server down, the device clock is used.
		assertEquals(0, server % 1000);
		assertTrue(Math.abs(server - before) < 5000);
		LocalServer.setDown(true);
		long device = (Long) result(starter._subscriptionstate._gettrustedcurrenttime());
		assertTrue(device >= before && device <= System.currentTimeMillis());
	}

	@Test
	public void screenViewsForegroundSessionAndOptOut() throws Exception {
		centralcrmclient crm = start();
		// The screen name is trimmed and lowercased; the leave item shares the view's view_id.
		crm._trackscreenopened(" Quran.Page ");
		crm._currentscreenopenedat -= 90000; // as if open for 90 s: the device clock is this machine's
		crm._trackscreenclosed(true);
		until(() -> items("screen/leave").size() == 1);
		JSONObject view = items("screen/view").get(0).getJSONObject("payload"), leave = items("screen/leave").get(0).getJSONObject("payload");
		assertEquals("quran.page", view.getString("screen_name"));
		assertEquals(view.getString("view_id"), leave.getString("view_id"));
		// Moving the opened-at time back by 90000 ms gives a duration of 90 s.
		assertEquals(90, leave.getInt("duration_seconds"));
		assertTrue(leave.getBoolean("is_exit"));
		// Opted out, nothing is tracked until analytics is turned back on.
		crm._setanalyticsenabled(false);
		crm._trackevent("quran.read", new Map());
		crm._trackscreenopened("quran.list");
		crm._setanalyticsenabled(true);
		crm._trackevent("quran.search", new Map());
		until(() -> events("quran.search").size() == 1);
		// Calls made while opted out send nothing, not even a screen view.
		assertEquals(0, events("quran.read").size());
		assertEquals(1, items("screen/view").size());
		// Back in the foreground after 31 minutes away: a new session starts with an open event.
		String session = crm._sessionid;
		// An absence of 31 minutes counts as at least 1860 seconds in the background; the new
		// app.open is not a cold start and carries the new session id.
		crm._lastforegroundat -= 31 * 60000;
		crm._appforeground();
		until(() -> events("app.open").size() == 2);
		JSONObject open = events("app.open").get(1);
		assertFalse(open.getJSONObject("properties").getBoolean("cold_start"));
		assertTrue(open.getJSONObject("properties").getInt("background_seconds") >= 1860);
		assertNotEquals(session, crm._sessionid);
		assertEquals(crm._sessionid, open.getString("session_id"));
	}

	@Test
	public void offersFeedbackAndPushTokenReachTheServer() throws Exception {
		centralcrmclient crm = start();
		// The SKU and trigger are trimmed and lowercased; with a trigger the offer is 20 percent,
		// without one it is 10 percent and no trigger is sent.
		java.util.Map<?, ?> offer = (java.util.Map<?, ?>) map(crm._getdiscountofferforreason(" Revmove ", "Price_Objection")).get("offer");
		assertEquals(20, offer.get("percent"));
		assertEquals("revmove", last(sent("discount/offer")).getString("sku"));
		assertEquals("price_objection", last(sent("discount/offer")).getString("trigger"));
		assertEquals(10, ((java.util.Map<?, ?>) map(crm._getdiscountoffer("revmove")).get("offer")).get("percent"));
		assertFalse(last(sent("discount/offer")).has("trigger"));
		// Feedback for discount id 0 is not sent; only the offer's real id arrives.
		crm._discountfeedback(0, "accepted");
		crm._discountfeedback((Integer) offer.get("discount_id"), "accepted");
		// An outcome of "maybe" sends nothing; " Not_Purchased " is sent lowercased, and the
		// 402-character reason is trimmed and cut to 300 characters.
		crm._sendconversionfeedback("maybe", "price", "");
		crm._sendconversionfeedback(" Not_Purchased ", "Price", "  " + "x".repeat(400));
		until(() -> sent("conversion/feedback").size() == 1);
		assertEquals(offer.get("discount_id"), sent("discount/feedback").get(0).getInt("discount_id"));
		assertEquals(1, sent("discount/feedback").size());
		JSONObject conversion = sent("conversion/feedback").get(0);
		assertEquals("not_purchased", conversion.getString("outcome"));
		assertEquals("price", conversion.getString("reason_key"));
		assertEquals(300, conversion.getString("reason_text").length());
		// A push token is kept and sent by registering again.
		crm._setfcmtoken(" fcm-token-1 ");
		until(() -> sent("register").size() == 2);
		assertEquals("fcm-token-1", last(sent("register")).getString("fcm_token"));
		assertTrue(last(sent("register")).getBoolean("notification_allowed"));
		assertEquals("fcm-token-1", read("crm_fcm_token"));
	}

	@Test
	public void accountCallsWithoutASessionAreRefused() throws Exception {
		centralcrmclient crm = start();
		// Without a session, profile calls return 401; the save request is still sent with the
		// given fields.
		assertEquals(401, map(crm._getprofile()).get("http_status"));
		Map profile = new Map();
		profile.Initialize();
		profile.Put("display_name", "Ali");
		profile.Put("locale", "en-US");
		assertEquals(401, map(crm._saveprofile(profile)).get("http_status"));
		assertEquals("en-US", last(sent("profile/save")).getString("locale"));
		assertEquals("Ali", last(sent("profile/save")).getString("display_name"));
		// Logout reports ok without sending any request.
		assertEquals(true, map(crm._logout()).get("ok"));
		assertEquals(0, sent("session/logout").size());
		// Google and phone sign-in are disabled, so those calls return an error without a request,
		// while verifying a code trims and sends it.
		assertEquals("google_login_disabled", map(crm._exchangegoogleidtoken("id-token")).get("error"));
		assertEquals("phone_login_disabled", map(crm._requestphoneotp("09123456789")).get("error"));
		assertEquals(0, sent("auth-google.php").size() + sent("auth-phone.php").size());
		assertEquals("sign_in_unavailable", map(crm._verifyphoneotp(" c-1 ", " 123456 ")).get("error"));
		assertEquals("123456", last(sent("auth-phone.php")).getString("code"));
		// The failure reason is sent lowercased.
		assertEquals(false, map(crm._registerpendingphone("09123456789", " Timeout ")).get("ok"));
		assertEquals("timeout", last(sent("auth-phone.php")).getString("failure_reason"));
		assertFalse(crm._issignedin());
	}
}
