package com.google.android.gms.games.leaderboard;

/** Stand-in for Play Games' leaderboard score. */
public interface LeaderboardScore {
	long getRawScore();

	long getRank();
}
