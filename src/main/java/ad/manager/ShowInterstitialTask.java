/*
 * Main-thread task from showAd that works like ShowAfterLoadTask: shows the controller held at run
 * time with the callback created before the post, reports the show and logs any exception.
 */
package ad.manager;

class ShowInterstitialTask implements Runnable {
    final InterstitialManager manager;
    final InterstitialEvents callback;
    final String page;

    ShowInterstitialTask(InterstitialManager manager, InterstitialEvents callback, String page) {
        this.manager = manager;
        this.callback = callback;
        this.page = page;
    }

    @Override
    public void run() {
        try {
            manager.controller.show(callback, page);
            manager.notifyAdShown(manager.currentAd);
        } catch (Exception e) {
            AdLogger.logError("showInterstitial e", e);
        }
    }
}
