/*
 * Singleton that picks, loads and shows interstitial ads for a named page and relays their
 * lifecycle to one AdListener. The show methods record the page and listener, stop when the
 * control data marks the quota done, resolve an AdController for the chosen AdData and, when that
 * controller is missing or unready and self ads are allowed, load SelfAdController instead.
 * Showing and every listener notice are posted to a main-looper Handler as tasks that read
 * controller, currentAd and listener when they run. Two of the show methods also apply per-page
 * caps and a minimum gap since lastShowTime, and notifyAdClosed resets what a show leaves behind.
 */
package ad.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobilegame.lib.AdListener;
import com.mobilegame.lib.model.AdBase;
import com.mobilegame.lib.model.AdData;
import com.mobilegame.lib.model.SelfAdData;

import java.util.HashMap;
import java.util.Map;

public class InterstitialManager {

	/**
	 * Eagerly created single instance; the package's tasks and callbacks also reach it through
	 * getInstance.
	 */
	private static InterstitialManager instance = new InterstitialManager();
	/**
	 * Controller for the ad being shown; the posted tasks read it when they run, and
	 * notifyAdClosed sets it to null.
	 */
	AdController controller;
	/**
	 * Ad chosen by the last show call; its name is overwritten with the controller's name before
	 * showing.
	 */
	AdData currentAd;
	/**
	 * Listener of the most recent show call; every notifier reads it at run time, so a later call
	 * redirects notices that are still pending.
	 */
	AdListener listener;
	
	/**
	 * All show tasks and listener notices run on the main looper through this Handler.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	private String currentPage;
	private boolean adShowing;
	/**
	 * Set in onAdShown; while it is 0, isInShowGap sees a very large elapsed time and reports no
	 * wait.
	 */
	long lastShowTime = 0L;
	/**
	 * Page name to its show count.
	 */
	private Map<String, Integer> showCounts = new HashMap<String, Integer>();
	/**
	 * True while a home-page auto-close timer is pending, which keeps at most one such timer
	 * armed.
	 */
	boolean homeCloseArmed;
	private Runnable homeCloseTask;
	private int showGapMillis = -1;
	/**
	 * Set by the first phase of showAdWithGapAndDelay (startPos 1) and consumed by the second
	 * phase (startPos 2).
	 */
	private boolean showPending;

	public static InterstitialManager getInstance() {
		return instance;
	}

	/**
	 * Each call makes a new callback bound to this manager.
	 */
	final InterstitialEvents createCallback() {
		return new InterstitialCallback(this);
	}

	/**
	 * Shows an interstitial for the page without capping or gap checks. If the resolved controller
	 * is the self-ad controller and the gift control data is not done, AdRenderer draws the
	 * self-ad detail directly and it is reported, without going through the controller.
	 */
	public void showAd(Context context, String page, AdListener listener) {
		currentPage = page;
		this.listener = listener;
		if (AdConfig.getInstance().getCtrlData() != null
				&& AdCtrlChecker.isCtrlDone(
						AdConfig.getInstance().getCtrlData(), AdTypes.INTERSTITIAL, page, null)) {
			// currentAd here is still the previous call's ad, possibly null.
			notifyNoAdFound(currentAd);
			AdLogger.log("Ctrl is done!");
			return;
		}
		currentAd = AdDataStore.getInstance().getAdData(AdTypes.INTERSTITIAL, page);
		if (currentAd == null) {
			// When no ad is configured, the listener gets no notice at all.
			return;
		}
		InterstitialEvents callback = createCallback();
		controller = AdControllerFactory.getController(currentAd.name, page);
		// Falls back to a freshly loaded self ad only when canShowSelfAd allows it; otherwise the
		// controller may stay null or unready, and nothing is shown below.
		if (controller == null || !controller.isReady()) {
			boolean useSelfAd = AdConfig.getInstance()
					.canShowSelfAd(AdTypes.INTERSTITIAL, page);
			if (useSelfAd) {
				currentAd = new AdData();
				currentAd.type = AdTypes.INTERSTITIAL;
				currentAd.name = "self";
				currentAd.page = page;
				controller = SelfAdController.getInstance();
				controller.load(currentAd);
			} else {
				AdLogger.log("All no fill!");
			}
		}
		if (controller != null
				&& controller instanceof SelfAdController
				&& !AdCtrlChecker.isGiftCtrlDone(AdConfig.getInstance()
						.getCtrlData())) {
			AdLogger.log("gift intersitital ctrl");
			SelfAdData adDetail = SelfAdStore.getInstance().getSelfAdData(
					AdTypes.INTERSTITIAL, page);
			if (adDetail != null) {
				AdRenderer.show(context, adDetail,
						AdTypes.INTERSTITIAL);
				adDetail.res = null;
				AdStatsReporter.getInstance().report(
						page, AdTypes.INTERSTITIAL,
						"show", adDetail);
			}
		} else {
			if (controller != null && controller.isReady()) {
				// The logged name is that of the controller actually used, which may be the self
				// ad.
				currentAd.name = controller.getName();
				AdLogger.log(currentAd.name, currentAd.type,
						"will show!");
				try {
					mainHandler
							.post(new ShowInterstitialTask(this,
									callback, page));
				} catch (Exception e) {
					AdLogger.logError(e);
				}
			}
		}
	}

	/**
	 * type 0 takes the page's primary ad data, 1 the next one, and 2 a self ad when allowed or
	 * else the next one; any other type keeps currentAd from the previous call.
	 */
	public void showAdByType(Context context, String page,
			AdListener listener, int type) {
		currentPage = page;
		this.listener = listener;
		// The order matters: isShowCapped updates the page counter on every call, while
		// isInShowGap runs only when isShowCapped returned true.
		if (isShowCapped(page) && isInShowGap()) {
			return;
		}
		if (AdConfig.getInstance().getCtrlData() != null
				&& AdCtrlChecker.isCtrlDone(
						AdConfig.getInstance().getCtrlData(), AdTypes.INTERSTITIAL, page, null)) {
			notifyNoAdFound(currentAd);
			AdLogger.log("Ctrl is done!");
			return;
		}
		if (type == 0) {
			currentAd = AdDataStore.getInstance().getAdData(AdTypes.INTERSTITIAL, page);
		} else if (type == 1) {
			currentAd = AdDataStore.getInstance().getNextAdData(AdTypes.INTERSTITIAL, page);
		} else if (type == 2) {
			boolean isSelf = AdConfig.getInstance().canShowSelfAd(AdTypes.INTERSTITIAL, page);
			if (isSelf) {
				currentAd = new AdData();
				currentAd.type = AdTypes.INTERSTITIAL;
				currentAd.name = "self";
				currentAd.page = page;
			} else {
				currentAd = AdDataStore.getInstance().getNextAdData(AdTypes.INTERSTITIAL, page);
			}
		}
		if (currentAd == null) {
			return;
		}
		InterstitialEvents callback = createCallback();
		controller = AdControllerFactory.getController(currentAd.name, page);
		if (controller == null || !controller.isReady()) {
			boolean useSelfAd = AdConfig.getInstance().canShowSelfAd(AdTypes.INTERSTITIAL, page);
			if (useSelfAd) {
				currentAd = new AdData();
				currentAd.type = AdTypes.INTERSTITIAL;
				currentAd.name = "self";
				currentAd.page = page;
				controller = SelfAdController.getInstance();
				controller.load(currentAd);
			} else {
				AdLogger.log("All no fill!");
			}
		}
		// Unlike showAd, this path has no gift branch; a missing or unready controller ends the
		// call.
		if (currentAd == null || controller == null || !controller.isReady()) {
			return;
		}
		currentAd.name = controller.getName();
		AdLogger.log(currentAd.name, currentAd.type, "will show!");
		try {
			mainHandler.post(new ShowAfterLoadTask(this, callback, page));
			// home：8 秒后自动关闭（同时只允许一个倒计时）
			if ("home".equals(page) && !homeCloseArmed) {
				homeCloseArmed = true;
				// 8000 ms. An earlier close cancels it.
				homeCloseTask = new HomeAutoCloseTask(this);
				mainHandler.postDelayed(homeCloseTask, 1000 * 8);
			}
		} catch (Exception e) {
			AdLogger.logError("showInterstitial e", e);
		}
	}

	/**
	 * Variant of showAdWithGapAndDelay with a fallback delay of 0.
	 */
	public void showAdWithGap(Context context, boolean isGap,
			int startPos, String page, AdListener listener, int type) {
		showAdWithGapAndDelay(context, isGap, startPos, 0, page, listener, type);
	}

	/**
	 * Counts calls per page starting from 1. With a limit of 3 and no entry, times 1 < 3 stores 2
	 * and returns true; the next call stores 3 and returns true; the next finds 3, resets to 1 and
	 * returns false. A limit of 1 or less always resets and returns false.
	 */
	public boolean isShowCapped(String page) {// 按页面计数，未达到配置的次数上限时返回 true
		if ("home".equals(page)) {
			return false;
		}
		int times = 1;
		if (showCounts.containsKey(page)) {
			times = showCounts.get(page);
		}
		int limit = AdConfig.getInstance().getPageShowLimit(page);
		if (limit > 1 && times < limit) {
			showCounts.put(page, times + 1);
			return true;
		}
		showCounts.put(page, 1);
		return false;
	}

	/** 若在最小间隔内仍需等待则返回 true */
	public boolean isInShowGap() {
		// The gap is configured in seconds; for example, 30 becomes 30000 ms.
		showGapMillis = AdConfig.getInstance().getShowGapSeconds(
				AdTypes.INTERSTITIAL) * 1000;
		long since = System.currentTimeMillis() - lastShowTime;
		// 超过间隔时重置当前页面的计数
		if (since <= 0 || since >= showGapMillis) {
			// Resets the counter of currentPage, which every caller sets to the page being shown
			// before calling this.
			showCounts.put(currentPage, 1);
			return false;
		}
		return true;
	}

	/**
	 * Two-phase show when gapConfig is present. Phase 1 (startPos 1) selects and loads an ad as
	 * showAdByType does, returns if gap is not enabled for it, sets showPending and then falls
	 * through to show it at once when ready. Phase 2 (startPos 2) shows after a delay only if no
	 * pending mark is left; otherwise it only clears the mark. With no gapConfig or another
	 * startPos, nothing is selected and whatever ad and controller an earlier call left are shown
	 * immediately if ready.
	 */
	public void showAdWithGapAndDelay(Context context, boolean isGap,
			int startPos, int delayMillis, String page,
			AdListener listener, int type) {
		this.listener = listener;
		currentPage = page;
		AdLogger.log("intersitital isgap=" + isGap + ",startpos="
				+ startPos + ",page=" + page + ",type=" + type);
		if (AdConfig.getInstance().getCtrlData() != null
				&& AdCtrlChecker.isCtrlDone(
						AdConfig.getInstance().getCtrlData(), AdTypes.INTERSTITIAL, page, null)) {
			notifyNoAdFound(currentAd);
			AdLogger.log("Ctrl is done!");
			return;
		}

		int showDelayMillis = 0;

		if (AdConfig.getInstance().gapConfig != null) {
			if (startPos == 1) {//1：选择并加载广告
				// While the page is capped and inside the gap the ad is skipped, and the pending
				// mark makes the next phase 2 call do nothing.
				if (isShowCapped(page) && isGap && isInShowGap()) {
					showPending = true;
					return;
				}
				if (type == 0) {
					currentAd = AdDataStore.getInstance().getAdData(
							AdTypes.INTERSTITIAL, page);
				} else if (type == 1) {
					currentAd = AdDataStore.getInstance().getNextAdData(
							AdTypes.INTERSTITIAL, page);
				} else if (type == 2) {
					boolean isSelf = AdConfig.getInstance().canShowSelfAd(
							AdTypes.INTERSTITIAL, page);
					if (isSelf) {
						currentAd = new AdData();
						currentAd.type = AdTypes.INTERSTITIAL;
						currentAd.name = "self";
						currentAd.page = page;
					} else {
						currentAd = AdDataStore.getInstance().getNextAdData(
								AdTypes.INTERSTITIAL, page);
					}
				}
				if (currentAd != null) {
					controller = AdControllerFactory.getController(
							currentAd.name, page);
					// Unlike in the other show methods, the self-ad load here is guarded, so a
					// load failure is only logged.
					if (controller == null || !controller.isReady()) {
						AdLogger.log("All no fill!");
						boolean useSelfAd = AdConfig.getInstance().canShowSelfAd(
								AdTypes.INTERSTITIAL, page);
						if (useSelfAd) {
							currentAd = new AdData();
							currentAd.type = AdTypes.INTERSTITIAL;
							currentAd.name = "self";
							currentAd.page = page;
							try {
								controller = SelfAdController.getInstance();
								controller.load(currentAd);
							} catch (Exception e) {
								AdLogger.logError("load self error", e);
							}
						}
					}
					if (controller != null && currentAd != null) {
						currentAd.name = controller.getName();
					}
					// When a controller was found, currentAd.name is now its name, so gap settings
					// are looked up by the network actually used.
					if (!AdConfig.getInstance().gapConfig.isGapEnabled(currentAd.name)) {
						showPending = false;
						return;
					}
					showPending = true;//标记等待，由 2 消耗
				}
			} else if (startPos == 2 && currentAd != null) {//2：计算延迟后展示
				//若 1 已标记等待，则本次只清除标记
				if (showPending) {
					showPending = false;
					return;
				}
				showPending = false;
				// 优先使用配置的毫秒值，若为 -1 则使用传入的 delayMillis
				int cfgDelay = AdConfig.getInstance().gapConfig.getShowDelay(
						currentAd.name);
				// For example, a configured 1500 gives a 1500 ms delay, -1 with delayMillis 500
				// gives 500, and 0 or less leads to an immediate post below.
				showDelayMillis = (cfgDelay != -1) ? cfgDelay
						: delayMillis;
			}
		}

		AdLogger.log("interstitial page=" + page + ",delayMill="
				+ delayMillis + ",delayTime=" + showDelayMillis + ",startpos="
				+ startPos + ",type=" + type);
		if (currentAd == null || controller == null
				|| !controller.isReady()) {
			return;
		}
		AdLogger.log(currentAd.name, currentAd.type, "will show!");
		AdLogger.log("show intersitital isgap=" + isGap + ",startpos="
				+ startPos + ",page=" + page);

		// Both tasks read the controller when they run, not now.
		if (showDelayMillis > 0) {
			Runnable delayShowTask = new DelayedShowTask(this, page);
			mainHandler.postDelayed(delayShowTask,
					showDelayMillis);
		} else {
			Runnable immediateShowTask = new ImmediateShowTask(this, page);
			mainHandler.post(immediateShowTask);
		}
	}

	/**
	 * Returns false when ads are disabled, the control quota is done or the check throws;
	 * otherwise returns what AdControllerFactory.hasAd reports for the page.
	 */
	public boolean hasInterstitial(String page) {
		boolean hasAd = false;
		try {
			if (AdSettings.enabled) {
				if (AdConfig.getInstance().getCtrlData() != null
						&& AdCtrlChecker.isCtrlDone(
								AdConfig.getInstance().getCtrlData(),
								AdTypes.INTERSTITIAL, page, null)) {
					AdLogger.log("interstitial Ctrl is done!");
				} else {
					hasAd = AdControllerFactory.hasAd(page);
				}
			}
		} catch (Exception e) {
			AdLogger.logError("hasInterstitial e", e);
		}
		return hasAd;
	}
	
	/**
	 * Uses the same gates as hasInterstitial, then returns true only if self ads are allowed for
	 * the page and SelfAdController is ready.
	 */
	public boolean hasSelfInterstitial(String page) {
		boolean hasAd = false;
		try {
			if (AdSettings.enabled) {
				if (AdConfig.getInstance().getCtrlData() != null
						&& AdCtrlChecker.isCtrlDone(
								AdConfig.getInstance().getCtrlData(),
								AdTypes.INTERSTITIAL, page, null)) {
					AdLogger.log("interstitial Ctrl is done!");
				} else {
					boolean canShowSelf = AdConfig.getInstance().canShowSelfAd(AdTypes.INTERSTITIAL,
							page);
					if (canShowSelf) {
						hasAd = SelfAdController.getInstance()
								.isReady();
					}
				}
			}
		} catch (Exception e) {
			AdLogger.logError("hasInterstitial e", e);
		}
		return hasAd;
	}

	public void releaseAdCache() {
		AdControllerFactory.releaseCache();
	}

	public void pauseCurrentAd() {
		if (controller != null) {
			controller.pause();
		}
	}

	void notifyNoAdFound(AdBase ad) {
		mainHandler.post(new NoAdFoundNotifier(this, ad));
	}

	void notifyLoadSucceeded(AdBase ad) {
		mainHandler.post(new LoadSucceededNotifier(this, ad));
	}

	void notifyAdClicked(AdBase ad) {
		mainHandler.post(new AdClickedNotifier(this, ad));
	}

	final void notifyAdShown(AdBase ad) {
		// isShowing turns true at once, before the listener hears of it on the main thread.
		adShowing = true;
		mainHandler.post(new AdShownNotifier(this, ad));
	}

	/**
	 * Clearing the controller makes later lifecycle calls no-ops. A pending home timer is
	 * cancelled.
	 */
	final void notifyAdClosed(AdBase ad) {
		// isShowing turns false at once, while the listener notice is only posted.
		adShowing = false;
		homeCloseArmed = false;
		mainHandler.removeCallbacks(homeCloseTask);
		controller = null;
		mainHandler.post(new AdClosedNotifier(this, ad));
	}

	public boolean isShowing() {
		return adShowing;
	}

	public void onResume(Context context) {
		if (controller != null) {
			controller.onResume(context);
		}
	}

	public void onPause(Context context) {
		if (controller != null) {
			controller.onPause(context);
		}
	}

	public void onDestroy(Context context) {
		if (controller != null) {
			controller.onDestroy(context);
		}
		// Vungle cleanup runs whenever that network is enabled, even if it is not the current
		// controller.
		if (AdNetworkRegistry.isEnabled("vungle")) {
			VungleAdManager.getInstance().onDestroy(context);
		}
	}

	/**
	 * Resets the pending flags of the Avocarrot and AdColony managers, each only when its network
	 * is enabled.
	 */
	public void clearNetworkFlags() {
		if (AdNetworkRegistry.isEnabled("avocarrot")) {
			AvocarrotAdManager.getInstance().adPending = false;
		}
		if (AdNetworkRegistry.isEnabled("adcolony")) {
			AdColonyAdManager.getInstance().adPending = false;
		}
	}

}
