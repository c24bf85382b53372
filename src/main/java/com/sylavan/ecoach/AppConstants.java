/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.sylavan.ecoach;

public final class AppConstants {
}
