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
	final Host host = new Host();

	@After
	public void emptyStore() {
		myketbillingsession.ownedPurchases.clear();
		myketbillingsession.silent = false;
	}

	/** From the start to the home screen, then the entry of panel8 at index n. */
	Activity open(int n) {
		host.grant("android.permission.POST_NOTIFICATIONS");
		host.launch();
		host.run(2000);
		ViewGroup panel = host.current().getWindow().getDecorView().findViewWithTag("panel8");
		panel.getChildAt(n).performClick();
		host.run(300);
		return host.current();
	}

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
		host.run(100);
	}

	String status() {
		return nazrgiftactivity.mostCurrent._statuslabel.getText();
	}

	/** Runs the program until cond holds (the servers answer on their own threads). */
	void until(java.util.function.BooleanSupplier cond) {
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

	static Purchase paid(String sku, long time, String token) {
		return new Purchase("order-" + token, "ir.valbevik.com", sku, time, 0, "", token);
	}

	static String claim(String sku) {
		for (String[] r : localserver.LocalServer.received)
			if (r[0].contains("purchase/claim-device") && r[1].contains("\"sku\":\"" + sku + "\""))
				return r[1];
		return null;
	}

	java.io.File internal(String name) {
		return new java.io.File(host.app.getFilesDir(), name);
	}

	@Test
	public void nazrPage() throws Exception {
		Activity a = open(4);
		assertTrue(a instanceof nazrgiftactivity);
		assertNotNull(find(a.getWindow().getDecorView(), "اشتراک دائمی"));
		assertEquals("اتصال امن به مایکت برقرار است.", status());
		tap(a, "نذر قرآن\nحمایت");
		assertTrue(nazrgiftactivity.mostCurrent._summarylabel.getText().startsWith("انتخاب شما: یک اشتراک یک‌ساله نذری"));
		tap(a, "ادامه برای پرداخت نذر");
		assertEquals("پرداخت تکمیل نشد و مبلغی در برنامه ثبت نشد.", status());
		assertEquals(0xff9d3028, nazrgiftactivity.mostCurrent._statuslabel.getTextColor());

		// the user pays in the store: the nazr is claimed and consumed once the server verifies it
		myketbillingsession.ownedPurchases.add(paid("nazrQuran", System.currentTimeMillis(), "nazr-token-1"));
		tap(a, "ادامه برای پرداخت نذر");
		until(() -> status().startsWith("نذر شما تأیید"));
		assertNotNull(claim("nazrQuran"));
		assertTrue(myketbillingsession.ownedPurchases.isEmpty());
		assertFalse(internal("removeadall").exists());

		tap(a, "اشتراک دائمی");
		myketbillingsession.ownedPurchases.add(paid("revmove", System.currentTimeMillis(), "revmove-token-1"));
		tap(a, "ادامه برای خرید اشتراک");
		until(() -> status().startsWith("خرید معتبر ثبت"));
		assertTrue(internal("removeadall").exists());
		assertEquals("revmove-token-1", java.nio.file.Files.readString(internal("purchaseToken").toPath()));
		assertEquals("9999", java.nio.file.Files.readString(internal("subscription_days").toPath()));
		assertNotNull(claim("revmove"));
	}

	String supportStatus() {
		return send_problems.mostCurrent._statuslabel.getText();
	}

	/** A short WAV file, as the app's downloads are. */
	static void wav(java.io.File f) throws Exception {
		byte[] b = new byte[2048];
		System.arraycopy("RIFF----WAVEfmt ".getBytes(), 0, b, 0, 16);
		java.nio.file.Files.write(f.toPath(), b);
	}

	@Test
	public void supportPage() throws Exception {
		Activity a = open(6);
		assertTrue(a instanceof send_problems);
		String[] lines = supportStatus().split("\n");
		assertEquals(5, lines.length);
		assertEquals("✓ مایکت نصب است", lines[0]);
		assertEquals("• خرید فعالی روی دستگاه ثبت نشده است", lines[1]);
		assertEquals("✓ مجوز اعلان فعال است", lines[3]);
		assertEquals("• شهر انتخاب نشده؛ اوقات پیش‌فرض تهران نمایش داده می‌شود", lines[4]);

		myketbillingsession.silent = true;
		tap(a, "بازیابی و فعال‌سازی خرید مایکت");
		host.run(1000);
		assertEquals("در حال اتصال به مایکت و بررسی خریدهای قبلی…", supportStatus());
		host.run(15000);
		assertTrue(supportStatus().startsWith("پاسخ مایکت نرسید"));
		myketbillingsession.silent = false;
		tap(a, "بازیابی و فعال‌سازی خرید مایکت");
		assertTrue(supportStatus().startsWith("خرید فعالی در حساب فعلی مایکت پیدا نشد."));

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
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		host.run(100);
		host.pickFolder(folder);
		until(() -> supportStatus().startsWith("فایل‌های بازیابی‌شده"));
		assertEquals("فایل‌های بازیابی‌شده: 2\nفایل‌های سالم موجود: 1\nفایل‌های نامعتبر یا خوانده‌نشده: 1", supportStatus());
		assertTrue(new java.io.File(working, "1001001.qm").exists());

		String[][] links = { { "صفحه برنامه در مایکت", "https://myket.ir/app/ir.valbevik.com" },
				{ "مجوزها و اجرای پس‌زمینه", "package:ir.valbevik.com" } };
		for (String[] l : links) {
			tap(a, l[0]);
			assertEquals(l[1], host.started.get(host.started.size() - 1).getData().toString());
		}
		String[][] screens = { { "گفت‌وگوی امن با پشتیبانی", "supportchatactivity" }, { "راهنما، سؤالات متداول", "supportfaqactivity" },
				{ "تنظیمات و تست اذانگو", "azanstinng" } };
		for (String[] sc : screens) {
			find(a.getWindow().getDecorView(), sc[0]).performClick();
			assertEquals("ir.valbevik.com." + sc[1], shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
