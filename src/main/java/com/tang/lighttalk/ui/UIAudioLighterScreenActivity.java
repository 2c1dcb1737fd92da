/*
 * Measures microphone loudness and hands each level to a handler. onResume() creates and starts an
 * 8 kHz mono 16-bit recorder and a background thread. run() reads buffers while the volatile
 * recording flag is set and posts each buffer's level in dB as message 1. onPause() clears the
 * flag and waits for the thread to end before it stops and releases the recorder, so no read runs
 * on a released recorder.
 */
package com.tang.lighttalk.ui;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.widget.TextView;

import com.nine.light.R;
import com.tang.lighttalk.ui.component.FlameView;

public class UIAudioLighterScreenActivity extends UIBaseScreenActivity implements Runnable {

	private static final int SAMPLE_RATE = 8000;

	TextView levelText;

	FlameView levelView;

	private AudioLighterHandler handler;

	private AudioRecord recorder;

	private Thread recordThread;

	private volatile boolean recording;

	private int minBufferSize;

	// Reads the microphone and sends each buffer's level, in dB, to the handler.
	@Override
	public void run() {

		short[] buffer = new short[minBufferSize];
		while (recording) {
			int count = recorder.read(buffer, 0, buffer.length);
			if (count > 0) {
				double sum = 0;
				for (int i = 0; i < count; i++) {
					// Each sample's square fits in an int; the running sum is kept in a double.
					sum += buffer[i] * buffer[i];
				}
				// The level is 20·log10(RMS + 1); the +1 keeps silence at 0 dB instead of minus
				// infinity. Example: an RMS of 999 gives 20·log10(1000) = 60 dB.
				float level = (float) (20 * Math.log10(Math.sqrt(sum / count) + 1));
				handler.obtainMessage(1, level).sendToTarget();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_audio_lighter_screen);
		levelText = (TextView) findViewById(R.id.audio_level_text);
		levelView = (FlameView) findViewById(R.id.audio_level_view);
		handler = new AudioLighterHandler(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 2);
		recorder.startRecording();
		recording = true;
		recordThread = new Thread(this);
		recordThread.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		recording = false;
		try {
			recordThread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		recorder.stop();
		recorder.release();
	}
}
