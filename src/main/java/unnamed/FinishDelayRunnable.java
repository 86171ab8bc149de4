/*
 * Closes the activity held by the parent OpenBikeResureListener, which posts this runnable one
 * second after a successful unlock.
 */
package unnamed;

class FinishDelayRunnable implements Runnable {
    final OpenBikeResureListener parent;

    FinishDelayRunnable(OpenBikeResureListener openBikeResureListener) {
        this.parent = openBikeResureListener;
    }

    @Override
    public void run() {
        this.parent.activity.finish();
    }
}
