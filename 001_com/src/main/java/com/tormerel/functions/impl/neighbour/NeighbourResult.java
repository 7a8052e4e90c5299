/*
 * Holds the outcome of one neighbour search. The query, the service it ran against and the row
 * limit are fixed at construction. findNeighbour fills in the joined feature cursor, the primary
 * key column and the distances afterwards through the setters, and a result built without those
 * calls returns null for them.
 */
package com.tormerel.functions.impl.neighbour;

import com.tormerel.comm.measure.Distance;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.QueryDescQueryResults;

import java.util.Map;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class NeighbourResult {
	private final QueryDescQueryResults query;
	private final ServiceSource<?> service;
	/**
	 * The smaller of the desired count and the count found in the final search area.
	 */
	private final int maxResultCount;
	private Cursor featureIterator;
	/**
	 * Distances returned by getDistances for the identifiers read from the primary column, keyed
	 * by string.
	 */
	private Map<String, Distance> distanceMap;
	private DataColumn primaryColumn;


	public NeighbourResult(QueryDescQueryResults query, ServiceSource<?> service, int maxResultCount) {
		this.query = query;
		this.service = service;
		this.maxResultCount = maxResultCount;
	}

	public QueryDescQueryResults getQuery() {
		return query;
	}

	public ServiceSource<?> getService() {
		return service;
	}

	public Cursor getFeatureIterator() {
		return featureIterator;
	}

	public void setFeatureIterator(Cursor featureIterator) {
		this.featureIterator = featureIterator;
	}

	public Map<String, Distance> getDistanceMap() {
		return distanceMap;
	}

	public void setDistanceMap(Map<String, Distance> distanceMap) {
		this.distanceMap = distanceMap;
	}

	public DataColumn getPrimaryColumn() {
		return primaryColumn;
	}

	public void setPrimaryColumn(DataColumn primaryColumn) {
		this.primaryColumn = primaryColumn;
	}

	public int getMaxResultCount() {
		return maxResultCount;
	}

	@Override
	public String toString() {
		// The service is labelled featureServiceConfig, and the query is left out of the text.
		ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		sb.append("featureServiceConfig", service);
		sb.append("featureIterator", featureIterator);
		sb.append("primaryColumn", primaryColumn);
		sb.append("distanceMap", distanceMap);
		sb.append("maxResultCount", maxResultCount);
		return sb.toString();
	}
}
