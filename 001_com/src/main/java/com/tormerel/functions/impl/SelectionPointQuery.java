/*
 * Query description for the K5LABEL display target that also carries a selection point, a
 * contribution number and the map scale.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * QueryDescQueryResults containing selection point, contribution number and scale.
 */
public class SelectionPointQuery extends QueryDescQueryResults {

    private final IPointCollSinglepoint selectionPoint;

    private final String contributionNr;
    private final double scale;

    /**
     * The three extra values are stored as given; only getContributionNr normalizes its value on
     * read.
     */
    public SelectionPointQuery(final ConfiguredQueryLayer<?> configuredUserQuery, final QUERYRESULT_Config info, final IPointCollSinglepoint selectionPoint,
            final String contributionNr, final double scale) {
        super(configuredUserQuery, info, DisplayTarget.K5LABEL);
        this.selectionPoint = selectionPoint;
        this.contributionNr = contributionNr;
        this.scale = scale;
    }

    /**
     * Uses the map-content filter scope, like the label query.
     */
    @Override
    public FilterScope getFilterType() {
        return FilterScope.FILTERING_MAP_CONTENT;
    }

    public IPointCollSinglepoint getSelectionPoint() {
        return selectionPoint;
    }

    public String getContributionNr() {
        // Null, empty or whitespace-only numbers all read as null, so "  " gives null while "12"
        // is returned unchanged.
        return StringUtils.isBlank(contributionNr) ? null : contributionNr;
    }

    public double getScale() {
        return scale;
    }
    
    @Override
    public String toString()
    {
        // Prints the raw contributionNr, so a blank value shows here even though getContributionNr
        // returns null.
        ToStringBuilder result = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        result.append("selectionPoint", selectionPoint);
        result.append("contributionNr", contributionNr);
        result.append("scale", scale);  
        
        return result.toString();
    }    

}
