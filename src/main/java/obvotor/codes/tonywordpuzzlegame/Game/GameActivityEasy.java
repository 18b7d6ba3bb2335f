/*
 * Runs one easy round of a four-letter word puzzle. A random word from FourLetterWordsList is
 * shuffled across four bottom buttons. Tapping a bottom button moves its letter into the first
 * empty top slot, and tapping a top slot sends it back to the first empty bottom button. When a
 * letter lands in the fourth slot, CheckAnswer tests the top row: a hit scores and starts a new
 * word with a fresh 20-second timer, and a miss reshuffles. If the timer runs out, the word and
 * score go to the game-over screen.
 */
package obvotor.codes.tonywordpuzzlegame.Game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import obvotor.codes.tonywordpuzzlegame.AudioClass;
import obvotor.codes.tonywordpuzzlegame.R;
import obvotor.codes.tonywordpuzzlegame.WordCollection.FourLetterWordsList;

public class GameActivityEasy extends AppCompatActivity {
    private static final String TAG = GameActivityEasy.class.getSimpleName();
    /**
     * The bottom buttons show the shuffled letters and the top buttons hold the player's answer;
     * an empty text marks a free slot in both rows.
     */
    private Button btn1, btn2, btn3, btn4, btn1Top, btn2Top, btn3Top, btn4Top;
    private String currentWord;
    private View layout;
    /**
     * Letters of currentWord; the shuffle reads positions 0 to 3 from it.
     */
    private char[] charArray;
    private Random random;
    /**
     * Only its size is read, so the shuffle draws positions from 0 to size minus one, which is 0
     * to 3 for the four letters added in startGame.
     */
    private List<Character> letters;
    /**
     * Positions of charArray already placed during the current shuffle; cleared at the start of
     * each assignCharToButton so every shuffle is a fresh permutation.
     */
    private List<Integer> indexPos;
    //Points of user record
    private int points = 0;
    private TextView txtPoints;
    private DonutProgress donutProgress;
    /**
     * Replaced with a new timer for each word; the old one is cancelled before startGame in
     * CheckAnswer and on restart.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Records which top slot was filled last (1 to 4).
     */
    private int lastFilledTopSlot, highScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_easy);

        //Toast layout inflation
        LayoutInflater li = getLayoutInflater();
        // Inflated once here and reused as the view of each high-score toast shown by CheckAnswer.
        layout = li.inflate(R.layout.customtoast, (ViewGroup) findViewById(R.id.custom_toast_layout));


        //Getting HighScore from shared preferences
        final String PREFS_NAME = "GAME";
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to 0 when nothing is stored, so the first correct word then already passes it
        // and shows the toast.
        highScore = settings.getInt("HIGHSCORE", 0);

        //Set Highscore to textview
        TextView txtHighScore = (TextView) findViewById(R.id.txtHighScore);
        txtHighScore.setText("HighScore: " + highScore);

        //Load Add to screen
        AdView mAdView;
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        donutProgress = (DonutProgress) findViewById(R.id.donut_progress);
        donutProgress.setMax(100);
        txtPoints = (TextView) findViewById(R.id.txtPoints);

        btn1 = (Button) findViewById(R.id.btn1);
        btn2 = (Button) findViewById(R.id.btn2);
        btn3 = (Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);
        btn1Top = (Button) findViewById(R.id.btn1Top);
        btn2Top = (Button) findViewById(R.id.btn2Top);
        btn3Top = (Button) findViewById(R.id.btn3Top);
        btn4Top = (Button) findViewById(R.id.btn4Top);

        // Must come after the findViewById calls, because the shuffle writes text into all eight
        // buttons.
        startGame();


        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //From bottom to top transition
                fromButtomToTop(btn1);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //From bottom to top transition
                fromButtomToTop(btn2);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //From bottom to top transition
                fromButtomToTop(btn3);
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //From bottom to top transition
                fromButtomToTop(btn4);
            }
        });

        btn1Top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //From top to bottom transition
                fromTopToButtom(btn1Top);

            }
        });

        btn2Top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //From top to bottom transition
                fromTopToButtom(btn2Top);

            }
        });

        btn3Top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //From top to bottom transition
                fromTopToButtom(btn3Top);


            }
        });

        btn4Top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //From top to bottom transition
                fromTopToButtom(btn4Top);

            }
        });
    }

    //Method to start Game
    private void startGame() {
        random = new Random();

        //Generates Random no from Aray of four letter words
        int index = random.nextInt(FourLetterWordsList.fourLetterWords.length);

        Log.d(TAG, FourLetterWordsList.fourLetterWords[index]);

        //Converts word to charArray
        currentWord = FourLetterWordsList.fourLetterWords[index];
        // charArray[3] below needs a word of at least four characters; a shorter entry would throw
        // ArrayIndexOutOfBoundsException.
        charArray = currentWord.toCharArray();

        letters = new ArrayList<>();
        letters.add(charArray[0]);
        letters.add(charArray[1]);
        letters.add(charArray[2]);
        letters.add(charArray[3]);

        indexPos = new ArrayList<>();


        // Needs indexPos and letters to exist first, since it clears the one and draws positions
        // by the size of the other.
        assignCharToButton();

        //If word is correct word it will regenerate charArray
        String value = btn1.getText().toString() + btn2.getText().toString() + btn3.getText().toString() + btn4.getText().toString();
        // When the shuffle happens to spell the word in order, it is shuffled once more; the
        // result of that second shuffle is not checked again.
        if (currentWord.contains(value)) {
            assignCharToButton();
        }

        //Starts timer for the word
        myCountDownTimer = new MyCountDownTimer(20000, 100);
        myCountDownTimer.start();
    }

    private void fromTopToButtom(Button btn) {
        if (GameStartActivity.soundEnabled) {                       //if sound is enabled
            AudioClass.clickSound(GameActivityEasy.this);
        }
        // Tapping an empty top slot plays the click but moves nothing.
        if (!btn.getText().toString().equals("") || !btn.getText().toString().isEmpty()) {

            // The letter goes to the first empty bottom button from btn1 to btn4, not to the
            // button it came from, so the bottom order can change.
            if (btn1.getText().toString().equals("") || btn1.getText().toString().isEmpty()) {
                btn1.setText(btn.getText().toString());
                btn1.setBackgroundResource(R.drawable.button_afterclick);

            } else if (btn2.getText().toString().equals("") || btn2.getText().toString().isEmpty()) {
                btn2.setText(btn.getText().toString());
                btn2.setBackgroundResource(R.drawable.button_afterclick);
            } else if (btn3.getText().toString().equals("") || btn3.getText().toString().isEmpty()) {
                btn3.setText(btn.getText().toString());
                btn3.setBackgroundResource(R.drawable.button_afterclick);
            } else if (btn4.getText().toString().equals("") || btn4.getText().toString().isEmpty()) {
                btn4.setText(btn.getText().toString());
                btn4.setBackgroundResource(R.drawable.button_afterclick);
            }
            // Clearing the top slot frees it for the next fromButtomToTop, which fills the lowest
            // empty slot first.
            btn.setText("");
            btn.setBackgroundResource(R.drawable.button_beforeclick);
        }
    }


    //Method for transition from bottom to Top
    private void fromButtomToTop(Button btn) {

        if (GameStartActivity.soundEnabled) {                       //if sound is enabled
            AudioClass.clickSound(GameActivityEasy.this);
        }
        if (!btn.getText().toString().equals("") || !btn.getText().toString().isEmpty()) {

            // Slots are filled left to right, taking the lowest empty one; if a middle slot was
            // emptied, the next letter goes back into it rather than after the last.
            if (btn1Top.getText().toString().isEmpty()) {
                btn1Top.setText(btn.getText().toString());
                lastFilledTopSlot = 1;
                btn1Top.setBackgroundResource(R.drawable.button_afterclick);

            } else if (btn2Top.getText().toString().isEmpty()) {
                btn2Top.setText(btn.getText().toString());
                lastFilledTopSlot = 2;
                btn2Top.setBackgroundResource(R.drawable.button_afterclick);
            } else if (btn3Top.getText().toString().isEmpty()) {
                btn3Top.setText(btn.getText().toString());
                lastFilledTopSlot = 3;
                btn3Top.setBackgroundResource(R.drawable.button_afterclick);
            } else if (btn4Top.getText().toString().isEmpty()) {
                btn4Top.setText(btn.getText().toString());
                lastFilledTopSlot = 4;
                btn4Top.setBackgroundResource(R.drawable.button_afterclick);
            }
            btn.setText("");
            btn.setBackgroundResource(R.drawable.button_beforeclick);


            //Checks the word validity on last button click
            if (lastFilledTopSlot == 4) {
                CheckAnswer();
            }
        }

    }

    //Method checks for word validity
    private void CheckAnswer() {
        // Empty slots add nothing, so the string has four letters only when all four slots are
        // full.
        String value = btn1Top.getText().toString() + btn2Top.getText().toString() + btn3Top.getText().toString() + btn4Top.getText().toString();

        //Converting Array to List for Correct word check
        List<String> wordList = Arrays.asList(FourLetterWordsList.fourLetterWords);
        // Any word in the list is accepted, not only currentWord, so another listed arrangement of
        // the same letters also scores.
        if (wordList.contains(value)) {
            points++;
            txtPoints.setText("Points: " + points);
            if (GameStartActivity.soundEnabled) {                       //if sound is enabled
                AudioClass.correctAnswerSound(GameActivityEasy.this);
            }

            //Shows High score toast
            if (points == (highScore + 1)) {
                Toast toast = new Toast(getApplicationContext());
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(layout);
                toast.show();
            }


            //Cancel timer and start game
            myCountDownTimer.cancel();
            startGame();
        } else {
            if (GameStartActivity.soundEnabled) {                       //if sound is enabled
                AudioClass.wrongAnswerSound(GameActivityEasy.this);
            }

            // On a miss the same word is reshuffled and the top row cleared, while the timer keeps
            // counting.
            assignCharToButton();
        }
    }


    //Method To assign Character to bottom button
    private void assignCharToButton() {
        // Each setTextToBtn call adds one position, so after the four calls indexPos holds 0 to 3
        // in random order and each letter appears exactly once.
        indexPos.clear();

        setTextToBtn1();
        setTextToBtn2();
        setTextToBtn3();
        setTextToBtn4();

        //Reset Top Buttons to default
        btn1Top.setText("");
        btn2Top.setText("");
        btn3Top.setText("");
        btn4Top.setText("");
        btn1Top.setBackgroundResource(R.drawable.button_beforeclick);
        btn2Top.setBackgroundResource(R.drawable.button_beforeclick);
        btn3Top.setBackgroundResource(R.drawable.button_beforeclick);
        btn4Top.setBackgroundResource(R.drawable.button_beforeclick);
    }

    //Assigning character to button 1
    private void setTextToBtn1() {
        // Retries by calling itself until the random position is unused; as the first of the four
        // calls, its first draw always succeeds.
        int position = random.nextInt(letters.size());
        if (indexPos.contains(position)) {
            setTextToBtn1();
        } else {
            indexPos.add(position);
            btn1.setText(String.valueOf(charArray[position]));
            btn1.setBackgroundResource(R.drawable.button_afterclick);
        }
    }

    //Assigning character to button 2
    private void setTextToBtn2() {
        // Three of the four positions are still free here, so each draw succeeds with chance three
        // in four.
        int position = random.nextInt(letters.size());
        if (indexPos.contains(position)) {
            setTextToBtn2();
        } else {
            indexPos.add(position);
            btn2.setText(String.valueOf(charArray[position]));
            btn2.setBackgroundResource(R.drawable.button_afterclick);
        }
    }

    //Assigning character to button 3
    private void setTextToBtn3() {

        // Two of the four positions are still free here, so each draw succeeds with chance one
        // half.
        int position = random.nextInt(letters.size());
        if (indexPos.contains(position)) {
            setTextToBtn3();
        } else {
            indexPos.add(position);
            btn3.setText(String.valueOf(charArray[position]));
            btn3.setBackgroundResource(R.drawable.button_afterclick);
        }
    }

    //Assigning character to button 4
    private void setTextToBtn4() {
        // Called last, so only one position is free; each draw succeeds with chance one in four,
        // about four draws on average.
        int position = random.nextInt(letters.size());
        if (indexPos.contains(position)) {
            setTextToBtn4();
        } else {
            indexPos.add(position);
            btn4.setText(String.valueOf(charArray[position]));
            btn4.setBackgroundResource(R.drawable.button_afterclick);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_game, menu);
        // Returning true shows the menu holding the restart item.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        boolean result;
        int id = item.getItemId();

        //if user clicks on Restart cancel timer and start game
        if (id == R.id.action_game_restart) {
            // Cancelled first so the old word's timer cannot still finish and open the game-over
            // screen after the restart.
            myCountDownTimer.cancel();
            startGame();
            // Score text and counter are both reset, while highScore read in onCreate stays as it
            // was, so the toast again appears on the point that passes it.
            txtPoints.setText("Points: 0");
            points = 0;
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //Canel time on back press
        myCountDownTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving other than by Back (rotation, a system close) stops the clock too.
        myCountDownTimer.cancel();
    }

    //Custom Count dowm timer
    private class MyCountDownTimer extends CountDownTimer {

        /**
         * Created from startGame on the main thread, so its callbacks run there and may update
         * views directly.
         */
        MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Turns remaining time into elapsed percent: 15000 ms left gives progress 150 and
            // donutValue (200 - 150) / 2 = 25, and 0 ms left would give 100.
            int progress = (int) (millisUntilFinished / 100);
            int donutValue = ((200-progress) / 2);
            donutProgress.setProgress(donutValue);

        }

        @Override
        public void onFinish() {
            //Set to Donut progress bar max value
            donutProgress.setProgress(donutProgress.getMax());

            //Final score is deplayed
            txtPoints.setText("Points: " + points);

            //change to game over activity
            Intent gotoGameOverAct = new Intent(getApplicationContext(), GameOverActivity.class);
            // NEW_TASK with CLEAR_TASK drops this activity and everything under it from the task,
            // so Back from the game-over screen does not return to the finished round.
            gotoGameOverAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The extras carry the unsolved word and the final score under the keys WORD and
            // SCORE.
            gotoGameOverAct.putExtra("WORD", currentWord);
            gotoGameOverAct.putExtra("SCORE", points);
            Log.d(TAG, currentWord + points);
            startActivity(gotoGameOverAct);

        }
    }

}
