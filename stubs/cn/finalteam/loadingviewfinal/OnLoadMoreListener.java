// Stand-in for LoadingViewFinal (not served by any registry): working replacement, only the members this app calls.
package cn.finalteam.loadingviewfinal;

/**
 * Called when a list is scrolled to its end and may load the next page.
 */
public interface OnLoadMoreListener {

    void loadMore();
}
