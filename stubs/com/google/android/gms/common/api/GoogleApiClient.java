/*
 * Stand-in for the Play Games client (the service is not rebuilt): it connects at once and keeps
 * the player's leaderboard bests and achievement steps that Games records.
 */
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.Map;

public class GoogleApiClient {
	public final Map<String, Long> leaderboards = new HashMap<String, Long>();
	public final Map<String, Integer> achievements = new HashMap<String, Integer>();
	private boolean connected;

	public void connect() {
		// Connects at once in this stub, whereas Play services connects asynchronously and reports
		// through callbacks.
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}
}
