/*
 * A WMS layer resource whose resolution depends on the service's usePseudoHires flag, which is
 * read once at construction.
 */
package com.tormerel.functions.geoserver.wms;

import com.tormerel.functions.geoserver.type.GisServerType;
import com.tormerel.functions.impl.resource.LayerResource;
import com.tormerel.unit.IResolution;
import com.tormerel.unit.resolution.Resolutions;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class WmsLayerResource extends LayerResource<GisServerType.Ogc.Wms> {

	private final boolean usePseudoHires;

	protected WmsLayerResource(AbstractWmsService service) {
		super(service);

		this.usePseudoHires = service.isUsePseudoHires();
	}

	protected boolean usePseudoHiresMode() {
		return usePseudoHires;
	}

	/**
	 * With usePseudoHires on, the service's own resolution is used; otherwise Resolutions.LOW,
	 * whatever the service reports.
	 */
	@Override
	protected IResolution getResolution2() {
		if (usePseudoHiresMode()) {
			return getService().getResolution();
		} else {
			return Resolutions.LOW;
		}
	}

	/**
	 * Uses the runtime class's simple name, so a subclass reports its own name.
	 */
	@Override
	public String getName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String toString() {
		final ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		tsb.appendSuper(super.toString());

		return tsb.toString();
	}

}
