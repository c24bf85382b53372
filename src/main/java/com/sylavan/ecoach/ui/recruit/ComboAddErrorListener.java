package com.sylavan.ecoach.ui.recruit;

import com.sylavan.ecoach.util.ToastUtil;

/**
 * Any request error shows the same retry toast as a parse failure.
 */
class ComboAddErrorListener implements com.a.a.u {

	final SaveComboClickListener saveListener;

	ComboAddErrorListener(SaveComboClickListener listener) {
		this.saveListener = listener;
	}

	@Override
	public void a(com.a.a.aa error) {
		ToastUtil.show(saveListener.activity, "添加失败，请重试");
	}

}
