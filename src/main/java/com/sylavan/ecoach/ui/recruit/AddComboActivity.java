/*
 * Form for adding or editing a service package (combo) with six text fields. When editing, the
 * fields are filled from a ComboInfo passed in the intent. Saving and deleting are handled by
 * SaveComboClickListener and DeleteBillClickListener, which get this activity and can read its
 * package-private fields, mode, comboId and validateInput. onCreate must bind the views before
 * filling them and before attaching the listeners.
 */
package com.sylavan.ecoach.ui.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;
import com.sylavan.ecoach.util.ToastUtil;

public class AddComboActivity extends PortraitSlideActivity {
	private Button okButton;
	private TextView deleteView;
	EditText comboName;
	EditText comboCash;
	EditText carType;
	EditText banType;
	EditText comboType;
	EditText comboContent;

	/**
	 * Read from the "tag" extra: 2 means edit an existing package, and any other value means add a
	 * new one.
	 */
	int mode;
	private ComboInfo comboInfo;
	/**
	 * Id of the package being edited; it is set only in edit mode and otherwise stays 0.
	 */
	int comboId;

	public static Intent createIntent(Context context) {
		Intent intent = new Intent(context, AddComboActivity.class);
		return intent;
	}

	private void fillFromIntent() {

		Intent intent = getIntent();
		// With no "tag" extra the default 2 selects edit mode, which then needs a "bundle" extra
		// holding a serializable ComboInfo under "comboinfo".
		mode = intent.getIntExtra("tag", 2);
		if (mode == 2) {
			Bundle bundle = intent.getBundleExtra("bundle");
			comboInfo = (ComboInfo) bundle.getSerializable("comboinfo");
			comboName.setText(comboInfo.getTitle());
			comboCash.setText(comboInfo.getCash()+"");
			carType.setText(comboInfo.getCarTypeContent());
			banType.setText(comboInfo.getClassType());
			comboType.setText(comboInfo.getLicenseType());
			comboContent.setText(comboInfo.getContent());
			comboId = comboInfo.getId();
		} else {
			// Add mode hides the delete action because there is no saved package to remove.
			deleteView.setVisibility(View.GONE);
		}

	}

	private void bindListeners() {
		deleteView.setOnClickListener(new DeleteBillClickListener(this));
		okButton.setOnClickListener(new SaveComboClickListener(this));
	}

	/**
	 * Checks the fields from top to bottom, shows a toast only for the first empty one and then
	 * returns false. Text is not trimmed, so a field holding only spaces passes.
	 */
	final boolean validateInput() {
		if (TextUtils.isEmpty(comboName.getText().toString())) {
			ToastUtil.show(this, "请输入套餐名");
		} else if (TextUtils.isEmpty(comboCash.getText().toString())) {
			ToastUtil.show(this, "请输入套餐价格");
		} else if (TextUtils.isEmpty(carType.getText().toString())) {
			ToastUtil.show(this, "请输入车型");
		} else if (TextUtils.isEmpty(banType.getText().toString())) {
			ToastUtil.show(this, "请输入班型");
		} else if (TextUtils.isEmpty(comboType.getText().toString())) {
			ToastUtil.show(this, "请输入套餐类型");
		} else if (TextUtils.isEmpty(comboContent.getText().toString())) {
			ToastUtil.show(this, "请输入套餐包含内容");
		} else {
			return true;
		}
		return false;
	}

	private void bindViews() {
		this.comboName = (EditText) findViewById(R.id.edit_combo_name);
		this.comboCash = (EditText) findViewById(R.id.edit_combo_cash);
		this.carType = (EditText) findViewById(R.id.edit_combo_cartype);
		this.banType = (EditText) findViewById(R.id.edit_combo_bantype);
		this.comboType = (EditText) findViewById(R.id.edit_combo_type);
		this.comboContent = (EditText) findViewById(R.id.edit_combo_content);
		this.okButton = (Button) findViewById(R.id.combo_ok);
		this.deleteView = (TextView) findViewById(R.id.combo_delete);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_combo);
		bindViews();
		fillFromIntent();
		bindListeners();
	}

}
