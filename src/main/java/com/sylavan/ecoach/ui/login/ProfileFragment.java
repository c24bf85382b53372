package com.sylavan.ecoach.ui.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.umeng.UmengPageFragment;
import com.sylavan.ecoach.util.ImageDirUtil;
import com.sylavan.ecoach.util.PrefUtil;
import com.sylavan.ecoach.util.UriUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 完善资料第一步：基本资料和头像
 */
public class ProfileFragment extends UmengPageFragment implements View.OnClickListener {

    EditText nameEdit;
    EditText schoolEdit;
    EditText carNoEdit;
    EditText certNoEdit;
    ImageView avatarView;
    ProgressDialog progressDialog;
    ProfileSubmitListener submitListener;

    static ProfileFragment newInstance(int step) {
        return new ProfileFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        submitListener = (ProfileSubmitListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        nameEdit = (EditText) view.findViewById(R.id.profile_edit_name);
        schoolEdit = (EditText) view.findViewById(R.id.profile_edit_school);
        carNoEdit = (EditText) view.findViewById(R.id.profile_edit_carno);
        certNoEdit = (EditText) view.findViewById(R.id.profile_edit_certno);
        avatarView = (ImageView) view.findViewById(R.id.profile_img_avatar);
        progressDialog = new ProgressDialog(getActivity());

        nameEdit.setText(PrefUtil.getString(getActivity(), "name"));
        schoolEdit.setText(PrefUtil.getString(getActivity(), "school"));
        carNoEdit.setText(PrefUtil.getString(getActivity(), "carno"));
        certNoEdit.setText(PrefUtil.getString(getActivity(), "certno"));
        ApiClient.loadImage(avatarView, PrefUtil.getString(getActivity(), "avatar"), R.drawable.login_avatar_default);

        nameEdit.setOnFocusChangeListener(new NameFocusListener(this));
        schoolEdit.setOnFocusChangeListener(new SchoolFocusListener(this));
        carNoEdit.setOnFocusChangeListener(new CarNoFocusListener(this));
        certNoEdit.setOnFocusChangeListener(new CertNoFocusListener(this));
        avatarView.setOnClickListener(this);
        view.findViewById(R.id.profile_btn_submit).setOnClickListener(this);
        return view;
    }

    /**
     * 先保存四项资料到本地，再提交
     */
    private void submit() {
        String name = nameEdit.getText().toString().trim();
        String school = schoolEdit.getText().toString().trim();
        String carNo = carNoEdit.getText().toString().trim();
        String certNo = certNoEdit.getText().toString().trim();
        PrefUtil.put(getActivity(), "name", name);
        PrefUtil.put(getActivity(), "school", school);
        PrefUtil.put(getActivity(), "carno", carNo);
        PrefUtil.put(getActivity(), "certno", certNo);

        Map<String, String> params = new HashMap<String, String>();
        params.put("coachName", name);
        params.put("schoolName", school);
        params.put("busNumber", carNo);
        params.put("certificateNo", certNo);
        if (PrefUtil.getString(getActivity(), "avatar") != null) {
            params.put("head", PrefUtil.getString(getActivity(), "avatar"));
        }
        progressDialog.show();
        ApiClient.request("/cohMobile/submitCohInfo", params,
                new ProfileSubmitCallback(this, name, carNo, school, certNo), null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_img_avatar:
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.str_register_photo_select_source)
                        .setItems(R.array.str_register_photo_source, new PhotoSourceListener(this,
                                ImageDirUtil.getImageDir() + "/avatar.jpg", 4)).create().show();
                break;
            case R.id.profile_btn_submit:
                submit();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 4 + 12289 || requestCode == 4 + 12545) && resultCode == Activity.RESULT_OK) {
            String path = requestCode == 4 + 12289 ? ImageDirUtil.getImageDir() + "/avatar.jpg"
                    : UriUtil.getPathFromUri(getActivity(), data.getData());
            avatarView.setImageBitmap(BitmapFactory.decodeFile(path));
            progressDialog.show();
            ApiClient.upload(new File(path), "/cohMobile/updateCohHead", new AvatarUploadCallback(this));
        }
    }
}
