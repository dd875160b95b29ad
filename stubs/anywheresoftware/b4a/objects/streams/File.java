// Stand-in for the B4A runtime's File: files over java.io, assets through the AssetManager.
// The assets go by the "AssetsDir" marker; their names are lower case, as B4A packs them.
package anywheresoftware.b4a.objects.streams;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Properties;

import android.os.Environment;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().toString();
	}

	public static String Combine(String dir, String fileName) {
		return new java.io.File(dir, fileName).toString();
	}

	public static boolean Exists(String dir, String fileName) throws IOException {
		if (!ASSETS.equals(dir))
			return new java.io.File(dir, fileName).exists();
		String name = fileName.toLowerCase(BA.cul);
		int slash = name.lastIndexOf('/');
		String[] names = BA.applicationContext.getAssets().list(slash < 0 ? "" : name.substring(0, slash));
		return names != null && Arrays.asList(names).contains(name.substring(slash + 1));
	}

	public static boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	public static boolean MakeDir(String parent, String dir) {
		java.io.File f = new java.io.File(parent, dir);
		return f.mkdirs() || f.isDirectory();
	}

	/** Assets report 0, as in B4A. */
	public static long Size(String dir, String fileName) {
		return ASSETS.equals(dir) ? 0 : new java.io.File(dir, fileName).length();
	}

	private static InputStream open(String dir, String fileName) throws IOException {
		if (ASSETS.equals(dir))
			return BA.applicationContext.getAssets().open(fileName.toLowerCase(BA.cul));
		return new FileInputStream(new java.io.File(dir, fileName));
	}

	public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		InputStreamWrapper in = new InputStreamWrapper();
		in.setObject(open(dir, fileName));
		return in;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		OutputStreamWrapper out = new OutputStreamWrapper();
		out.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
		return out;
	}

	/** Copies everything from in to out and closes in; out stays open. */
	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
		} finally {
			in.close();
		}
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		try (OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
			Copy2(open(dirSource, fileSource), out);
		}
	}

	public static String ReadString(String dir, String fileName) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Copy2(open(dir, fileName), out);
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	public static void WriteString(String dir, String fileName, String text) throws IOException {
		try (Writer w = writer(dir, fileName)) {
			w.write(text);
		}
	}

	private static Writer writer(String dir, String fileName) throws IOException {
		return new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, fileName)), StandardCharsets.UTF_8);
	}

	private static BufferedReader reader(String dir, String fileName) throws IOException {
		return new BufferedReader(new InputStreamReader(open(dir, fileName), StandardCharsets.UTF_8));
	}

	/** One item per line. */
	public static List ReadList(String dir, String fileName) throws IOException {
		List l = new List();
		l.Initialize();
		try (BufferedReader r = reader(dir, fileName)) {
			for (String line; (line = r.readLine()) != null;)
				l.Add(line);
		}
		return l;
	}

	public static void WriteList(String dir, String fileName, List list) throws IOException {
		try (Writer w = writer(dir, fileName)) {
			for (int i = 0; i < list.getSize(); i++)
				w.write(BA.ObjectToString(list.Get(i)) + "\n");
		}
	}

	/** A properties file: keys and values come back as strings. */
	public static Map ReadMap(String dir, String fileName) throws IOException {
		Properties p = new Properties();
		try (BufferedReader r = reader(dir, fileName)) {
			p.load(r);
		}
		Map m = new Map();
		m.Initialize();
		for (String k : p.stringPropertyNames())
			m.Put(k, p.getProperty(k));
		return m;
	}

	public static void WriteMap(String dir, String fileName, Map map) throws IOException {
		Properties p = new Properties();
		for (Object e : map.getObject().entrySet()) {
			java.util.Map.Entry<?, ?> en = (java.util.Map.Entry<?, ?>) e;
			p.setProperty(String.valueOf(en.getKey()), BA.ObjectToString(en.getValue()));
		}
		try (Writer w = writer(dir, fileName)) {
			p.store(w, null);
		}
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}
}
