package com.pelvemex.mediasimply.msclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * Horizontal strip of items that reports its scrolling the way a list does: onScroll whenever the
 * items move or are laid out, and the scroll state 0 idle, 1 touch, 2 fling.
 */
public class TwoWayView extends Gallery {

	public interface OnScrollListener {
		void onScrollStateChanged(TwoWayView view, int scrollState);

		void onScroll(TwoWayView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}

	private static final int SCROLL_STATE_IDLE = 0;
	private static final int SCROLL_STATE_TOUCH_SCROLL = 1;
	private static final int SCROLL_STATE_FLING = 2;
	// A fling counts as over once the items have not moved for this long.
	private static final int FLING_END_DELAY = 100;

	private OnScrollListener mOnScrollListener;
	private int mScrollState = SCROLL_STATE_IDLE;

	private Runnable mFlingEnded = new Runnable() {

		@Override
		public void run() {
			setScrollState(SCROLL_STATE_IDLE);
		}
	};

	public TwoWayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(OnScrollListener listener) {
		mOnScrollListener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		reportScroll();
	}

	// Gallery calls this after every step that moves its items (finger, fling or settling).
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		reportScroll();
		if (mScrollState == SCROLL_STATE_FLING) {
			removeCallbacks(mFlingEnded);
			postDelayed(mFlingEnded, FLING_END_DELAY);
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		setScrollState(SCROLL_STATE_TOUCH_SCROLL);
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		setScrollState(SCROLL_STATE_FLING);
		postDelayed(mFlingEnded, FLING_END_DELAY);
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = super.onTouchEvent(event);
		int action = event.getAction();
		// Lifting the finger without a fling ends the touch scroll.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				&& mScrollState == SCROLL_STATE_TOUCH_SCROLL) {
			setScrollState(SCROLL_STATE_IDLE);
		}
		return handled;
	}

	private void setScrollState(int scrollState) {
		if (scrollState != mScrollState) {
			mScrollState = scrollState;
			if (mOnScrollListener != null) {
				mOnScrollListener.onScrollStateChanged(this, scrollState);
			}
		}
	}

	private void reportScroll() {
		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(this, getFirstVisiblePosition(), getChildCount(), getCount());
		}
	}
}
