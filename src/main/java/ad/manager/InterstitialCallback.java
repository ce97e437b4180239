/*
 * Receives ad network events for the current controller and turns them into InterstitialManager
 * state and listener notices. On a show it pauses video playback when videoPauseMode is 1 or the
 * controller is an AvocarrotAdManager, and it records lastShowTime for gap checks. On a close it
 * undoes that pause, stops the controller and releases cached controllers.
 */
package ad.manager;

import com.mobilegame.lib.model.AdBase;

class InterstitialCallback implements InterstitialEvents {
    final InterstitialManager manager;

    InterstitialCallback(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(AdBase ad) {
        manager.notifyLoadSucceeded(ad);
    }

    @Override
    public void onAdReady(AdBase ad) {
        // Ready events matter only while the manager has no controller; otherwise they are dropped
        // here.
        if (manager.controller != null) {
            return;
        }
        if (ad != null) {
            manager.notifyLoadSucceeded(ad);
        } else {
            // A null ad counts as no fill, and the null is passed on to the listener.
            manager.notifyNoAdFound(ad);
        }
    }

    @Override
    public void onAdShown(AdBase ad) {
        if (AdConfig.getInstance().videoPauseMode == 1) {
            VideoPlaybackController.getInstance().pause();
        }
        AdConfig.getInstance().interstitialShowing = true;
        // isInShowGap measures the minimum gap between shows from this time.
        manager.lastShowTime = System.currentTimeMillis();
        if (manager.controller instanceof AvocarrotAdManager) {
            AdSessionTracker.getInstance().pause();
            VideoPlaybackController.getInstance().pause();
        }
    }

    @Override
    public void onAdClosed(AdBase ad) {
        try {
            if (AdConfig.getInstance().videoPauseMode == 1) {
                VideoPlaybackController.getInstance().resume();
            }
            AdConfig.getInstance().interstitialShowing = false;
            // This must run before notifyAdClosed, which sets the controller to null and would
            // make the pause a no-op.
            manager.pauseCurrentAd();
            if (manager.controller instanceof AvocarrotAdManager) {
                AdSessionTracker.getInstance().resume();
                VideoPlaybackController.getInstance().resume();
            }
            manager.notifyAdClosed(manager.currentAd);
            InterstitialManager.getInstance().releaseAdCache();
        } catch (Exception e) {
            AdLogger.logError("onInterstitialClosed e", e);
        }
    }

    @Override
    public void onAdClicked(AdBase ad) {
        // A click undoes the Avocarrot pause before the click is reported.
        if (manager.controller instanceof AvocarrotAdManager) {
            AdSessionTracker.getInstance().resume();
            VideoPlaybackController.getInstance().resume();
        }
        manager.notifyAdClicked(ad);
    }

}
