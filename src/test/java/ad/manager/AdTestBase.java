/*
 * Serves as the base for the Robolectric tests. Before each test it resets every shared singleton
 * (AdConfig, AdSettings, the self ad folder, InterstitialManager's fields and cache) and records
 * each listener call as a short string in heard. The tests then set pages with page, write self ad
 * files with selfAdPage and run queued main-thread work with idle. The singletons outlive each
 * test, which is why the reset has to cover all of them.
 */
package ad.manager;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mobilegame.lib.AdListener;
import com.mobilegame.lib.model.AdBase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts the singletons back as a game finds them, and records what the game's listener hears.
 * The tests enable avocarrot and vungle; adcolony is never enabled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * The shared InterstitialManager; its package-private fields are reset directly.
	 */
	final InterstitialManager manager = InterstitialManager.getInstance();
	/**
	 * Holds listener calls in arrival order, such as "shown avocarrot"; the tests compare whole
	 * lists.
	 */
	final List<String> heard = new ArrayList<String>();
	final AdListener listener = new AdListener() {
		public void adLoadSucceeded(AdBase ad) { heard.add("loaded " + ad.name); }
		public void noAdFound(AdBase ad) { heard.add("noAd"); }
		public void adShown(AdBase ad) { heard.add("shown " + ad.name); }
		public void adClosed(AdBase ad) { heard.add("closed " + ad.name); }
		public void adClicked(AdBase ad) { heard.add("clicked " + ad.name); }
	};

	@Before
	public void resetLibrary() throws Exception {
		AdConfig config = AdConfig.getInstance();
		config.imageStyle = 0;
		config.videoPauseMode = 0;
		config.gapConfig = null;
		config.ctrlData = null;
		config.pageAdNames.clear();
		config.pageShowLimits.clear();
		config.showGapSeconds.clear();
		config.selfAdTypes.clear();
		config.selfAdPages.clear();
		AdSettings.enabled = true;
		AdSettings.context = RuntimeEnvironment.getApplication();
		// Each test gets its own empty folder, so self ad files never carry over.
		AdTypes.SELF_AD_PATH = folder.getRoot().getPath();
		manager.controller = null;
		manager.currentAd = null;
		manager.lastShowTime = 0;
		manager.homeCloseArmed = false;
		manager.listener = null;
		manager.releaseAdCache();
		AdNetworkRegistry.enable("avocarrot");
		AdNetworkRegistry.enable("vungle");
		// Loads both now, so that a callback left by an earlier test reports to no listener.
		AdControllerFactory.getController("avocarrot", null);
		AdControllerFactory.getController("vungle", null);
		// pause takes down any ad left up by an earlier test without a close event, as
		// AdController.pause describes.
		AvocarrotAdManager.getInstance().pause();
		VungleAdManager.getInstance().pause();
		SelfAdController.getInstance().pause();
		// With no player set, video pausing does nothing unless a test sets one.
		VideoPlaybackController.getInstance().player = null;
		// Runs the main-looper work queued by the calls above before the test starts.
		idle();
	}

	void page(String page, String... names) {
		// List.of gives an immutable list and rejects null names.
		AdConfig.getInstance().pageAdNames.put(page, List.of(names));
	}

	File selfAdPage(String name, String text) throws Exception {
		return Files.writeString(new File(folder.getRoot(), name).toPath(), text).toFile();
	}

	void idle() {
		// Runs only the tasks that are already due; delayed tasks need idleFor.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
