/*
 * Displays a QR code that links to a share page for the current coach. onCreateView inflates the
 * layout, makes the code image a square two-thirds of the screen width and requests the share
 * paths. When ShareConfigCallback has filled stuShareUrl and cohShareUrl, it calls showShareCode,
 * which here encodes the coach link. Subclasses override showShareCode to encode a different link
 * while reusing the same layout and request.
 */
package com.sylavan.ecoach.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavan.ecoach.MainApp;
import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.umeng.UmengSupportFragment;
import com.sylavan.ecoach.util.QrCodeUtil;
import com.sylavan.ecoach.util.ScreenUtil;

public class ShareFragment extends UmengSupportFragment {

	protected ImageView qrCodeView;
	protected TextView codeText;

	protected String stuShareUrl;
	protected String cohShareUrl;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.share_fragment, container, false);

		qrCodeView = (ImageView) view.findViewById(R.id.two_dimension_code);
		codeText = (TextView) view.findViewById(R.id.two_dimension_code_text);

		ViewGroup.LayoutParams lp = qrCodeView.getLayoutParams();
		// On a 1080-pixel-wide screen the image becomes 720 by 720.
		lp.width = ScreenUtil.screenWidth * 2 / 3;
		lp.height = lp.width;
		qrCodeView.setLayoutParams(lp);

		// The callback later writes the URLs into this fragment and calls showShareCode, which
		// relies on the views assigned just above.
		ApiClient.request("/queryCodePath", new ShareConfigCallback(this));

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageName = "ShareFrragment";
	}
	
	protected void showShareCode() {
		// For coach id 42 this yields cohShareUrl followed by "?id=42&t=coh_client".
		String cohUrl = new StringBuilder(String.valueOf(cohShareUrl))
				.append("?id=")
				.append(MainApp.getInstance().getCoach().getId())
				.append("&t=coh_client").toString();
		QrCodeUtil util = new QrCodeUtil(qrCodeView, this.getActivity());
		util.createQrCode(cohUrl, 1);
		codeText.setText(R.string.str_share_tex_ecoach);

	}

}
