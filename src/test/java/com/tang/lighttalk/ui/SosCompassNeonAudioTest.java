/*
 * Robolectric tests for the SOS, compass, neon and audio screens. SOS timing is checked signal by
 * signal against the torch and a yellow highlight. The compass is checked against fake
 * accelerometer and magnetic readings, and the neon text against its edit dialog and saved value.
 * The audio level is checked against a fake microphone. The shared FlashController torch is
 * stopped after each test.
 */
package com.tang.lighttalk.ui;

import static com.tang.lighttalk.ui.FlashScreenLighterTest.color;
import static com.tang.lighttalk.ui.FlashScreenLighterTest.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nine.light.R;
import com.tang.lighttalk.core.FlashController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class SosCompassNeonAudioTest {

    @After
    public void torchOut() {
        FlashController.getInstance().stop();
    }

    /**
     * Returns the index of the first child painted Color.YELLOW, or 9 when none is lit; the nine
     * signals are 0 to 8, so 9 means dark.
     */
    private static int litSignal(final UISOSLighterScreenActivity sos) {
        final ViewGroup signals = (ViewGroup) sos.findViewById(R.id.sos_signals);
        for (int i = 0; i < signals.getChildCount(); i++) {
            if (color(signals.getChildAt(i)) == Color.YELLOW) {
                return i;
            }
        }
        return 9;
    }

    @Test
    public void sosFlashesThreeShortThreeLongThreeShortAndStops() {
        final UISOSLighterScreenActivity sos = MainScreenTest.open(UISOSLighterScreenActivity.class);
        final TextView button = (TextView) sos.findViewById(R.id.sub_screen_sos_lighter_button);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sos.getString(R.string.sub_screen_sos_button_close), button.getText().toString());
        // Seconds each signal stays lit, with an equal dark gap after it: three of 1 s, three of 2
        // s, three of 1 s.
        final int[] seconds = { 1, 1, 1, 2, 2, 2, 1, 1, 1 };
        for (int i = 0; i < 9; i++) {
            assertEquals(i, litSignal(sos));
            assertTrue(FlashController.getInstance().isOn());
            idleFor(seconds[i] * 1000);
            assertEquals(9, litSignal(sos));
            assertFalse(FlashController.getInstance().isOn());
            // After the ninth signal the gap is 2 s instead of 1 s before the sequence restarts at
            // signal 0. A full round is 12 s lit plus 13 s dark, 25 s in all.
            idleFor(i == 8 ? 2000 : seconds[i] * 1000);
        }
        assertEquals(0, litSignal(sos));

        // A second click stops the loop: within 5 s the button reads open again, no signal is lit
        // and the torch is off.
        button.performClick();
        idleFor(5000);
        assertEquals(sos.getString(R.string.sub_screen_sos_button_open), button.getText().toString());
        assertEquals(9, litSignal(sos));
        assertFalse(FlashController.getInstance().isOn());

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving while SOS runs must also turn the torch off.
        sos.onBackPressed();
        idleFor(5000);
        assertFalse(FlashController.getInstance().isOn());
    }

    @Test
    public void compassShowsHeadingForNorthAndEast() {
        final ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE));
        final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        final Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // Both sensors are added before the screen opens, so they exist when it looks them up.
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetic);
        final UICompassLighterScreenActivity compass = MainScreenTest.open(UICompassLighterScreenActivity.class);
        final TextView heading = (TextView) compass.findViewById(R.id.compass_heading);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
                new float[] { 0, 0, SensorManager.GRAVITY_EARTH }).build());
        // The device lies flat, with gravity on z. A horizontal field along +y puts north straight
        // ahead, giving 0° and an unturned needle. A field along -x puts east ahead, giving 90°
        // and a needle rotated -90°.
        final float[][] fields = { { 0, 22, -40 }, { -22, 0, -40 } };
        for (int i = 0; i < 2; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetic, fields[i]).build());
            assertEquals(i * 90 + "°", heading.getText().toString());
            assertEquals(-90.0f * i, compass.findViewById(R.id.compass_needle).getRotation(), 0.01f);
        }
    }

    private static void enterNeonText(final UINeonScreenActivity neon, final String text, final int button) {
        neon.neonView.performClick();
        // The latest dialog is taken to be the edit dialog this tap opened.
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.neon_dialog_text)).setText(text);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void neonSavesNewTextAndRedrawsEverySecond() {
        final UINeonScreenActivity neon = MainScreenTest.open(UINeonScreenActivity.class);
        assertEquals(neon.getString(R.string.neon_default_text), neon.neonView.getText().toString());
        enterNeonText(neon, "Hello", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Hello", neon.neonView.getText().toString());
        // Neither a blank entry with OK nor a cancelled one replaces the saved text, so Hello must
        // survive both.
        enterNeonText(neon, "  ", DialogInterface.BUTTON_POSITIVE);
        enterNeonText(neon, "Other", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Hello", neon.neonView.getText().toString());

        // Clearing the flag first means only a redraw within the next second can set it.
        shadowOf(neon.neonView).clearWasInvalidated();
        idleFor(1000);
        assertTrue(shadowOf(neon.neonView).wasInvalidated());

        // A new screen that shows Hello proves the text outlives the activity that saved it.
        final UINeonScreenActivity again = MainScreenTest.open(UINeonScreenActivity.class);
        assertEquals("Hello", again.neonView.getText().toString());
    }

    private static float audioLevel(final short amplitude) throws InterruptedException {
        // The fake microphone fills each buffer with samples alternating between plus and minus
        // amplitude. It sleeps 20 ms per read, so reads are paced rather than instant.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(final short[] data, final int offset, final int size, final boolean block) {
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (short) (i % 2 == 0 ? amplitude : -amplitude);
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        final ActivityController<UIAudioLighterScreenActivity> audio = Robolectric
                .buildActivity(UIAudioLighterScreenActivity.class).setup();
        // 200 ms of real time lets several reads happen before pause; the idle then applies the
        // posted level to the views.
        Thread.sleep(200);
        audio.pause();
        shadowOf(Looper.getMainLooper()).idle();
        final UIAudioLighterScreenActivity screen = audio.get();
        // The label must show a leading space followed by the level.
        assertEquals(" " + screen.levelView.getLevel(), screen.levelText.getText().toString());
        return screen.levelView.getLevel();
    }

    @Test
    public void audioLevelFollowsTheMicrophone() throws InterruptedException {
        final float loud = audioLevel((short) 20000);
        final float quiet = audioLevel((short) 100);
        // A louder source must give a higher level, and even a quiet one must give a level above
        // zero.
        assertTrue(loud > quiet);
        assertTrue(quiet > 0);
    }
}
