/*
 * Lists the calls the libGDX game makes into the Android side: ads, Play Games sign-in and
 * leaderboards, screenshots and sharing, toasts, score and fruit storage, game over and the exit
 * dialog. MainActivity implements it and passes itself to MyGdxGame.
 */
package br.com.ixmemex.zinbird;

public interface MyRequestHandler {

	void showAds(boolean show);
	void ShowPlaystore();
	
void signIn();
public void signOut();
public void submitScore(long highScore, int LeaderboardForHowManyCharacters);
public void showScores(int LeaderboardForHowManyCharacters);
public void showAchievements();
public boolean isSignedIn();
public void takeScreenshot();
public void showHighscore();
public void showLeaderboard();
public void showShareIntent();
public void unlockAchievement(int AchievementNumber);	
public void showToast(String message);

public void sobeFruta(int fruitsToAdd);
public void testePrint(String x);
public void testeFruta(boolean teste, boolean apareceu);
public String printHighscore();
public String printFruit();
void gameOver(int score);

void sairAplicacao();
	
}
