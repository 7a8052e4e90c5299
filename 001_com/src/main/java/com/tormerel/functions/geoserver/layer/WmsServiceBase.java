/*
 * Base for WMS service sources that adds two flags read from the map service entity. Each flag is
 * false when no map service is set.
 */
package com.tormerel.functions.geoserver.layer;

import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.ServiceCategory;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Base class for WMS service sources.
 */
public abstract class WmsServiceBase<T extends ServiceCategory>
extends
AbstractServiceSource<T>
implements
ServiceSource<T>
{
	protected WmsServiceBase(final String serviceName, final ServiceType type)
	{
		super(serviceName, type);
	}

	protected WmsServiceBase(final AbstractServiceSource<T> clone)
	{
		super(clone);
	}

	public boolean hasWmsLegend()
	{
		// A null map service counts as no legend; otherwise the entity's legend flag decides.
		return getMapService() != null ?
			getMapService().isHas_Wms_Legend() :
				false;
	}

	public boolean usesLayerEncoding()
	{
		// BooleanUtils.isTrue maps a null flag to false, so only an explicit true turns layer
		// encoding on.
		return getMapService() != null ?
			BooleanUtils.isTrue(getMapService().isUse_Layer_Encoding()) :
				false;
	}

	@Override
	public String toString()
	{
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		return builder.toString();
	}
}
