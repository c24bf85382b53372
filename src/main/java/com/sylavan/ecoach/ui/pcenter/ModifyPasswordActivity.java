/*
 * Hosts the password-change form: old, new and confirmation fields plus a confirm button. The
 * fields are package-private so PasswordClickListener can read and clear them. That listener does
 * the validation and the server call, and through PasswordCallback it closes this screen.
 */
package com.sylavan.ecoach.ui.pcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;

public class ModifyPasswordActivity extends PortraitSlideActivity {

    private Button confirmButton;
    EditText confirmPwdEdit;
    EditText newPwdEdit;
    EditText oldPwdEdit;

    public static final Intent newIntent(Context context) {
        return new Intent(context, ModifyPasswordActivity.class);
    }

    /**
     * Needs the layout to be set first; the listener keeps this activity, which owns the fields it
     * reads.
     */
    private void initViews() {
        this.confirmPwdEdit = ((EditText) findViewById(R.id.modifypwd_edit_cfmpwd));
        this.newPwdEdit = ((EditText) findViewById(R.id.modifypwd_edit_newpwd));
        this.oldPwdEdit = ((EditText) findViewById(R.id.modifypwd_edit_oldpwd));
        this.confirmButton = ((Button) findViewById(R.id.modifypwd_btn_confirm));
        this.confirmButton.setOnClickListener(new PasswordClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        initViews();
    }
}
