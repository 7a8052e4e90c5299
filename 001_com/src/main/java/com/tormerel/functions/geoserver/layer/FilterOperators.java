/*
 * Keeps the spatial and scalar filter operators a service supports and answers membership queries
 * against them. The lists are converted once, in the constructor, from lists of XML-bound enum
 * values by XmlUtil.fromXmlEnumValues.
 */
package com.tormerel.functions.geoserver.layer;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

import com.tormerel.core.util.xml.XmlUtil;

/**
 * Holds the Geoserver available filter operators for a service.
 */
public class FilterOperators
{
	private final List<FilterOperator> spatialOperators;
	private final List<ScalarOperator> scalarOperators;

	@SuppressWarnings({
		"rawtypes",
		"unchecked"
	})
	public FilterOperators(final List<? extends Enum<?>> spatialOperators,
		final List<? extends Enum<?>> scalarOperators)
	{
		// The raw enum values are mapped onto FilterOperator; the result may be null, which the
		// support checks allow for.
		this.spatialOperators = XmlUtil.fromXmlEnumValues(FilterOperator.class, spatialOperators);
		this.scalarOperators = XmlUtil.fromXmlEnumValues(ScalarOperator.class, scalarOperators);
	}

	public boolean supportsSpatialOperator(final FilterOperator operator)
	{
		// A null list counts as no support, so the check returns false instead of throwing.
		return spatialOperators != null && spatialOperators.contains(operator);
	}

	public boolean supportsScalarOperator(final ScalarOperator operator)
	{
		return scalarOperators != null && scalarOperators.contains(operator);
	}

	public List<FilterOperator> getSpatialOperators()
	{
		return spatialOperators;
	}

	public List<ScalarOperator> getScalarOperators()
	{
		return scalarOperators;
	}

	@Override
	public String toString()
	{
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("spatialOperators", spatialOperators);
		builder.append("scalarOperators", scalarOperators);
		return builder.toString();
	}
}
