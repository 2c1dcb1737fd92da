/*
 * Main menu: every menu button shares one click listener, and onCreate() starts an
 * UpdateCheckThread. downloadUpdate() saves a server's file under the name in its
 * Content-Disposition header. handleUpdateFile() turns an .apk into a confirmation dialog on the
 * UI thread, and onDialogConfirm() hands that file to a viewer for the package-archive type.
 * startScreen() opens a lighter screen and finishes this one. onResume() rereads the menu-feedback
 * setting each time the menu shows.
 */
package com.tang.lighttalk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;

import com.nine.light.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UIMainScreenActivity extends Activity {

	private static final int[] MENU_BUTTONS = { R.id.flash_lighter, R.id.screen_lighter,
			R.id.life_lighter, R.id.sos_lighter, R.id.compass_lighter, R.id.shake_lighter,
			R.id.flicker_lighter, R.id.app_neon_light, R.id.app_audio_light, R.id.app_config };

	boolean menuActionEnabled;

	Thread updateCheckThread;

	private File updateFile;

	// Fetches url and saves the body in dir under the name the server gives. Returns that name,
	// or null when there is no update or no server.
	static String downloadUpdate(String url, String dir) {

		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			String disposition = connection.getHeaderField("Content-Disposition");
			// A reply other than 200, or a disposition that is missing or has no file name, counts
			// as no update.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK || disposition == null
					|| !disposition.contains("filename=")) {
				connection.disconnect();
				return null;
			}
			// Takes everything after "filename=", drops quotes and trims: attachment;
			// filename="a.apk" gives a.apk.
			String fileName = disposition.substring(disposition.indexOf("filename=") + 9)
					.replace("\"", "").trim();
			// mkdirs creates the directory and any parents; a failure here shows up when the
			// output stream is opened and ends in null through the catch.
			new File(dir).mkdirs();
			try (InputStream in = connection.getInputStream();
					OutputStream out = new FileOutputStream(new File(dir, fileName))) {
				byte[] buffer = new byte[8192];
				// Copies 8 KB at a time and stops when read no longer returns a positive count, as
				// at end of stream.
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			}
			return fileName;
		} catch (Exception e) {
			return null;
		}
	}

	// An .apk is offered for installing; any other file is not an update.
	String handleUpdateFile(File file) {

		// Returns "skip" for a file that is not an .apk and "ok" once the dialog is queued;
		// runOnUiThread lets this be called from another thread.
		if (!file.getName().endsWith(".apk")) {
			return "skip";
		}
		// Kept so onDialogConfirm() can open the file later.
		updateFile = file;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(UIMainScreenActivity.this)
						.setMessage(R.string.update_message)
						.setPositiveButton(R.string.update_confirm, new ConfirmClickListener(UIMainScreenActivity.this))
						.setNegativeButton(R.string.update_cancel, new CancelClickListener(UIMainScreenActivity.this))
						.show();
			}
		});
		return "ok";
	}

	void onDialogConfirm() {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(updateFile), "application/vnd.android.package-archive");
		startActivity(intent);
	}

	// A short vibration as feedback for the chosen lighter item.
	void performMenuAction(int item) {

		((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(50);
	}

	void startScreen(Class<?> screen) {

		startActivity(new Intent(this, screen));
		overridePendingTransition(R.anim.translate_from_180_to_0,
				R.anim.translate_from_0_to_n180);
		// Finishing leaves the menu out of the back stack; the screens come back to it through the
		// main-screen action.
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_main_screen);

		MainMenuClickListener clickListener = new MainMenuClickListener(this);
		for (int id : MENU_BUTTONS) {
			findViewById(id).setOnClickListener(clickListener);
		}

		updateCheckThread = new UpdateCheckThread(this);
		updateCheckThread.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Defaults to false, so there is no feedback until the setting is turned on.
		menuActionEnabled = getSharedPreferences("com.tang.lighttalk_preferences", MODE_PRIVATE)
				.getBoolean("key_main_screen_menu_feedback", false);
	}
}
