package obvotor.codes.tonywordpuzzlegame;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Each method builds a new MediaPlayer per call, which releases itself once the sound is played.
 */
public class AudioClass {
    private static final MediaPlayer.OnCompletionListener RELEASE_WHEN_DONE = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };

    /**
     * Static function to play click sound
     * @param context - pass context of calling activity
     */

    public static void clickSound(Context context) {
        // Any failure while creating or starting the sound is printed and swallowed, so a missing
        // sound never interrupts the game.
        try {
            //Click Music Setup
            MediaPlayer mpClick = MediaPlayer.create(context, R.raw.click);
            mpClick.setOnCompletionListener(RELEASE_WHEN_DONE);
            mpClick.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static function to play correct answer sound
     * @param context - pass context of calling activity
     */
    public static void correctAnswerSound(Context context){
        try {
            //Right ans Music Setup
            MediaPlayer mpCorrect = MediaPlayer.create(context, R.raw.correct);
            mpCorrect.setOnCompletionListener(RELEASE_WHEN_DONE);
            mpCorrect.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static function to play wrong answer sound
     * @param context - pass context of calling activity
     */
    public static void wrongAnswerSound(Context context){
        try {
            //Wrong ans Music Setup
            MediaPlayer mpWrong = MediaPlayer.create(context, R.raw.wrong);
            mpWrong.setOnCompletionListener(RELEASE_WHEN_DONE);
            mpWrong.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
