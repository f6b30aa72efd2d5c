// Stand-in support shared by the ad SDK stand-ins: an ad's code id, its listener, and its state from a load to its one show.
package adstub;

public class LoadedAd<L> {
    protected final String id;
    protected L listener;
    private boolean ready;

    protected LoadedAd(String id, L listener) {
        this.id = id;
        this.listener = listener;
    }

    /** Answers a load on the main thread: failed for an empty id, else the ad turns ready and the loaded steps run. */
    protected void answerLoad(Runnable failed, Runnable... loaded) {
        if (PlainAd.noId(id)) {
            PlainAd.post(failed);
            return;
        }
        PlainAd.post(() -> ready = true);
        PlainAd.post(loaded);
    }

    /** The listener for a show, taking the loaded ad: null (nothing to show) when no load has made it ready since the last show. */
    protected L take() {
        if (!ready || listener == null) return null;
        ready = false;
        return listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
