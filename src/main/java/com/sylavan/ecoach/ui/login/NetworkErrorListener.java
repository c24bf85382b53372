package com.sylavan.ecoach.ui.login;

import com.a.a.aa;
import com.a.a.u;
import com.sylavan.ecoach.R;
import com.sylavan.ecoach.util.ToastUtil;

class NetworkErrorListener implements u {
	final RegisterActivity activity;

	NetworkErrorListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(aa error) {
		ToastUtil.show(activity, R.string.str_register_err_network);

	}

}
