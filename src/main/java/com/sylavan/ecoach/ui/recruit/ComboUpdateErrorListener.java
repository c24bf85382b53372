package com.sylavan.ecoach.ui.recruit;

import com.sylavan.ecoach.util.ToastUtil;

/**
 * Any request error shows the same retry toast as a parse failure.
 */
class ComboUpdateErrorListener implements com.a.a.u {

	final SaveComboClickListener saveListener;

	ComboUpdateErrorListener(SaveComboClickListener listener) {
		this.saveListener = listener;
	}

	@Override
	public void a(com.a.a.aa error) {
		ToastUtil.show(saveListener.activity, "修改失败，请重试");
	}

}
