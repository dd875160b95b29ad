// Stand-in for the PrayTime B4A library: prayer times worked out from the sun's position
// (low-precision solar coordinates from the Julian day) for a place, time zone and date.
package me;

public class PrayTime {
	/** Sun depression angles per method: fajr, maghrib (0 = at sunset), isha. */
	private static final double[][] METHODS = {
		{ 16, 4, 14 }, // 0 Jafari (Leva institute, Qom)
		{ 17.7, 4.5, 14 }, // 1 Tehran (Institute of Geophysics, University of Tehran)
	};
	/** Altitude of the sun's upper limb at sunrise and sunset: refraction plus semi-diameter. */
	private static final double HORIZON = -0.833;

	/**
	 * Returns one time of the day as 24-hour "HH:mm" local clock time.
	 * index: 0 fajr, 1 sunrise, 2 dhuhr, 3 asr, 4 sunset, 5 maghrib, 6 isha.
	 * method: 0 Jafari, 1 Tehran. asrFactor: shadow length over object length at asr (1 standard, 2 Hanafi).
	 * highLats: 0 (no high-latitude adjustment) and format: 0 (24-hour) are the only values supported.
	 * date: Gregorian "yyyy/M/d" (zero padding optional, '-' also accepted).
	 */
	public String PrayTimeMethod(double lat, double lon, double tz, int index, int method, int asrFactor, int highLats, int format, String date) {
		if (method < 0 || method >= METHODS.length || asrFactor < 1 || highLats != 0 || format != 0 || index < 0 || index > 6)
			throw new IllegalArgumentException("unsupported PrayTime settings");
		String[] p = date.trim().split("[/-]");
		double jd0 = julianDay(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
		double[] m = METHODS[method];
		// first guesses (local hours), then refine with the sun's position at the time found
		double t = new double[] { 5, 6, 12, 13, 18, 18, 18 }[index];
		for (int i = 0; i < 3; i++)
			t = time(index, t, jd0, lat, lon, tz, m, asrFactor);
		return format(t);
	}

	private static double time(int index, double t, double jd0, double lat, double lon, double tz, double[] m, int asrFactor) {
		double[] sun = sun(jd0 + (t - tz) / 24);
		double noon = 12 - sun[1] + tz - lon / 15;
		switch (index) {
		case 0: return noon - hourAngle(-m[0], lat, sun[0]);
		case 1: return noon - hourAngle(HORIZON, lat, sun[0]);
		case 2: return noon;
		case 3: return noon + hourAngle(Math.toDegrees(Math.atan(1 / (asrFactor + Math.tan(Math.toRadians(Math.abs(lat - sun[0])))))), lat, sun[0]);
		case 4: return noon + hourAngle(HORIZON, lat, sun[0]);
		case 5: return noon + hourAngle(m[1] == 0 ? HORIZON : -m[1], lat, sun[0]);
		default: return noon + hourAngle(-m[2], lat, sun[0]);
		}
	}

	/** Hours between solar noon and the moment the sun stands at the given altitude. */
	private static double hourAngle(double altitude, double lat, double decl) {
		double phi = Math.toRadians(lat), d = Math.toRadians(decl);
		double c = (Math.sin(Math.toRadians(altitude)) - Math.sin(phi) * Math.sin(d)) / (Math.cos(phi) * Math.cos(d));
		if (c < -1 || c > 1)
			throw new ArithmeticException("the sun does not reach " + altitude + "° at latitude " + lat);
		return Math.toDegrees(Math.acos(c)) / 15;
	}

	/** Julian day at 0h UT of a Gregorian date. */
	private static double julianDay(int y, int mo, int d) {
		if (mo <= 2) {
			y--;
			mo += 12;
		}
		int a = y / 100;
		int b = 2 - a + a / 4;
		return Math.floor(365.25 * (y + 4716)) + Math.floor(30.6001 * (mo + 1)) + d + b - 1524.5;
	}

	/** Sun declination (degrees) and equation of time (hours) at a Julian day. */
	private static double[] sun(double jd) {
		double n = jd - 2451545.0;
		double g = Math.toRadians(357.529 + 0.98560028 * n); // mean anomaly
		double q = 280.459 + 0.98564736 * n; // mean longitude
		double l = Math.toRadians(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g)); // ecliptic longitude
		double e = Math.toRadians(23.439 - 0.00000036 * n); // obliquity
		double ra = Math.toDegrees(Math.atan2(Math.cos(e) * Math.sin(l), Math.cos(l))) / 15;
		double decl = Math.toDegrees(Math.asin(Math.sin(e) * Math.sin(l)));
		double eqt = q / 15 - ra;
		eqt -= 24 * Math.floor(eqt / 24 + 0.5); // into -12..12
		return new double[] { decl, eqt };
	}

	private static String format(double t) {
		long minutes = Math.round(t * 60);
		minutes = ((minutes % 1440) + 1440) % 1440;
		return String.format(java.util.Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
	}
}
