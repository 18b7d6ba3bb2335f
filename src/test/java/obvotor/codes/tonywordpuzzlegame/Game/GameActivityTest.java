/*
 * Runs the same checks on the easy, medium and hard levels by building each level activity under
 * Robolectric and tapping its letter buttons as a player would. Shadow hooks installed in setUp
 * record every sound source and media player the game creates, and startLevel stores a high score
 * before the activity is built so the level reads it. Helpers read the two button rows, recover
 * the dealt word by comparing sorted letters with the level's list, and spell a guess one tap at a
 * time. The clock tests advance the paused main looper to move game time without real waiting.
 */
package obvotor.codes.tonywordpuzzlegame.Game;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import obvotor.codes.tonywordpuzzlegame.R;
import obvotor.codes.tonywordpuzzlegame.WordCollection.FiveLetterWordsList;
import obvotor.codes.tonywordpuzzlegame.WordCollection.FourLetterWordsList;
import obvotor.codes.tonywordpuzzlegame.WordCollection.SixLetterWordsList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Plays each level through its real activity, tapping the letter buttons as a player does. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * The bottom row holds the dealt letters and the top row the letters tapped so far; each has
     * six ids, enough for the hard level, and the easy and medium levels use only the first four
     * or five.
     */
    private static final int[] BOTTOM = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6};
    private static final int[] TOP = {R.id.btn1Top, R.id.btn2Top, R.id.btn3Top, R.id.btn4Top, R.id.btn5Top, R.id.btn6Top};

    /**
     * Each row gives the test name, the level activity, its word list and the points one correct
     * word earns; the word length is always points plus three, so 1, 2 and 3 points go with 4, 5
     * and 6 letters.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> levels() {
        return Arrays.asList(
                new Object[]{"easy", GameActivityEasy.class, FourLetterWordsList.fourLetterWords, 1},
                new Object[]{"medium", GameActivityMedium.class, FiveLetterWordsList.fiveLetterWords, 2},
                new Object[]{"hard", GameActivityHard.class, SixLetterWordsList.sixLetterWords, 3});
    }

    private final Class<? extends AppCompatActivity> level;
    private final List<String> words;
    private final int pointsPerWord;
    /**
     * Filled by the shadow hooks from setUp with every data source a player is given and every
     * player created, so tests can check which sounds played and whether each player ended.
     */
    private final List<DataSource> sounds = new ArrayList<>();
    private final List<MediaPlayer> players = new ArrayList<>();
    private AppCompatActivity game;

    public GameActivityTest(String name, Class<? extends AppCompatActivity> level, String[] words, int pointsPerWord) {
        this.level = level;
        this.words = Arrays.asList(words);
        this.pointsPerWord = pointsPerWord;
    }

    @Before
    public void setUp() {
        // The flag is static and outlives each test, and noSoundWhileTheSwitchIsOff clears it, so
        // every test turns sound back on first.
        GameStartActivity.soundEnabled = true;
        // Answers every media query with a 100 ms clip and no preparation delay, recording the
        // source; the short clip lets soundsReleaseTheirPlayersOncePlayed see players finish
        // within one second of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new MediaInfo(100, 0);
        });
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /**
     * The high score is written before the activity is built so the level shows it from the start;
     * sounds are cleared after setup so later checks see only sounds from the test's own taps.
     */
    private void startLevel(int storedHighScore) {
        RuntimeEnvironment.getApplication().getSharedPreferences("GAME", 0).edit()
                .putInt("HIGHSCORE", storedHighScore).commit();
        game = Robolectric.buildActivity(level).setup().get();
        sounds.clear();
    }

    private Button button(int[] row, int i) {
        return (Button) game.findViewById(row[i]);
    }

    /**
     * Concatenates the text of the first points + 3 buttons of a row, five buttons on medium;
     * empty buttons add nothing, so a cleared row reads as an empty string.
     */
    private String letters(int[] row) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < pointsPerWord + 3; i++) {
            text.append(button(row, i).getText());
        }
        return text.toString();
    }

    private static String sorted(String s) {
        char[] chars = s.toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }

    /** A word of the level's list spelled by the letters dealt on the bottom row. */
    private String dealtWord() {
        // Sorting both sides ignores the shuffled order, e.g. a bottom row of t, a, e, m sorts to
        // aemt and matches meat. Where two entries are anagrams the first in list order wins,
        // which does not matter to spell because it taps by letter.
        String dealt = sorted(letters(BOTTOM));
        for (String word : words) {
            if (sorted(word).equals(dealt)) {
                return word;
            }
        }
        throw new AssertionError("the bottom row spells no word of the list: " + dealt);
    }

    /** Taps, for each letter in turn, the first bottom button that holds it. */
    private void spell(String guess) {
        // A tapped bottom button goes empty, so a repeated letter, like the second p in apple,
        // finds the next button still holding it. The inner loop has no bound of its own, so a
        // letter absent from the row ends the test with an exception once i runs past the row.
        for (char letter : guess.toCharArray()) {
            for (int i = 0; ; i++) {
                if (button(BOTTOM, i).getText().toString().equals(String.valueOf(letter))) {
                    button(BOTTOM, i).performClick();
                    break;
                }
            }
        }
    }

    private String points() {
        return ((TextView) game.findViewById(R.id.txtPoints)).getText().toString();
    }

    private DataSource sound(int rawId) {
        return DataSource.toDataSource("android.resource://obvotor.codes.tonywordpuzzlegame/" + rawId);
    }

    /**
     * A correct spelling earns the level's points, plays the click and correct sounds, empties the
     * top row and deals a fresh word, which the last dealtWord call checks by throwing if the new
     * bottom row spells no list word.
     */
    @Test
    public void spellingTheDealtWordScoresAndDealsANewWord() {
        startLevel(0);
        assertEquals("HighScore: 0", ((TextView) game.findViewById(R.id.txtHighScore)).getText().toString());
        String word = dealtWord();
        assertEquals(pointsPerWord + 3, word.length());

        spell(word);
        assertEquals("Points: " + pointsPerWord, points());
        assertTrue(sounds.contains(sound(R.raw.click)));
        assertTrue(sounds.contains(sound(R.raw.correct)));
        assertEquals("", letters(TOP));
        dealtWord();
    }

    /**
     * The stored high score equals one word's points, so after the first word the score only ties
     * it and no toast shows; the second word, e.g. 4 against 2 on medium, passes it and shows one
     * toast with the custom layout, and a third word adds no second toast.
     */
    @Test
    public void highScoreToastShowsOnceWhenTheScoreFirstPassesTheStoredOne() {
        startLevel(pointsPerWord);
        spell(dealtWord());
        assertEquals(0, ShadowToast.shownToastCount());

        spell(dealtWord());
        assertEquals(1, ShadowToast.shownToastCount());
        assertNotNull(ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_layout));

        spell(dealtWord());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void wrongOrderDealsTheSameLettersAgain() {
        startLevel(0);
        String word = dealtWord();
        // Rotates the word left by one more letter on each pass until the guess is not itself a
        // list word, e.g. meat becomes eatm, so the guess is a wrong answer rather than another
        // entry.
        String guess = word;
        for (int i = 1; words.contains(guess); i++) {
            guess = word.substring(i) + word.substring(0, i);
        }

        // A wrong guess scores nothing, plays the wrong sound and puts the same letters back on
        // the bottom row, possibly in another order, so the check compares sorted letters.
        spell(guess);
        assertEquals("Points: 0", points());
        assertTrue(sounds.contains(sound(R.raw.wrong)));
        assertEquals("", letters(TOP));
        assertEquals(sorted(word), sorted(letters(BOTTOM)));
    }

    /**
     * Tapping bottom buttons 1 then 0 fills the top row in tap order, so the second bottom letter
     * lands in top slot 0. Tapping that top button returns its letter to bottom slot 0, the first
     * empty one, not to slot 1 where it came from, which stays empty.
     */
    @Test
    public void topLetterGoesBackToTheFirstEmptyBottomButton() {
        startLevel(0);
        String second = button(BOTTOM, 1).getText().toString();
        button(BOTTOM, 1).performClick();
        button(BOTTOM, 0).performClick();
        assertEquals(second, button(TOP, 0).getText().toString());
        assertEquals("", button(BOTTOM, 0).getText().toString());

        button(TOP, 0).performClick();
        assertEquals(second, button(BOTTOM, 0).getText().toString());
        assertEquals("", button(TOP, 0).getText().toString());
        assertEquals("", button(BOTTOM, 1).getText().toString());
    }

    /**
     * The restart item goes straight to onOptionsItemSelected without a real menu; the score must
     * drop to zero and count on from there, so one word after restart gives exactly one word's
     * points.
     */
    @Test
    public void restartStartsOverAtZeroPoints() {
        startLevel(0);
        spell(dealtWord());
        game.onOptionsItemSelected(new RoboMenuItem(R.id.action_game_restart));
        assertEquals("Points: 0", points());

        spell(dealtWord());
        assertEquals("Points: " + pointsPerWord, points());
    }

    /**
     * The level's clock runs out after more than 19 and at most 21 seconds of looper time, and the
     * level then opens the game over screen with the word on the table and the score of the one
     * word spelled. The word is compared sorted because the tests' lookup may have named its
     * anagram partner.
     */
    @Test
    public void clockRunningOutOpensGameOverWithWordAndScore() {
        startLevel(0);
        spell(dealtWord());
        String word = dealtWord();

        ShadowLooper.idleMainLooper(19, TimeUnit.SECONDS);
        assertNull(shadowOf(game).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent gameOver = shadowOf(game).getNextStartedActivity();
        assertEquals(GameOverActivity.class.getName(), gameOver.getComponent().getClassName());
        assertEquals(sorted(word), sorted(gameOver.getStringExtra("WORD")));
        assertEquals(pointsPerWord, gameOver.getIntExtra("SCORE", -1));

        // Building the game over screen from that very intent checks the hand-off: it shows both
        // extras and, over a stored high score of 0, saves the new score.
        GameOverActivity over = Robolectric.buildActivity(GameOverActivity.class, gameOver).setup().get();
        assertEquals("Word: " + gameOver.getStringExtra("WORD"),
                ((TextView) over.findViewById(R.id.txtWord)).getText().toString());
        assertEquals("Score: " + pointsPerWord, ((TextView) over.findViewById(R.id.txtScore)).getText().toString());
        assertEquals(pointsPerWord, over.getSharedPreferences("GAME", 0).getInt("HIGHSCORE", 0));
    }

    /**
     * After Back the level is finishing, and thirty seconds of looper time, well past the clock's
     * end, must start no game over screen.
     */
    @Test
    public void backLeavesTheLevelAndStopsTheClock() {
        startLevel(0);
        game.onBackPressed();
        assertTrue(game.isFinishing());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    /**
     * Drives the level through pause, stop and destroy, then runs thirty seconds of looper time;
     * no game over screen may start, so the clock must not outlive the activity.
     */
    @Test
    public void destroyingTheLevelStopsTheClock() {
        ActivityController<? extends AppCompatActivity> controller = Robolectric.buildActivity(level).setup();
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    /**
     * Plays a wrong guess (the word rotated left by one) and a correct word, then gives the 100 ms
     * clips a second to end; every player created must be in the END state, and the list must not
     * be empty so the check cannot pass with no players at all.
     */
    @Test
    public void soundsReleaseTheirPlayersOncePlayed() {
        startLevel(0);
        String word = dealtWord();
        spell(word.substring(1) + word.charAt(0));
        spell(dealtWord());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(players.isEmpty());
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    /**
     * The switch is turned off after setup, while the level runs, so the level must honour it at
     * tap time; no data source may be recorded by either guess.
     */
    @Test
    public void noSoundWhileTheSwitchIsOff() {
        startLevel(0);
        GameStartActivity.soundEnabled = false;
        String word = dealtWord();
        spell(word.substring(1) + word.charAt(0));
        spell(dealtWord());
        assertEquals(new ArrayList<DataSource>(), sounds);
    }
}
