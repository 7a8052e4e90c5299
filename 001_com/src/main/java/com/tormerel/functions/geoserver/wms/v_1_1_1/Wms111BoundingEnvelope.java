/*
 * Adapts a WMS 1.1.1 capabilities BoundingBox into the shared BoundingBox2 type, turning its SRS
 * string into an EpsgReference and passing through the extent and resolutions.
 */
package com.tormerel.functions.geoserver.wms.v_1_1_1;

import com.tormerel.functions.geoserver.layer.BoundingBox2;
import com.tormerel.functions.geoserver.layer.EpsgReference;
import com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities.BoundingBox;

public class Wms111BoundingEnvelope
    extends BoundingBox2
{

	public Wms111BoundingEnvelope( final BoundingBox f )
	{
		super( new EpsgReference( f.getSRS() ), f.getMinx(), f.getMiny(), f.getMaxx(), f.getMaxy(),
				f.getResx(), f.getResy() );
	}

}
