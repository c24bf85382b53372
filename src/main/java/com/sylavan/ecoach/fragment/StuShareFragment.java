/*
 * Reuses ShareFragment's layout, sizing and path request, but encodes the student share URL tagged
 * t=stu_client and shows the student caption under the code.
 */
package com.sylavan.ecoach.fragment;

import android.os.Bundle;

import com.sylavan.ecoach.MainApp;
import com.sylavan.ecoach.R;
import com.sylavan.ecoach.util.QrCodeUtil;

public class StuShareFragment extends ShareFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageName = "StuShareFragment";
	}

	@Override
	protected void showShareCode() {
		// For coach id 42 this yields stuShareUrl followed by "?id=42&t=stu_client".
		String stuUrl = new StringBuilder(String.valueOf(stuShareUrl))
				.append("?id=")
				.append(MainApp.getInstance().getCoach().getId())
				.append("&t=stu_client").toString();
		QrCodeUtil util = new QrCodeUtil(qrCodeView, this.getActivity());
		util.createQrCode(stuUrl, 2);
		codeText.setText(R.string.str_share_tex_stu);
	}

}
