/*
 * A field of a feature layer that keeps its owning layer, builds subtype ranges and a domain from
 * the layer's table, and takes its case sensitivity from the layer.
 */
package com.tormerel.functions.geoserver.agsrest.map;

import com.tormerel.comm.beans.esri.Field;
import com.tormerel.comm.beans.esri.Table;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

public class FeatureLayerField extends AbstractRestField
{
	private MapLayer<LocalServiceType> layer;

	public FeatureLayerField(FeatureLayerRest layer, Field field, Table table)
	{
		super(field);
		this.layer = layer;
		// Must run after super(field) because it reads the inherited fieldName and range.
		this.subtypeRanges = buildSubtypeRanges(this.fieldName, this.range, table);
		domain = createDomain(field, table);
	}


	@Override
	public MapLayer<LocalServiceType> getLayer()
	{
		return layer;
	}
	
	public void setLayer(MapLayer<LocalServiceType> newLayer)
	{
		layer = newLayer;
	}
	
	@Override
	public boolean isCaseSensitive()
	{
		// Only a string field on a layer that supports upper queries is case-insensitive; a
		// numeric field, for example, reports true. Calling setLayer can change the answer.
		if (getLayer().isSupportingUpperQueries() && getGenericType() == EGenericType.STRING)
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	public void setDefaultValue(Object defResult)
	{
		this.value = defResult;
	}


	public void setNullable(boolean nullable)
	{
		this.nullable = nullable;
	}
}
