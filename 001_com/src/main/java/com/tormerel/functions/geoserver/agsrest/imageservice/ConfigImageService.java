/*
 * Image service backed by an entry in the project configuration. Its raster source is created on
 * first request: the shared DefaultServiceProvider opens this service, and if the result is
 * renderable a tile-based source is made, otherwise a resolution-based one. That choice is then
 * kept for the life of the object. The REST API is the global service of the current map-service
 * context, and the factory and provider calls pass this object to their image-service overloads.
 */
package com.tormerel.functions.geoserver.agsrest.imageservice;

import com.tormerel.core.config.project.AGS_ONPREMISE_IMAGE_SERVICE_Config;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceFactory;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.ServiceProvider;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.serviceraster.TiledService;
import com.tormerel.functions.impl.toc.project.TocNode.ServiceType;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ConfigImageService extends AbstractImageService {

    /**
     * Null until getDataSource first runs, so toString shows null before any raster access.
     */
    private TiledService<LocalServiceType> rasterFactory;

    public ConfigImageService(final AGS_ONPREMISE_IMAGE_SERVICE_Config serviceConfig) {
        super(serviceConfig);
    }

    @Override
    public AbstractRestLayer getRestApi() {
        // Throws ClassCastException if the current context's global service is not an
        // AbstractRestLayer.
        return (AbstractRestLayer) MapServiceContext.getCurrent().getGlobalService();
    }

    @Override
    public TiledService<LocalServiceType> getDataSource() {
        if (this.rasterFactory == null) {
            // Opens the service only on the first call; later calls return the cached source
            // without contacting the server.
            if (DefaultServiceProvider.INSTANCE.openImageService(this).isRenderable()) {
                this.rasterFactory = new ImageServiceTiles(this);
            } else {
                this.rasterFactory = new ImageServiceResolution(this);
            }
        }
        return this.rasterFactory;
    }

    @Override
    public String getDescription() {
        // The service URL of this configuration.
        return getUrl();
    }

    @Override
    public ServiceType getLegendStyle() {
        return ServiceType.SERVICE_CONFIG;
    }

    @Override
    public GisService<LocalServiceType> createService(final ServiceFactory factory) {
        // Lets the factory pick the service it builds for image services.
        return factory.getImageService(this);
    }

    @Override
    public AgsServiceHandle accept(final ServiceProvider provider) {
        return provider.getImageService(this);
    }

    @Override
    public boolean isSecure2() {
        return false;
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("serviceRasterFactory", this.rasterFactory);
        return builder.toString();
    }

}
