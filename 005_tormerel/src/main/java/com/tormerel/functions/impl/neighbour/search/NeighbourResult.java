/*
 * Holds the outcome of a neighbour search. The request description, its layer source and the
 * result limit are fixed at construction. The feature cursor, distance map and primary column are
 * filled in afterwards through setters, and NeighbourSearch.findNeighbour sets all three before
 * returning the object.
 */
package com.tormerel.functions.impl.neighbour.search;

import com.tormerel.comm.measure.Distance;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.Column;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.impl.LayerResultQueryDesc;

import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class NeighbourResult {
        
    private final LayerResultQueryDesc request;
    
    private final LayerSource<?> service;
    
    /**
     * Number of features the search asked for: the smaller of the requested limit and the count
     * found in the accepted circle.
     */
    private final int maxResultCount;
    
    // cursor service result
    private Cursor featureIterator;
    
    // queried from QueryableLayer#findRelationship    
    private Map<String, Distance> distanceMap;
    
    /**
     * Column whose cell values were collected as feature ids for the distance query.
     */
    private Column primaryColumn;
        
    public NeighbourResult(final LayerResultQueryDesc request, final LayerSource<?> service, 
            final int maxResultCount) {
        this.request = request;
        this.service = service;
        this.maxResultCount = maxResultCount;
    }
    
    public LayerResultQueryDesc getRequest() {
        return request;
    }
    
    public LayerSource<?> getService() {
        return service;
    }
    
    public Cursor getFeatureIterator() {
        return featureIterator;
    }

    public void setFeatureIterator(final Cursor featureIterator) {
        this.featureIterator = featureIterator;
    }

    public Map<String, Distance> getDistanceMap() {
        return distanceMap;
    }

    public void setDistanceMap(final Map<String, Distance> distanceMap) {
        this.distanceMap = distanceMap;
    }
    
    public Column getPrimaryColumn() {
        return primaryColumn;
    }

    public void setPrimaryColumn(final Column primaryColumn) {
        this.primaryColumn = primaryColumn;
    }

    public int getMaxResultCount() {
        return maxResultCount;
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("featureServiceConfig", service);
        builder.append("featureIterator", featureIterator);
        builder.append("primaryColumn", primaryColumn);
        builder.append("distanceMap", distanceMap);
        builder.append("maxResultCount", maxResultCount);
        
        return builder.toString();
    }
}
