package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

/** Stand-in for BaseGameUtils' GameHelper: there is no sign-in service here, so it never signs in. */
public class GameHelper {
	public static final int CLIENT_GAMES = 1;

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private final GoogleApiClient apiClient = new GoogleApiClient();

	public GameHelper(Activity activity, int clients) {
	}

	public void setMaxAutoSignInAttempts(int attempts) {
	}

	public void setup(GameHelperListener listener) {
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}
}
