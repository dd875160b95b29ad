// Stand-in for the Retrofit B4A library's DownloadOptions: where a download is saved.
package aghajari.retrofit;

public class DownloadOptions {
	String dir, fileName, name;

	/** The body is always streamed to the file; kept for the callers' chain. */
	public DownloadOptions Streaming(boolean streaming) {
		return this;
	}

	/** Saves the downloaded body as dir/fileName. */
	public DownloadOptions Copy(String dir, String fileName) {
		this.dir = dir;
		this.fileName = fileName;
		return this;
	}

	/** The tag reported in the download's events instead of the event name. */
	public DownloadOptions WithName(String name) {
		this.name = name;
		return this;
	}

	public DownloadOptions Build() {
		return this;
	}
}
