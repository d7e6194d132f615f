// Stand-in for LoadingViewFinal (not served by any registry): working replacement, only the members this app calls.
package cn.finalteam.loadingviewfinal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that calls its OnLoadMoreListener when the user has scrolled to the last row and
 * stopped, once per load: the next call waits for onLoadMoreComplete().
 */
public class ListViewFinal extends ListView implements AbsListView.OnScrollListener {
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadingMore;

    public ListViewFinal(Context context) {
        super(context);
        super.setOnScrollListener(this);
    }

    public ListViewFinal(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public ListViewFinal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /**
     * The page asked for by loadMore() has arrived (or failed); the end of the list may ask again.
     */
    public void onLoadMoreComplete() {
        mLoadingMore = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && getCount() > 0 && getLastVisiblePosition() >= getCount() - 1) {
            if (!mLoadingMore && mOnLoadMoreListener != null) {
                mLoadingMore = true;
                mOnLoadMoreListener.loadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
