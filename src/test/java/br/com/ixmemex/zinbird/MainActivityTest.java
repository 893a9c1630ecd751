/*
 * Drives MainActivity under Robolectric, with the AndroidApplication stub running the game on its
 * own thread. start builds the activity through its full start-up and keeps the controller, so
 * destroy, which runs after each test, can end it. Tests check package fields such as gameView,
 * adView and gameOverPopUp, the scores2.txt file, and the lines the stubs log under Ads and
 * EasyTracker.
 */
package br.com.ixmemex.zinbird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;

	private MainActivity start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		return controller.get();
	}

	@After
	public void destroy() {
		// Null when a test has already ended its activity itself.
		if (controller != null) controller.pause().stop().destroy();
	}

	/**
	 * Tries up to 400 times at 25 ms each, about 10 s, idling the main looper each time so posted
	 * UI work runs; fails the test if the condition is never met.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static void waitForPopup(MainActivity activity) throws InterruptedException {
		waitFor(() -> activity.gameOverPopUp != null && activity.gameOverPopUp.isShowing());
	}

	/** Calls gameOver from another thread, as the game does, and waits for the popup. */
	static void gameOver(MainActivity activity, int score) throws Exception {
		// Joining first makes sure the call has returned before the wait starts.
		Thread game = new Thread(() -> activity.gameOver(score));
		game.start();
		game.join();
		waitForPopup(activity);
	}

	static String text(MainActivity activity, int id) {
		return ((TextView) activity.gameOverPopUp.getContentView().findViewById(id)).getText().toString();
	}

	static String scoreFile(MainActivity activity) throws Exception {
		// The file holds record#fruits, as the tests read it: 0#0 at first, and 7#3 after a record
		// of 7 and fruits of 2 and 1.
		return new String(Files.readAllBytes(new File(activity.getFilesDir(), "scores2.txt").toPath()));
	}

	static String logs(String tag) {
		// Joins that tag's messages with newlines, so contains matches part of any line.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
	}

	@Test
	public void startCreatesScoreFileAndPutsBannerAboveRunningGame() throws Exception {
		MainActivity activity = start();
		assertEquals("0#0", scoreFile(activity));
		RelativeLayout layout = (RelativeLayout) activity.gameView.getParent();
		assertSame(activity.adView, layout.getChildAt(0));
		// The BELOW rule holds the banner's id, which puts the game under the banner.
		assertEquals(activity.adView.getId(), ((RelativeLayout.LayoutParams) activity.gameView.getLayoutParams()).getRules()[RelativeLayout.BELOW]);
		assertTrue(logs("Ads").contains("Banner requested"));
		assertTrue(Gdx.app.getApplicationListener() instanceof MyGdxGame);
		assertTrue(logs("EasyTracker").contains("activityStart"));
		// Stopping without destroying lets activityStop be checked on its own; controller is then
		// cleared so that destroy skips it.
		controller.pause().stop();
		assertTrue(logs("EasyTracker").contains("activityStop"));
		controller.destroy();
		controller = null;
	}

	@Test
	public void withoutNetworkTheBannerIsLeftOut() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the activity leaves the banner out, so the game view is the only
		// child.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainActivity activity = start();
		RelativeLayout layout = (RelativeLayout) activity.gameView.getParent();
		assertEquals(1, layout.getChildCount());
		assertSame(activity.gameView, layout.getChildAt(0));
	}

	@Test
	public void aTappedRoundEndsInThePopupWithItsScore() throws Exception {
		MainActivity activity = start();
		// One touch starts a round and nothing jumps again: the bird rises 480² / 2800 ≈ 82 units
		// from 400, then falls to the bottom edge about 1.15 s in, before it reaches the left wall
		// at (240 − 20) / 150 ≈ 1.47 s, so the score is 0.
		activity.gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		waitForPopup(activity);
		assertEquals("GAME OVER", text(activity, R.id.tgameover));
		// A score of 0 does not beat the record of 0, so the record text is not shown.
		assertEquals("HIGHSCORE: 0", text(activity, R.id.thighscore));
		assertEquals("SCORE: 0", text(activity, R.id.tscore));
		assertEquals("FRUITS: 0", text(activity, R.id.tfruit));
		activity.gameOverPopUp.getContentView().findViewById(R.id.dismiss).performClick();
		assertFalse(activity.gameOverPopUp.isShowing());
	}

	@Test
	public void aNewRecordIsSavedAndAnnounced() throws Exception {
		MainActivity activity = start();
		gameOver(activity, 5);
		assertEquals("NEW HIGHSCORE!", text(activity, R.id.thighscore));
		assertEquals("SCORE: 5", text(activity, R.id.tscore));
		assertEquals("5#0", scoreFile(activity));
	}

	@Test
	public void fruitsAndRecordPersistAcrossRestarts() throws Exception {
		MainActivity activity = start();
		// Fruit counts add, 2 + 1 = 3; the record is given as text.
		activity.sobeFruta(2);
		activity.sobeFruta(1);
		activity.novoRecorde("7");
		assertEquals("7#3", scoreFile(activity));
		// Ends the first activity by hand; start then replaces controller, so the @After pass ends
		// the second one.
		destroy();
		MainActivity again = start();
		// Both values are read back from the file as strings.
		assertEquals("7", again.printHighscore());
		assertEquals("3", again.printFruit());
	}

	/** Robolectric's ImageDecoder cannot read files; this gallery takes an existing image's path. */
	@Implements(MediaStore.Images.Media.class)
	public static class ShadowGallery {
		/**
		 * Holds the path last passed in, which the share test checks.
		 */
		static String inserted;

		@Implementation
		protected static String insertImage(ContentResolver resolver, String path, String title, String description)
				throws FileNotFoundException {
			// Only an existing file is accepted, so the share test fails if the screenshot was not
			// written first.
			if (!new File(path).isFile()) throw new FileNotFoundException(path);
			inserted = path;
			return path;
		}
	}

	@Test
	@Config(shadows = ShadowGallery.class)
	public void shareSendsTheGamesScreenshot() throws Exception {
		MainActivity activity = start();
		gameOver(activity, 1);
		activity.gameOverPopUp.getContentView().findViewById(R.id.share).performClick();
		// showShareIntent runs on the game thread and clears the flag after starting the chooser.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null && !MyGdxGame.SubmitScreenshot);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Zin Bird", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=br.com.ixmemex.zinbird"));
		// The AndroidApplication stub maps Gdx.files.external under this folder, which is where
		// render writes the PNG.
		File screenshot = new File(Environment.getExternalStorageDirectory(), "screenshot.png");
		assertEquals(Uri.fromFile(screenshot), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(screenshot.length() > 0);
		assertEquals(screenshot.getPath(), ShadowGallery.inserted);
	}

	@Test
	public void backKeyAsksAndOnlyLeaveFinishes() {
		MainActivity activity = start();
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The positive button only closes the dialog; the negative one finishes the activity.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void interstitialLoadsOnceAndShows() {
		MainActivity activity = start();
		// The second call must not request another interstitial; in the stub, an ad counts as
		// loaded once loadAd has run.
		activity.showAds(false);
		activity.showAds(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowLog.getLogsForTag("Ads").stream().filter(item -> item.msg.startsWith("Interstitial requested")).count());
		// showAds(true) shows the loaded ad, which the stub logs as Interstitial shown.
		activity.showAds(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logs("Ads").contains("Interstitial shown"));
	}

	@Test
	public void toastShowsTheMessage() {
		MainActivity activity = start();
		activity.showToast("Well done");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Well done", ShadowToast.getTextOfLatestToast());
	}
}
