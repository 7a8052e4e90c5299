/*
 * Lists the WFS feature operations a capabilities document can advertise, each paired with the
 * text returned by value().
 */
package com.tormerel.functions.geoserver.wfs;

import com.tormerel.comm.util.ValuedEnum;

public enum WfsFeatureOperation implements ValuedEnum<WfsFeatureOperation> {

	INSERT("Insert"), UPDATE("Update"), DELETE("Delete"), QUERY("Query"), LOCK("Lock"), GET_GML_OBJECT(
									    "GetGmlObject");

	private final String text;

	private WfsFeatureOperation(final String text) {
		this.text = text;
	}

	@Override
	public String value() {
		return text;
	}

}
