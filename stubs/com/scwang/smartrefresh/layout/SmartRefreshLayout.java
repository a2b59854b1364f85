// Stand-in for SmartRefreshLayout 1.x (not served by any registry), written for this project: only the members the app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds the list as its content child. Pulling down at the top starts a refresh, pulling up at the
 * bottom a load-more; autoRefresh/autoLoadMore start them from code on the next main-loop turn.
 * A header (top) or footer (bottom) shows while its action runs, until finishRefresh/finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int NONE = 0, REFRESHING = 1, LOADING = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int pullDistance;
    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean noMoreData;
    private int state = NONE;
    // Counts started actions, so a finish scheduled for an earlier one does not end a later one.
    private int run;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter) {
                footer = (RefreshFooter) child;
                ((LayoutParams) child.getLayoutParams()).gravity = Gravity.BOTTOM;
            } else {
                content = child;
            }
        }
        showState();
    }

    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) removeView(header.getView());
        header = newHeader;
        addView(newHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        showState();
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) removeView(footer.getView());
        footer = newFooter;
        addView(newFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        showState();
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Setting a listener enables load-more unless setEnableLoadMore decided it. */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        manualLoadMore = true;
        return this;
    }

    /** Refreshes on the next main-loop turn, so a listener set right after this call still gets it. */
    @Override
    public boolean autoRefresh() {
        if (state != NONE || !enableRefresh) return false;
        handler.post(this::startRefresh);
        return true;
    }

    /** Loads more on the next main-loop turn, unless the last load said there was no more data. */
    @Override
    public boolean autoLoadMore() {
        if (state != NONE || !loadMoreEnabled() || noMoreData) return false;
        handler.post(this::startLoadMore);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    /** Ends the refresh after the delay; a finished refresh also allows loading more again. */
    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success) {
        // success is ignored in this stub, while the library's header shows a succeeded or failed
        // finish before closing.
        final int which = run;
        later(delayed, () -> {
            if (which == run && state == REFRESHING) {
                state = NONE;
                noMoreData = false;
                showState();
            }
        });
        return this;
    }

    /** Ends the load-more after the delay; noMoreData stops further load-more until a refresh. */
    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        final int which = run;
        later(delayed, () -> {
            if (which == run && state == LOADING) {
                state = NONE;
                // With noMoreData the footer is hidden here, while the library lets its footer
                // show a no-more-data state.
                this.noMoreData = noMoreData;
                showState();
            }
        });
        return this;
    }

    private void later(int delayed, Runnable action) {
        if (delayed <= 0) action.run();
        else handler.postDelayed(action, delayed);
    }

    private void startRefresh() {
        if (state != NONE || !enableRefresh) return;
        state = REFRESHING;
        run++;
        showState();
        if (refreshListener != null) refreshListener.onRefresh(this);
        else finishRefresh();
    }

    private void startLoadMore() {
        if (state != NONE || !loadMoreEnabled() || noMoreData) return;
        state = LOADING;
        run++;
        showState();
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        else finishLoadMore(0, true, false);
    }

    private boolean loadMoreEnabled() {
        return manualLoadMore ? enableLoadMore : loadMoreListener != null;
    }

    private void showState() {
        if (header != null) header.getView().setVisibility(state == REFRESHING ? VISIBLE : GONE);
        if (footer != null) footer.getView().setVisibility(state == LOADING ? VISIBLE : GONE);
    }

    private boolean canPullDown() {
        return state == NONE && enableRefresh && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return state == NONE && loadMoreEnabled() && !noMoreData
                && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return (dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            // Nothing moves during the pull in this stub, and only the distance at release counts,
            // whereas the library drags the header or footer with the finger and springs it back.
            if (dy > pullDistance && canPullDown()) startRefresh();
            else if (dy < -pullDistance && canPullUp()) startLoadMore();
        }
        return true;
    }
}
