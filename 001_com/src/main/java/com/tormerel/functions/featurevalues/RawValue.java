/*
 * Attribute value as read from a feature, before column conversion.
 */
package com.tormerel.functions.featurevalues;

public interface RawValue {
	Object getRawValue();
}
