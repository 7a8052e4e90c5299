/*
 * Implements WMS 1.1.0 on the WmsService base. It fixes the version, binds capabilities to
 * WMT_MS_Capabilities through the bundled wms_1_1_0.xsd schema, and turns the parsed document into
 * a root WmsLayerResource, GetMap support, optional GetFeatureInfo support and service info built
 * from the service title. Image size limits are reported as zero, and the coordinate system is XY
 * for every index.
 */
package com.tormerel.functions.geoserver.wms.v_1_1_0;

import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.functions.geoserver.cache.ClassBinding;
import com.tormerel.functions.geoserver.entity.HostedServiceType;
import com.tormerel.functions.geoserver.layer.IdHolder;
import com.tormerel.functions.geoserver.layer.ServiceConnection;
import com.tormerel.functions.geoserver.ogc.request.OgcParameter;
import com.tormerel.functions.geoserver.wms.InfoFormatSupport;
import com.tormerel.functions.geoserver.wms.MapRequestBase;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities.Layer;
import com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities.WMT_MS_Capabilities;
import com.tormerel.util.version.VersionNumberMisc;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class WmsVersion110 extends WmsService<WMT_MS_Capabilities, Layer> {

	/**
	 * One shared 1.1.0 version value, also printed by toString.
	 */
	private static final VersionNumberMisc VERSION = new VersionNumberMisc(new long[] { 1, 1, 0 });

	private static final ClassBinding<WMT_MS_Capabilities> CAPABILITIES_SCHEMA = new ClassBinding<>(
			WMT_MS_Capabilities.class, "schemas/geoserver/ogc/wms/wms_1_1_0.xsd");

	public WmsVersion110(final ServiceConnection<HostedServiceType> remote) {
		super(remote);
	}

	@Override
	public VersionNumberMisc getVersion() {
		return VERSION;
	}

	@Override
	protected ClassBinding<WMT_MS_Capabilities> getParser() {
		return CAPABILITIES_SCHEMA;
	}

	@Override
	protected WmsLayerResource createLayer(final WMT_MS_Capabilities capabilities) {
		// The root layer has no parent and the fixed identifier WMS_ROOT_LYR, which all sublayer
		// identifiers are derived from.
		return new WmsLayerResource(this, null, "WMS_ROOT_LYR", capabilities.getCapability().getLayer());
	}

	@Override
	public OgcParameter getCapabilitiesType() {
		return OgcParameter.SRS;
	}

	@Override
	public OgcParameter getRequestContext() {
		return OgcParameter.X;
	}

	@Override
	public OgcParameter getFeatureRequestContext() {
		return OgcParameter.Y;
	}

	@Override
	protected MapRequestBase createMapSupport(final WmsService<WMT_MS_Capabilities, Layer> service,
			final WMT_MS_Capabilities capabilities) {
		return new WmsGetMapSource(service, capabilities);
	}

	@Override
	protected InfoFormatSupport createFeatureInfoSupport(
			final WmsService<WMT_MS_Capabilities, Layer> service,
			final WMT_MS_Capabilities capabilities) {
		// GetFeatureInfo support is only created when the request element is present; otherwise
		// this returns null. GetMap support, by contrast, is always built and throws if its URL
		// cannot be read.
		return capabilities.getCapability().getRequest().getGetFeatureInfo() != null
				? new WmsFeatureInfoSource(service, capabilities)
				: null;
	}

	@Override
	protected IdHolder createServiceInfo(final WMT_MS_Capabilities capabilities) {
		// A capabilities document lacking a Service or Title element makes this throw a
		// NullPointerException.
		return new IdHolder(capabilities.getService().getTitle().getValue());
	}

	@Override
	public ECoordRefSystem getCoordRefSystem(final int idx) {
		return ECoordRefSystem.XY;
	}

	@Override
	public String getTypeName() {
		// Unlike the stub, the type name here is the service identifier.
		return getIdentifier();
	}

	@Override
	protected int readMaxImageWidth(final WMT_MS_Capabilities source) {
		return 0;
	}

	@Override
	protected int readMaxImageHeight(final WMT_MS_Capabilities source) {
		return 0;
	}
	
	@Override
	public String toString() {
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("version", VERSION);
		builder.appendSuper(super.toString());
		return builder.toString();
	}
}
