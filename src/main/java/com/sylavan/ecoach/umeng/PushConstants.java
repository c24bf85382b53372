/*
 * Holds one shared default value, null, for the push package.
 */
package com.sylavan.ecoach.umeng;

public final class PushConstants {

	protected static final String defaultValue = null;
}
