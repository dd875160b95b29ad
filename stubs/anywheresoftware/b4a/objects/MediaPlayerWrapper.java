// Stand-in for the B4A runtime's MediaPlayer: an android.media.MediaPlayer.
// It sits in the public field mp, which the app reads by name; not an ObjectWrapper, so JavaObject wraps the wrapper itself.
package anywheresoftware.b4a.objects;

import java.io.IOException;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class MediaPlayerWrapper {
	public MediaPlayer mp;

	/** Raises <eventName>_complete on ba when playback ends. */
	public void Initialize2(final BA ba, String eventName) {
		mp = new MediaPlayer();
		final String event = eventName.toLowerCase(BA.cul) + "_complete";
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer p) {
				ba.raiseEvent(MediaPlayerWrapper.this, event);
			}
		});
	}

	public boolean IsInitialized() {
		return mp != null;
	}

	public void Load(String dir, String fileName) throws IOException {
		mp.reset();
		if (dir.equals(File.getDirAssets())) {
			try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName.toLowerCase(BA.cul))) {
				mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			}
		} else
			mp.setDataSource(new java.io.File(dir, fileName).getPath());
		mp.prepare();
	}

	public void Play() {
		mp.start();
	}

	public void Pause() {
		mp.pause();
	}

	public void Stop() {
		mp.stop();
	}

	/** Frees the native player; the wrapper is uninitialized afterwards. */
	public void Release() {
		if (mp != null)
			mp.release();
		mp = null;
	}

	public boolean IsPlaying() {
		return mp.isPlaying();
	}

	public int getPosition() {
		return mp.getCurrentPosition();
	}

	public void setPosition(int ms) {
		mp.seekTo(ms);
	}

	public int getDuration() {
		return mp.getDuration();
	}

	public void setLooping(boolean value) {
		mp.setLooping(value);
	}

	public void SetVolume(float left, float right) {
		mp.setVolume(left, right);
	}
}
