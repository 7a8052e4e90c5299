/*
 * Lists the WFS request names, such as GetCapabilities and GetFeature, each paired with the exact
 * text that value() returns for use as a capability entry.
 */
package com.tormerel.functions.geoserver.wfs;

import com.tormerel.functions.geoserver.ows.CapabilityEnum;

public enum WfsRequestType implements CapabilityEnum<WfsRequestType> {
		GET_CAPABILITIES("GetCapabilities"), DESCRIBE_FEATURE_TYPE("DescribeFeatureType"),
		GET_FEATURE("GetFeature"), GET_GML_OBJECT("GetGmlObject"), TRANSACTION(
			"Transaction"), LOCK_FEATURE("LockFeature"), GET_FEATURE_WITH_LOCK("GetFeatureWithLock");

		private final String text;

		private WfsRequestType(final String text) {
			this.text = text;
		}

		@Override
		public String value() {
			return text;
		}
}
