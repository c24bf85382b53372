/*
 * Add or edit form for a training ground, with a name, an address and a button that fills in the
 * current location. A save either posts straight to addSite or editSite, or first geocodes the
 * typed address with GeoCoder and leaves the rest to PlaceLocationListener. The shared params map
 * carries fields between these steps. onCreate initialises the LocationHelper singleton with this
 * activity, and the GeoCoder it creates is destroyed in onDestroy.
 */
package com.sylavan.ecoach.ui.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.sylavan.ecoach.R;
import com.sylavan.ecoach.location.LocationHelper;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;
import com.sylavan.ecoach.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AddPlaceactivity extends PortraitSlideActivity {
	private ImageButton locButton;
	private TextView deleteView;
	private TextView explainView;

	private GeoCoder geoSearch;
	/**
	 * Shared singleton initialised in onCreate; locateAndSave reads its current location and stops
	 * it before geocoding.
	 */
	LocationHelper locator;

	EditText placeName;
	EditText placeAddress;

	/**
	 * 1 means add (the default when there is no "tag" extra) and 2 means edit the place passed in.
	 */
	int mode;
	RecruitInfo place;
	/**
	 * Request body shared by locateAndSave, editSite and the listeners. It is created once in
	 * bindViews and keeps earlier keys until the geocode branch clears it.
	 */
	Map params;

	Button okButton;

	public static final Intent createIntent(Context context) {
		Intent intent = new Intent(context, AddPlaceactivity.class);
		return intent;
	}

	private void bindListeners() {
		locButton.setOnClickListener(new LocateClickListener(this));
		okButton.setOnClickListener(new SavePlaceClickListener(this));
		deleteView.setOnClickListener(new DeleteSiteClickListener(this));
	}

	/**
	 * Edit save path, which reads place and so only works in edit mode. If both fields are
	 * unchanged, the screen closes without a request. A new name with the same address reuses
	 * place.gpsAddress as GPSAddress and edits directly. Any address change goes through locateAndSave.
	 */
	final void submit() {
		if (TextUtils.isEmpty(placeName.getText().toString())) {
			ToastUtil.show(this, "请输入训练场名称");
		} else if (TextUtils.isEmpty(placeAddress.getText().toString())) {
			ToastUtil.show(this, "请输入训练场地址");
		} else {
			if (placeName.getText().toString().equals(place.name)) {
				if (placeAddress.getText().toString().equals(place.address)) {
					finish();
				} else {
					locateAndSave();
				}

			} else {
				if (placeAddress.getText().toString()
						.equals(place.address)) {
					params.put("GPSAddress", place.gpsAddress);
					params.put("title", placeName.getText().toString());
					params.put("address", placeAddress.getText().toString());
					editSite();
				} else {
					locateAndSave();
				}
			}
		}
	}

	/**
	 * Add path: once both fields are non-empty it always goes through locateAndSave, with no
	 * comparison against an existing place.
	 */
	final void validateInput() {
		if (TextUtils.isEmpty(placeName.getText().toString())) {
			ToastUtil.show(this, "请输入训练场名称");
		} else if (TextUtils.isEmpty(placeAddress.getText().toString())) {
			ToastUtil.show(this, "请输入训练场地址");
		} else {
			locateAndSave();
		}
	}

	private void locateAndSave() {
		BDLocation locData = locator.getLocation();
		// If the typed address differs from locData.getAddrStr(), params is cleared and a search is started
		// instead of saving. PlaceLocationListener receives the result.
		if ((!placeAddress.getText().toString()
				.equals(locData.getAddrStr()))) {
			params.clear();
			locator.stop();
			GeoCodeOption option = new GeoCodeOption();
			option.city("");
			option.address(placeAddress.getText().toString());
			geoSearch.geocode(option);
			ToastUtil.show(this, "正在定位");

			// Disabled while the geocode is pending so the button cannot start a second save;
			// nothing in this class enables it again.
			okButton.setEnabled(false);
			geoSearch.setOnGetGeoCodeResultListener(new PlaceLocationListener(this));
		} else {
			// The typed address matches the located address, so no geocode is needed. Title and
			// address are added to whatever params already holds.
			params.put("title", placeName.getText().toString());
			params.put("address", placeAddress.getText().toString());
			// Mode picks the endpoint: 1 posts to addSite, and any other value posts to editSite,
			// which also needs place.
			if (mode == 1) {

				addSite();
			} else {

				editSite();

			}
		}
	}

	final void addSite() {
		ApiClient.post("/cohMobile/addSite", params,
				new PlaceAddResponseListener(this));
	}

	final void editSite() {
		// campusId comes from place.campusId, so editSite needs place from edit mode.
		params.put("campusId", place.campusId + "");
		ApiClient.post("/cohMobile/editSite", params,
				new PlaceUpdateResponseListener(this));
	}

	private void bindViews() {
		this.placeName = (EditText) findViewById(R.id.place_name);
		this.placeAddress = (EditText) findViewById(R.id.place_address);
		this.deleteView = (TextView) findViewById(R.id.delete_place);
		this.locButton = (ImageButton) findViewById(R.id.loc_place);
		this.okButton = (Button) findViewById(R.id.add_place_ok);

		this.explainView = (TextView) findViewById(R.id.add_place_explain);
		// The img src is the numeric id of R.drawable.locate_icon, passed to DrawableImageGetter
		// as a string, so the locate icon appears inline between the two text pieces.
		Html.ImageGetter imageGetter = new DrawableImageGetter(this);
		Spanned spanned = Html.fromHtml(
				"<img src='" + R.drawable.locate_icon + "'/>",
				imageGetter, null);
		explainView.setText("点击");
		explainView.append(spanned);
		explainView.append("可获得当前定位");
		// params is created here, so bindViews must run before any save path uses it.
		this.params = new HashMap();
	}

	public void fillFromIntent() {
		Intent intent = getIntent();
		// Mode 2 needs an "intentplace" bundle with a serializable RecruitInfo under "palceinfo";
		// any other mode hides the delete action.
		mode = intent.getIntExtra("tag", 1);
		if (mode == 2) {
			Bundle bundle = intent.getBundleExtra("intentplace");
			place = (RecruitInfo) bundle.getSerializable("palceinfo");
			placeName.setText(place.name);
			placeAddress.setText(place.address);
		} else {
			deleteView.setVisibility(View.GONE);

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_ground);

		/**
		 * "位置服务"
		 */
		locator = LocationHelper.getInstance();
		// The locator is initialised before bindViews and bindListeners, so it is ready before the
		// locate button gets its listener.
		locator.init(this);
		geoSearch = GeoCoder.newInstance();

		bindViews();
		fillFromIntent();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		geoSearch.destroy();
	}

}
