/*
 * A label query of kind K5LABEL for a configured query layer. Besides the result config, it
 * carries a selection point, a contribution number and a map scale, and it filters on map content.
 * These three values are fixed at construction and only read afterwards.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.functions.impl.filter.QueryFilterType;
import com.tormerel.functions.impl.querying.user.layer.QueryLayer;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Query for map content labeling -- selection point is of interest
 *
 */
public class SelectionPointQuery extends LayerResultQueryDesc {

	private final IPointCollSinglepoint selectionPoint;
	private final String contribution;
	/**
	 * The scale is stored exactly as given, with no range check.
	 */
	private final double scale;
	

	public SelectionPointQuery( QueryLayer<?> queryDesc, QUERYRESULT_Config resultCfg, IPointCollSinglepoint selectionPoint, String contributionNr, double scale ) {
		// The kind is always K5LABEL, whatever result config is passed.
		super( queryDesc, resultCfg, QueryKind.K5LABEL );
		this.selectionPoint = selectionPoint;
		this.contribution   = contributionNr;
		this.scale          = scale;
	}
	

	@Override
	public QueryFilterType getFilterType() {
		return QueryFilterType.FILTERING_MAP_CONTENT;
	}
	
	
	public IPointCollSinglepoint getSelectionPoint() {
		return this.selectionPoint;
	}
	
	
	public String getContribution() {
		// A null, empty or whitespace-only contribution is returned as null, so callers see only
		// one empty state. The stored value is not changed.
		return StringUtils.isBlank( this.contribution ) ? null : this.contribution;
	}
	
	
	public double getScale() {
		return this.scale;
	}
	
	
	@Override
	public String toString() {
		ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		// Prints the contribution as stored, before the blank-to-null step, and leaves out
		// superclass state.
		toStringBuilder.append("selectionPoint", this.selectionPoint);
		toStringBuilder.append("contributionNr", this.contribution);
		toStringBuilder.append("scale", this.scale);
		
		return toStringBuilder.toString();
	}
	
}
