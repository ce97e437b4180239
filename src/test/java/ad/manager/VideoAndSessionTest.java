/*
 * Checks video pausing and the session clock around network ads. The game's player is faked with a
 * dynamic proxy that tracks playing the way a VideoView would answer.
 */
package ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.widget.MediaController;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class VideoAndSessionTest extends AdTestBase {

	boolean playing;

	/** The game's video, as a VideoView would answer. */
	void playVideo() {
		playing = true;
		VideoPlaybackController.getInstance().player = (MediaController.MediaPlayerControl) Proxy
				.newProxyInstance(getClass().getClassLoader(),
						new Class<?>[] { MediaController.MediaPlayerControl.class },
						(proxy, method, args) -> {
							if (method.getName().equals("isPlaying")) {
								return playing;
							}
							// start sets playing, pause clears it, and any other call leaves it
							// unchanged.
							playing = method.getName().equals("start") || playing
									&& !method.getName().equals("pause");
							return null;
						});
	}

	void show(String network) {
		page("level", network);
		manager.showAd(AdSettings.context, "level", listener);
		idle();
	}

	@Test
	public void pauseModeOnePausesOnlyThePlayingVideo() {
		// Mode 1 pauses a playing video and restarts it on close, and a video that was already
		// stopped stays stopped; mode 0 leaves a playing video alone.
		AdConfig.getInstance().videoPauseMode = 1;
		playVideo();
		show("vungle");
		assertFalse(playing);
		VungleAdManager.getInstance().close();
		assertTrue(playing);
		playing = false;
		show("vungle");
		VungleAdManager.getInstance().close();
		assertFalse(playing);
		AdConfig.getInstance().videoPauseMode = 0;
		playing = true;
		show("vungle");
		assertTrue(playing);
	}

	/**
	 * avocarrot is expected to stop the video and the session clock when it shows and to resume
	 * them on click or close. The two "session played" values differ by 2000 ms, the play time
	 * between the rounds; the 5 s with the ad up do not count.
	 */
	@Test
	public void avocarrotStopsSessionClockAndVideoUntilClickOrClose() {
		AvocarrotAdManager avocarrot = AvocarrotAdManager.getInstance();
		playVideo();
		List<Long> played = new ArrayList<Long>();
		for (int round = 0; round < 2; round++) {
			ShadowLog.clear();
			show("avocarrot");
			assertFalse(playing);
			// Parses the third word of "session played N ms".
			ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith("session played "))
					.forEach(log -> played.add(Long.parseLong(log.msg.split(" ")[2])));
			// Robolectric's SystemClock.sleep moves the fake clock forward, so it takes no real
			// time.
			SystemClock.sleep(5000);
			if (round == 0) {
				avocarrot.click();
				assertTrue(playing);
			}
			avocarrot.close();
			assertTrue(playing);
			SystemClock.sleep(2000);
		}
		assertEquals(2000, played.get(1) - played.get(0));
	}
}
