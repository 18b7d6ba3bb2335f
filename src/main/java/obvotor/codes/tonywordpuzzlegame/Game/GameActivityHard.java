/*
 * Runs a timed six-letter word-unscramble round. startGame picks a random word from
 * SixLetterWordsList, deals its letters in shuffled order onto six bottom buttons and starts a
 * 20-second countdown. Tapping a bottom button moves its letter into the first empty top slot, and
 * tapping a top slot sends the letter back to the first empty bottom button. Filling the sixth top
 * slot runs CheckAnswer: a listed word adds 3 points and starts a new round with a fresh timer,
 * while any other word reshuffles the same letters. When the timer finishes, the word and score go
 * to GameOverActivity, which replaces this task.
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
import obvotor.codes.tonywordpuzzlegame.WordCollection.SixLetterWordsList;

public class GameActivityHard extends AppCompatActivity {

    /**
     * Visual timer that fills from 0 to 100 as the countdown runs; onTick and onFinish write to
     * it.
     */
    private DonutProgress donutProgress;
    /**
     * startGame replaces this timer each round, so callers cancel the old one first; otherwise the
     * older timer would still fire onFinish and end the game mid-round.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Letters of currentWord; the setTextToBtn methods index into it with positions 0 to 5.
     */
    private char[] charArray;
    /**
     * Only its size (six) is read, as the bound for the random positions drawn in the setTextToBtn
     * methods.
     */
    private List<Character> letters;
    /**
     * Positions of charArray already dealt in the current assignCharToButton pass. Each position
     * is used once, so a word with a repeated letter still deals that letter twice, once from each
     * position.
     */
    private List<Integer> indexPos;
    private Random random;
    /**
     * points builds up across rounds and is zeroed only by the restart menu item; highScore is
     * read once in onCreate and only compared against here.
     */
    private  int points=0,lastFilledTopSlot,highScore;
    private  String currentWord;
    private Button btn1,btn2,btn3,btn4,btn5,btn6,btn1Top,btn2Top,btn3Top,btn4Top,btn5Top,btn6Top;
    private TextView txtPoints,txtHighScore;
    /**
     * Custom toast view, inflated once and reused for every high-score toast.
     */
    private View layout;
    private static final String TAG = GameActivityHard.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_hard);

        LayoutInflater inflater = getLayoutInflater();
        //noinspection ConstantConditions
        layout = inflater.inflate(R.layout.customtoast,
                (ViewGroup) findViewById(R.id.custom_toast_layout));

        // Loads a banner ad into the layout's AdView.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The saved best score sits under key HIGHSCORE in the private GAME preferences and
        // defaults to 0 when none was stored.
        String PREFS_NAME = "GAME";
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        highScore = settings.getInt("HIGHSCORE", 0);
        txtHighScore = (TextView)findViewById(R.id.txtHighScore);
        assert txtHighScore != null;
        txtHighScore.setText("HighScore: "+highScore);
        donutProgress = (DonutProgress) findViewById(R.id.donut_progress);
        assert donutProgress != null;
        donutProgress.setMax(100);
        txtPoints = (TextView)findViewById(R.id.txtPoints);
        // Bottom row btn1 to btn6 holds the dealt letters; top row btn1Top to btn6Top holds the
        // player's answer, filled left to right.
        btn1 = (Button)findViewById(R.id.btn1);
        btn2 = (Button)findViewById(R.id.btn2);
        btn3 = (Button)findViewById(R.id.btn3);
        btn4 = (Button)findViewById(R.id.btn4);
        btn5 = (Button)findViewById(R.id.btn5);
        btn6 = (Button)findViewById(R.id.btn6);
        btn1Top = (Button)findViewById(R.id.btn1Top);
        btn2Top = (Button)findViewById(R.id.btn2Top);
        btn3Top = (Button)findViewById(R.id.btn3Top);
        btn4Top = (Button)findViewById(R.id.btn4Top);
        btn5Top = (Button)findViewById(R.id.btn5Top);
        btn6Top = (Button)findViewById(R.id.btn6Top);

        // Runs after every button is looked up, because assignCharToButton writes letters into
        // both rows.
        startGame();

        // Each bottom button hands itself to fromButtomToTop.
        btn1.setOnClickListener(new View.OnClickListener() {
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

        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(GameStartActivity.soundEnabled){
                    // This button plays the click here and again inside fromButtomToTop when sound
                    // is on.
                    AudioClass.clickSound(getApplicationContext());// play the click sound
                }
                fromButtomToTop(btn6);
            }
        });

        // Each top button hands itself to fromTopToButtom.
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

        btn6Top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromTopToButtom(btn6Top);
            }
        });
    }

    private void startGame(){

        random = new Random();
        // The index falls in 0 to length minus 1. Only the first six characters of the chosen
        // entry are dealt, so each entry needs at least six characters or the reads below throw.
        int index = random.nextInt(SixLetterWordsList.sixLetterWords.length);
        // Writes the answer to the debug log.
        Log.d(TAG,SixLetterWordsList.sixLetterWords[index]);
        currentWord = SixLetterWordsList.sixLetterWords[index];
        charArray = currentWord.toCharArray();

        letters = new ArrayList<>();
        letters.add(charArray[0]);
        letters.add(charArray[1]);
        letters.add(charArray[2]);
        letters.add(charArray[3]);
        letters.add(charArray[4]);
        letters.add(charArray[5]);

        indexPos = new ArrayList<>();

        assignCharToButton();
        // If the first shuffle leaves the word's own letters in order, a single reshuffle is made.
        // Only one retry is done, so the plain word can still come up a second time.
        String value = btn1.getText().toString()+btn2.getText().toString()+btn3.getText().toString()+btn4.getText().toString()+btn5.getText().toString()+btn6.getText().toString();
        // Both strings have six letters here, so contains holds only when the dealt order spells
        // the word exactly; for example, "planet" dealt as p,l,a,n,e,t.
        if(currentWord.contains(value)){
            assignCharToButton();
        }

        // 20000 ms at 100 ms per tick gives about 200 onTick calls, the count the donut arithmetic
        // relies on.
        long millisInFuture = 20000;
        long countDownInterval = 100; //tick every 100 ms
        myCountDownTimer = new MyCountDownTimer(millisInFuture,countDownInterval);
        myCountDownTimer.start();
    }

    /**
     * Sends a letter from a top slot to the first empty bottom button, scanning btn1 to btn6, then
     * blanks the top slot. A tap on an empty top slot does nothing apart from the click sound, and
     * lastFilledTopSlot is left as it was.
     */
    private void fromTopToButtom(Button btn){
        if(GameStartActivity.soundEnabled){
            AudioClass.clickSound(this);
        }
        if((btn.getText().toString().equals("") || btn.getText().toString().isEmpty())){
            // do nothing
        }else {
            if(btn1.getText().toString().equals("") || btn1.getText().toString().isEmpty()){
                btn1.setText(btn.getText().toString());
                btn1.setBackgroundResource(R.drawable.button_afterclick);
            }
            else if(btn2.getText().toString().equals("") || btn2.getText().toString().isEmpty()){
                btn2.setText(btn.getText().toString());
                btn2.setBackgroundResource(R.drawable.button_afterclick);
            }
            else if(btn3.getText().toString().equals("") || btn3.getText().toString().isEmpty()){
                btn3.setText(btn.getText().toString());
                btn3.setBackgroundResource(R.drawable.button_afterclick);
            }
            else if(btn4.getText().toString().equals("") || btn4.getText().toString().isEmpty()){
                btn4.setText(btn.getText().toString());
                btn4.setBackgroundResource(R.drawable.button_afterclick);
            }
            else if(btn5.getText().toString().equals("") || btn5.getText().toString().isEmpty()){
                btn5.setText(btn.getText().toString());
                btn5.setBackgroundResource(R.drawable.button_afterclick);
            }
            else if(btn6.getText().toString().equals("") || btn6.getText().toString().isEmpty()){
                btn6.setText(btn.getText().toString());
                btn6.setBackgroundResource(R.drawable.button_afterclick);
            }
            // The source slot is blanked after the copy, so the letter shows in only one place.
            btn.setText("");
            btn.setBackgroundResource(R.drawable.button_beforeclick);
        }
    }

    /**
     * Moves a tapped bottom letter into the first empty top slot and records that slot's number in
     * lastFilledTopSlot. For example, tapping a letter while btn1Top and btn2Top are filled puts
     * it in btn3Top and sets lastFilledTopSlot to 3. Empty bottom buttons are ignored.
     */
    private void fromButtomToTop(Button btn){
        if(GameStartActivity.soundEnabled){
            AudioClass.clickSound(this);
        }
        if((btn.getText().toString().equals("") || btn.getText().toString().isEmpty())){
            // do nothing
        }else {
            if(btn1Top.getText().toString().isEmpty()){
                btn1Top.setText(btn.getText().toString());
                lastFilledTopSlot=1;
                btn1Top.setBackgroundResource(R.drawable.button_afterclick);
            }
            else if(btn2Top.getText().toString().isEmpty()){
                btn2Top.setText(btn.getText().toString());
                lastFilledTopSlot=2;
                btn2Top.setBackgroundResource(R.drawable.button_afterclick);
            }
            else if(btn3Top.getText().toString().isEmpty()){
                btn3Top.setText(btn.getText().toString());
                lastFilledTopSlot=3;
                btn3Top.setBackgroundResource(R.drawable.button_afterclick);
            }
            else if(btn4Top.getText().toString().isEmpty()){
                btn4Top.setText(btn.getText().toString());
                lastFilledTopSlot=4;
                btn4Top.setBackgroundResource(R.drawable.button_afterclick);
            }
            else if(btn5Top.getText().toString().isEmpty()){
                btn5Top.setText(btn.getText().toString());
                lastFilledTopSlot=5;
                btn5Top.setBackgroundResource(R.drawable.button_afterclick);
            }
            else if(btn6Top.getText().toString().isEmpty()){
                btn6Top.setText(btn.getText().toString());
                lastFilledTopSlot=6;
                btn6Top.setBackgroundResource(R.drawable.button_afterclick);
            }
            btn.setText("");
            btn.setBackgroundResource(R.drawable.button_beforeclick);
            // lastFilledTopSlot holds the index of the last top button filled. It reaches 6 only when
            // the sixth top slot takes a letter, and it is not reset between rounds, so a later tap that
            // finds every top slot full still sees 6 and checks again.
            if(lastFilledTopSlot==6){//once all six top buttons are filled, the answer is checked automatically
                CheckAnswer();
            }
        }
    }

    /**
     * Joins the six top slots in order and accepts the result if any entry in the word list equals
     * it, not only currentWord. If the list holds two anagrams such as "listen" and "silent",
     * either spelling scores.
     */
    private void CheckAnswer(){
        String value = btn1Top.getText().toString()+btn2Top.getText().toString()+btn3Top.getText().toString()+btn4Top.getText().toString()+btn5Top.getText().toString()+btn6Top.getText().toString();
        if(Arrays.asList(SixLetterWordsList.sixLetterWords).contains(value)){
            // Each correct word is worth 3 points.
            points = points+3;
            txtPoints.setText("Points: "+points);
            if(GameStartActivity.soundEnabled){
                AudioClass.correctAnswerSound(this);
            }
            // show the toast once, when the score first passes the high score
            if(points > highScore && points - 3 <= highScore){
                // With highScore 7: going from 6 to 9 shows the toast (9 > 7 and 6 <= 7), while
                // the next step from 9 to 12 does not (9 <= 7 is false).
                Toast toast = new Toast(getApplicationContext());
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
                toast.setView(layout);
                toast.show();
            }
            // Stops the running clock before startGame builds a new one, so each new word gets the
            // full 20 seconds.
            myCountDownTimer.cancel();
            startGame();
        }else{
            if(GameStartActivity.soundEnabled){
                AudioClass.wrongAnswerSound(this);
            }
            // A wrong word keeps the same letters, re-deals them in a new order and empties the
            // top row. The timer keeps running and points stay unchanged.
            assignCharToButton();
        }
    }

    /**
     * Deals the six letters of charArray onto the bottom buttons in random order and resets the
     * top row to empty, unpressed slots.
     */
    private void assignCharToButton(){
        indexPos.clear();
        // indexPos must be cleared first and the six setters run in turn; a seventh call would
        // find no free index and recurse without end, since letters always holds six entries.
        setTextToBtn1();setTextToBtn2();setTextToBtn3();setTextToBtn4();setTextToBtn5();setTextToBtn6();
        btn1Top.setText("");btn2Top.setText("");btn3Top.setText("");btn4Top.setText("");btn5Top.setText("");btn6Top.setText("");
        btn1Top.setBackgroundResource(R.drawable.button_beforeclick);btn2Top.setBackgroundResource(R.drawable.button_beforeclick);btn3Top.setBackgroundResource(R.drawable.button_beforeclick);btn4Top.setBackgroundResource(R.drawable.button_beforeclick);btn5Top.setBackgroundResource(R.drawable.button_beforeclick);btn6Top.setBackgroundResource(R.drawable.button_beforeclick);
    }

    /**
     * Draws positions 0 to 5 until it finds one not yet in indexPos, recursing on each clash. The
     * later setters have fewer free positions: setTextToBtn6 has one left, so it takes six draws
     * on average.
     */
    private void setTextToBtn1(){
        int position = random.nextInt(letters.size());
        if(indexPos.contains(position)){
            setTextToBtn1();
        }else{
            indexPos.add(position);
            btn1.setText(String.valueOf(charArray[position]));
            btn1.setBackgroundResource(R.drawable.button_afterclick);
        }
    }
    private void setTextToBtn2(){
        int position = random.nextInt(letters.size());
        if(indexPos.contains(position)){
            setTextToBtn2();
        }else{
            indexPos.add(position);
            btn2.setText(String.valueOf(charArray[position]));
            btn2.setBackgroundResource(R.drawable.button_afterclick);
        }
    }
    private void setTextToBtn3(){
        int position = random.nextInt(letters.size());
        if(indexPos.contains(position)){
            setTextToBtn3();
        }else{
            indexPos.add(position);
            btn3.setText(String.valueOf(charArray[position]));
            btn3.setBackgroundResource(R.drawable.button_afterclick);
        }
    }
    private void setTextToBtn4(){
        int position = random.nextInt(letters.size());
        if(indexPos.contains(position)){
            setTextToBtn4();
        }else{
            indexPos.add(position);
            btn4.setText(String.valueOf(charArray[position]));
            btn4.setBackgroundResource(R.drawable.button_afterclick);
        }
    }
    private void setTextToBtn5(){
        int position = random.nextInt(letters.size());
        if(indexPos.contains(position)){
            setTextToBtn5();
        }else{
            indexPos.add(position);
            btn5.setText(String.valueOf(charArray[position]));
            btn5.setBackgroundResource(R.drawable.button_afterclick);
        }
    }
    /**
     * Same draw-until-free rule as setTextToBtn1, for the last bottom button.
     */
    private void setTextToBtn6(){
        int position = random.nextInt(letters.size());
        if(indexPos.contains(position)){
            setTextToBtn6();
        }else{
            indexPos.add(position);
            btn6.setText(String.valueOf(charArray[position]));
            btn6.setBackgroundResource(R.drawable.button_afterclick);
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
        boolean result;
        int id = item.getItemId();
        // Restart drops the current word and timer, deals a new word with a full clock and zeroes
        // the score and its label.
        if (id == R.id.action_game_restart) {
            myCountDownTimer.cancel();
            startGame();
            txtPoints.setText("Points: "+0);
            points = 0;
            result = true;
        }
        else{
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Cancelling here keeps onFinish from opening GameOverActivity after the player has left the
     * game.
     */
    @Override
    public void onBackPressed() {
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
     * Inner, non-static class, so its callbacks update this activity's donut, score label and
     * current word directly.
     */
    private class MyCountDownTimer extends CountDownTimer{


        MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining time in tenths of a second: 20000 ms gives 200 and 0 ms gives 0.
            int progress = (int) (millisUntilFinished/100);
            // The donut climbs 0 to 100 over the 20 s timer: with 200 ticks of 100 ms, at 20000 ms
            // left progress=200 gives 0, at 10000 ms progress=100 gives 50, at 0 ms progress=0 gives
            // 100. Changing millisInFuture or the interval without changing 200 and /2 skews this range.
            int donutValue = (200 - progress)/2;
            donutProgress.setProgress(donutValue);
        }

        @Override
        public void onFinish() {
            // The donut is set to its maximum here instead of relying on a last tick at 0 ms.
            donutProgress.setProgress(donutProgress.getMax());
            txtPoints.setText("Points: "+points);
            final Intent gotoGameOverAct = new Intent(getApplicationContext(), GameOverActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the existing task, so Back from the
            // game-over screen does not return to this finished round.
            gotoGameOverAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // GameOverActivity receives the word under WORD and the score under SCORE.
            gotoGameOverAct.putExtra("WORD",currentWord);
            gotoGameOverAct.putExtra("SCORE",points);
            Log.d(TAG, currentWord+points);
            startActivity(gotoGameOverAct);
        }
    }
}
