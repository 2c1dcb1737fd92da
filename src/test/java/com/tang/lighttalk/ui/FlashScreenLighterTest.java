/*
 * Robolectric tests for the flash, flicker and LED screens, driven by clicks, touch drags and the
 * main looper's virtual clock. The torch tests check the shared FlashController, including its
 * private camera field read by reflection. Colours are read from each view's ColorDrawable
 * background, and screens other than the flash screen are opened through MainScreenTest.open().
 */
package com.tang.lighttalk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nine.light.R;
import com.tang.lighttalk.core.FlashController;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FlashScreenLighterTest {

    @After
    public void torchOut() {
        // Runs after every test, even a failing one, so the shared instance starts each test unlit
        // and with the camera released.
        FlashController.getInstance().stop();
    }

    static void idleFor(final long millis) {
        // Advances the paused main looper's clock and runs every message due in that span, so
        // postDelayed loops such as the colour cycle step forward without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int color(final View view) {
        // Throws ClassCastException if the background is not a plain colour drawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void torchTapLightsAndPutsOutAndHomeReturns() {
        final ActivityController<UIFlasherScreenActivity> screen = Robolectric
                .buildActivity(UIFlasherScreenActivity.class).setup();
        final UIFlasherScreenActivity flasher = screen.get();
        final ImageView torch = (ImageView) flasher.findViewById(R.id.button_flasher);
        final View window = flasher.getWindow().getDecorView();
        // Two one-second steps must show different colours, which proves the background cycle is
        // running.
        idleFor(1000);
        final int cycled = color(window);
        idleFor(1000);
        assertTrue(cycled != color(window));

        flasher.findViewById(R.id.flash_virtual_button).performClick();
        assertTrue(FlashController.getInstance().isOn());
        assertEquals(R.drawable.img_flash_lighter_opened, shadowOf(torch.getDrawable()).getCreatedFromResId());
        // Once the torch is lit, the background must stay fixed for three seconds.
        final int stopped = color(window);
        idleFor(3000);
        assertEquals(stopped, color(window));

        flasher.findViewById(R.id.flash_virtual_button).performClick();
        assertFalse(FlashController.getInstance().isOn());
        assertEquals(R.drawable.img_flash_lighter_closed, shadowOf(torch.getDrawable()).getCreatedFromResId());

        // The torch is lit again so the test can check that the home button puts it out.
        flasher.findViewById(R.id.flash_virtual_button).performClick();
        flasher.findViewById(R.id.button_backhome).performClick();
        assertFalse(FlashController.getInstance().isOn());
        // The home button must start the main screen by its action and finish the flash screen.
        assertEquals("com.lighter.mainscreen", shadowOf(flasher).getNextStartedActivity().getAction());
        assertTrue(flasher.isFinishing());
    }

    @Test
    public void cameraIsReleasedWhenPausedOrLeftUnlitAndTorchRelitOnResume() {
        final ActivityController<UIFlasherScreenActivity> screen = Robolectric
                .buildActivity(UIFlasherScreenActivity.class).setup();
        final UIFlasherScreenActivity flasher = screen.get();
        flasher.findViewById(R.id.flash_virtual_button).performClick();
        // Pausing must put the torch out and release the camera; resuming must light it again
        // because it was lit before the pause.
        screen.pause();
        assertFalse(FlashController.getInstance().isOn());
        assertNull(ReflectionHelpers.getField(FlashController.getInstance(), "camera"));
        screen.resume();
        assertTrue(FlashController.getInstance().isOn());

        // The second tap puts the torch out; leaving through home while unlit must still leave the
        // camera released.
        flasher.findViewById(R.id.flash_virtual_button).performClick();
        flasher.findViewById(R.id.button_backhome).performClick();
        assertNull(ReflectionHelpers.getField(FlashController.getInstance(), "camera"));
    }

    @Test
    public void flickerSwapsSidesEveryHalfSecond() {
        final UIFlickerLighterScreenActivity flicker = MainScreenTest.open(UIFlickerLighterScreenActivity.class);
        final View left = flicker.findViewById(R.id.flicker_left);
        final View right = flicker.findViewById(R.id.flicker_right);
        // Each 500 ms step swaps the sides: after the first step left is blue and right red, after
        // the second left is red, and after the third blue again.
        for (int i = 0; i < 3; i++) {
            idleFor(500);
            final boolean leftRed = i % 2 == 1;
            assertEquals(leftRed ? 0xFFFF0000 : 0xFF0000FF, color(left));
            assertEquals(leftRed ? 0xFF0000FF : 0xFFFF0000, color(right));
        }
    }

    static void drag(final android.app.Activity activity, final float fromX, final float fromY, final float toX,
            final float toY) {
        // All events share one down time t; the moves come 10 ms apart in four equal steps, and
        // the up comes 40 ms after the down.
        final long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            // Example: a drag from 250 to 50 moves through x = 200, 150, 100 and 50.
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 4, fromY + (toY - fromY) * i / 4, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, toY, 0));
        // Idling 1.5 s lets animations or delayed work started by the gesture finish before the
        // asserts run.
        idleFor(1500);
    }

    @Test
    public void screenLighterFlingsChangeColorAndNameAndScrollsSetBrightness() {
        final UILEDScreenActivity led = MainScreenTest.open(UILEDScreenActivity.class);
        final TextView name = (TextView) led.findViewById(R.id.color_name);
        final View current = led.findViewById(R.id.color_current);
        final String[] names = led.getResources().getStringArray(R.array.sub_screen_color_array);

        // Each drag runs from 300 - flingTo to flingTo at y 200, so the first goes 50 to 250
        // (rightward) and the next two go 250 to 50 (leftward). The expected indices 1, 0, 9 mean
        // a right drag steps forward, a left drag steps back, and going back from 0 wraps to 9.
        final int[] flingTo = { 250, 50, 50 };
        final int[] shown = { 1, 0, 9 };
        for (int i = 0; i < 3; i++) {
            drag(led, 300 - flingTo[i], 200, flingTo[i], 200);
            assertEquals(names[shown[i]], name.getText().toString());
            assertEquals(View.VISIBLE, current.getVisibility());
            // color_last must be hidden once the swap settles.
            assertEquals(View.GONE, led.findViewById(R.id.color_last).getVisibility());
            assertEquals(led.colors[shown[i]], color(current));
        }

        // An upward vertical drag at x 160 must set a positive window brightness, and a downward
        // drag must lower it.
        drag(led, 160, 400, 160, 100);
        final float up = led.getWindow().getAttributes().screenBrightness;
        assertTrue(up > 0);
        drag(led, 160, 100, 160, 300);
        assertTrue(led.getWindow().getAttributes().screenBrightness < up);
    }
}
