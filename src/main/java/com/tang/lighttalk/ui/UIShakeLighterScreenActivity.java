/*
 * Shake lighter screen. A shake reported by ShakeDetector sets the shaking flag. A background
 * ShakeColorThread then posts colour messages every 100 ms to ShakeColorHandler, which steps the
 * background colour and toggles the flash on the main thread. onShakeStart also posts a delayed
 * message to ShakeStartHandler; the thread keeps cycling while that message is pending and clears
 * shaking once it is gone. The volatile running flag keeps the thread alive until Back or destroy.
 * The detector and flash are released on pause and recreated on resume.
 */
package com.tang.lighttalk.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.nine.light.R;
import com.tang.lighttalk.core.DebugLogger;
import com.tang.lighttalk.core.FlashController;
import com.tang.lighttalk.core.ShakeDetector;
import com.tang.lighttalk.core.ShakeListener2;

/**
 * Implements ShakeListener2 so the detector can report shake start and stop to this activity.
 */
public class UIShakeLighterScreenActivity extends Activity implements ShakeListener2 {
    /**
     * Log
     */
    DebugLogger logger;
    /**
     * Index into the colors array
     */
    int colorIndex;
    /**
     * Shake detector
     */
    private ShakeDetector shakeDetector;
    /**
     * While true the background color keeps changing
     */
    volatile boolean shaking;
    /**
     * Keeps the color thread alive
     */
    volatile boolean running;
    /**
     * Handler on the main looper that re-enables shaking
     */
    ShakeStartHandler uiHandler;
    /**
     * Handler that switches the background color
     */
    ShakeColorHandler colorHandler;
    /**
     * Message code for color updates
     */
    int colorMessageWhat;
    /**
     * View whose background color is changed
     */
    View lighterView;
    /**
     * Flash light controller
     */
    private FlashController flashController;
    /**
     * Update thread
     */
    private HandlerThread updateThread;
    /**
     * SharedPreference keys
     */
    private String prefsName;
    /**
     * Preference key read with a default of true, so the tip appears until a false value is
     * stored.
     */
    private String tipsKey;
    private boolean showTips;
    /**
     * Drops the message if colorHandler has not been created yet. The index goes in arg1, but
     * ShakeColorHandler does not read it.
     */
    void sendColorMessage(final int colorIndex) {
        Message msg = new Message();
        msg.what = colorMessageWhat;
        msg.arg1 = colorIndex;
        if (colorHandler != null) {
            colorHandler.sendMessage(msg);
        }
    }

    /**
     * Background colors; entries divisible by 5 switch the flash off
     */
    int[] colors = new int[] { Color.WHITE, 0, 0xff4D4DFF, 0, Color.MAGENTA, 0, 0xff70DB93, 0, 0xff238E23, 0,
            0xff007FFF, 0, Color.YELLOW, 0, 0xff4E2F2F, 0xff23238E, 0, 0xff4F2F4F };

    /**
     * Sets the preferences file name and tips key that showTips and onCreate read.
     */
    public UIShakeLighterScreenActivity() {
        logger = new DebugLogger(UIShakeLighterScreenActivity.class);
        colorIndex = 0;
        prefsName = "com.tang.lighttalk_preferences";
        tipsKey = "key_main_screen_enter_tips";
        showTips = true;
    }

    /**
     * A missing key counts as true, so the tip toast shows by default.
     */
    private void showTips() {
        SharedPreferences settings = this.getSharedPreferences(prefsName, MODE_PRIVATE);
        showTips = settings.getBoolean(tipsKey, true);
        if (showTips) {
            Toast.makeText(this, R.string.sub_screen_shake_lighter_tips, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Performs the same thread and handler setup as onCreate, including starting one more colour
     * thread.
     */
    private void initHandlers() {
        updateThread = new HandlerThread("updateView");
        updateThread.start();
        uiHandler = new ShakeStartHandler(this, Looper.getMainLooper());
        colorHandler = new ShakeColorHandler(this);
        new ShakeColorThread(this).start();
    }

    /**
     * Each call starts another colour thread, which runs while running is true.
     */
    private void startShakeThread() {
        new ShakeColorThread(this).start();
    }

    /**
     * Runs on colorHandler's looper. It advances the activity's own colorIndex rather than the
     * thread's; with 18 colours, index 17 wraps to 0.
     */
    void advanceColor() {
        colorIndex++;
        if (colorIndex >= colors.length) {
            colorIndex = 0;
        }

        if (shaking) {
            // A colour value that is a multiple of 5, which includes every 0 entry, turns the
            // flash off; any other value turns it on.
            if (colors[colorIndex] % 5 == 0) {
                flashController.turnOff();
            } else {
                flashController.turnOn();
            }
            lighterView.setBackgroundColor(colors[colorIndex]);
        } else {
            // Once shaking has been cleared, the flash goes off and a fixed background is set.
            flashController.turnOff();
            lighterView.setBackgroundColor(0x00000ff0);
        }
    }

    @Override
    public final void onShakeStart() {
        // Set at once so the colour thread starts cycling without waiting for the delayed message.
        shaking = true;
        logger.log("onShakeStart");
        Message msg = new Message();
        msg.what = colorMessageWhat;
        msg.arg1 = 1;
        // The 1000 ms delay sets how long cycling lasts after a shake, since the thread clears
        // shaking once this message has left the queue. Each new shake posts another message and
        // extends the window.
        uiHandler.sendMessageDelayed(msg, 1000);

    }

    @Override
    public final void onShakeStop() {
    }


    @Override
    public void onBackPressed() {
        // Clearing running ends the loop of every colour thread.
        running = false;
        FlashController.getInstance().stop();
        Intent intent = new Intent();
        // The main screen is opened through an implicit action rather than a class, so some
        // activity must declare this action.
        intent.setAction("com.lighter.mainscreen");
        startActivity(intent);
        finish();
        // Called after finish so the exit transition applies to this screen.
        overridePendingTransition(R.anim.translate_from_n180_to_0, R.anim.translate_from_0_to_180);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shakeDetector = new ShakeDetector(getApplicationContext());
        shakeDetector.setListener(this);
        setContentView(R.layout.ui_shake_lighter_screen);
        lighterView = findViewById(R.id.shake_lighter_view);
        // running must be true before the colour thread starts, or its loop would end at once.
        // Both handlers are created before the thread, so its messages have a target.
        running = true;
        updateThread = new HandlerThread("updateView");
        updateThread.start();
        uiHandler = new ShakeStartHandler(this, Looper.getMainLooper());
        colorHandler = new ShakeColorHandler(this);
        new ShakeColorThread(this).start();

        // Assigned after the thread starts. advanceColor reads it only from messages handled on
        // the main looper, which runs them after onCreate returns, so the field is set by then.
        flashController = FlashController.getInstance();
        // show tips
        SharedPreferences settings = this.getSharedPreferences(prefsName, MODE_PRIVATE);
        showTips = settings.getBoolean(tipsKey, true);
        if (showTips) {
            Toast.makeText(this, R.string.sub_screen_shake_lighter_tips, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The detector is released and the flash stopped whenever the screen pauses; onResume
        // builds a fresh detector.
        shakeDetector.release();
        FlashController.getInstance().stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detector from onCreate or the previous resume is released before a new one replaces
        // it.
        shakeDetector.release();
        shakeDetector = new ShakeDetector(getApplicationContext());
        shakeDetector.setListener(this);
        FlashController.getInstance().start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the colour thread loop and quits the looper of the updateView HandlerThread.
        running = false;
        updateThread.quit();
    }
}
