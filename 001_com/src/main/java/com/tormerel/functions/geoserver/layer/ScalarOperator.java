package com.tormerel.functions.geoserver.layer;

import com.tormerel.comm.util.ValuedEnum;

/**
 * The comparison operators of the OGC filter capabilities; value() gives the operator name as
 * written in capabilities documents.
 */
public enum ScalarOperator implements ValuedEnum<ScalarOperator>
{
	/**
	 * value() returns these texts unchanged, so their case must match the capabilities, e.g.
	 * LESS_THAN_EQUAL_TO is "LessThanEqualTo".
	 */
	LESS_THAN("LessThan"),
	GREATER_THAN("GreaterThan"),
	LESS_THAN_EQUAL_TO("LessThanEqualTo"),
	GREATER_THAN_EQUAL_TO("GreaterThanEqualTo"),
	EQUAL_TO("EqualTo"),
	NOT_EQUAL_TO("NotEqualTo"),
	LIKE("Like"),
	BETWEEN("Between"),
	/**
	 * NullCheck is the only entry here whose text is not a plain comparison name.
	 */
	NULL_CHECK("NullCheck");

	private final String text;

	private ScalarOperator(final String text)
	{
		this.text = text;
	}

	@Override
	public String value()
	{
		return text;
	}
}
