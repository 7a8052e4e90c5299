package com.tormerel.functions.geoserver.layer;

import com.tormerel.comm.util.ValuedEnum;

/**
 * The spatial operators of the OGC filter capabilities; value() gives the operator name as written
 * in capabilities documents.
 */
public enum FilterOperator implements ValuedEnum<FilterOperator>
{
	/**
	 * value() returns these texts unchanged, so their case must match the capabilities. BBOX is
	 * all upper case, while the others are mixed.
	 */
	BBOX("BBOX"),
	EQUALS("Equals"),
	DISJOINT("Disjoint"),
	INTERSECTS("Intersects"),
	TOUCHES("Touches"),
	CROSSES("Crosses"),
	WITHIN("Within"),
	CONTAINS("Contains"),
	OVERLAPS("Overlaps"),
	BEYOND("Beyond"),
	/**
	 * DWITHIN maps to "DWithin", with the capital W.
	 */
	DWITHIN("DWithin");

	private final String text;

	private FilterOperator(final String text)
	{
		this.text = text;
	}

	@Override
	public String value()
	{
		return text;
	}
}
