package obvotor.codes.tonywordpuzzlegame.Game;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import obvotor.codes.tonywordpuzzlegame.R;

/**
 * Shows the word on the table and the score when a level's clock runs out, and keeps the best
 * score as HIGHSCORE in the "GAME" preferences that every screen reads.
 */
public class GameOverActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_over);

        // A missing WORD extra yields null, and the label then reads "Word: null".
        String word = getIntent().getStringExtra("WORD");
        // A missing SCORE counts as 0, so the screen still opens.
        int score = getIntent().getIntExtra("SCORE", 0);

        TextView txtWord = (TextView) findViewById(R.id.txtWord);
        txtWord.setText("Word: " + word);
        TextView txtScore = (TextView) findViewById(R.id.txtScore);
        txtScore.setText("Score: " + score);

        //Store the score when it beats the stored high score
        SharedPreferences settings = getSharedPreferences("GAME", 0);
        // A tie leaves the stored value as it is.
        if (score > settings.getInt("HIGHSCORE", 0)) {
            // commit writes before returning, so the start screen already sees the new best when
            // it opens.
            settings.edit().putInt("HIGHSCORE", score).commit();
        }

        //The game's task was cleared, so this leads back to the start screen
        Button btnPlayAgain = (Button) findViewById(R.id.btnPlayAgain);
        btnPlayAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gotoGameStartAct = new Intent(getApplicationContext(), GameStartActivity.class);
                startActivity(gotoGameStartAct);
                // Finishing here keeps Back on the start screen from returning to this finished
                // game.
                finish();
            }
        });
    }
}
