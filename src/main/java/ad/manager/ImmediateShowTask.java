/*
 * Main-thread task from showAdWithGapAndDelay when no delay applies: shows the controller held at
 * run time with a fresh callback, reports the show and logs any exception.
 */
package ad.manager;

class ImmediateShowTask implements Runnable {
    final InterstitialManager manager;
    final String page;

    ImmediateShowTask(InterstitialManager manager, String page) {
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
