// Stand-in for LoadingViewFinal (not served by any registry): working replacement, only the members this app calls.
package cn.finalteam.loadingviewfinal;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * A SwipeRefreshLayout that can start a refresh from code.
 */
public class SwipeRefreshLayoutFinal extends SwipeRefreshLayout {
    private OnRefreshListener mRefreshListener;

    public SwipeRefreshLayoutFinal(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutFinal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        mRefreshListener = listener;
    }

    /**
     * Shows the spinner and calls the refresh listener, as a pull by the user would.
     */
    public void autoRefresh() {
        setRefreshing(true);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    /**
     * Hides the spinner.
     */
    public void onRefreshComplete() {
        setRefreshing(false);
    }
}
