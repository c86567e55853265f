package com.pelvemex.mediasimply.msclient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * LinearLayout that reports horizontal flings over it: a leftward fling is onSwipeLeft, a
 * rightward one onSwipeRight. Children still receive their touches.
 */
public class SwipeLinearLayout extends LinearLayout {

	public interface OnSwipeListener {
		void onSwipeLeft();

		void onSwipeRight();
	}

	private OnSwipeListener mOnSwipeListener;
	private GestureDetector mGestureDetector;

	public SwipeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (mOnSwipeListener == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
					return false;
				}
				if (velocityX < 0) {
					mOnSwipeListener.onSwipeLeft();
				} else {
					mOnSwipeListener.onSwipeRight();
				}
				return true;
			}
		});
	}

	public void setOnSwipeListener(OnSwipeListener listener) {
		mOnSwipeListener = listener;
	}

	// Sees the events that go on to a child; never takes them away from it.
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		mGestureDetector.onTouchEvent(ev);
		return false;
	}

	// Events no child took; returning true keeps the rest of the gesture coming here.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mGestureDetector.onTouchEvent(event);
		return true;
	}
}
