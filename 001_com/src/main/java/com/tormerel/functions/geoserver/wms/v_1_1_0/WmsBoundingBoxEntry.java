/*
 * Adapts a WMS 1.1.0 capabilities BoundingBox into a BoundingBox2. Its SRS string is wrapped in an
 * EpsgReference, and the extent and resolution values are passed through in the same order.
 */
package com.tormerel.functions.geoserver.wms.v_1_1_0;

import com.tormerel.functions.geoserver.layer.BoundingBox2;
import com.tormerel.functions.geoserver.layer.EpsgReference;
import com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities.BoundingBox;

public class WmsBoundingBoxEntry extends BoundingBox2 {

	public WmsBoundingBoxEntry(final BoundingBox configObject) {
		super(new EpsgReference(configObject.getSRS()), configObject.getMinx(),
				configObject.getMiny(), configObject.getMaxx(), configObject.getMaxy(),
				configObject.getResx(), configObject.getResy());
	}
}
