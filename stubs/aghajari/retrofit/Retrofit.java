// Stand-in for the Retrofit B4A library's downloader: a GET with HttpURLConnection on a background
// thread, saved to the file set by DownloadOptions, raising <event>_onprogress and <event>_onsucess.
package aghajari.retrofit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import anywheresoftware.b4a.BA;

public class Retrofit {
	private BA ba;
	private String baseUrl;
	private DownloadOptions options = new DownloadOptions();

	public void Initialize3(BA ba) {
		Initialize2(ba, null);
	}

	/** Relative download URLs are resolved against baseUrl. */
	public void Initialize2(BA ba, String baseUrl) {
		this.ba = ba;
		this.baseUrl = baseUrl;
	}

	/** Options for the next downloads. */
	public DownloadOptions SetDownloadOptions() {
		return options = new DownloadOptions();
	}

	/**
	 * Starts downloading url to the options' file. Raises on the module
	 * <eventName>_onprogress(tag, percent, bytesDone, bytesTotal) while it runs and
	 * <eventName>_onsucess(tag, dir, fileName, length) once the whole file is in place.
	 */
	public Amir_RetrofitRequest Download(String eventName, String url) {
		final BA ba = this.ba;
		final DownloadOptions o = options;
		final String event = eventName.toLowerCase(BA.cul);
		final String tag = o.name != null ? o.name : eventName;
		final Amir_RetrofitRequest request = new Amir_RetrofitRequest();
		final String base = baseUrl;
		new Thread(new Runnable() {
			public void run() {
				HttpURLConnection con = null;
				File target = new File(o.dir, o.fileName), part = new File(o.dir, o.fileName + ".part");
				try {
					URL u = base == null ? new URL(url) : new URL(new URL(base), url);
					con = (HttpURLConnection) u.openConnection();
					con.setConnectTimeout(30000);
					con.setReadTimeout(30000);
					if (con.getResponseCode() / 100 != 2)
						throw new java.io.IOException("HTTP " + con.getResponseCode() + " for " + u);
					long total = con.getContentLengthLong(), done = 0;
					int lastPercent = -1;
					try (InputStream in = con.getInputStream(); OutputStream out = new FileOutputStream(part)) {
						byte[] buf = new byte[16384];
						for (int n; (n = in.read(buf)) > 0;) {
							out.write(buf, 0, n);
							done += n;
							int percent = total > 0 ? (int) (done * 100 / total) : 0;
							if (percent != lastPercent) {
								lastPercent = percent;
								ba.raiseEventFromDifferentThread(request, null, 0, event + "_onprogress", false, new Object[] { tag, percent, done, total });
							}
						}
					}
					if (target.exists())
						target.delete();
					if (!part.renameTo(target))
						throw new java.io.IOException("cannot write " + target);
					ba.raiseEventFromDifferentThread(request, null, 0, event + "_onsucess", false, new Object[] { tag, o.dir, o.fileName, done });
				} catch (Exception e) {
					part.delete();
					ba.setLastException(e);
					BA.LogError("download failed (" + event + "): " + e);
				} finally {
					if (con != null)
						con.disconnect();
				}
			}
		}).start();
		return request;
	}
}
