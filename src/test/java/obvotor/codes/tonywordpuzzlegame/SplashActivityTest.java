/*
 * Checks the launcher entry: the package's launch intent resolves to the splash screen, which
 * shows the title and three images and then opens the start screen about five seconds after
 * creation. A second test recreates the splash, as a rotation does, and makes sure the start
 * screen is still opened only once.
 */
package obvotor.codes.tonywordpuzzlegame;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import obvotor.codes.tonywordpuzzlegame.Game.GameStartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherShowsSplashThenOpensStartScreenAfterFiveSeconds() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("obvotor.codes.tonywordpuzzlegame");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        long created = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        TextView title = (TextView) splash.findViewById(R.id.txt_selectView);
        assertEquals("Tiny Word Puzzle Game", title.getText().toString());
        // Each of the three ring images must have a drawable set once the splash is up.
        for (int id : new int[]{R.id.first_round, R.id.second_round, R.id.third_round}) {
            assertNotNull(((ImageView) splash.findViewById(id)).getDrawable());
        }

        // The splash's animations move the clock while it is set up, so the wait counts from creation.
        ShadowLooper.idleMainLooper(created + 4900 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        // At 4.9 seconds after creation nothing has started; 300 ms later, 5.2 seconds in, the
        // start screen has been started and the splash is finishing, so the delay lies between the
        // two.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameStartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * After recreation and six seconds of looper time exactly one start-screen intent is queued:
     * the first getNextStartedActivity finds it and the second finds none, so the recreated splash
     * does not open the screen a second time.
     */
    @Test
    public void rotatingTheSplashOpensTheStartScreenOnce() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.recreate();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNotNull(shadowOf(controller.get()).getNextStartedActivity());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
