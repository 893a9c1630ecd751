package br.com.ixmemex.zinbird;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start: does the host's part for one round. It starts MainActivity, taps the game
 * view once, lets the round run to its end and prints what the popup and the score file then hold.
 * Run it with: mvn -q test -Dtest=PlayRound
 */
@RunWith(RobolectricTestRunner.class)
public class PlayRound {
	@Test
	public void play() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		System.out.println("Score file before: " + MainActivityTest.scoreFile(activity));
		// One tap and no more: the bird falls out at the bottom and the round ends with score 0.
		activity.gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		MainActivityTest.waitForPopup(activity);
		for (int id : new int[] {R.id.tgameover, R.id.thighscore, R.id.tscore, R.id.tfruit}) {
			System.out.println("Popup: " + MainActivityTest.text(activity, id));
		}
		System.out.println("Score file after: " + MainActivityTest.scoreFile(activity));
		// In the stub backend, destroying the activity also exits the game's thread.
		controller.pause().stop().destroy();
	}
}
