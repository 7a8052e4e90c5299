/*
 * WMS service with no configuration and no layers, whose only state beyond the base service is the
 * exception given to its constructor. Its factory hooks return null: config, resource layer,
 * handlers, info, coordinate system and parameter description. Only the service type, output type
 * and version return real values.
 */
package com.tormerel.functions.geoserver.wms.stub;

import com.tormerel.core.connectivity.param.IParameterDescription;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.ogc.ServiceInfo;
import com.tormerel.functions.geoserver.ogc.ServiceInitRequest;
import com.tormerel.functions.geoserver.ogc.config.ServiceConfig;
import com.tormerel.functions.geoserver.ogc.parameter.OgcParameter;
import com.tormerel.functions.geoserver.type.GisServerType;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.BaseWmsService;
import com.tormerel.functions.geoserver.wms.FeatureInfoSupport;
import com.tormerel.functions.geoserver.wms.GetMapSupport;
import com.tormerel.functions.geoserver.wms.config.WMSConfigElement;
import com.tormerel.geom.coordinate.ECoordRefSystem;
import com.tormerel.util.version.VersionNumberMisc;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * WMS service placeholder without configuration or layers that carries the given exception.
 */
public class StubWmsService extends BaseWmsService<WMSConfigElement, WMSConfigElement> {

    /**
     * The exception is attached right after the base constructor runs, so anyone holding this
     * service can read the failure from it.
     */
    public StubWmsService(ServiceInitRequest<GisServerType.Ogc.Wms> request, UncheckedException exception) {
        super(request);
        this.setException(exception);
    }

    @Override
    public VersionNumberMisc getVersion() {
        // The version comes from the base class's service version, because createConfig supplies
        // no configuration to read one from.
        return getServiceVersion();
    }

    @Override
    protected ServiceConfig<WMSConfigElement> createConfig() {
        return null;
    }

    @Override
    protected AResourceLayerWms<WMSConfigElement, WMSConfigElement> createResourceLayer(WMSConfigElement resourceConfig) {
        return null;
    }

    /**
     * Callers of getParameterDescription also get null, since that method returns whatever this
     * one builds.
     */
    public OgcParameter buildParameterDescription() {
        return null;
    }

    @Override
    public OgcParameter getServiceType() {
        return OgcParameter.WMS_SERVICE;
    }

    @Override
    public OgcParameter getOutputType() {
        return OgcParameter.WMS_OUTPUT;
    }

    @Override
    protected GetMapSupport createHandler(BaseWmsService<WMSConfigElement, WMSConfigElement> wfsService, WMSConfigElement config) {
        return null;
    }

    @Override
    protected FeatureInfoSupport createOperationHandler(BaseWmsService<WMSConfigElement, WMSConfigElement> service, WMSConfigElement config) {
        return null;
    }

    @Override
    protected ServiceInfo createInfo(WMSConfigElement resourceConfig) {
        return null;
    }

    @Override
    public ECoordRefSystem getCoordRefSystem(int epsg) {
        return null;
    }

    /**
     * Both LOD bounds are 0, so the level range collapses to the single level 0.
     */
    @Override
    protected int getMinLod(WMSConfigElement layerConfig) {
        return 0;
    }

    @Override
    protected int getMaxLod(WMSConfigElement layerConfig) {
        return 0;
    }

    @Override
    public String toString() {
        // Only base-class fields appear in the output, because the stub adds no fields of its own.
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        return builder.toString();
    }

    @Override
    public IParameterDescription getParameterDescription() {
        return buildParameterDescription();
    }
}
