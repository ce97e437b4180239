/*
 * Pauses the game's player while an ad is up and restarts it afterwards. pausedByAd records
 * whether this class stopped it.
 */
package ad.manager;

import android.widget.MediaController;

/**
 * Pauses the game's video while an ad is up.
 */
public class VideoPlaybackController {

	private static VideoPlaybackController instance = new VideoPlaybackController();
	/**
	 * The game's video, such as its VideoView; the game sets it.
	 */
	public MediaController.MediaPlayerControl player;
	private boolean pausedByAd;

	public static VideoPlaybackController getInstance() {
		return instance;
	}

	public void pause() {
		// A video that the game had already stopped is left alone, so resume will not start it.
		if (player != null && player.isPlaying()) {
			player.pause();
			pausedByAd = true;
		}
	}

	/**
	 * Restarts only a video that pause() stopped.
	 */
	public void resume() {
		if (pausedByAd) {
			// Cleared first, so a second resume does nothing.
			pausedByAd = false;
			if (player != null) {
				player.start();
			}
		}
	}
}
