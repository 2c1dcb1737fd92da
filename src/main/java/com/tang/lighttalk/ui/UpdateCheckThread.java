/*
 * Background update check for the main screen. At most once every five days it downloads an update
 * into an update folder on external storage and passes the file to the activity. It records the
 * check time only when that handling succeeds.
 */
package com.tang.lighttalk.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

/**
 * 在线升级检查线程,5天检查一次更新
 *
 * @see Thread
 */
final class UpdateCheckThread extends Thread {
    /**
     * Update地址
     */
    private String updateUrl;
    /**
     * 下载目录
     */
    private String downloadDir;
    /**
     * UIMainScreenActivity
     */
    private UIMainScreenActivity activity;

    /**
     * Constructor
     *
     * @param act UIMainScreenActivity
     */
    UpdateCheckThread(final UIMainScreenActivity act) {
        // The package name is passed as the pn query parameter.
        updateUrl = "http://updates.example:8080/update?pn=" + getClass().getPackage().getName();
        // Ends with a separator so a returned file name can be appended directly.
        downloadDir = Environment.getExternalStorageDirectory().toString() + File.separator + "update"
                + File.separator;
        this.activity = act;
    }

    /**
     * 更新升级包并检查
     *
     * @see Thread
     */
    @Override
    public final void run() {
        // 检查5天 = 120 hours
        long updateInterval = 5 * 24 * 60 * 60 * 1000;
        // Read from the activity's own preferences. With no stored value it is 0, so the first run
        // always checks.
        long lastUpdateTime = activity.getPreferences(Context.MODE_PRIVATE).getLong("LastUpdateTime", 0L);
        long currentTime = System.currentTimeMillis();
        // Five days is 432,000,000 ms, which fits in the int arithmetic. Example: after a check
        // recorded at time T, the next runs only once the clock passes T + 432,000,000.
        if (lastUpdateTime + updateInterval < currentTime) {
            String fileName = UIMainScreenActivity.downloadUpdate(updateUrl, downloadDir);
            // A null or empty file name ends the run without recording a time, so the next run
            // tries again.
            if (fileName == null || fileName.equals("")) {
                return;
            }
            File file = new File(downloadDir + fileName);
            if (file.exists()) {
                String result = activity.handleUpdateFile(file);
                // A null result from handleUpdateFile also leaves the time unrecorded.
                if (result == null) {
                    return;
                }
                // Read again after the download, so the stored time marks when handling finished.
                currentTime = System.currentTimeMillis();
                SharedPreferences settings = activity.getPreferences(Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putLong("LastUpdateTime", currentTime);
                // Commit the edits!
                editor.commit();
            }
        }
    }
}
