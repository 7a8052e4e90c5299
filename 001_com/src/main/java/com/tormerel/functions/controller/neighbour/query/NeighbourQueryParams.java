/*
 * Holds the inputs of one neighbour search as plain mutable fields that NeighbourQuery reads
 * through the getters without checks, so any field left unset stays null or zero until the search
 * uses it.
 */
package com.tormerel.functions.controller.neighbour.query;

import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.measure.Distance;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.lookup.ClientRecordSet;
import com.tormerel.functions.selection.LayerSelection;

public class NeighbourQueryParams {

	/**
	 * Service whose getBuffers builds the buffer geometry from map for each iteration distance.
	 */
	private ServiceQueries<?> buffer;
	/**
	 * Counts the features inside each buffer, then fetches the chosen features and their distances
	 * to points.
	 */
	private ServiceQueries<?> featureQuery;
	private ServiceSource<?> layerSource;
	private ResultFieldsQueryConfig map;
	/**
	 * NeighbourQuery sets the max rows of this query description's options before the final query,
	 * so each run changes the shared object.
	 */
	private QueryDescQueryResults layer;
	/**
	 * The first buffer uses one eighth of this distance, and its own value is used only in the log
	 * of the final query.
	 */
	private Distance distance;
	private IPointColl points;
	/**
	 * Target count; NeighbourQuery divides by it once a buffer holds this many features, so zero
	 * raises an ArithmeticException unless the distance is zero.
	 */
	private int featureCount;

	private LayerSelection symbology;
	private ClientRecordSet responseFormat;
	private LAYER_Config layerConfig;

	public ServiceQueries<?> getBuffer() {
		return buffer;
	}

	public void setBuffer(ServiceQueries<?> buffer) {
		this.buffer = buffer;
	}

	public ServiceQueries<?> getFeatureQuery() {
		return featureQuery;
	}

	public void setFeatureQuery(ServiceQueries<?> featureQuery) {
		this.featureQuery = featureQuery;
	}

	public ServiceSource<?> getLayerSource() {
		return layerSource;
	}

	public void setLayerSource(ServiceSource<?> layerSource) {
		this.layerSource = layerSource;
	}

	public ResultFieldsQueryConfig getMap() {
		return map;
	}

	public void setMap(ResultFieldsQueryConfig map) {
		this.map = map;
	}

	public QueryDescQueryResults getLayer() {
		return layer;
	}

	public void setLayer(QueryDescQueryResults layer) {
		this.layer = layer;
	}

	public Distance getDistance() {
		return distance;
	}

	public void setDistance(Distance distance) {
		this.distance = distance;
	}

	public IPointColl getPoints() {
		return points;
	}

	public void setPoints(IPointColl points) {
		this.points = points;
	}

	public int getFeatureCount() {
		return featureCount;
	}

	public void setFeatureCount(int featureCount) {
		this.featureCount = featureCount;
	}

	public LayerSelection getSymbology() {
		return symbology;
	}

	public void setSymbology(LayerSelection symbology) {
		this.symbology = symbology;
	}

	public ClientRecordSet getResponseFormat() {
		return responseFormat;
	}

	public void setResponseFormat(ClientRecordSet responseFormat) {
		this.responseFormat = responseFormat;
	}

	public LAYER_Config getLayerConfig() {
		return layerConfig;
	}

	public void setLayerConfig(LAYER_Config layerConfig) {
		this.layerConfig = layerConfig;
	}

}
