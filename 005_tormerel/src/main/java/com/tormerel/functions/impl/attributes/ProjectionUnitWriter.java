/*
 * Writes a projection_unit attribute holding the label of the service's length unit, and only for
 * available services.
 */
package com.tormerel.functions.impl.attributes;

import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.functions.geoserver.LengthUnitAware;
import com.tormerel.functions.geoserver.Service2;

class ProjectionUnitWriter extends AttributeWriter
{

	ProjectionUnitWriter(Service2<?> service)
	{
		super(service);
	}

	@Override
	public void write(AnyElement anyElement)
	{
		logProgress("Projection unit...");
		if (service.getState().isAvailable())
		{
			anyElement.setAttribute( "projection_unit", getProjectionUnit() );
		}
	}

	private String getProjectionUnit()
	{
		// Only light clients with a length-unit-aware service get a label; every other case,
		// including a null unit, gives an empty string.
		if ( service instanceof LengthUnitAware && GuiResolver.isLightClient() )
		{
			LengthUnit unit = ( (LengthUnitAware) service ).getLengthUnit();
			if ( unit != null )
			{
				return unit.getUnitLabel();
			}
		}
		return "";
	}


}
