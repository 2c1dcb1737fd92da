/*
 * Robolectric tests for the life lighter and shake lighter screens. They drive the screens with
 * synthetic taps, drags and accelerometer events, then check the images, background colours,
 * alpha, the torch and sensor listener registration. A fake accelerometer is added before each
 * test, and the torch is stopped after each. colorThreadAlive checks that the shake screen's
 * ShakeColorThread dies once the screen is left.
 */
package com.tang.lighttalk.ui;

import static com.tang.lighttalk.ui.FlashScreenLighterTest.color;
import static com.tang.lighttalk.ui.FlashScreenLighterTest.drag;
import static com.tang.lighttalk.ui.FlashScreenLighterTest.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.nine.light.R;
import com.tang.lighttalk.core.FlashController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class LifeShakeLighterTest {

    /**
     * Shadow of the application's sensor manager, shared by setup and tests: it supplies the
     * accelerometer, records registered listeners and delivers injected events to them.
     */
    private ShadowSensorManager sensors;

    @Before
    public void addAccelerometer() {
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    @After
    public void torchOut() {
        // FlashController is a process-wide singleton, so a torch left on here would spoil the
        // isOn checks of the next test.
        FlashController.getInstance().stop();
    }

    /**
     * Sends down, up, down, up at (100, 100), all with one down time and event times t, t+100,
     * t+200, t+300, so the screen sees two quick taps; then idleFor(1000) runs before the caller
     * reads the image.
     */
    private void doubleTap(final UILifeLighterScreenActivity life) {
        final long t = SystemClock.uptimeMillis();
        final int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP };
        for (int i = 0; i < 4; i++) {
            life.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, actions[i % 2], 100, 100, 0));
        }
        idleFor(1000);
    }

    @Test
    public void lifeLighterTapsFlingsScrollsFlashesAndReleasesSensor() {
        final ActivityController<UILifeLighterScreenActivity> screen = Robolectric
                .buildActivity(UILifeLighterScreenActivity.class).setup();
        final UILifeLighterScreenActivity life = screen.get();
        final ImageView lighted = (ImageView) life.findViewById(R.id.lighted_lighter);
        final ImageView source = (ImageView) life.findViewById(R.id.lighter_source);
        // Each double tap swaps the lit image, first to img_life_lighter1 and then back to
        // img_life_lighter.
        doubleTap(life);
        assertEquals(R.drawable.img_life_lighter1, shadowOf(lighted.getDrawable()).getCreatedFromResId());
        doubleTap(life);
        assertEquals(R.drawable.img_life_lighter, shadowOf(lighted.getDrawable()).getCreatedFromResId());

        final View background = life.findViewById(R.id.app_life_light_bk);
        // A leftward drag from x 250 to 50 gives 0xFFA23400 and a rightward drag back gives
        // 0xFF616130.
        drag(life, 250, 300, 50, 300);
        assertEquals(0xFFA23400, color(background));
        drag(life, 50, 300, 250, 300);
        assertEquals(0xFF616130, color(background));

        // Dragging up from y 400 to 100 must raise the flame's alpha above zero, and dragging down
        // afterwards must lower it again.
        drag(life, 100, 400, 100, 100);
        final int raised = source.getImageAlpha();
        assertTrue(raised > 0);
        drag(life, 100, 100, 100, 250);
        assertTrue(source.getImageAlpha() < raised);

        life.findViewById(R.id.button_flasher).performClick();
        assertTrue(FlashController.getInstance().isOn());
        life.findViewById(R.id.button_flasher).performClick();
        assertFalse(FlashController.getInstance().isOn());

        // Back must unregister the listener too, not only pause.
        assertListensOnlyWhileResumed(screen);
        life.onBackPressed();
        assertTrue(sensors.getListeners().isEmpty());
    }

    /**
     * Exactly one listener after resume means resume must register once and never add a duplicate.
     */
    private void assertListensOnlyWhileResumed(final ActivityController<?> screen) {
        assertFalse(sensors.getListeners().isEmpty());
        screen.pause();
        assertTrue(sensors.getListeners().isEmpty());
        screen.resume();
        assertEquals(1, sensors.getListeners().size());
    }

    /**
     * Sends one reading of (0, y, standard gravity). The 350 ms real sleep lets other threads run
     * before the main looper is idled, so their posted updates are applied.
     */
    private void accelerate(final float y) throws InterruptedException {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] { 0, y, SensorManager.GRAVITY_EARTH }).build());
        Thread.sleep(350);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean colorThreadAlive() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof ShakeColorThread);
    }

    @Test
    public void shakingFlashesColorsUntilASecondAfterTheLastShake() throws InterruptedException {
        final ActivityController<UIShakeLighterScreenActivity> screen = Robolectric
                .buildActivity(UIShakeLighterScreenActivity.class).setup();
        assertListensOnlyWhileResumed(screen);
        final UIShakeLighterScreenActivity shake = screen.get();
        final View view = shake.findViewById(R.id.shake_lighter_view);
        // A reading of y 30 changes the colour and y 0 does not. 900 ms after a shake the resting
        // colour 0x00000ff0 has not come back, but 1000 ms more brings it back with the torch off.
        accelerate(30);
        final int first = color(view);
        accelerate(0);
        accelerate(30);
        assertNotEquals(first, color(view));
        idleFor(900);
        accelerate(0);
        assertNotEquals(0x00000ff0, color(view));

        idleFor(1000);
        accelerate(0);
        assertEquals(0x00000ff0, color(view));
        assertFalse(FlashController.getInstance().isOn());

        assertTrue(colorThreadAlive());
        shake.onBackPressed();
        // Polls for up to 2 s (20 times 100 ms), since the thread ends on its own after back.
        for (int i = 0; i < 20 && colorThreadAlive(); i++) {
            Thread.sleep(100);
        }
        assertFalse(colorThreadAlive());
    }
}
