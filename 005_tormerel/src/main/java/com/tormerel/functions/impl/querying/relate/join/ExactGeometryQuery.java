/*
 * Layer query result whose geometry comes from a column chosen by the caller and whose geometry
 * options are always EXACT_GEOMETRY.
 */
package com.tormerel.functions.impl.querying.relate.join;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.DataSource;
import com.tormerel.functions.impl.LayerQueryResult;
import com.tormerel.functions.impl.querying.GeometryOptions;

import java.util.List;

/**
 * Layer query on a given geometry column that requests exact geometries.
 */
public class ExactGeometryQuery extends LayerQueryResult
{

	/**
	 * Supplied by the caller and returned by the overridden getGeometryColumn.
	 */
	private final Column geometryColumn;


	public ExactGeometryQuery(Column geometryColumn, DataSource domain, ConfigParameter parameter,
			QUERYRESULT_Config resultConfig, List<String> selected)
	{
		// The selected identifiers and a fixed false flag go to LayerQueryResult unchanged.
		super(domain, parameter, resultConfig, selected, false);
		this.geometryColumn = geometryColumn;
	}


	@Override
	protected Column getGeometryColumn()
	{
		return geometryColumn;

	}

	@Override
	public GeometryOptions getGeometryOptions()
	{
		return GeometryOptions.EXACT_GEOMETRY;
	}

}
