// Stand-in for the ManamPersianDate B4A library: today's Jalali date, through ICU's Persian calendar.
package com.b4a.manamsoftware.PersianDate;

import android.icu.util.Calendar;
import android.icu.util.ULocale;

public class ManamPersianDate {
	/** By Calendar.DAY_OF_WEEK - 1 (Sunday first). */
	private static final String[] DAYS = { "یکشنبه", "دوشنبه", "سه شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه" };
	private static final String[] MONTHS = { "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند" };

	/** The current moment in the Persian calendar of the device's time zone. */
	private static Calendar today() {
		return Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
	}

	public String getPersianDayName() {
		return DAYS[today().get(Calendar.DAY_OF_WEEK) - 1];
	}

	public int getPersianDay() {
		return today().get(Calendar.DAY_OF_MONTH);
	}

	public String getPersianMonthName() {
		return MONTHS[today().get(Calendar.MONTH)];
	}

	/** "<day name> <day> <month name> <year>", e.g. "چهارشنبه 1 فروردین 1403". */
	public String getPersianLongDate() {
		Calendar c = today();
		return DAYS[c.get(Calendar.DAY_OF_WEEK) - 1] + " " + c.get(Calendar.DAY_OF_MONTH) + " " + MONTHS[c.get(Calendar.MONTH)] + " " + c.get(Calendar.YEAR);
	}

	/** Today's Gregorian date as "yyyy/MM/dd". */
	public String getGregorianDate() {
		java.util.Calendar c = java.util.Calendar.getInstance();
		return String.format(java.util.Locale.US, "%04d/%02d/%02d", c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
	}
}
