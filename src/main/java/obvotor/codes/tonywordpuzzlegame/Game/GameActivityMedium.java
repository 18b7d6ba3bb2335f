/*
 * Runs the medium round of a letter-unscrambling game. startGame picks a random word from
 * FiveLetterWordsList, deals its five letters in shuffled order onto the bottom row and starts a
 * 20-second timer. Taps move a letter from the bottom row into the first empty top slot, or from a
 * top slot back into the first empty bottom button, so the five letters are always split between
 * the two rows. Filling the fifth top slot calls CheckAnswer, which either scores and starts a new
 * round or reshuffles the same letters. When the timer runs out, MyCountDownTimer opens the
 * game-over screen with the word and score.
 */
package obvotor.codes.tonywordpuzzlegame.Game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateUtils;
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
import obvotor.codes.tonywordpuzzlegame.WordCollection.FiveLetterWordsList;

public class GameActivityMedium extends AppCompatActivity {

    //generate log messages
    private static final String TAG = GameActivityMedium.class.getSimpleName();

    /**
     * Running score for this screen: CheckAnswer adds 2 per accepted word, the restart menu item
     * sets it back to 0, and onFinish passes it on as SCORE.
     */
    private int points = 0;
    /**
     * Loaded once in onCreate; here it is only read, to show it and to decide when the high-score
     * toast appears.
     */
    private int highScore;
    /**
     * The bottom buttons hold the letters still to be placed, and the Top buttons hold the guess,
     * which CheckAnswer reads left to right.
     */
    private Button btn1, btn2, btn3, btn4, btn5, btn1Top, btn2Top, btn3Top, btn4Top, btn5Top;
    /**
     * Letters of currentWord in their original order; each deal shows them at positions drawn by
     * the setTextToBtn methods.
     */
    private char[] charArray;
    private TextView txtHighScore;
    private TextView txtPoints;
    private List<Character> letters;
    /**
     * Positions of charArray already shown in the current deal; assignCharToButton clears it so
     * that positions 0 to 4 are each used exactly once per deal.
     */
    private List<Integer> indexPos;
    private String currentWord;
    /**
     * Number from 1 to 5 of the top slot filled by the most recent bottom-to-top move; it starts
     * at 0, and fromTopToButtom leaves it unchanged.
     */
    private int lastFilledTopSlot;
    private DonutProgress donutProgress;
    private MyCountDownTimer myCountDownTimer;
    private Random random;
    /**
     * Custom toast view, inflated once in onCreate and reused by every high-score toast in
     * CheckAnswer.
     */
    private View layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_medium);


        LayoutInflater li = getLayoutInflater();
        //Getting the View object as defined in the customtoast.xml file
        layout = li.inflate(R.layout.customtoast, (ViewGroup) findViewById(R.id.custom_toast_layout));

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Same preferences file and key as the start screen's high-score button; a missing key
        // yields 0.
        String PREFS_NAME = "GAME";
        SharedPreferences highSharedPref = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        highScore = highSharedPref.getInt("HIGHSCORE", 0);
        txtHighScore = (TextView) findViewById(R.id.txtHighScore);
        txtHighScore.setText("HighScore: " + highScore);

        donutProgress = (DonutProgress) findViewById(R.id.donut_progress);
        // A maximum of 100 matches the 0 to 100 range that onTick computes.
        donutProgress.setMax(100);

        txtPoints = (TextView) findViewById(R.id.txtPoints);


        btn1 = (Button) findViewById(R.id.btn1);
        btn2 = (Button) findViewById(R.id.btn2);
        btn3 = (Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);
        btn5 = (Button) findViewById(R.id.btn5);

        btn1Top = (Button) findViewById(R.id.btn1Top);
        btn2Top = (Button) findViewById(R.id.btn2Top);
        btn3Top = (Button) findViewById(R.id.btn3Top);
        btn4Top = (Button) findViewById(R.id.btn4Top);
        btn5Top = (Button) findViewById(R.id.btn5Top);

        // Runs only after every button field is found, since the first deal writes into both rows.
        startGame();

        //från buttom till top
        btn1.setOnClickListener(new View.OnClickListener() {
            // Each bottom button sends its own letter up, and each top button below sends its
            // letter back down; the handlers differ only in which button they pass.
            @Override
            public void onClick(View v) {

                fromButtomToTop(btn1);

            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromButtomToTop(btn2);
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fromButtomToTop(btn3);

            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fromButtomToTop(btn4);

            }
        });
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fromButtomToTop(btn5);

            }
        });
        //från top to buttom
        btn1Top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromTopToButtom(btn1Top);
            }
        });
        btn2Top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromTopToButtom(btn2Top);
            }
        });
        btn3Top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fromTopToButtom(btn3Top);

            }
        });

        btn4Top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromTopToButtom(btn4Top);
            }
        });
        btn5Top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromTopToButtom(btn5Top);
            }
        });

    }

    /**
     * Starts a round: it chooses the word, resets the letter state, deals the row and starts a
     * fresh timer. Callers that already have a timer running cancel it first, as CheckAnswer and
     * the restart item do.
     */
    private void startGame() {
        random = new Random();
        // nextInt gives an index from 0 to length - 1; an empty word array would make it throw.
        int index = random.nextInt(FiveLetterWordsList.fiveLetterWords.length);
        Log.d(TAG, FiveLetterWordsList.fiveLetterWords[index]);

        currentWord = FiveLetterWordsList.fiveLetterWords[index];
        // The five fixed reads below assume every word has at least five characters; a shorter
        // word would throw ArrayIndexOutOfBoundsException.
        charArray = currentWord.toCharArray();
        letters = new ArrayList<>();
        letters.add(charArray[0]);
        letters.add(charArray[1]);
        letters.add(charArray[2]);
        letters.add(charArray[3]);
        letters.add(charArray[4]);
        indexPos = new ArrayList<>();

        assignCharToButton();

        // For a five-letter word, contains is true here only when the dealt row equals the word.
        String value = btn1.getText().toString() + btn2.getText().toString() + btn3.getText().toString()
                + btn4.getText().toString() + btn5.getText().toString();

        // If the shuffled letters already read as the target word, they are dealt once more; a
        // second deal may repeat the word, since it is not checked again.
        if (currentWord.contains(value)) {
            assignCharToButton();
        }

        //CountDownTimer
        long millisInFuture = DateUtils.SECOND_IN_MILLIS * 20;
        // 20 seconds is 20000 ms with a tick every 100 ms, the scale that onTick's arithmetic
        // relies on.
        myCountDownTimer = new MyCountDownTimer(millisInFuture, 100);
        myCountDownTimer.start();
    }

    //from top to btn
    private void fromTopToButtom(Button btn) {
        // Moves a top-slot letter back into the first empty bottom button, scanning btn1 to btn5.
        // A filled top slot means at least one bottom button is empty, so the letter always finds
        // a place. The click sound plays even when the tapped slot is empty.
        if (GameStartActivity.soundEnabled) {
            AudioClass.clickSound(GameActivityMedium.this);
        }
        if (!(btn.getText().toString().equals("") || btn.getText().toString().isEmpty())) {


            if ((!(btn1.getText().toString().equals("") || btn1.getText().toString().isEmpty()))) {
                if ((!(btn2.getText().toString().equals("") || btn2.getText().toString().isEmpty()))) {
                    if ((!(btn3.getText().toString().equals("") || btn3.getText().toString().isEmpty()))) {
                        if ((!(btn4.getText().toString().equals("") || btn4.getText().toString().isEmpty()))) {
                            if (btn5.getText().toString().equals("") || btn5.getText().toString().isEmpty()) {
                                btn5.setText(btn.getText().toString());
                                btn5.setBackgroundResource(R.drawable.button_afterclick);
                            }

                        } else {
                            btn4.setText(btn.getText().toString());
                            btn4.setBackgroundResource(R.drawable.button_afterclick);
                        }
                    } else {
                        btn3.setText(btn.getText().toString());
                        btn3.setBackgroundResource(R.drawable.button_afterclick);
                    }

                } else {
                    btn2.setText(btn.getText().toString());
                    btn2.setBackgroundResource(R.drawable.button_afterclick);
                }

            } else {
                btn1.setText(btn.getText().toString());
                btn1.setBackgroundResource(R.drawable.button_afterclick);
            }


            // Clearing the tapped slot after copying keeps the letter in exactly one row.
            btn.setText("");
            btn.setBackgroundResource(R.drawable.button_beforeclick);
        }

    }


    /**
     * Moves the tapped bottom letter into the first empty top slot, scanning btn1Top to btn5Top,
     * and records which slot took it. For example, with slots 1 and 2 filled and slot 3 empty, the
     * letter lands in btn3Top and lastFilledTopSlot becomes 3. A letter on the bottom row means at
     * most four top slots are full, so one is always free.
     */
    private void fromButtomToTop(Button btn) {
        if (GameStartActivity.soundEnabled) {
            AudioClass.clickSound(GameActivityMedium.this);
        }

        if (!(btn.getText().toString().equals("") || btn.getText().toString().isEmpty())) {


            if (btn1Top.getText().toString().isEmpty()) {
                btn1Top.setText(btn.getText().toString());
                lastFilledTopSlot = 1;
                btn1Top.setBackgroundResource(R.drawable.button_afterclick);

            } else {
                if (btn2Top.getText().toString().isEmpty()) {
                    btn2Top.setText(btn.getText().toString());
                    lastFilledTopSlot = 2;
                    btn2Top.setBackgroundResource(R.drawable.button_afterclick);
                } else {
                    if (btn3Top.getText().toString().isEmpty()) {
                        btn3Top.setText(btn.getText().toString());
                        lastFilledTopSlot = 3;
                        btn3Top.setBackgroundResource(R.drawable.button_afterclick);
                    } else {
                        if (btn4Top.getText().toString().isEmpty()) {
                            btn4Top.setText(btn.getText().toString());
                            lastFilledTopSlot = 4;
                            btn4Top.setBackgroundResource(R.drawable.button_afterclick);
                        } else {
                            if (btn5Top.getText().toString().isEmpty()) {
                                btn5Top.setText(btn.getText().toString());
                                lastFilledTopSlot = 5;
                                btn5Top.setBackgroundResource(R.drawable.button_afterclick);
                            }
                        }
                    }


                }
            }


            btn.setText("");
            btn.setBackgroundResource(R.drawable.button_beforeclick);

            if (lastFilledTopSlot == 5) {
                // Fires only when the fifth top slot was just filled, so a full five-letter guess
                // is checked once per placement; lastFilledTopSlot keeps its last value between clicks,
                // so it is still 5 after a wrong answer resets the slots.
                CheckAnswer();
            }
        }


    }

    /**
     * Accepts the guess if it is any word in FiveLetterWordsList, not only currentWord, so an
     * anagram that is also in the list scores too; Arrays.asList wraps the array and contains
     * scans it in order.
     */
    private void CheckAnswer() {
        String value = btn1Top.getText().toString() + btn2Top.getText().toString() + btn3Top.getText().toString()
                + btn4Top.getText().toString() + btn5Top.getText().toString();

        List<String> fiveLetterWordsList = Arrays.asList(FiveLetterWordsList.fiveLetterWords);
        if (fiveLetterWordsList.contains(value)) {
            points = points + 2;
            txtPoints.setText("Points: " + points);

            if (GameStartActivity.soundEnabled) {
                AudioClass.correctAnswerSound(GameActivityMedium.this);
            }


            // points grow by 2, so show the toast on the answer that first passes the high score
            if (points > highScore && points - 2 <= highScore) {
                Toast toast = new Toast(getApplicationContext());
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(layout);//setting the view of custom toast layout
                toast.show();
            }

            // The running timer is cancelled before startGame creates a new one; otherwise the old
            // timer would keep going and its onFinish would open the game-over screen mid-round.
            myCountDownTimer.cancel();
            startGame();
        } else {
            if (GameStartActivity.soundEnabled) {
                AudioClass.wrongAnswerSound(GameActivityMedium.this);
            }

            // A wrong guess reshuffles the same word's letters and empties the top row, while the
            // timer keeps running.
            assignCharToButton();
        }
    }

    /**
     * Deals the current charArray again. Clearing indexPos first lets all five positions be drawn,
     * the five setTextToBtn calls then fill btn1 to btn5 in turn, and the top row is emptied and
     * reset to its unclicked background.
     */
    private void assignCharToButton() {
        indexPos.clear();
        setTextToBtn1();
        setTextToBtn2();
        setTextToBtn3();
        setTextToBtn4();
        setTextToBtn5();

        btn1Top.setText("");
        btn2Top.setText("");
        btn3Top.setText("");
        btn4Top.setText("");
        btn5Top.setText("");

        btn1Top.setBackgroundResource(R.drawable.button_beforeclick);
        btn2Top.setBackgroundResource(R.drawable.button_beforeclick);
        btn3Top.setBackgroundResource(R.drawable.button_beforeclick);
        btn4Top.setBackgroundResource(R.drawable.button_beforeclick);
        btn5Top.setBackgroundResource(R.drawable.button_beforeclick);


    }

    private void setTextToBtn1() {
        // Picks an unused index of the five letters by retrying on a repeat; letters only
        // supplies the size of 5, and the letter itself comes from charArray.
        int position = random.nextInt(letters.size());

        if (indexPos.contains(position)) {
            setTextToBtn1();
        } else {
            indexPos.add(position);
            btn1.setText(String.valueOf(charArray[position]));
            btn1.setBackgroundResource(R.drawable.button_afterclick);
        }

    }

    /**
     * Same draw-and-retry as setTextToBtn1, for btn2; one position is already taken, so each draw
     * succeeds with a chance of 4 in 5.
     */
    private void setTextToBtn2() {
        int position = random.nextInt(letters.size());

        if (indexPos.contains(position)) {
            setTextToBtn2();
        } else {
            indexPos.add(position);
            btn2.setText(String.valueOf(charArray[position]));
            btn2.setBackgroundResource(R.drawable.button_afterclick);
        }

    }

    private void setTextToBtn3() {
        int position = random.nextInt(letters.size());

        if (indexPos.contains(position)) {
            setTextToBtn3();
        } else {
            indexPos.add(position);
            btn3.setText(String.valueOf(charArray[position]));
            btn3.setBackgroundResource(R.drawable.button_afterclick);
        }

    }

    private void setTextToBtn4() {
        int position = random.nextInt(letters.size());

        if (indexPos.contains(position)) {
            setTextToBtn4();
        } else {
            indexPos.add(position);
            btn4.setText(String.valueOf(charArray[position]));
            btn4.setBackgroundResource(R.drawable.button_afterclick);
        }

    }

    /**
     * By the fifth button four positions are taken, so each draw succeeds with a chance of 1 in 5,
     * and the recursion takes about five calls on average before it writes btn5.
     */
    private void setTextToBtn5() {
        int position = random.nextInt(letters.size());

        if (indexPos.contains(position)) {
            setTextToBtn5();
        } else {
            indexPos.add(position);
            btn5.setText(String.valueOf(charArray[position]));
            btn5.setBackgroundResource(R.drawable.button_afterclick);
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_game, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        boolean res;
        int id = item.getItemId();

        // Restart cancels the timer before startGame for the same reason as in CheckAnswer, then
        // zeroes the points; the high score is left as it is.
        if (id == R.id.action_game_restart) {
            myCountDownTimer.cancel();
            startGame();
            txtPoints.setText("Points: " + 0);
            points = 0;
            res = true;
        } else {

            res = super.onOptionsItemSelected(item);
        }
        return res;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the screen; cancelling the timer as well keeps onFinish
        // from opening the game-over screen after the player has left.
        super.onBackPressed();
        myCountDownTimer.cancel();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving other than by Back (rotation, a system close) stops the clock too.
        myCountDownTimer.cancel();
    }

    /**
     * An inner class, so its callbacks can reach donutProgress, points and currentWord; startGame
     * creates a new instance for each round.
     */
    private class MyCountDownTimer extends CountDownTimer {

        MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // millisUntilFinished counts down from 20000 in 100 ms ticks, so progress runs 200 to
            // 0 and donutValue runs 0 to 100 to match setMax(100); at 15000 ms left, progress is 150
            // and donutValue is 25.
            int progress = (int) (millisUntilFinished / 100);
            int donutValue = (200 - progress) / 2;
            donutProgress.setProgress(donutValue);

        }


        @Override
        public void onFinish() {
            // The last tick usually comes before the count reaches 0, so the ring is set to its
            // maximum of 100 here.
            donutProgress.setProgress(donutProgress.getMax());
            txtPoints.setText("Points: " + points);

            Intent gotoGameOverAct = new Intent(getApplicationContext(), GameOverActivity.class);
            // NEW_TASK with CLEAR_TASK clears the existing task as the game-over screen starts, so
            // Back from it does not lead to a finished round.
            gotoGameOverAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            gotoGameOverAct.putExtra("WORD", currentWord);
            gotoGameOverAct.putExtra("SCORE", points);
            Log.d(TAG, currentWord + points);
            startActivity(gotoGameOverAct);

        }
    }
}
