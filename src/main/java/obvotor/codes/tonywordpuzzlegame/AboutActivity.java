package obvotor.codes.tonywordpuzzlegame;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the game's name, its version and how to play.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout carries all the text, so this screen reads no extras or settings.
        setContentView(R.layout.activity_about);
    }
}
