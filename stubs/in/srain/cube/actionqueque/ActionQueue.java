// Stand-in for Cube SDK ActionQueue (not served by any registry): working replacement, only the members this app calls.
package in.srain.cube.actionqueque;

import java.util.LinkedList;

/**
 * Runs Actions one at a time in the order they were added: the next one starts only after the
 * running one has called notifyActionDoneThenTryToPopNext().
 */
public class ActionQueue {
    private final LinkedList<Action<?>> mQueue = new LinkedList<>();
    private boolean mRunning;

    public void add(Action<?> action) {
        mQueue.add(action);
        if (!mRunning) {
            tryToPopNext();
        }
    }

    /**
     * The running action is done; starts the next one, if any.
     */
    public void notifyActionDoneThenTryToPopNext() {
        mRunning = false;
        tryToPopNext();
    }

    private void tryToPopNext() {
        Action<?> next = mQueue.poll();
        if (next != null) {
            mRunning = true;
            next.onAction();
        }
    }

    /**
     * One queued job; the badge is the data it works on.
     */
    public static abstract class Action<T> {
        private T mBadge;

        public Action(T badge) {
            mBadge = badge;
        }

        public T getBadge() {
            return mBadge;
        }

        public abstract void onAction();
    }
}
