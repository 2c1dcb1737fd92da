/*
 * Robolectric tests for the main screen's update check against the local UpdateServer. A served
 * apk must be downloaded, offered in a dialog and installed on confirm. No dialog may appear if
 * the last check was under five days ago, if the server is down, or if it has nothing to serve.
 * startMainScreen waits for the check thread so its results can be read at once.
 */
package com.tang.lighttalk.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;

    /**
     * Bytes written as the served update; the download must match them exactly.
     */
    private final byte[] apk = { 'P', 'K', 3, 4 };

    @Before
    public void serveUpdate() throws Exception {
        // The folder is named after UpdateCheckThread's package, which is the pn value the check
        // must send for the server to find the file.
        final File served = new File(folder.getRoot(), UpdateCheckThread.class.getPackage().getName());
        served.mkdirs();
        Files.write(new File(served, "light-2.apk").toPath(), apk);
        server = UpdateServer.start(folder.getRoot());
    }

    @After
    public void stopServer() {
        // The server binds a fixed port, so it must be released before the next test starts
        // another.
        server.stop(0);
    }

    private static UIMainScreenActivity startMainScreen() throws InterruptedException {
        final UIMainScreenActivity main = Robolectric.buildActivity(UIMainScreenActivity.class).setup().get();
        // Waits for the check and download to finish, then the idle shows what was posted to the
        // main thread.
        main.updateCheckThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void servedApkIsDownloadedAndInstalledOnConfirm() throws Exception {
        final UIMainScreenActivity main = startMainScreen();
        final File downloaded = new File(Environment.getExternalStorageDirectory(), "update/light-2.apk");
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(downloaded), install.getData());

        // Clearing the main screen's preferences removes the stored check time, so the next start
        // checks again.
        RuntimeEnvironment.getApplication().getSharedPreferences(UIMainScreenActivity.class.getName(), 0).edit().clear().commit();
        startMainScreen();
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void nothingIsAskedWithoutUpdateOrWithinFiveDays() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(UIMainScreenActivity.class.getName(), 0).edit()
                .putLong("LastUpdateTime", System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000).commit();
        startMainScreen();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        RuntimeEnvironment.getApplication().getSharedPreferences(UIMainScreenActivity.class.getName(), 0).edit().clear().commit();
        server.stop(0);
        startMainScreen();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // An empty folder makes the server answer 404, which must not bring up a dialog.
        server = UpdateServer.start(folder.newFolder("empty"));
        startMainScreen();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
