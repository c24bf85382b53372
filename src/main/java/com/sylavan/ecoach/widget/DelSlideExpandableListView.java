/*
 * Expandable list whose rows can be dragged left to uncover a strip behind them, as wide as the
 * delete_action_len dimension. One open row is tracked at a time. The view is its own touch
 * listener. onTouch handles finger-up and cancel to snap a row open or shut, and passes other
 * events to a GestureDetector. In that detector, onDown records the touched row and onScroll drags
 * a ScrollLinerLayout row. Flags shared between these callbacks carry the gesture state.
 * onTouchEvent blocks normal list handling while a row is sliding or open.
 */
package com.sylavan.ecoach.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.sylavan.ecoach.R;

/***<pre>
 * 功能描述：仿IOS上的ListView删除的效果，有左右滑动的动画效果
 * 
 </pre>
 */
public class DelSlideExpandableListView extends ExpandableListView implements
		GestureDetector.OnGestureListener, View.OnTouchListener {
	
	/**
	 * 用户Log输出的TAG
	 */
	private String tag = "DelSlideListView";
	/**
	 * 手势操作
	 */
	private GestureDetector gestureDetector;
	/**
	 * 删除条目宽度
	 */
	private int deleteWidth = 0;
	/**
	 * 是否有条目已滑开
	 */
	public boolean slideOpened = false;
	/**
	 * 正在滑动的条目的布局
	 */
	private ScrollLinerLayout slidingLayout = null;
	/**
	 * 正在滑动
	 */
	private boolean isSliding = false;
	/**
	 * 是否判断过滑动的方向
	 */
	private boolean directionChecked = false;
	/**
	 * 判断点到的是当前打开的条目，如果不是自动关闭
	 */
	private boolean touchedOpenItem = false;
	/**
	 * 有条目打开时点到了其他条目上
	 */
	private boolean otherItemTouched = false;
	private float downX;
	/**
	 * Index among the visible children, usable with getChildAt; closeItem sets it to -1.
	 */
	private int touchedPosition;

	public DelSlideExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public DelSlideExpandableListView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * 功能说明：初始化
	 *
	 */
	private void initView(Context context){
		gestureDetector = new GestureDetector(context, this);
		deleteWidth = (int) this.getResources().getDimension(
				R.dimen.delete_action_len);
		this.setOnTouchListener(this);
	}
	
	public void closeItem() {
		closeItem(false);
	}

	/**
	 * 功能说明：关闭一个展开的条目
	 * @param quickly 快速动画关闭
	 **/
	public void closeItem(boolean quickly) {
		touchedPosition = -1;
		slideOpened = false;
		
		if (slidingLayout != null) {
			if(!quickly) {
				// The non-quick path animates the row back; the quick path jumps it to 0 at once.
				slidingLayout.smoothScrollToX(0);				
			}else{
				slidingLayout.scrollTo(0, 0);
			}
			// Clearing the reference makes further closes do nothing until another row is dragged.
			slidingLayout = null;
		}
		isSliding = false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		downX = e.getX();
		// Subtracting the first visible position turns the adapter position into a child index:
		// first visible 5 and finger on row 7 gives 2.
		int position = this.pointToPosition((int)e.getX(), (int)e.getY()) - this.getFirstVisiblePosition();
		
		//有一个条目已经打开
		if(slideOpened){
			//打开的当前条目被点击
			if(position == touchedPosition){
				touchedOpenItem = true;
			}else{
				//其他条目被点击
				otherItemTouched = true;
				// A touch on another row while one is open is only marked here; onTouch then
				// closes the open row on finger-up and consumes the gesture.
				return true;
			}
		}
		
		touchedPosition = position;
		isSliding = false;
		
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		// 此处判断是否移动过
		if(isSliding){
			//已滑动过
			int scrollX = (int) (downX - e2.getX());	// 向左正数，向右负数
			// An open row already sits at deleteWidth, so the drag is measured from there. With
			// deleteWidth 120 and the finger moved 30 px right, scrollX = -30 + 120 = 90.
			if(slideOpened) scrollX += deleteWidth;
			if(scrollX >= 0 && scrollX <= deleteWidth){
				// Scrolls by the difference from the current offset so the row lands exactly at
				// scrollX; targets outside 0..deleteWidth leave the row where it was.
				slidingLayout.scrollBy(scrollX - slidingLayout.getScrollX(), 0);
			}
			return true;
		}else{
			//没有移动过，需要判断手势的滑动方向
			if(!directionChecked){
				// Direction is judged once per gesture; onTouch resets the flag on finger-up or
				// cancel.
				directionChecked = true; //只进入一次
				
				// If the first scroll step is mostly vertical, no row slides and the list scrolls
				// normally.
				if(Math.abs(distanceX) > Math.abs(distanceY)){
					//向水平方向滑动
					View view = this.getChildAt(touchedPosition);
					
					// Only rows whose root view is a ScrollLinerLayout can slide.
					if(view instanceof ScrollLinerLayout){
						slidingLayout = (ScrollLinerLayout)view;
						isSliding = true;
						
						int scrollX = (int) (downX - e2.getX());	// 向左正数，向右负数
						if(slideOpened) scrollX += deleteWidth;
						if(scrollX >= 0 && scrollX <= deleteWidth){
							slidingLayout.scrollBy((int)(e1.getX() - e2.getX()), 0);
						}
					}
				}
			}
		}
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Copied before the reset below so the branches still see this gesture's values.
		boolean touchedOtherItem = otherItemTouched;
		boolean touchedCurrentOpen = touchedOpenItem;
		
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			directionChecked = false;
			touchedOpenItem = false;
			otherItemTouched = false;
			
			//其他条目的点击事件都不会被响应
			if(touchedOtherItem){
				closeItem();
				return true;
			}
			
			int scrollx = (int) (downX - event.getX());
			// Past half the strip the row snaps open: with deleteWidth 120, a leftward drag of 60
			// px or more opens it.
			if(isSliding && scrollx >= (deleteWidth/2) ){
				//正在滑动 && 滑动距离超过删除宽度一半
				slidingLayout.smoothScrollToX(deleteWidth);
				slideOpened = true;
				isSliding = false;
				return true;
			}else if(slideOpened && isSliding && scrollx >= -(deleteWidth/2)){
				slidingLayout.smoothScrollToX(deleteWidth);
				slideOpened = true;
				isSliding = false;
				return true;
			}
			
			if(touchedCurrentOpen || isSliding){
				//点到当前打开的条目或者正在滑动的时候，关闭当前条目
				closeItem();		
				return true;
			}
			
			// A plain tap also ends here, resetting touchedPosition and slideOpened.
			closeItem();
		}
		
		// The flag was already cleared on up and cancel, so this only keeps the detector out of
		// the middle of a gesture that began on another row.
		if(!otherItemTouched)
			return gestureDetector.onTouchEvent(event);
		else
			return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Swallowing events here stops the list from scrolling or clicking rows while a row is
		// moving or open.
		if(isSliding)
			return true;
		if(slideOpened)
			return true;
		else 
			return super.onTouchEvent(ev);
	}
	
}
