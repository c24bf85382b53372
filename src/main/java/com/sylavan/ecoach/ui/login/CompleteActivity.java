/*
 * Hosts the two-step coach certification flow in one fragment container: a profile form and a
 * certificate upload page, with two step labels whose enabled state marks the active step. The
 * launch intent's "index" picks the first page. submitProfile swaps to the upload page and
 * onCancel swaps back. onConfirm ends the flow by flagging completion in preferences and setting
 * the shared Coach's audit status to 3. The Coach lives in MainApp and is read, changed and set
 * back on each update.
 */
package com.sylavan.ecoach.ui.login;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sylavan.ecoach.MainApp;
import com.sylavan.ecoach.R;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;
import com.sylavan.ecoach.util.LogUtil;
import com.sylavan.ecoach.util.PrefUtil;

/**
 * 认证完善页
 */
public class CompleteActivity extends PortraitSlideActivity implements CertifyCallback, ProfileSubmitListener {

    /** fragment事务管理 */
    private FragmentManager fragmentManager;

    /** 当前步骤 */
    private int currentStep;

    private TextView stepProfileView;
    private TextView stepUploadView;

    public CompleteActivity() {
        fragmentManager = getFragmentManager();
        currentStep = 2;
    }

    /**
     * 根据参数生成intent
     */
    public static Intent newIntent(Context context, int index) {
        Intent intent = new Intent(context, CompleteActivity.class);
        intent.putExtra("index", index);
        return intent;
    }

    /**
     * 所有步骤完成的回调
     */
    @Override
    public void onConfirm() {
        LogUtil.info("CompleteActivity", "all step completed. removing old keys...");
        PrefUtil.putBoolean(this, "regcomp", true);
        
        Coach coach = MainApp.getInstance().getCoach();
        // The shared Coach is fetched, changed and set again so that the MainApp copy carries
        // audit status 3 after this page closes.
        coach.setAuditStatus(3);
        MainApp.getInstance().setCoach(coach);

        this.finish();
    }

    @Override
    public void submitProfile(String name, String carNo, String school, String certNo) {
        this.stepProfileView.setEnabled(false);
        this.stepUploadView.setEnabled(true);

        PrefUtil.putBoolean(this, "stepp", true);
        Coach coach = MainApp.getInstance().getCoach();
        // The Coach fields are filled from preferences under the keys name, carno, school, certno
        // and avatar.
        coach.setName(PrefUtil.getString(this, "name"));
        coach.setCarNo(PrefUtil.getString(this, "carno"));
        coach.setSchool(PrefUtil.getString(this, "school"));
        coach.setCertNo(PrefUtil.getString(this, "certno"));
        coach.setAvatarId(PrefUtil.getString(this, "avatar"));

        MainApp.getInstance().setCoach(coach);

        // The upload page replaces whatever fragment is in the container, and it takes the same
        // step number the activity started with.
        fragmentManager.beginTransaction().replace(R.id.register_frame_container, UploadCertifyFragment.newInstance(currentStep)).commit();
    }

    @Override
    public void onCancel() {
        LogUtil.debug("CompleteActivity", "返回上一步");
        this.stepProfileView.setEnabled(true);
        this.stepUploadView.setEnabled(false);

        fragmentManager.beginTransaction().replace(R.id.register_frame_container, ProfileFragment.newInstance(currentStep)).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_complete_data);

        this.stepProfileView = (TextView) findViewById(R.id.register_tv_step_profile);
        this.stepUploadView = (TextView) findViewById(R.id.register_tv_step_upload);

        // Fragments are added only on a fresh start; after recreation the fragment manager
        // restores the one already in the container, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            currentStep = getIntent().getIntExtra("index", 2);
            Fragment fragment = null;
            switch (currentStep) {
                case 3:
                    fragment = UploadCertifyFragment.newInstance(currentStep);
                    this.stepUploadView.setEnabled(true);
                    this.stepProfileView.setEnabled(false);
                    break;

                // Case 4 sets the labels and then falls through, so it shows the same profile page
                // as the default case.
                case 4:// 认证失败
                    this.stepProfileView.setEnabled(true);
                    this.stepUploadView.setEnabled(false);
                    // 继续执行default分支
                default:
                    fragment = ProfileFragment.newInstance(currentStep);
                    this.stepProfileView.setEnabled(true);
                    this.stepUploadView.setEnabled(false);
                    break;
            }
            fragment.setRetainInstance(true);
            this.fragmentManager.beginTransaction().add(R.id.register_frame_container, fragment, "fragment")
                    .commit();
        }
    }
}
