/*
 * Edit box with a search icon on the left and a clear icon on the right that shows only while
 * there is text. Lifting a finger over the clear icon empties the box. Both icons come from any
 * left or right drawables set at construction, otherwise from app resources, and are sized to 17
 * dp squares. The view listens to its own focus and text changes. Every show or hide goes through
 * setClearIconVisible, which rebuilds all four compound drawables.
 */
package com.sylavan.ecoach.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.util.DensityUtil;

/**<pre>	
 * 功能：带清除图标和搜索图标的EditText，文本为空时不显示清楚图标，点击清除图标清空编辑框
 * 
 * </pre> 
 */
public class ClearEditText extends EditText implements
		View.OnFocusChangeListener, TextWatcher {
	
	/**
	 * 搜索图标
	 */
	private Drawable searchIcon;
	/**
	 * 删除按钮的引用
	 */
	private Drawable clearIcon;

	public ClearEditText(Context context) {
		this(context, null);
	}
	
	public ClearEditText(Context context, AttributeSet attrs) {
		// Passing the platform edit-text style attribute keeps normal EditText styling when no
		// explicit style is given.
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		// 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(
					R.drawable.emotionstore_progresscancelbtn);
		}
		// Bounds must be set here because setCompoundDrawables draws with the bounds the drawable
		// already has, not its intrinsic size.
		clearIcon.setBounds(0, 0, DensityUtil.dip2px(17),DensityUtil.dip2px(17));
		
		// Index 0 of getCompoundDrawables is the left drawable, as index 2 is the right.
		searchIcon = getCompoundDrawables()[0];
		if (searchIcon == null) {
			searchIcon = getResources().getDrawable(
					R.drawable.search);
		}
		searchIcon.setBounds(0, 0, DensityUtil.dip2px(17),DensityUtil.dip2px(17));
		// Installs the search icon on the left at once and starts with the clear icon hidden.
		setClearIconVisible(false);
		// 设置焦点改变的监听
		setOnFocusChangeListener(this);
		// 设置输入框里面内容发生改变的监听
		addTextChangedListener(this);
	}

	@Override
	public void afterTextChanged(Editable editable) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count,
			int after) {
		
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			// Losing focus always hides the icon, even if text remains.
			setClearIconVisible(false);
		}
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		// Runs on every edit, including setText("") from a clear tap, so clearing also hides the
		// icon.
		setClearIconVisible(text.length() > 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//判断点中的是否是清除图标
		if (getCompoundDrawables()[2] != null) {

			// Only a finger lift counts, inside a strip left of the right padding as wide as the
			// icon's intrinsic width. Example: width 300, right padding 10, intrinsic width 40
			// gives x between 250 and 290.
			boolean touchable = event.getAction() == MotionEvent.ACTION_UP
					&& (event.getX() > (getWidth() - getPaddingRight() - clearIcon
							.getIntrinsicWidth()))
					&& (event.getX() < (getWidth() - getPaddingRight()));

			if (touchable) {
				this.setText("");
			}
		}

		// The event still reaches EditText, so cursor placement and focus work as usual.
		return super.onTouchEvent(event);
	}

	/**
	 * 设置清除图标的显示与隐藏
	 * 
	 * @param visible
	 */
	public void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		Drawable left = searchIcon;
		// Top and bottom drawables are kept, and the left one is re-applied each time.
		setCompoundDrawables(left, getCompoundDrawables()[1],
				right, getCompoundDrawables()[3]);
	}

}
