/*
 * A WMS service that only records an initialization error handed to it at construction. Every
 * capability-based hook returns null or zero, so it has no parser, layer tree, GetMap or
 * GetFeatureInfo support, service info, image size limits or coordinate system. Its version comes
 * from the inherited getVersionNumber rather than from a fixed constant.
 */
package com.tormerel.functions.geoserver.wms.stub;

import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.cache.ClassBinding;
import com.tormerel.functions.geoserver.entity.HostedServiceType;
import com.tormerel.functions.geoserver.layer.IdHolder;
import com.tormerel.functions.geoserver.layer.ServiceConnection;
import com.tormerel.functions.geoserver.ogc.request.OgcParameter;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.InfoFormatSupport;
import com.tormerel.functions.geoserver.wms.MapRequestBase;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.geoserver.wms.config.ConfigNode;
import com.tormerel.util.version.VersionNumberMisc;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Placeholder WMS service that carries an initialization error and 
 * provides no layers, parser or request support.
 */

public class WmsVersionStub extends WmsService<ConfigNode, ConfigNode> {
	
	/**
	 * The base class is built from the connection first, and only then is the error recorded
	 * through setInitializationError. No capabilities are fetched or parsed here.
	 */
	public WmsVersionStub(final ServiceConnection<HostedServiceType> remote, final UncheckedException error) {
		super(remote);
		setInitializationError(error);
	}
	
	@Override
	public VersionNumberMisc getVersion() {
		return getVersionNumber();
	}

	
	@Override
	protected ClassBinding<ConfigNode> getParser() {
		return null;
	}


	@Override
	protected AResourceLayerWms<ConfigNode, ConfigNode> createLayer(final ConfigNode layerInfo) {
		return null;
	}

	@Override
	public OgcParameter getCapabilitiesType() {
		return null;
	}

	@Override
	public OgcParameter getRequestContext() {
		return OgcParameter.I;
	}

	@Override
	public OgcParameter getFeatureRequestContext() {
		return OgcParameter.J;
	}


	@Override
	protected MapRequestBase createMapSupport(final WmsService<ConfigNode, ConfigNode> service, final ConfigNode capabilities) {
		return null;
	}


	@Override
	protected InfoFormatSupport createFeatureInfoSupport(final WmsService<ConfigNode, ConfigNode> service, 
			final ConfigNode capabilities) {
		return null;
	}


	@Override
	protected IdHolder createServiceInfo(final ConfigNode capabilities) {
		return null;
	}


	@Override
	public String getTypeName() {
		// Uses the runtime simple class name, not the service identifier the version 1.1.0 class
		// returns.
		return this.getClass().getSimpleName();
	}


	@Override
	protected int readMaxImageWidth(final ConfigNode source) {
		// Zero is returned for both image size limits, since there is no capabilities node to read
		// them from.
		return 0;
	}


	@Override
	protected int readMaxImageHeight(final ConfigNode source) {
		return 0;
	}


	@Override
	public ECoordRefSystem getCoordRefSystem(final int idx) {
		return null;
	}

	
	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.appendSuper(super.toString());
		return builder.toString();
	}
}
