/*
 * Accepts an account only when, after trimming, it is eleven digits beginning with 1, such as
 * 13911110002. Otherwise it returns the localized account error message.
 */
package com.sylavan.ecoach.validation;

import android.content.Context;

import com.sylavan.ecoach.R;

public class AccountValidator {
    public static ValidationResult validate(Context context, String account) {
        if (account.trim().matches("1\\d{10}")) {
            return new ValidationResult(true, null);
        }
        return new ValidationResult(false, context.getString(R.string.str_validation_err_account));
    }
}
