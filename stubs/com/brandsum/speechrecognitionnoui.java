// Stand-in for the SpeechRecognitionNoUI library (a B4A class): speech recognition without a dialog
// over android.speech.SpeechRecognizer. Raises <event>_BeginningOfSpeech, _EndOfSpeech,
// _Error(message) and _Results(matches as a List) on the BA it was initialized with.
package com.brandsum;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class speechrecognitionnoui {
	private BA ba;
	private String event;
	private SpeechRecognizer recognizer;
	private boolean noBeep, muted;

	/** The module argument names the module whose subs get the events; they are raised on ba, which is that module's. */
	public String _initialize(BA ba, String eventName, Object module) {
		this.ba = ba;
		this.event = eventName.toLowerCase(BA.cul);
		if (recognizer != null)
			recognizer.destroy();
		recognizer = SpeechRecognizer.createSpeechRecognizer(ba.context);
		recognizer.setRecognitionListener(new RecognitionListener() {
			public void onReadyForSpeech(Bundle params) {
			}

			public void onBeginningOfSpeech() {
				raise("_beginningofspeech");
			}

			public void onRmsChanged(float rmsdB) {
			}

			public void onBufferReceived(byte[] buffer) {
			}

			public void onEndOfSpeech() {
				raise("_endofspeech");
			}

			public void onError(int error) {
				unmute();
				raise("_error", errorText(error));
			}

			public void onResults(Bundle results) {
				unmute();
				List matches = new List();
				matches.Initialize();
				ArrayList<String> found = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
				if (found != null)
					for (String s : found)
						matches.Add(s);
				raise("_results", matches);
			}

			public void onPartialResults(Bundle partialResults) {
			}

			public void onEvent(int eventType, Bundle params) {
			}
		});
		return "";
	}

	public boolean _isinitialized() {
		return recognizer != null;
	}

	/** Silences the sounds the recognizer plays when it starts and stops listening. */
	public String _setnorecognizerbeep(boolean value) {
		noBeep = value;
		return "";
	}

	public String _startlistening(String language, boolean partialResults, boolean preferOffline) {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
		intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, partialResults);
		intent.putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, preferOffline);
		intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, ba.context.getPackageName());
		if (noBeep && !muted) {
			audio().adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
			muted = true;
		}
		recognizer.startListening(intent);
		return "";
	}

	public String _stoplistening() {
		recognizer.stopListening();
		unmute();
		return "";
	}

	private AudioManager audio() {
		return (AudioManager) ba.context.getSystemService(Context.AUDIO_SERVICE);
	}

	private void unmute() {
		if (muted) {
			audio().adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
			muted = false;
		}
	}

	private void raise(String sub, Object... params) {
		if (event.length() > 0)
			ba.raiseEvent(recognizer, event + sub, params);
	}

	static String errorText(int error) {
		switch (error) {
		case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
			return "Network timeout";
		case SpeechRecognizer.ERROR_NETWORK:
			return "Network error";
		case SpeechRecognizer.ERROR_AUDIO:
			return "Audio recording error";
		case SpeechRecognizer.ERROR_SERVER:
			return "Server error";
		case SpeechRecognizer.ERROR_CLIENT:
			return "Client side error";
		case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
			return "No speech input";
		case SpeechRecognizer.ERROR_NO_MATCH:
			return "No match";
		case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
			return "Recognition service busy";
		case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
			return "Insufficient permissions";
		default:
			return "Speech recognition error " + error;
		}
	}
}
