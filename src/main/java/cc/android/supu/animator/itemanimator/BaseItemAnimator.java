/*
 * Animates RecyclerView additions and removals through abstract hooks, and finishes moves and
 * changes at once without animating them. animateAdd and animateRemove only queue holders, and
 * runPendingAnimations starts them. Listener callbacks reach finishAdd or finishRemove, which drop
 * the holder from the pending lists and report it. When all four lists are empty,
 * dispatchAnimationsFinished fires.
 */
package cc.android.supu.animator.itemanimator;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表项增删动画的基类：子类给出添加前的初始状态与添加、删除动画，移动与变更不做动画。
 * 动画开始时放入pendingAdditions / pendingRemovals，结束时由监听器移出并通知RecyclerView。
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {

    protected final RecyclerView recyclerView;
    /**
     * Holders accepted by animateAdd and animateRemove that runPendingAnimations has not started
     * yet; endAnimation and endAnimations finish them directly.
     */
    private final List<RecyclerView.ViewHolder> queuedAdditions = new ArrayList<RecyclerView.ViewHolder>();
    private final List<RecyclerView.ViewHolder> queuedRemovals = new ArrayList<RecyclerView.ViewHolder>();
    /**
     * Holders whose animation is under way. This class only removes from these lists, in finishAdd
     * and finishRemove, and isRunning stays true while either holds an entry.
     */
    protected final List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<RecyclerView.ViewHolder>();
    protected final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<RecyclerView.ViewHolder>();

    public BaseItemAnimator(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    protected abstract void prepareAddAnimation(RecyclerView.ViewHolder holder);

    protected abstract void startAddAnimation(RecyclerView.ViewHolder holder);

    protected abstract void startRemoveAnimation(RecyclerView.ViewHolder holder);

    public void setAddDuration(int duration) {
        super.setAddDuration(duration);
    }

    public void setRemoveDuration(int duration) {
        super.setRemoveDuration(duration);
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // The start state is applied at queue time, which is why a queued addition is reset if it
        // is ended before it starts.
        prepareAddAnimation(holder);
        queuedAdditions.add(holder);
        // Returning true asks RecyclerView to call runPendingAnimations.
        return true;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        queuedRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        // Moves are not animated: the finish is reported at once, and false means nothing waits
        // for runPendingAnimations.
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        if (oldHolder != null) {
            dispatchChangeFinished(oldHolder, true);
        }
        // When both holders are the same object, only the first dispatch runs, so one holder is
        // never finished twice.
        if (newHolder != null && newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        // Removals start before additions, and each queue is cleared after its loop so no holder
        // is started twice.
        for (RecyclerView.ViewHolder holder : queuedRemovals) {
            startRemoveAnimation(holder);
        }
        queuedRemovals.clear();
        for (RecyclerView.ViewHolder holder : queuedAdditions) {
            startAddAnimation(holder);
        }
        queuedAdditions.clear();
    }

    /**
     * 添加动画结束
     */
    void finishAdd(RecyclerView.ViewHolder holder) {
        // Removing first lets dispatchFinishedWhenDone see the holder gone. If it was the last
        // entry across all four lists, isRunning turns false and dispatchAnimationsFinished fires.
        pendingAdditions.remove(holder);
        dispatchAddFinished(holder);
        dispatchFinishedWhenDone();
    }

    /**
     * 删除动画结束
     */
    void finishRemove(RecyclerView.ViewHolder holder) {
        pendingRemovals.remove(holder);
        dispatchRemoveFinished(holder);
        dispatchFinishedWhenDone();
    }

    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        // Queued holders are finished here because runPendingAnimations will no longer see them; a
        // holder already started is left to its listener.
        ViewCompat.animate(item.itemView).cancel();
        if (queuedAdditions.remove(item)) {
            ItemAnimListener.reset(item.itemView);
            dispatchAddFinished(item);
        }
        if (queuedRemovals.remove(item)) {
            ItemAnimListener.reset(item.itemView);
            dispatchRemoveFinished(item);
        }
        dispatchFinishedWhenDone();
    }

    @Override
    public void endAnimations() {
        // The loops run over copies so the lists may change if cancelling triggers a listener that
        // calls finishAdd or finishRemove.
        for (RecyclerView.ViewHolder holder : new ArrayList<RecyclerView.ViewHolder>(pendingAdditions)) {
            ViewCompat.animate(holder.itemView).cancel();
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<RecyclerView.ViewHolder>(pendingRemovals)) {
            ViewCompat.animate(holder.itemView).cancel();
        }
        for (RecyclerView.ViewHolder holder : queuedAdditions) {
            ItemAnimListener.reset(holder.itemView);
            dispatchAddFinished(holder);
        }
        queuedAdditions.clear();
        // Queued removals were not changed before starting, so they are dispatched without a
        // reset.
        for (RecyclerView.ViewHolder holder : queuedRemovals) {
            dispatchRemoveFinished(holder);
        }
        queuedRemovals.clear();
        dispatchFinishedWhenDone();
    }

    @Override
    public boolean isRunning() {
        return !queuedAdditions.isEmpty() || !queuedRemovals.isEmpty()
                || !pendingAdditions.isEmpty() || !pendingRemovals.isEmpty();
    }
}
