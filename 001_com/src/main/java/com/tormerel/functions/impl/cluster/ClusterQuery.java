package com.tormerel.functions.impl.cluster;

import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;

import java.math.BigInteger;

/**
 * Query of all features of a layer that shows clusters. The features are only read for their
 * positions, so the query service keeps them without feature descriptions.
 */
public class ClusterQuery extends QueryDescQueryResults {


	/**
	 * @param layer      the configured layer with clustering
	 * @param maxResults the most features read for the layer
	 */
	public ClusterQuery(ConfiguredQueryLayer<?> layer, BigInteger maxResults) {
		// Adds no state of its own; the layer and the result limit go unchanged to
		// QueryDescQueryResults.
		super(layer, maxResults);
	}
}
