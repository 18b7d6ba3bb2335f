/*
 * Serves as the start menu: its three difficulty buttons open the easy, medium and hard game
 * screens. An action-bar item toggles the static soundEnabled flag, which game screens read before
 * each sound, and mirrors it to the "locked" preference. The public methods taking a View, the
 * form used by layout onClick handlers, send feedback mail, share a store link, show the stored
 * high score or open the about screen. Back must be pressed twice within two seconds to leave, and
 * on Android 6.0 and later the screen may ask for permissions at start.
 */
package obvotor.codes.tonywordpuzzlegame.Game;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import obvotor.codes.tonywordpuzzlegame.AboutActivity;
import obvotor.codes.tonywordpuzzlegame.R;

public class GameStartActivity extends AppCompatActivity {


    /**
     * Default shared preferences, used here only to write "locked".
     */
    SharedPreferences prefs;
    /**
     * Static, so one value is shared by every screen in the process; it lives only in memory and
     * is true again whenever the process starts.
     */
    public static boolean soundEnabled = true;
    /**
     * True for two seconds after a first Back press, during which a second press exits.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Request code sent with requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_NETWORK = 29;
    /**
     * Kept from onCreateOptionsMenu so the sound item can change its icon; null until the menu is
     * created.
     */
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_start);

        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        checkIfAndroidM();


        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Each time this screen is created, "locked" is stored as soundEnabled, so the two
        // agree after muting too.
        prefs.edit().putBoolean("locked", soundEnabled).commit();

        Button btnEasy = (Button) findViewById(R.id.easyBtn);
        Button btnMedium = (Button) findViewById(R.id.mediumBtn);
        Button btnHard = (Button) findViewById(R.id.hardBtn);

        // One animation object drives all three buttons.
        Animation bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        btnEasy.startAnimation(bounceAnimation);
        btnMedium.startAnimation(bounceAnimation);
        btnHard.startAnimation(bounceAnimation);

        btnEasy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gotoGameActEasy = new Intent(getApplicationContext(), GameActivityEasy.class);
                startActivity(gotoGameActEasy);
            }
        });

        btnMedium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gotoGameActMedium = new Intent(getApplicationContext(), GameActivityMedium.class);
                startActivity(gotoGameActMedium);
            }
        });

        btnHard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gotoGameActHard = new Intent(getApplicationContext(), GameActivityHard.class);
                startActivity(gotoGameActHard);
            }
        });

    }

    /**
     * Runtime permission requests exist only from API 23 (Android 6.0); below that this method
     * does nothing, and any answer arrives in onRequestPermissionsResult.
     */
    private void checkIfAndroidM() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getApplicationContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.INTERNET}, MY_PERMISSIONS_REQUEST_NETWORK);
            } else {
                Log.d("Home", "Already granted access");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_game_start, menu);
        this.menu = menu;
        // A screen created while muted shows the mute icon, as the sound item left it.
        if (!soundEnabled) {
            // Item 0 is taken to be the sound item, here and in onOptionsItemSelected.
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.mute));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        boolean res;
        int id = item.getItemId();

        if (id == R.id.action_game_sound) {
            // Toggles sound: the icon shows the new state, and "locked" and soundEnabled stay equal.
            if (soundEnabled) {
                menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.mute));

                prefs.edit().putBoolean("locked", false).commit();
                soundEnabled = false;

            } else {
                menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.speaker));
                prefs.edit().putBoolean("locked", true).commit();
                soundEnabled = true;
            }
            res = true;
        } else {

            res = super.onOptionsItemSelected(item);
        }

        return res;
    }

    @Override
    public void onBackPressed() {
        // A second press within the window finishes this screen and moves the task to the back.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            moveTaskToBack(true);

            finish();
            return;
        }

        // The first press arms the flag and posts a reset to the main thread after 2000 ms, which
        // closes the window.
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    public void feedbackClicked(View view) {


        // ACTION_SENDTO limits the handlers to mail apps, with the addresses, subject and body
        // prefilled.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this

        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback1@mail.example", "feedback2@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "User FeedBack ");
        intent.putExtra(Intent.EXTRA_TEXT, "App Name: Tiny Word Puzzle Game\n" +
                "App Version: 1.3\n\n Type here...");
        // If no app can handle the intent, nothing starts, instead of startActivity throwing
        // ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void promoteAppClicked(View view) {
        // Shares a plain-text store link, built from this app's package name, through any app that
        // accepts ACTION_SEND.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    public void highScoreClicked(View view) {

        // Reads the same file and key as GameActivityMedium, showing 0 when no score is stored.
        String PREFS_NAME = "GAME";
        SharedPreferences highSharedPref = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int highScore = highSharedPref.getInt("HIGHSCORE", 0);
        Toast.makeText(getApplicationContext(), "HighScore " + highScore, Toast.LENGTH_SHORT).show();
    }

    public void aboutClicked(View view) {
        Intent gotoAboutAct = new Intent(getApplicationContext(), AboutActivity.class);
        startActivity(gotoAboutAct);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {


        switch (requestCode) {
            // Only request code 29 is handled, and only the first result is checked. A cancelled
            // request gives empty arrays, and both that and a denial close this screen through
            // finish.
            case MY_PERMISSIONS_REQUEST_NETWORK:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("Home", "Permission Granted");
                } else {
                    Log.d("Home", "Permission Failed");
                    Toast.makeText(getApplicationContext(),
                            "You must allow permission record audio and capture image to your mobile device.",
                            Toast.LENGTH_SHORT).show();
                    finish();
                }
        }
    }
}
