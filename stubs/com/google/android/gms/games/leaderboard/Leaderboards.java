package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/** Stand-in for Play Games' leaderboards: never signed in, so no score ever arrives. */
public class Leaderboards {
	public interface LoadPlayerScoreResult {
		Status getStatus();

		LeaderboardScore getScore();
	}

	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client,
			String leaderboardId, int span, int collection) {
		// Drops the callback unrun; Play Games calls it with the loaded result.
		return callback -> { };
	}

	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
		return new Intent();
	}
}
