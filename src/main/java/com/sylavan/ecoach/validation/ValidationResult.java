/*
 * Immutable outcome of a validation: a valid flag plus a message, which is null when valid.
 */
package com.sylavan.ecoach.validation;

public class ValidationResult {
    public final boolean valid;
    public final String message;

    public ValidationResult(boolean valid, String message) {
        this.valid = valid;
        this.message = message;
    }
}
