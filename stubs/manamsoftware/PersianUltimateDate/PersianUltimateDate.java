// Stand-in for the PersianUltimateDate B4A library: only today's Gregorian date is used.
package manamsoftware.PersianUltimateDate;

import java.util.Calendar;
import java.util.Locale;

public class PersianUltimateDate {
	/** Today's Gregorian date as "yyyy/MM/dd". */
	public String getGregorianDate() {
		Calendar c = Calendar.getInstance();
		return String.format(Locale.US, "%04d/%02d/%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}
}
