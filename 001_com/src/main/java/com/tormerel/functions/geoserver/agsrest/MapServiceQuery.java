package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.query.DataRow;
import com.tormerel.functions.featurevalues.CellValue;
import com.tormerel.functions.geoserver.agsrest.map.FeatureDescriptionRest;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;

import java.util.Optional;

/**
 * A result row that also remembers the map service it was read from, which serves as its feature
 * description.
 */
public class MapServiceQuery extends DataRow implements FeatureGeometryProvider
{
	private FeatureDescriptionRest mapService;
	/**
	 * Stays null until setLayerId is called; getLayerId wraps it in an Optional so callers need
	 * not check for null.
	 */
	private Integer layerId;

	public MapServiceQuery(DataSet dataSet, Object[] rowDataObjects, Object[] modifiedInfo, FeatureDescriptionRest mapService)
	{
		super(dataSet, rowDataObjects, modifiedInfo);
		this.mapService = mapService;
	}

	public MapServiceQuery(DataSet dataSet, Object[] rowDataObjects, Object[] modifiedInfo, CellValue[] cellValues, FeatureDescriptionRest mapService)
	{
		super(dataSet, rowDataObjects, modifiedInfo, cellValues);
		this.mapService = mapService;
	}

	public FeatureDescriptionRest getMapService()
	{
		return mapService;
	}

	public void setMapService(FeatureDescriptionRest mapService)
	{
		this.mapService = mapService;
	}

	/**
	 * Sets the id of the layer that the object came from.
	 * @param layerId the layer id, may be null
	 */
	public void setLayerId(Integer layerId)
	{
		this.layerId = layerId;
	}

	/**
	 * Returns the layer ID, if it was set.
	 * @return layer ID or an empty optional
	 */
	public Optional<Integer> getLayerId()
	{
		return Optional.ofNullable(layerId);
	}

	/**
	 * The map service description doubles as the feature description, so this is null when no map
	 * service was given.
	 */
	@Override
	public FeatureDescriptionRest fetchFeatureDescription()
	{
		return getMapService();
	}
}
