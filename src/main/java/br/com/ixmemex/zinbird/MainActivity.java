/*
 * Hosts the libGDX game inside an Android activity and acts as the game's MyRequestHandler, so the
 * game calls back into it for ads, score storage, the game-over popup, sharing, toasts and the
 * exit dialog. onCreate first reads the stored score file. It then builds a RelativeLayout with an
 * optional AdMob banner on top and the game view below it, and finally creates the interstitial
 * ads. Calls that arrive from the game's thread reach the UI thread through runOnUiThread or the
 * Handler. The highscore and fruit count live in the highScore and fruits fields and are mirrored
 * in a private file as "highscore#fruits".
 */
package br.com.ixmemex.zinbird;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.example.games.basegameutils.GameHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class MainActivity extends AndroidApplication implements MyRequestHandler {
	/**
	 * onCreate replaces this with the "imparOuPar" intent extra whenever any extras are present;
	 * it becomes null if the bundle lacks that key.
	 */
	String imparOuPar = "true";

	String FILENAME = "hScore.txt";

	/**
	 * Request code passed to startActivityForResult for the leaderboard and achievements screens;
	 * onActivityResult does not inspect it.
	 */
	private final static int REQUEST_CODE_UNUSED = 9002;

	public static String apiKey;

	FrameLayout adLayout;

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<MainActivity.TrackerName, Tracker>();

	String adSpace;

	Thread t;

	/**
	 * In-memory fruit total, loaded from the score file by iniciaHighScore and kept in step with
	 * it by updateFile.
	 */
	private int fruits = 0;

	PopupWindow gameOverPopUp;

	/**
	 * The back key never closes the activity directly; it opens the confirmation dialog in
	 * sairAplicacao.
	 */
	@Override
	public void onBackPressed() {

		sairAplicacao();
	}

	private GameHelper gamehelper;

	/**
	 * Last score passed to gameOver, kept as text for the popup.
	 */
	String scoreAtual;

	/**
	 * Set by gameOver when the score beat the stored record; it picks which highscore line the
	 * popup shows.
	 */
	boolean newHighScore;

	/**
	 * When this is false, gameOver only stores the score and shows neither the ad nor the popup.
	 */
	boolean over = true;

	Context mContext = this;

	/*
	 * OPÇÕES
	 */

	// If useBannerAds set to false then Ad banner don't show
	private boolean useBannerAds = true;

	// Share message

	private String ShareMessage = "Can you beat my Highscore?";

	/**
	 * Appended directly after ShareMessage in the share text.
	 */
	private String PlayStoreLink = "https://play.google.com/store/apps/details?id=br.com.ixmemex.zinbird";

	// Set this to true, if you want to test ads

	// See LogCat, to view your device Id for test Id
	public boolean UseDebugMode = false;

	public String AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

	private String AD_UNIT_ID_BANNER = "YOUR_BANNER_AD_UNIT_ID";

	/*
	 * CLASSES
	 */

	protected View gameView; // libGDX View
	private AdView admobView = null; // AdMob View

	private final int SHOW_ADS = 1; // Simple values for the interaction between
	// the main thread and libGDX thread
	private final int LOAD_ADS = 0;

	/**
	 * Created during construction on the main thread, so handleMessage runs there even when
	 * showAds is called from the libGDX render thread. It works on mInterstitialAd, which onCreate
	 * assigns only at its end, so showAds must not be called before onCreate finishes.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_ADS:
				// Skips the request when an ad is already loaded, so repeated LOAD_ADS messages
				// don't start a new load.
				if (!mInterstitialAd.isLoaded()) {
					if (!UseDebugMode) {
						adRequest = new AdRequest.Builder().build();
					}
					// Debug requests register the emulator and AD_TEST_DEVICE_ID as test devices;
					// the two conditions are opposite, so exactly one request is built.
					if (UseDebugMode) {
						adRequest = new AdRequest.Builder()
								.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
								.addTestDevice(AD_TEST_DEVICE_ID).build();
					}
					mInterstitialAd.loadAd(adRequest);
				}
				Gdx.app.log("Load Ads", "");
				break;
			case SHOW_ADS:
				mInterstitialAd.show();
				Gdx.app.log("Show Ads", "");
				break;
			default:
				break;
			}
		}
	};

	private InterstitialAd mInterstitialAd;
	private AdRequest adRequest;
	private AdRequest adRequestBanner;
	/**
	 * Second interstitial, used only by displayInterstitial; it shares AD_UNIT_ID with
	 * mInterstitialAd but keeps its own load state.
	 */
	private InterstitialAd interstitial;

	public String AD_TEST_DEVICE_ID = "YOUR_TEST_DEVICE_ID";

	private MyGdxGame mygdxgame;

	protected AdView adView;

	/**
	 * Highscore as text, "0" until iniciaHighScore reads the file; gameOver parses it with
	 * Integer.parseInt, so it must stay numeric.
	 */
	String highScore = "0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// apiKey is static, so other classes can read it once an instance has run onCreate.
		apiKey = getResources().getString(R.string.apiKey);

		adLayout = new FrameLayout(this);

		adSpace = getResources().getString(R.string.adSpace);

		// Cria o anuncio Intersticial
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(AD_UNIT_ID);

		// Runs before the game view exists, so highScore and fruits are loaded before the game can
		// ask printHighscore or printFruit.
		iniciaHighScore();

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			Log.e("ENTROUintentEXTRA", "ENTROU ENTROU ENTROU");
			imparOuPar = extras.getString("imparOuPar");
		}
		/*** INICIO API LEVEL *****/

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();

		// Keeps the screen awake and hides the system navigation while the game runs.
		cfg.useGLSurfaceView20API18 = false;
		cfg.useWakelock = true;
		cfg.useImmersiveMode = true;
		cfg.hideStatusBar = false;

		// requestWindowFeature must come before setContentView, which this method calls later;
		// Android rejects it once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		/*** FIM API LEVEL *****/

		// Cria a layout
		RelativeLayout layout = new RelativeLayout(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(params);

		// Verifica se deve ou não mostrar o banner
		if (useBannerAds) {
			// Cria um AdMob AdView
			admobView = createAdView();
			// Adiciona o AdMob AdView over libGDX
			if(verificaConexao()){
				// Without a connection the banner is still built and requested, but it is never
				// added to the layout.
				layout.addView(admobView);
			}
		}

		// Cria uma libGDX View e adiciona ao layout acima
		View gameView = createGameView(cfg);
		// The local gameView shadows the field; createGameView stores the same view in the field
		// as well.
		layout.addView(gameView);

		// Adiciona o layout da tela
		setContentView(layout);

		// Verifica se deve ou não mostrar o banner
		if (useBannerAds) {
			// Starts AdMob advertising
			startAdvertising(admobView);

		}

		// Cria o anuncio Intersticial
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(AD_UNIT_ID);
		Log.e("TESTE", "FIM CREATE");
	}

	/**
	 * The GameHelper goodies
	 */
	private GameHelper createGameHelper(){
    // Builds a Play Games helper limited to one automatic sign-in attempt. Both outcomes call
    // mygdxgame.GameHelper(), so the game hears back whether or not sign-in worked. On success the
    // helper also requests the player's all-time public score on the leaderboard named by
    // R.string.Tabela_de_lideres.
    GameHelper tempHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
    GameHelper.GameHelperListener gameHelperListener = new GameHelper.GameHelperListener(){
    	  public void onSignInSucceeded(){
    		  mygdxgame.GameHelper();
    		  Gdx.app.log("GPS", "okay Sign in succeeded!");
          // give the player's score and rank to the game
          PendingResult<Leaderboards.LoadPlayerScoreResult> results = Games.Leaderboards.loadCurrentPlayerLeaderboardScore(
              gamehelper.getApiClient(), getString(R.string.Tabela_de_lideres ), LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC);
          // The callback runs asynchronously. It hands the raw score and rank to the game only
          // when the result is non-null, its status is STATUS_OK and the player has a score on
          // that board.
          results.setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>()
          {
          	@Override
          	public void onResult(Leaderboards.LoadPlayerScoreResult result){
          		Gdx.app.log("GPS", "got results!");
          		if (result != null){
          			Gdx.app.log("GPS", "!null :D");
          			if (result.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK){
          				Gdx.app.log("GPS", "status code : okay");
          				if (result.getScore() != null){
          					Gdx.app.log("GPS", "give the score to the game!");
          					mygdxgame.setHighscore(result.getScore().getRawScore());
          					
          					mygdxgame.setRank(result.getScore().getRank());
          				}
          			}
          		} else{
          			Gdx.app.log("GPS", "nope -> null!");
          		}
          	}
          });
          Gdx.app.log("GPS", "trying to get the players highscore!");
    	  }
    	  
    	  public void onSignInFailed(){
    		  mygdxgame.GameHelper();
    	  }
    };
    tempHelper.setMaxAutoSignInAttempts(1);
    tempHelper.setup(gameHelperListener);
    return tempHelper;
	}

	private AdView createAdView() {
		adView = new AdView(this);
		// A smart banner takes the screen width; the rules below pin it to the top centre of the
		// RelativeLayout.
		adView.setAdSize(AdSize.SMART_BANNER);

		adView.setAdUnitId(AD_UNIT_ID_BANNER);
		adView.setId(12345); // this is an arbitrary id, allows for relative
		// positioning in createGameView()
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		adView.setLayoutParams(params);

    // Fills the banner's area with a fixed cream colour while no ad is drawn over it.
    adView.setBackgroundColor(Color.rgb(247,239,222));

		return adView;
	}

	private View createGameView(AndroidApplicationConfiguration cfg) {
		mygdxgame = new MyGdxGame(this);
		// initializeForView wraps the game in an Android view configured by cfg; that view is both
		// stored in the gameView field and returned.
		gameView = initializeForView(mygdxgame, cfg);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		// BELOW needs adView's id, so createAdView must run before this whenever useBannerAds is
		// true; otherwise adView is null and getId() throws.
		if (useBannerAds)
			params.addRule(RelativeLayout.BELOW, adView.getId());
		else {
			params.addRule(RelativeLayout.ALIGN_TOP);
		}

		gameView.setLayoutParams(params);

		return gameView;
	}

	private void startAdvertising(AdView adView) {

		// Debug mode adds the emulator and a test device to the banner request; otherwise a plain
		// request is sent.
		if (UseDebugMode) {
			adRequestBanner = new AdRequest.Builder()
																			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
																			.addTestDevice("YOUR_BANNER_TEST_DEVICE_ID")
																			.build();
																		
		} else {
			adRequestBanner = new AdRequest.Builder().build();
		}

		adView.loadAd(adRequestBanner);
	}

	protected void onStart() {
		super.onStart();
		// EasyTracker brackets the activity's visible period for analytics; this call pairs with
		// activityStop in onStop.
		EasyTracker.getInstance(this).activityStart(this);
	}

	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
 
	protected void onPause() {
		super.onPause();
	}

  
	protected void onResume() {
		super.onResume();
	}

  
	protected void onDestroy() {
		super.onDestroy();
	}

  
	/**
	 * ANDROID ADS ACTIONS
	 */
	public void showAds(boolean show) {
		// Posts to the handler instead of touching the ads directly, because the game calls this
		// from its own thread. true shows the interstitial and false loads one.
		handler.sendEmptyMessage(show ? SHOW_ADS : LOAD_ADS);
	}

	public void ShowPlaystore() {

	}

	public void signIn() {
    try {
    	runOnUiThread(new Runnable() {
          public void run() {
          }
        });
    }
    catch (Exception e) {
      Gdx.app.log("MainActivity", "Log in failed: " + e.getMessage() + ".");
    }
		
	}

	public void signOut() {
    try {
          runOnUiThread(new Runnable() {
                public void run() {
                }
          });
    }
    catch (Exception e) {
          Gdx.app.log("MainActivity", "Log out failed: " + e.getMessage() + ".");
    }

	}

	public void submitScore(long highScore1, int LeaderboardForHowManyCharacters) {
		isSignedIn();
	}

	public void showScores(int LeaderboardForHowManyCharacters) {
		if (isSignedIn()) {
			if (LeaderboardForHowManyCharacters == 3) {
				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gamehelper.getApiClient(),
						getString(R.string.Tabela_de_lideres)), REQUEST_CODE_UNUSED);
			} else {
				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gamehelper.getApiClient(),
						getString(R.string.Tabela_de_lideres)), REQUEST_CODE_UNUSED);
			}
		}
	}

  public void showAchievements() {
        if (isSignedIn() == true) {
              startActivityForResult(Games.Achievements.getAchievementsIntent(gamehelper.getApiClient()),REQUEST_CODE_UNUSED);
        }
  }

	public boolean isSignedIn() {
	  return false;
	}

	  protected void onActivityResult(int requestCode, int resultCode, Intent i) {
         super.onActivityResult(requestCode, resultCode, i);
	  }

	public void takeScreenshot(){
     Gdx.app.log("Screenshot", "take screenshot!");
  }
	public void showHighscore(){
		
	}
	
	public void showLeaderboard(){
		}

	/**
	 * Shares screenshot.png from the root of external storage, together with ShareMessage and the
	 * Play Store link, through a chooser. The image is also inserted into the MediaStore and
	 * announced to the media scanner. At the end the method clears the static
	 * MyGdxGame.SubmitScreenshot flag.
	 */
	public void showShareIntent(){
    
    String imagePath = Environment.getExternalStorageDirectory() + "/screenshot.png";
    try {
          // The gallery gets the same screenshot in external storage that the share points at.
          MediaStore.Images.Media.insertImage(getContentResolver(), imagePath, "bird escape", "");
    }
    catch(FileNotFoundException e) {
          // A missing file only prints a stack trace; the share intent is still sent and points at
          // the same path.
          e.printStackTrace();
    }

    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    // A wildcard MIME type lets any app that accepts an attached stream appear in the chooser.
    shareIntent.setType("*/*");
    File imageFileToShare = new File(imagePath);

    Uri uri = Uri.fromFile(imageFileToShare);
    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Zin Bird");
    shareIntent.putExtra(Intent.EXTRA_TEXT, ShareMessage+PlayStoreLink);

    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFileToShare)));
    startActivity(Intent.createChooser(shareIntent, "Share results using"));

    // Cleared only after the chooser has been started, not when the user finishes sharing.
    MyGdxGame.SubmitScreenshot = false;

	}

	public void unlockAchievement(int AchievementNumber){
		
	}

/**
 * Callable from any thread, because the toast is built on the UI thread with the application
 * context. Concatenating with "" turns a null message into the text "null".
 */
public void showToast(String message) {
		
		// need to run this on UI thread
		  runOnUiThread(new Runnable() {

		      @Override
		      public void run() {
		    	  
		  	        // get Context
		            Context context = MainActivity.this.getApplicationContext();
		            
		            // Set Toast Text 
		            Toast toast = Toast.makeText(context, "" + message, Toast.LENGTH_SHORT);

		    		toast.show();  
		      }
		  });
		
	}
	
	/**
	 * Reads the whole file named by fileScore in 1024-byte chunks and returns its text. It returns
	 * "" when the file is missing, and partial text if an IOException interrupts the read.
	 */
	public String leArq(){
		
        //Arquivo
        File arq = getBaseContext().getFileStreamPath(fileScore);
        //StringBuffer contem os dados do arquivo
        StringBuffer data = new StringBuffer("");
        //Variável de leitura do arquivo
        
        byte[] buffer = new byte[1024];
       
        //Verifica se o arquivo existe
        if(arq.exists()){
            Log.e("Arquivo Existe:", "1");
        try {
                //Abre o arquvio para leitura
                FileInputStream fis = openFileInput(fileScore);
                int n;
                // read returns -1 at end of file; each pass appends exactly the n bytes just read.
                while((n=(fis.read(buffer))) != -1){
                    data.append(new String(buffer,0,n));
                }
                fis.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            Log.e("Arquivo Não Existe:", "1");
                      }
		return data.toString();

}
	
	/**
	 * Score file in app-private storage, holding "highscore#fruits", for example "12#5".
	 */
	String fileScore = "scores2.txt";
/**
 * Rewrites the score file according to op: 1 adds value to fruits and keeps the stored highscore,
 * 2 stores value as the highscore and keeps the stored fruit count, and 3 writes value as is and
 * loads both fields from it. Ops 1 and 2 re-read the file first, so it must already hold a '#',
 * which iniciaHighScore ensures at startup. Any other op leaves s empty and the file is truncated.
 */
public void updateFile(int op, String value){
        
        String s = "";
        switch(op){
                // Example: the file holds "12#5", fruits is 5 and value is "3", so fruits becomes
                // 8 and s becomes "12#8". The count written comes from the field, not from the
                // file's second part.
                case 1:{ //sobe frutas
                  fruits += Integer.parseInt(value);
                  s = leArq();
                  Log.e("STRING S:", value+" "+s);
                  String[]split = s.split("#");
                  s = split[0]+"#"+fruits;
                }break;
                // Example: the file holds "12#8" and value is "20", so highScore becomes "20" and
                // s becomes "20#8".
                case 2:{//novo Highscore
                  highScore = value;
                         s = leArq();
                         Log.e("STRING S:", value+" "+s);
                         String[]split = s.split("#");
                         s = value+"#"+split[1];
            }break;
                // value must have the form "highscore#fruits"; parseInt throws
                // NumberFormatException if the part after '#' is not a number.
                case 3:{//inicia
                  s = value;
                  String[]split = s.split("#");
                  highScore = split[0];
                  fruits = Integer.parseInt(split[1]);
                  
                  
            }break;
                default://não sabemos
                        System.out.println("Opção Inválida!");
        }
            
        FileOutputStream fos;
        try {
            
              // MODE_PRIVATE replaces the previous contents, so s must always be the complete file
              // text.
              fos = openFileOutput(fileScore, Context.MODE_PRIVATE);
              fos.write(s.getBytes());
              fos.close();
                
        } catch (FileNotFoundException e) {
                
            e.printStackTrace();
                
              } catch (IOException e) {
                    
                e.printStackTrace();
                    
              }
}

//Pega o valor do Highscore do arquivo de pontuação
public void iniciaHighScore(){

		
        //Lê o arquivo e pega o valor atual do HighScore

        String fileText = leArq();  
	     // An empty result means the file is absent or empty; in that case the default "0#0" is
	     // written through op 3, which also sets highScore and fruits. Otherwise both fields are
	     // parsed from the file, so "12#5" gives highScore "12" and fruits 5.
	     if(!fileText.equals("")){//já tem o cara
				
			  String[]split = fileText.split("#");
		      highScore = split[0];
		      fruits = Integer.parseInt(split[1]);
			}else{//ainda não tem o cara
				updateFile(3, "0#0");				
			}
	}



	
/**
 * Saves newhigh through updateFile op 2, which keeps the stored fruit count.
 */
public void novoRecorde(String newhigh) throws IOException{
		
        updateFile(2, newhigh);
	
}


	/**
	 * Adds fruitsToAdd to the in-memory count and writes the new total, keeping the stored
	 * highscore; the int passes through a string because updateFile takes text.
	 */
	public void sobeFruta(int fruitsToAdd){
		updateFile(1, ""+fruitsToAdd);
		
	}

	/**
	 * Called by the game when a run ends. It records the score, triggers an interstitial and saves
	 * the score when it beats the record, then opens the popup on the UI thread.
	 */
	public void gameOver(int score) {
		scoreAtual = ""+score;
		newHighScore = false;
		if (over) {
			Log.e("Pontuação", "" + score);

			displayInterstitial();
			// The comparison is strict: with highScore "12", a score of 15 saves "15" and marks a
			// new record, while a score of 12 does neither.
			if(score > Integer.parseInt(highScore) ){
				try {
          novoRecorde(""+score);
          newHighScore = true;
        } catch (IOException e) {
          e.printStackTrace();
        }
			}
			// The popup has to be built on the UI thread, because gameOver can be called from the
			// game thread.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {

					showGameOverPopup(MainActivity.this);
				}

			});
		}
	}

	/**
	 * Inflates R.layout.gameover into a PopupWindow sized to a fraction of the screen, styles its
	 * four text lines and wires the close and share buttons. It reads highScore, scoreAtual,
	 * fruits and newHighScore, so gameOver must set them first.
	 */
	@SuppressLint("NewApi")
	private void showGameOverPopup(final Activity context) {
		// We need to get the instance of the LayoutInflater
		LinearLayout viewGroup = context
				.findViewById(R.layout.gameover);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.gameover, viewGroup);
		gameOverPopUp = new PopupWindow(context);
		gameOverPopUp.setContentView(layout);
		
		// Device's screen width
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();

		display.getSize(size);
		int width = size.x;
		int height = size.y;

		Log.e("WIDTH:", "" + width);
		Log.e("HEIGHT:", "" + height);

		// Integer division: on a 1080x1920 screen the popup is 180*4 = 720 wide and 1440 high, and
		// it is shown at (180, 320), which centres it horizontally.
		gameOverPopUp.setWidth(width / 6 * 4);
		gameOverPopUp.setHeight(height * 3 / 4);
		// Focusable, so the popup takes input ahead of the game view beneath it.
		gameOverPopUp.setFocusable(true);

		// Thin font for the three 26sp lines; the title loads font/font.ttf separately.
		Typeface face = Typeface.createFromAsset(getAssets(),
				"font/font_thin.ttf");

	 //Gameover pop up
		TextView tg = gameOverPopUp.getContentView()
				.findViewById(R.id.tgameover);
		tg.setTypeface(Typeface.createFromAsset(getAssets(), "font/font.ttf"));
    tg.setTextSize(48f);
    tg.setTextColor(Color.WHITE);

		//Score pop up
		TextView ths = gameOverPopUp.getContentView()
				.findViewById(R.id.thighscore);
    ths.setTypeface(face);
    ths.setTextSize(26f);
    ths.setTextColor(Color.WHITE);
		
    TextView ts = gameOverPopUp.getContentView()
				.findViewById(R.id.tscore);
    ts.setTypeface(face);
    ts.setTextSize(26f);
    ts.setTextColor(Color.WHITE);

    TextView tf = gameOverPopUp.getContentView()
				.findViewById(R.id.tfruit);
    tf.setTypeface(face);
    tf.setTextSize(26f);
    tf.setTextColor(Color.WHITE);

    // On a new record the stored value has already been replaced, so this message is shown instead
    // of the number.
    if(newHighScore == false){
    	ths.setText("HIGHSCORE: "+highScore);
    } else{
    	ths.setText("NEW HIGHSCORE!");
    }
		
    ts.setText("SCORE: "+scoreAtual);
    
    // Shows the in-memory total, which sobeFruta keeps in step with the file.
    tf.setText("FRUITS: "+fruits);

    gameOverPopUp.setBackgroundDrawable(new BitmapDrawable());
    gameOverPopUp.showAtLocation(layout, Gravity.NO_GRAVITY, width / 6,height / 6);

    ImageButton close = gameOverPopUp.getContentView()
				.findViewById(R.id.dismiss);

    ImageButton share = gameOverPopUp.getContentView()
            .findViewById(R.id.share);

		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				gameOverPopUp.dismiss();

			}
		});

    share.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Share does not call showShareIntent itself; it only sets takeScreenshot on the game
        // object.
        mygdxgame.takeScreenshot = true;
      }
    });
	}
	
	/**
	 * Returns true only when an active network exists and reports itself both available and
	 * connected; with no active network getActiveNetworkInfo is null, so the result is false.
	 */
	public boolean verificaConexao(){
        //cria um objeto de conexao
        ConnectivityManager conectivtyManager = 
		(ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        //retorna um boolean verificando se o dispositivo esta conectado e se esta disponivel
            if (conectivtyManager.getActiveNetworkInfo() != 
        null && conectivtyManager.getActiveNetworkInfo().isAvailable() &&
        conectivtyManager.getActiveNetworkInfo().isConnected()) {
            	Log.e("TEM INTERNET", "SIM");
            return true;
            } else {
            	Log.e("TEM INTERNET", "NAO");
            return false;
            }
    }

	/**
	 * Shows the exit confirmation on the UI thread, so the game thread can call it too. "Play
	 * again!" only closes the dialog, and "Leave" finishes the activity.
	 */
	public void sairAplicacao() {
		runOnUiThread(new Runnable() {

			public void run() {
				Context mContext = MainActivity.this;
				String title = "Exit";
				String message = "Do you want to leave? Try harder!";
				String button2String = "Leave";
				String button1String = "Play again!";

				AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
				ad.setTitle(title); // Set Alert Title
				ad.setMessage(message); // Set Alert Message
				ad.setPositiveButton(button1String,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Do nothing but close the dialog
							}
						});

				ad.setNegativeButton(button2String,
						new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog,
                                  int which) {
                MainActivity.this.finish();
              }
            });
				ad.show();
			}
		});

	}

	/**
	 * Requests a new ad for interstitial on the UI thread, then shows it only if isLoaded already
	 * reports true at that moment.
	 */
	public void displayInterstitial() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);

				if (interstitial.isLoaded()) {
					interstitial.show();
				}
			}
		});
	}
	
	public void testePrint(String x){
		
		Log.e("Valor de X:", ""+x);
		
	}
	
	public void testeFruta(boolean teste, boolean apareceu){
		
		Log.e("Tem Fruta: ", ""+teste);
		Log.e("Apareceu Fruta:", ""+apareceu);
	}
	
	/**
	 * Returns the in-memory value, which is valid once iniciaHighScore has run in onCreate.
	 */
	public String printHighscore(){
		return highScore; 
	}
	
	

	/**
	 * Fruit count converted to text for the game.
	 */
	public String printFruit(){
		return ""+fruits;
	}
	

	/**
	 * Key type of the mTrackers map.
	 */
	public enum TrackerName {
		APP_TRACKER, // Tracker used only in this app.
		GLOBAL_TRACKER, // Tracker used by all the apps from a company. eg:
										// roll-up tracking.
		ECOMMERCE_TRACKER, // Tracker used by all ecommerce transactions from a
												// company.
	}
}
