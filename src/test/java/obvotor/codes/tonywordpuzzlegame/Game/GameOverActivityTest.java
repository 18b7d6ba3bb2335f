/*
 * Checks the game over screen on its own, building it from a hand-made intent that carries a word
 * and a score over a high score already stored.
 */
package obvotor.codes.tonywordpuzzlegame.Game;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import obvotor.codes.tonywordpuzzlegame.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameOverActivityTest {

    /**
     * A stored high score of 5 against a score of 2 must stay 5, since only a greater score
     * replaces it; Play again then starts the start screen and finishes this one.
     */
    @Test
    public void lowerScoreKeepsTheHighScoreAndPlayAgainOpensTheStartScreen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("GAME", 0).edit().putInt("HIGHSCORE", 5).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameOverActivity.class)
                .putExtra("WORD", "game").putExtra("SCORE", 2);
        GameOverActivity over = Robolectric.buildActivity(GameOverActivity.class, intent).setup().get();
        assertEquals("Score: 2", ((TextView) over.findViewById(R.id.txtScore)).getText().toString());
        assertEquals(5, over.getSharedPreferences("GAME", 0).getInt("HIGHSCORE", 0));

        over.findViewById(R.id.btnPlayAgain).performClick();
        assertEquals(GameStartActivity.class.getName(),
                shadowOf(over).getNextStartedActivity().getComponent().getClassName());
        assertTrue(over.isFinishing());
    }
}
