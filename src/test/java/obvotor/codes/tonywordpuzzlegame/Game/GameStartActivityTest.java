/*
 * Checks the start screen's navigation, sound switch, sharing, high score toast, double Back to
 * exit and permission request. Each test gets a fresh activity built under Robolectric with sound
 * on, whose posted startup work has run and whose queue of started activities has been emptied, so
 * assertions see only what the test's own taps start.
 */
package obvotor.codes.tonywordpuzzlegame.Game;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.view.menu.ActionMenuItemView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import obvotor.codes.tonywordpuzzlegame.AboutActivity;
import obvotor.codes.tonywordpuzzlegame.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameStartActivityTest {
    private GameStartActivity activity;

    /**
     * Sound is reset because the flag is static and the sound test flips it; idling runs what the
     * screen posted during setup, and clearing the started activities drops anything that setup
     * started.
     */
    @Before
    public void setUp() {
        GameStartActivity.soundEnabled = true;
        activity = Robolectric.buildActivity(GameStartActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        shadowOf(activity).clearNextStartedActivities();
    }

    /**
     * Taps a button and returns the class name of the activity it started; it throws if the tap
     * started nothing.
     */
    private String startedBy(int buttonId) {
        activity.findViewById(buttonId).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void levelButtonsOpenTheirGames() {
        assertEquals(GameActivityEasy.class.getName(), startedBy(R.id.easyBtn));
        assertEquals(GameActivityMedium.class.getName(), startedBy(R.id.mediumBtn));
        assertEquals(GameActivityHard.class.getName(), startedBy(R.id.hardBtn));
    }

    /**
     * Each tap flips the static flag, writes it as locked in the default preferences and swaps the
     * icon between speaker and mute. Each getBoolean default is the opposite of the expected
     * value, so a key that was never written fails the check.
     */
    @Test
    public void soundItemSwitchesIconFlagAndLocked() {
        ActionMenuItemView sound = (ActionMenuItemView) activity.findViewById(R.id.action_game_sound);
        assertEquals(R.drawable.speaker, shadowOf(sound.getItemData().getIcon()).getCreatedFromResId());

        sound.performClick();
        assertFalse(GameStartActivity.soundEnabled);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("locked", true));
        assertEquals(R.drawable.mute, shadowOf(sound.getItemData().getIcon()).getCreatedFromResId());

        sound.performClick();
        assertTrue(GameStartActivity.soundEnabled);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("locked", false));
        assertEquals(R.drawable.speaker, shadowOf(sound.getItemData().getIcon()).getCreatedFromResId());
    }

    /**
     * Feedback first finds no app for a mailto send and must start nothing; once a made-up mail
     * activity is registered for that intent, the same tap starts it with the game's name in the
     * text. Share sends plain text holding the game's store link, and the high score toast shows
     * the value written after setup, so the screen reads it at tap time.
     */
    @Test
    public void feedbackShareAndHighScoreButtons() {
        activity.findViewById(R.id.feedbackBtn).performClick();
        assertNull("no mail app, nothing to start", shadowOf(activity).getNextStartedActivity());

        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(mail, mailApp);
        activity.findViewById(R.id.feedbackBtn).performClick();
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:", feedback.getDataString());
        assertTrue(feedback.getStringExtra(Intent.EXTRA_TEXT).contains("Tiny Word Puzzle Game"));

        activity.findViewById(R.id.shareBtn).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("http://play.google.com/store/apps/details?id=obvotor.codes.tonywordpuzzlegame",
                share.getStringExtra(Intent.EXTRA_TEXT));

        activity.getSharedPreferences("GAME", 0).edit().putInt("HIGHSCORE", 7).commit();
        activity.findViewById(R.id.highScoreBtn).performClick();
        assertEquals("HighScore 7", ShadowToast.getTextOfLatestToast());
    }

    /**
     * About opens its own screen, and building that screen from the started intent shows the
     * game's name in its title view.
     */
    @Test
    public void aboutButtonOpensAboutScreenWithTheGamesName() {
        activity.findViewById(R.id.aboutBtn).performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("Tiny Word Puzzle Game",
                ((TextView) aboutActivity.findViewById(R.id.txtAppName)).getText().toString());
    }

    /**
     * Back arms a two-second window and shows a toast. A press two seconds later falls outside it
     * and only arms it again, and a press one second after that, inside the new window, finishes
     * the screen.
     */
    @Test
    public void secondBackWithinTwoSecondsExits() {
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        activity.onBackPressed();
        assertFalse("the window has passed, so Back starts over", activity.isFinishing());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * The screen asks for its permissions with request code 29 at start. A granted result leaves
     * it open, while a denied one shows a toast and finishes the screen.
     */
    @Test
    public void permissionIsRequestedAndARefusalCloses() {
        assertEquals(29, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] permissions = {Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET};

        activity.onRequestPermissionsResult(29, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(activity.isFinishing());

        activity.onRequestPermissionsResult(29, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("You must allow permission record audio and capture image to your mobile device.",
                ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
