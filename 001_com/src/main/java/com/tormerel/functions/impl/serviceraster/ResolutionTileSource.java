/*
 * Raster source for a REST layer that takes its resolution straight from the inherited mapRequest.
 * It adds no tiling or loading logic of its own, so all image handling comes from
 * ServiceRasterImage, and toString only wraps the superclass output.
 */
package com.tormerel.functions.impl.serviceraster;

import com.tormerel.comm.measure.Resolution;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ResolutionTileSource extends ServiceRasterImage<LocalServiceType> {


	public ResolutionTileSource(AbstractRestLayer layer) {
		super(layer);
	}


	@Override
	protected Resolution getResolution() {
		return mapRequest.getResolution();
	}


	@Override
	public String getTypeName() {
		return getClass().getSimpleName();
	}


	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		return builder.toString();
	}
}
