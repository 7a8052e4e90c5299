package com.tormerel.functions.geoserver;

import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.Copyable;
import com.tormerel.functions.region.PolygonFeature;

/**
 * Labels come either from a feature's polygon in memory or from an SQL expression built for the
 * database dialect, so both ways should give the same text.
 */
public interface FeatureTextProvider extends Copyable, Refreshable {

	/**
	 * Builds and returns a label for a feature.
	 * 
	 * @param region
	 * 			the polygon of the feature
	 * @return the label value
	 * @see #buildQueryLabel(SqlDialect)
	 */
	String buildLabel(PolygonFeature region);

	/**
	 * Returns a human-readable description of this instance's configuration.
	 * 
	 * @return a human-readable description of this instance's configuration
	 */
	String getDescription();

	/**
	 * Builds an SQL expression for computing a text for a feature. The computed text may then be
	 * used for drawing the feature's label.
	 * 
	 * @param dialect
	 * 			the SQL dialect for which the statement shall be generated
	 * @return the SQL expression
	 */
	String buildQueryLabel(SqlDialect dialect);

}
