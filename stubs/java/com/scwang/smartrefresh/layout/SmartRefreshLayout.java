// Stand-in for SmartRefreshLayout v1: a FrameLayout around one content view with pull-down refresh and pull-up load more.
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
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The header and footer come from the default creators and are shown (over the content) while a
 * refresh or a load more runs. Dragging down by 64dp when the content is at its top starts a
 * refresh; dragging up by 64dp at its bottom starts a load more (when enabled and listened to).
 * Load more is not started by scrolling alone.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private View mHeader;
    private View mFooter;
    private int[] mPrimaryColorIds;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (64 * getResources().getDisplayMetrics().density);
        if (sHeaderCreator != null) {
            mHeader = (View) sHeaderCreator.createRefreshHeader(context, this);
            mHeader.setVisibility(GONE);
            addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
            applyColors();
        }
        if (sFooterCreator != null) {
            mFooter = (View) sFooterCreator.createRefreshFooter(context, this);
            mFooter.setVisibility(GONE);
            addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public void autoRefresh() {
        new Handler(Looper.getMainLooper()).post(this::startRefresh);
    }

    /**
     * Hides the header at once in this stub; the library animates the header back out.
     */
    @Override
    public void finishRefresh() {
        if (mHeader != null) {
            mHeader.setVisibility(GONE);
        }
    }

    /**
     * The footer is hidden at once here too, with no closing animation as in the library.
     */
    @Override
    public void finishLoadMore() {
        if (mFooter != null) {
            mFooter.setVisibility(GONE);
        }
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /**
     * This stub only stores the flag and never reads it. In the library, when it is true, load
     * more starts as the content is scrolled to its end.
     */
    @Override
    public void setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
    }

    /**
     * Only the header takes these colours in this stub, and the footer keeps its own. The library
     * passes the primary colours to the footer as well.
     */
    @Override
    public void setPrimaryColorsId(int... colorIds) {
        mPrimaryColorIds = colorIds;
        applyColors();
    }

    private void applyColors() {
        if (mHeader == null || mPrimaryColorIds == null) {
            return;
        }
        if (mPrimaryColorIds.length > 0) {
            mHeader.setBackgroundColor(getContext().getColor(mPrimaryColorIds[0]));
        }
        if (mPrimaryColorIds.length > 1 && mHeader instanceof TextView) {
            ((TextView) mHeader).setTextColor(getContext().getColor(mPrimaryColorIds[1]));
        }
    }

    private void startRefresh() {
        if (mHeader != null) {
            mHeader.setVisibility(VISIBLE);
            mHeader.bringToFront();
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (mFooter != null) {
            mFooter.setVisibility(VISIBLE);
            mFooter.bringToFront();
        }
        mLoadMoreListener.onLoadMore(this);
    }

    /** The content: the child that is neither header nor footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    private boolean contentCanScroll(int direction) {
        View content = content();
        return content != null && content.getVisibility() == VISIBLE && content.canScrollVertically(direction);
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && mLoadMoreListener != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if ((dy > mTouchSlop && !contentCanScroll(-1))
                        || (dy < -mTouchSlop && canLoadMore() && !contentCanScroll(1))) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    /**
     * Only the finger's travel between down and up is measured here. The header and content do not
     * follow the drag as they do in the library.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                mDragging = false;
                if (dy >= mTriggerDistance && !contentCanScroll(-1)) {
                    startRefresh();
                } else if (dy <= -mTriggerDistance && canLoadMore() && !contentCanScroll(1)) {
                    startLoadMore();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return true;
        }
    }
}
