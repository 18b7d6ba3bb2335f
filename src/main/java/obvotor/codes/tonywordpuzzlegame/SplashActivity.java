package obvotor.codes.tonywordpuzzlegame;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import obvotor.codes.tonywordpuzzlegame.Game.GameStartActivity;

/**
 * Plays the intro animations, then opens GameStartActivity after a fixed delay.
 */
public class SplashActivity extends AppCompatActivity {

    //Handler for start game after 5sec
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalsh);


        //Animating Text
        TextView txt_selectView = (TextView) findViewById(R.id.txt_selectView);
        Animation myanimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.myanimation);
        txt_selectView.startAnimation(myanimation);


        //Animating First Round
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_first);
        ImageView img = (ImageView) findViewById(R.id.first_round);
        img.startAnimation(animation);


        //Animating Second Round
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_sec);
        ImageView second_round = (ImageView) findViewById(R.id.second_round);
        second_round.startAnimation(animation);


        //Animating Third Round
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_three);
        ImageView third_round = (ImageView) findViewById(R.id.third_round);
        third_round.startAnimation(animation);


        //getting start Screen after 5 sec
        handler = new Handler();
        // After 5000 ms this activity is replaced by GameStartActivity and finished, so back never
        // returns to the splash.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //Change to Game Start Activity
                Intent gotoStartScreen = new Intent(getApplicationContext(), GameStartActivity.class);
                startActivity(gotoStartScreen);
                finish();
            }
        }, 5000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The pending delayed start is dropped first, so the start screen cannot open after the
        // user has left.
        handler.removeCallbacksAndMessages(null);
        //Exit app on back button pressed
        moveTaskToBack(true);
        // This ends the whole process, not just this activity.
        System.exit(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A rotation or a system close drops the pending start too; a new splash posts its own.
        handler.removeCallbacksAndMessages(null);
    }
}
