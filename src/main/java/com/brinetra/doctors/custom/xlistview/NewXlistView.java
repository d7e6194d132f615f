package com.brinetra.doctors.custom.xlistview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * 根据下拉的高度来缩放头部View
 *
 */
//TODO 自带有头部滚动的View
@SuppressLint("ClickableViewAccessibility")
public class NewXlistView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * -1 means no touch seen yet; onTouchEvent seeds it from the first event it gets and sets it
	 * back to -1 on release.
	 */
	private float mLastY = -1; // save event y
	private Scroller mScroller; // used for scroll back
	private OnScrollListener mScrollListener; // user's scroll listener
	// the interface to trigger refresh and load more.
	private IXListViewListener mListViewListener;
	// -- header view
	private TextView mHeaderTimeView;
	private int mHeaderViewHeight; // header view's height
	/**
	 * Resting topMargin of headView; the header stretches from this value and animates back to it.
	 */
	public int height;
	public int minHeight;
	public boolean scrollFlag;// 标记是否向下拉动
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false; // is refreashing.
	// -- footer view
	private XListViewFooter mFooterView;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	private boolean mIsFooterReady = false;
	// total list items, used to detect is at the bottom of listview.
	private int mTotalItemCount;
	// for mScroller, scroll back from header or footer.
	private int mScrollBack;
	private final static int SCROLLBACK_HEADER = 0;
	private final static int SCROLLBACK_FOOTER = 1;
	private final static int SCROLL_DURATION = 400; // scroll back duration
	private final static int PULL_LOAD_MORE_DELTA = 50; // when pull up > 50px
	private static final float OFFSET_RADIO = 1.8f; // support iOS like pull
	public boolean isLastPage;
	private int mvisibleItemCount;
	public boolean isLastItem;
	public boolean touchFlag;
	public ImageView headView;//头上View
	public int duration = 300;
	public int cur_position;
	public boolean flag;
	public int maxHeight;

	public NewXlistView(Context context) {
		super(context);
		initWithContext(context);
	}

	public NewXlistView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public NewXlistView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		mScroller = new Scroller(context, new DecelerateInterpolator());
		// XListView need the scroll event, and it will dispatch the event to
		// user's listener (as a proxy).
		super.setOnScrollListener(this);
		// footerview
		mFooterView = new XListViewFooter(context);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// make sure XListViewFooter is the last footer view, and only add once.
		if (mIsFooterReady == false) {
			mIsFooterReady = true;
			// Added before super.setAdapter, since older ListView versions reject footers added
			// after an adapter is set.
			addFooterView(mFooterView);
		}
		super.setAdapter(adapter);
	}

	/**
	 * Does nothing; pull down refresh stays enabled.
	 *
	 * @param enable
	 */
	public void setPullRefreshEnable(boolean enable) {
	}

	/**
	 * enable or disable pull up load more feature.
	 *
	 * @param enable
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!mEnablePullLoad) {
			mFooterView.hide();
			mFooterView.setOnClickListener(null);
		} else {
			mPullLoading = false;
			mFooterView.show();
			// Footer state 0 is idle; updateFooterHeight sets 1 once pulled past
			// PULL_LOAD_MORE_DELTA, and startLoadMore sets 2.
			mFooterView.setState(0);
			// both "pull up" and "click" will invoke load more.
			mFooterView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		}
	}

	/**
	 * stop refresh, reset header view.
	 */
	public void stopRefresh() {
		// Only resets while a refresh is running, so a second call does nothing.
		if (mPullRefreshing == true) {
			mPullRefreshing = false;
			resetHeaderHeight();
		}
	}

	/**
	 * stop load more, reset footer view.
	 */
	public void stopLoadMore() {
		if (mPullLoading == true) {
			mPullLoading = false;
			mFooterView.setState(0);			
		}
	}

	/**
	 * set last refresh time
	 *
	 * @param time
	 */
	public void setRefreshTime(String time) {
		if (mHeaderTimeView != null) mHeaderTimeView.setText(time);
	}

	private void invokeOnScrolling(float velocityX, float velocityY) {
		if (mScrollListener instanceof OnXScrollListener) {
			OnXScrollListener l = (OnXScrollListener) mScrollListener;
			l.onXScrolling(headView, velocityX, velocityY);
		}
	}

	private void updateHeaderHeight(float velocityY) {
		this.setSelection(0);
	}

	/**
	 * Animates headView's topMargin back to height when stretched past it. touchFlag is always
	 * cleared; scrollFlag only when headView is set.
	 */
	private void resetHeaderHeight() {
		if (headView != null) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) headView.getLayoutParams();
			int startY = lp.topMargin;
			if (startY > height) {
				// Integer division: with height 200 and topMargin 300, 300/200 is 1, so time is 0
				// and the fallback below uses the full duration. height must not be 0 here.
				int time = (int) ((1 - Math.abs(lp.topMargin / height)) * this.duration);
				Log.e("tag", "---time---->" + time);
				if (time <= 0) {
					time = this.duration;
				}
				// Reuses the header's current animation unless it is still running; a running one
				// is left to finish.
				MarginAnimation anim = (MarginAnimation) this.headView.getAnimation();
				if (anim == null) {
					anim = new MarginAnimation(this.headView);
					anim.setDuration(time);
					this.headView.startAnimation(anim);
				} else if (!anim.isStart) {
					anim.setStartY(lp.topMargin);
					anim.setDuration(time);
					this.headView.startAnimation(anim);
				}

			}
			scrollFlag = false;
		}
		touchFlag = false;
	}

	private void updateFooterHeight(float delta) {
		// The pulled-up distance is added to the footer's bottom margin.
		int bottomMargin = mFooterView.getBottomMargin() + (int) delta;
		// State is left alone while loading, so the loading state stays visible during a drag.
		if (mEnablePullLoad && !mPullLoading) {
			if (bottomMargin > PULL_LOAD_MORE_DELTA) { // height enough to invoke load
													// more.
				mFooterView.setState(1);
			} else {
				mFooterView.setState(0);
			}
		}
		mFooterView.setBottomMargin(bottomMargin);

	}

	private void resetFooterHeight() {
		int bottomMargin = mFooterView.getBottomMargin();
		if (bottomMargin > 0) {
			mScrollBack = SCROLLBACK_FOOTER;
			// Scrolls the margin from its current value to 0 over SCROLL_DURATION ms;
			// computeScroll applies each step.
			mScroller.startScroll(0, bottomMargin, 0, -bottomMargin,
					SCROLL_DURATION);
			invalidate();
		}
	}

	private void startLoadMore() {
		// Set before the callback, so drags during loading no longer change the footer state.
		mPullLoading = true;
		mFooterView.setState(2);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	float startTouchY;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The first event seen may not be ACTION_DOWN, so both start points are seeded from
		// whatever event arrives first.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
			startTouchY = ev.getRawY();
		}

		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (mListViewListener != null) {
					// Called on every touch-down, before any scrolling is handled.
					mListViewListener.doSomethingOnclick();
				}

				mLastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Positive deltaY means the finger moved down since the last event.
				final float deltaY = ev.getRawY() - mLastY;
				mLastY = ev.getRawY();
				Log.i(getClass().getName(), "数据监测：" + getFirstVisiblePosition() + "---->" + getLastVisiblePosition());
				if (getFirstVisiblePosition() == 0 && deltaY > 0) {//第一项,且向下
					float touchY = ev.getRawY();
					if (startTouchY == 0) {
						startTouchY = touchY;
					}
					// Moving above the start point drags the baseline up, so the stretch is
					// measured from the highest point reached.
					if (touchY < startTouchY) {
						startTouchY = touchY;
						scrollFlag = true;
					} else {
						// With height 200 and the finger 100px below start, top is 100; the 1/4
						// scale below gives topMargin 225.
						int top = (int) (touchY - startTouchY);
						if (!scrollFlag && ev.getRawY() > startTouchY) {
							//如果向下拉.......手指按下还未松开全部复位了都;
							scrollFlag = true;
						}
						//方向判断
						ImageView view = headView;
						if (view != null && scrollFlag) {
							FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
							// 下拉时按 1/4 缩放,否则按 1/2
							int y = top > 0 ? top / 4 : top / 2;

							params.topMargin = y + height;
							view.requestLayout();
						}
					}

				} else if (getLastVisiblePosition() == mTotalItemCount - 1 &&
						(mFooterView.getBottomMargin() > 0 || deltaY < 0)) {//上拉加载更多
					// last item, already pulled up or want to pull up.
					updateFooterHeight(-deltaY / OFFSET_RADIO);
				} else {
					// Away from both ends the footer margin is left as it is.
					updateFooterHeight(0);
				}
				break;
			default:
				// Reached for up, cancel and any other action, so each of them ends the gesture.
				mLastY = -1; // reset
				if (getFirstVisiblePosition() == 0) {
					// invoke refresh
					if (mEnablePullRefresh && !mPullRefreshing && scrollFlag) {
						// Fires onRefresh on release after a downward pull while the first item
						// is visible, unless a refresh is already running.
						mPullRefreshing = true;
						if (mListViewListener != null) {
							mListViewListener.onRefresh();
						}
					}
					resetHeaderHeight();
				}
				// The gesture is over; the next release refreshes only after a new downward pull.
				scrollFlag = false;
				// Load more starts only if the footer margin exceeds PULL_LOAD_MORE_DELTA at
				// release; the footer snaps back either way.
				if (getLastVisiblePosition() == mTotalItemCount - 1) {
					// invoke load more.
					if (mEnablePullLoad && !mPullLoading && mFooterView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
						startLoadMore();
					}
					resetFooterHeight();
				}

				break;
		}
		// The list still handles the event itself, so normal scrolling keeps working.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			// Only the footer scroll-back uses mScroller; the header returns through
			// MarginAnimation.
			if (mScrollBack != SCROLLBACK_HEADER) {
				mFooterView.setBottomMargin(mScroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Stores the listener instead of registering it: this view stays the registered listener
		// and forwards each call to it.
		mScrollListener = l;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState==SCROLL_STATE_IDLE){
			// Remembers the first visible row each time scrolling stops.
			cur_position = getFirstVisiblePosition();
		}
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			if (getLastVisiblePosition() == getCount() - 1) { 
				if (mListViewListener != null) {
					mListViewListener.doSomethingOnLastItemScroll();
				}
			}

			if (getFirstVisiblePosition() == 0) { //滚动到第一页了！
				if (mListViewListener != null) {
					mListViewListener.doSomethingOnTopItemScroll();
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
	     int visibleItemCount, int totalItemCount) {
		// send to user's listener
		mTotalItemCount = totalItemCount;
		this.mvisibleItemCount = visibleItemCount;
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

		// Flips back to false on the next call at the end, so it is true only on the first
		// callback that reaches the bottom.
		if (firstVisibleItem + visibleItemCount == totalItemCount && !isLastItem) { 
			isLastItem = true;
		} else {
			isLastItem = false;
		}

	}

	public boolean isLastPage() {
		// Worked: 20 items, first visible 15, 6 visible; 5 remain, 5 <= 6, so true.
		if (mTotalItemCount - getFirstVisiblePosition() <= mvisibleItemCount) {
			isLastPage = true;
		} else {
			isLastPage = false;
		}
		return isLastPage;
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	public interface OnXScrollListener extends OnScrollListener {
		public void onXScrolling(View view, float startHeight, float currentHeight);
	}

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();

		public void doSomethingOnTopItemScroll();

		public void doSomethingOnLastItemScroll();

		public void doSomethingOnclick();
	}

	/**
	 *  可以实现用属性动画,效果等同;
	 * @see android.animation.ValueAnimator
	 * @see android.animation.Animator
	 */
	class MarginAnimation extends Animation{
		private int startY;
		View view;
		private FrameLayout.LayoutParams params;
		int absHeight;
		boolean direction;
		float tmpTime;
		public boolean isStart;
		/**
		 * Animates topMargin from startY to height; absHeight is the signed distance and is
		 * negative when pulled past height.
		 */
		public MarginAnimation(View view){
			this.view = view;
			params = (FrameLayout.LayoutParams)view.getLayoutParams();
			startY = params.topMargin;
			absHeight = height - startY;
		}

		public void setStartY(int startY){
			this.startY =startY;
			absHeight = height- startY;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			super.applyTransformation(interpolatedTime, t);
			int h = absHeight;
			int sy = startY;
			isStart = true;
			if(interpolatedTime>0 ){
				// Only moves forward in time, so a repeated or earlier frame never steps the
				// margin back.
				if(interpolatedTime>tmpTime){
					// Worked: startY 300, height 200, absHeight -100; at time 0.5 topMargin is
					// 250.
					int y =  (int)(h*interpolatedTime) + sy;
					params.topMargin = y;

					view.requestLayout();
					tmpTime = interpolatedTime;
				}

			}
			// Cleared at the end so resetHeaderHeight may start this animation again.
			if(interpolatedTime==1) {
				isStart = false;
			}

		}
	}

}
