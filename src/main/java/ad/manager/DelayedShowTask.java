/*
 * Delayed main-thread task from showAdWithGapAndDelay: shows whatever controller the manager holds
 * at run time with a fresh callback, reports the show and logs any exception.
 */
package ad.manager;

class DelayedShowTask implements Runnable {
    final InterstitialManager manager;
    final String page;

    DelayedShowTask(InterstitialManager manager, String page) {
        this.manager = manager;
        this.page = page;
    }

    @Override
    public void run() {
        try {
            manager.controller.show(manager.createCallback(), page);
            manager.notifyAdShown(manager.currentAd);
        } catch (Exception e) {
            AdLogger.logError("showInterstitial e", e);
        }
    }
}
