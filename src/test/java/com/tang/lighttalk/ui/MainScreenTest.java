/*
 * Robolectric tests for the main menu and navigation. Each menu button must start its screen and
 * finish the main screen, and back must restart the main screen. Settings chosen on the config
 * screen switch menu vibration and entry tips. The static helpers are also used by the other
 * screen tests. A setting changed by clickSetting applies to screens opened later in the same
 * test.
 */
package com.tang.lighttalk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.nine.light.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * setup runs create, start and resume, so the returned screen is already visible and
     * clickable.
     */
    static <T extends Activity> T open(final Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Returns the next intent the activity started, or null when there is none; each call takes it
     * off the shadow's queue.
     */
    static Intent started(final Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    // Back: the screen is left and the main screen starts again by its action.
    static void assertBackToMain(final ActivityController<? extends Activity> screen) {
        screen.get().onBackPressed();
        final Intent intent = started(screen.get());
        // Whatever the intent names, the package manager must resolve it to UIMainScreenActivity.
        assertEquals(UIMainScreenActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        assertTrue(screen.get().isFinishing());
        // Finishes the lifecycle so this screen is destroyed before the caller builds the next
        // one.
        screen.pause().stop().destroy();
    }

    @Test
    public void eachMenuButtonOpensItsScreenAndBackReturns() {
        // buttons and screens are parallel arrays: the button at index i must open the screen at
        // index i, so change both together.
        final int[] buttons = { R.id.flash_lighter, R.id.screen_lighter, R.id.life_lighter, R.id.sos_lighter,
                R.id.compass_lighter, R.id.shake_lighter, R.id.flicker_lighter, R.id.app_neon_light,
                R.id.app_audio_light, R.id.app_config };
        final Class<?>[] screens = { UIFlasherScreenActivity.class, UILEDScreenActivity.class,
                UILifeLighterScreenActivity.class, UISOSLighterScreenActivity.class,
                UICompassLighterScreenActivity.class, UIShakeLighterScreenActivity.class,
                UIFlickerLighterScreenActivity.class, UINeonScreenActivity.class, UIAudioLighterScreenActivity.class,
                UIConfigScreenActivity.class };
        for (int i = 0; i < buttons.length; i++) {
            // A new main screen is needed each pass because a click finishes the old one.
            final UIMainScreenActivity main = open(UIMainScreenActivity.class);
            main.findViewById(buttons[i]).performClick();
            final Intent intent = started(main);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertTrue(main.isFinishing());
            // Built from the very intent main started, so the screen gets its extras.
            assertBackToMain(Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup());
        }
    }

    @Test
    public void menuFeedbackVibratesOnlyWhenChecked() {
        final ShadowVibrator vibrator = shadowOf((android.os.Vibrator) RuntimeEnvironment.getApplication()
                .getSystemService(Context.VIBRATOR_SERVICE));
        UIMainScreenActivity main = open(UIMainScreenActivity.class);
        main.findViewById(R.id.sos_lighter).performClick();
        // Vibration is off by default; toggling setting 1 turns it on, and a fresh main screen
        // then vibrates for 50 ms on a menu click.
        assertFalse(vibrator.isVibrating());

        clickSetting(1);
        main = open(UIMainScreenActivity.class);
        main.findViewById(R.id.sos_lighter).performClick();
        assertTrue(vibrator.isVibrating());
        assertEquals(50, vibrator.getMilliseconds());
    }

    @Test
    public void entryTipsFollowTheTipsCheckbox() {
        final Class<?>[] lighters = { UIFlasherScreenActivity.class, UILEDScreenActivity.class,
                UILifeLighterScreenActivity.class, UIShakeLighterScreenActivity.class };
        // The first pass runs with tips on by default, then setting 0 turns them off; each lighter
        // must show an entry toast exactly when tips are on.
        for (final boolean tipsOn : new boolean[] { true, false }) {
            for (final Class<?> lighter : lighters) {
                // Reset so a toast from the previous screen cannot count for this one.
                ShadowToast.reset();
                final ActivityController<? extends Activity> screen = Robolectric
                        .buildActivity(lighter.asSubclass(Activity.class)).setup();
                assertEquals(lighter.getSimpleName(), tipsOn, ShadowToast.getLatestToast() != null);
                assertBackToMain(screen);
            }
            clickSetting(0);
        }
    }

    @Test
    public void configAboutHelpShowsTheHelpText() {
        // Setting 2 opens the about screen instead of toggling anything.
        final UIConfigScreenActivity config = clickSetting(2);
        final Intent aboutIntent = started(config);
        assertEquals(UIAboutScreenActivity.class.getName(), aboutIntent.getComponent().getClassName());
        final UIAboutScreenActivity about = Robolectric.buildActivity(UIAboutScreenActivity.class, aboutIntent)
                .setup().get();
        about.findViewById(R.id.app_more_help_button).performClick();
        final Intent helpIntent = started(about);
        assertEquals(UIHelpScreenActivity.class.getName(), helpIntent.getComponent().getClassName());
        final UIHelpScreenActivity help = Robolectric.buildActivity(UIHelpScreenActivity.class, helpIntent)
                .setup().get();
        assertEquals(help.getString(R.string.help_text),
                ((TextView) help.findViewById(R.id.help_content)).getText().toString());
    }

    // Opens the config screen and taps the setting at position.
    static UIConfigScreenActivity clickSetting(final int position) {
        final UIConfigScreenActivity config = open(UIConfigScreenActivity.class);
        final ListView list = config.getListView();
        // getView with a null convertView builds a fresh row for the click, and the position
        // doubles as the item id. The idle lets the click take effect before the caller continues.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return config;
    }
}
