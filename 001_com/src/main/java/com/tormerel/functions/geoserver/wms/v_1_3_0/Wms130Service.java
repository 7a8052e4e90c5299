package com.tormerel.functions.geoserver.wms.v_1_3_0;

import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.functions.geoserver.layer.IdHolder;
import com.tormerel.functions.geoserver.layer.ServiceConnection;
import com.tormerel.functions.geoserver.cache.ClassBinding;
import com.tormerel.functions.geoserver.ogc.request.OgcParameter;
import com.tormerel.functions.geoserver.wms.InfoFormatSupport;
import com.tormerel.functions.geoserver.wms.MapRequestBase;
import com.tormerel.functions.geoserver.wms.WmsService;
import com.tormerel.functions.geoserver.wms.config.ConfigNode;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.GetFeatureInfo;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.Layer;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.WMS_Capabilities;
import com.tormerel.functions.impl.crs2.SpatialRefCache;
import com.tormerel.util.version.VersionNumberMisc;

import java.math.BigInteger;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * WMS specific information for version 1.3
 */
public class Wms130Service extends WmsService<WMS_Capabilities, Layer> {

    private static final VersionNumberMisc version = new VersionNumberMisc(1, 3, 0);
    /**
     * Binds the capabilities class to the bundled 1.3.0 schema path. One shared instance serves
     * every service object.
     */
    private static final ClassBinding<WMS_Capabilities> CAPABILITIES_BINDING = new ClassBinding<>(
        WMS_Capabilities.class, "schemas/geoserver/ogc/wms/wms_1_3_0.xsd");

    public Wms130Service(ServiceConnection conn) {
        super(conn);
    }

    @Override
    public VersionNumberMisc getVersion() {
        return version;
    }

    @Override
    protected ClassBinding<WMS_Capabilities> getParser() {
        return CAPABILITIES_BINDING;
    }

    @Override
    protected Wms130Layer createLayer(WMS_Capabilities c) {
        // The root has no parent and a fixed id, from which all sublayer ids are derived.
        return new Wms130Layer(this, null, "WMS_ROOT_LYR", c.getCapability().getLayer());
    }

    @Override
    public OgcParameter getCapabilitiesType() {
        return OgcParameter.CRS;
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
    protected MapRequestBase createMapSupport(final WmsService<WMS_Capabilities, Layer> collection, final WMS_Capabilities c) {
        return new MapEndpoint(collection, c);
    }

    /**
     * Returns null when the request section lists no GetFeatureInfo element. This also keeps
     * FeatureInfoEndpoint from reading a first element that does not exist.
     */
    @Override
    protected InfoFormatSupport createFeatureInfoSupport(WmsService<WMS_Capabilities, Layer> collection, WMS_Capabilities c) {
        InfoFormatSupport fi = null;
        if (!ConfigNode.getConfig(GetFeatureInfo.class, getRequestElements(c)).isEmpty()) {
            fi = new FeatureInfoEndpoint(collection, c);
        }
        return fi;
    }

    @Override
    protected IdHolder createServiceInfo(WMS_Capabilities c) {
        return new IdHolder(c.getService().getTitle().getValue());
    }

    @Override
    public ECoordRefSystem getCoordRefSystem(int epsgCode) {
        return SpatialRefCache.resolveSystem(epsgCode);
    }

    @Override
    public String getTypeName() {
        return getIdentifier();
    }

    /**
     * Returns the untyped children of Capability/Request, one per supported operation such as
     * GetMap.
     */
    public static List<Object> getRequestElements(WMS_Capabilities c) {
        return c.getCapability().getRequest().getAny();
    }

    /**
     * An absent MaxWidth gives 0, and the height below is read the same way. A value beyond the
     * int range is cut to its low 32 bits by intValue.
     */
    @Override
    protected int readMaxImageWidth(WMS_Capabilities mixed) {
        BigInteger maxWidth = mixed.getService().getMaxWidth();
        return maxWidth == null ? 0 : maxWidth.intValue();
    }

    @Override
    protected int readMaxImageHeight(WMS_Capabilities mixed) {
        BigInteger maxHeight = mixed.getService().getMaxHeight();
        return maxHeight == null ? 0 : maxHeight.intValue();
    }

    @Override
    public String toString() {
        // @formatter:off
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("version", version);
        builder.appendSuper(super.toString());
        return builder.toString();
    }

}
