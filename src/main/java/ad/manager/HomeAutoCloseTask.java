/*
 * Runs 8 seconds after a home-page show from showAdByType; if no close has disarmed it meanwhile,
 * it pauses the controller, issues the close notice and releases cached controllers, logging any
 * exception.
 */
package ad.manager;

class HomeAutoCloseTask implements Runnable {
    final InterstitialManager manager;

    HomeAutoCloseTask(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            if (manager.homeCloseArmed) {
                manager.pauseCurrentAd();
                manager.notifyAdClosed(manager.currentAd);
                InterstitialManager.getInstance().releaseAdCache();
            }
        } catch (Exception e) {
            AdLogger.logError("showInterstitial e", e);
        }
    }
}
