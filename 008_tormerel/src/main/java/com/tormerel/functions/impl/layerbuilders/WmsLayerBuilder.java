/*
 * Converts a WMS layer into a WMS operational layer for a web map. build optionally applies common
 * properties through a helper given by setHelper. It then either points the layer at this server's
 * own WMS endpoint with a printing token, or marks it as a plain WMS layer. Version, layer names,
 * visible layer names and image format are filled from the service config and the resource layers.
 * The result is added to target only when it lists at least one layer.
 */
package com.tormerel.functions.impl.layerbuilders;

import com.tormerel.comm.beans.esri.Enum_Image_Formats_Wmf;
import com.tormerel.comm.beans.esri_agol.Type_Layer;
import com.tormerel.comm.beans.esri_agol.Type_Operational_Layer;
import com.tormerel.comm.beans.esri_agol.Type_Operational_Layer_Wms;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.sessionmanagement.subsession.SessionRegistry;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.UrlWorker;
import com.tormerel.core.util.net.url.UrlWorkerFactory;
import com.tormerel.functions.controller.service.ServiceController;
import com.tormerel.functions.controller.service.endpoint.wms.WmsEndpointBuilder;
import com.tormerel.functions.geoserver.wms.AResourceLayerWms;
import com.tormerel.functions.geoserver.wms.WmsLayer;
import com.tormerel.functions.geoserver.wms.WmsServiceConfig;
import com.tormerel.functions.impl.print.webmap.agol.convert.builder.base.LayerBuildContext;
import com.tormerel.functions.impl.print.webmap.agol.convert.builder.base.LayerBuilder;
import com.tormerel.rest.aaa.jwt.IJwtProvider;
import com.tormerel.rest.api.clientjs.endpoint.IServiceEndpoint;
import com.tormerel.util.StringUtil;

import java.util.Collections;
import java.util.List;

public class WmsLayerBuilder
implements LayerBuilder<WmsLayer, List<Type_Operational_Layer>> {
    /**
     * This helper is optional; when it is null, no common properties are applied. setHelper
     * returns this so calls can be chained.
     */
    private MapServiceLayerBuilder helper;

    public WmsLayerBuilder setHelper(MapServiceLayerBuilder helper) {
        this.helper = helper;
        return this;
    }

    private static ServiceController resolveService() {
        return ApplicationContext.current().getInstance(ServiceController.class);
    }

    private static String buildUrl(IServiceEndpoint serviceEndpoint) {
        // The URL is the current session's base URL with the endpoint's URL appended as a path.
        String baseEndpoint = SessionRegistry.getCurrent().getBaseUrl();
        UrlWorker urlWorker = UrlWorkerFactory.INSTANCE.create(baseEndpoint);
        urlWorker.appendPath(serviceEndpoint.getUrl(), true);
        return urlWorker.toUrl();
    }

    private static String issueToken() {
        IJwtProvider jwtProvider = ApplicationContext.current().getInstance(IJwtProvider.class);
        // The token is issued for the current session identifier, with fixed "printing" and
        // "userAgent" arguments.
        return jwtProvider.issuePrintingToken("printing", "userAgent", SessionRegistry.getCurrent().getIdentifier());
    }

    @Override
    public boolean build(WmsLayer source, List<Type_Operational_Layer> target, LayerBuildContext context) {
        if (source == null || target == null) {
            ThrowableUtil.logError(Logs.GEOSERVER, "Failed to build OperationalLayerWms. Source and target must be set (not null).", null);
            return false;
        }
        // The cast requires the source's service config to be a WmsServiceConfig; any other config
        // type throws ClassCastException here.
        WmsServiceConfig serviceConfig = (WmsServiceConfig)source.getServiceConfig();
        if (serviceConfig == null) {
            ThrowableUtil.logError(Logs.GEOSERVER, "Failed to get Service config for Wms.", null);
            return false;
        }
        boolean isSuccess = true;
        Type_Operational_Layer_Wms layerWms = new Type_Operational_Layer_Wms();
        if (this.helper != null) {
            isSuccess &= this.helper.applyCommonProperties(source, layerWms);
        }
        // In the map-service case the URL is built from the WmsEndpointBuilder endpoint for the
        // controller's root endpoint and this config. In the other branch the URL stays as the
        // helper set it, or unset when there is no helper.
        if (MapServiceLayerBuilder.isServedAsMapService(source)) {
            layerWms.setUrl(WmsLayerBuilder.buildUrl(new WmsEndpointBuilder(WmsLayerBuilder.resolveService().getRootEndpoint(), serviceConfig).getEndpoint()));
            layerWms.setToken(WmsLayerBuilder.issueToken());
            layerWms.setType("ArcGISMapServiceLayer");
        } else {
            layerWms.setType("wms");
            layerWms.setLayerType("WMS");
        }
        isSuccess &= WmsLayerBuilder.applyVersion(serviceConfig, layerWms);
        // "1.3.0" is used when the capabilities are absent or give a blank version.
        if (StringUtil.isBlank(layerWms.getVersion())) {
            layerWms.setVersion("1.3.0");
        }
        isSuccess &= WmsLayerBuilder.addLayers(source, layerWms);
        isSuccess &= WmsLayerBuilder.addVisibleLayers(source, layerWms);
        isSuccess &= WmsLayerBuilder.applyFormat(serviceConfig, layerWms);
        if (!layerWms.getLayers().isEmpty()) {
            target.add(layerWms);
        }
        return isSuccess;
    }

    private static boolean addLayers(WmsLayer source, Type_Operational_Layer_Wms target) {
        List<AResourceLayerWms> orderedLayers = source.getResourceLayers();
        // The list that getResourceLayers returns is reversed in place before iterating, so layer
        // names are added in the reverse of that list's order.
        Collections.reverse(orderedLayers);
        for (AResourceLayerWms layer : orderedLayers) {
            Type_Layer resultLayer = new Type_Layer();
            resultLayer.setName(layer.getLayerName());
            target.getLayers().add(resultLayer);
        }
        return true;
    }

    private static boolean addVisibleLayers(WmsLayer source, Type_Operational_Layer_Wms target) {
        List<AResourceLayerWms> layers = source.getResourceLayers();
        // This reverses the list that getResourceLayers returns at this call as well, so visible
        // names are also added last-first relative to that list.
        Collections.reverse(layers);
        layers.forEach(layer -> target.getVisibleLayers().add(layer.getLayerName()));
        return true;
    }

    private static boolean applyVersion(WmsServiceConfig serviceConfig, Type_Operational_Layer_Wms layerWms) {
        if (serviceConfig.getCapabilities() != null) {
            layerWms.setVersion(serviceConfig.getCapabilities().getVersion().toString());
        }
        return true;
    }

    private static boolean applyFormat(WmsServiceConfig serviceConfig, Type_Operational_Layer_Wms layerWms) {
        layerWms.setFormat(WmsLayerBuilder.toWmfFormat(serviceConfig.getImageFormat()));
        return true;
    }

    /**
     * JPEG and JPG map to JPG, PNG24 to PNG_24, PNG8 to PNG_8, and PNG and PNG32 to PNG_32. A null
     * or other format gives null, so no format is set on the layer.
     */
    private static Enum_Image_Formats_Wmf toWmfFormat(EImageFormat format) {
        if (format == null) {
            return null;
        }
        switch (format) {
            case JPEG: 
            case JPG: {
                return Enum_Image_Formats_Wmf.JPG;
            }
            case PNG24: {
                return Enum_Image_Formats_Wmf.PNG_24;
            }
            case PNG8: {
                return Enum_Image_Formats_Wmf.PNG_8;
            }
            case PNG: 
            case PNG32: {
                return Enum_Image_Formats_Wmf.PNG_32;
            }
        }
        return null;
    }
}
