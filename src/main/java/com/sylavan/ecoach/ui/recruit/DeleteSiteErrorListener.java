package com.sylavan.ecoach.ui.recruit;

import com.sylavan.ecoach.util.ToastUtil;

class DeleteSiteErrorListener implements com.a.a.u {

	final DeleteSiteClickListener listener;

	DeleteSiteErrorListener(DeleteSiteClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Any request error shows the same toast as a parse failure.
	 */
	@Override
	public void a(com.a.a.aa error) {
		ToastUtil.show(listener.activity, "删除失败，请稍后重试");
	}

}
