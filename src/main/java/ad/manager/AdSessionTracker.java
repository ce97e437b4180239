/*
 * Adds up play time in playedMillis over pause and resume pairs, using the elapsed-realtime clock,
 * which does not count time while an ad is up. The clock starts running when the singleton is
 * created.
 */
package ad.manager;

import android.os.SystemClock;

/**
 * The game's play time between ads: the clock stops while an ad is up.
 */
public class AdSessionTracker {

	private static AdSessionTracker instance = new AdSessionTracker();
	private long playedMillis;
	private long startedAt = SystemClock.elapsedRealtime();
	private boolean running = true;

	public static AdSessionTracker getInstance() {
		return instance;
	}

	/**
	 * Stops the clock and logs the play time so far.
	 */
	public void pause() {
		// The guard keeps a second pause from adding the same stretch twice; resume also restarts
		// only a clock that is stopped.
		if (running) {
			playedMillis += SystemClock.elapsedRealtime() - startedAt;
			running = false;
		}
		// Written on every pause, including a repeated one; VideoAndSessionTest parses this line.
		AdLogger.log("session played " + playedMillis + " ms");
	}

	public void resume() {
		if (!running) {
			startedAt = SystemClock.elapsedRealtime();
			running = true;
		}
	}
}
