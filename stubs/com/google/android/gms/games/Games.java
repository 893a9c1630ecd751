package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.leaderboard.Leaderboards;

/** Stand-in for Play Games' entry points; no Play Games app is here, so its screens are empty intents. */
public final class Games {
	public static final Leaderboards Leaderboards = new Leaderboards();
	public static final Achievements Achievements = new Achievements();

	public static final class Achievements {
		public Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent();
		}
	}
}
