/*
 * Image service defined by project configuration. Its first constructor derives the authenticator
 * from that configuration. It picks a cached or dynamic raster factory lazily, on the first
 * request, and reuses it afterwards. Visitors and service requests are routed back to this
 * concrete type for double dispatch. Service info is reported as one configuration-based entry.
 */
package com.tormerel.functions.geoserver.agsrest.image;

import com.tormerel.core.config.project.AGS_ONPREMISE_IMAGE_SERVICE_Config;
import com.tormerel.core.security.auth.Authenticator2;
import com.tormerel.functions.controller.service.info.ServiceInfo;
import com.tormerel.functions.controller.service.info.config.ConfigServiceInfo;
import com.tormerel.functions.geoserver.ServiceResult;
import com.tormerel.functions.geoserver.ServiceVisitor;
import com.tormerel.functions.geoserver.OutputServiceRegistry;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.credentials.provider.AuthenticationProvider;
import com.tormerel.functions.geoserver.agsrest.ServiceConfigs;
import com.tormerel.functions.geoserver.agsrest.map.AgsMapServiceConfig;
import com.tormerel.functions.geoserver.agsrest.ServiceRequest;
import com.tormerel.functions.geoserver.GisLayer;
import com.tormerel.functions.geoserver.gis.server.AgsImageServer;
import com.tormerel.functions.impl.raster.ServiceRasterFactory;
import com.tormerel.functions.impl.toc.project.node.TocNodeType;
import com.tormerel.rest.api.clientjs.project.IProjectContextRest;

import java.util.Collection;
import java.util.Collections;
import java.util.Optional;
import java.util.function.Predicate;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class DefaultImageService extends AbstractRestImageService {

    private ServiceRasterFactory<AgsImageServer> serviceRasterFactory;

    public DefaultImageService(
            final AGS_ONPREMISE_IMAGE_SERVICE_Config imageServiceConfig) {
        // AuthenticationProvider.forConfig derives the optional authenticator from the same
        // configuration that supplies the URL.
        this(imageServiceConfig, AuthenticationProvider.forConfig(imageServiceConfig)
        );
    }
    
    public DefaultImageService(
            final AGS_ONPREMISE_IMAGE_SERVICE_Config imageServiceConfig,
            Optional<Authenticator2> authenticator) {
        super(imageServiceConfig, authenticator);
    }

    @Override
    public AgsMapServiceConfig getOutputServiceConfig() {
        // Casts the registry's default output configuration, so that default must be an
        // AgsMapServiceConfig or the cast throws.
        return (AgsMapServiceConfig) OutputServiceRegistry.getInstance().getDefaultConfig();
    }

    @Override
    public Optional<ServiceRasterFactory<AgsImageServer>> getServiceRasterFactory() {

        // The cached or dynamic choice is made only on the first call, using the isCached value at
        // that moment. Later changes to the service's configs do not replace the stored factory.
        if (serviceRasterFactory == null) {
            if (ServiceConfigs.INSTANCE.forService(this).isCached()) {
                serviceRasterFactory =
                        new CachedImageRasterFactory(this);
            } else {
                serviceRasterFactory =
                        new DynamicImageRasterFactory(this);
            }
        }
        return Optional.of(serviceRasterFactory);
    }

    @Override
    public String getTocName() {
        // The TOC name comes from the per-service config held by ServiceConfigs, the same source
        // that decides caching above.
        return ServiceConfigs.INSTANCE.forService(this).getTocName();
    }
    
    @Override
    public TocNodeType getTocNodeType() {
        return TocNodeType.SERVICE_CONFIG;
    }

    @Override
    public ServiceResult<AgsImageServer> accept(
            final ServiceVisitor visitor) {
        // Passes this concrete type so the visitor's overload for default image services is
        // chosen.
        return visitor.visit(this);
    }
    
    @Override
    public ImageServiceResponse accept2(
            ServiceRequest request) {
        // Same double dispatch as accept, but for the request-based path that returns an
        // ImageServiceResponse.
        return request.handle(this);
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this,
                ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        // Prints null until getServiceRasterFactory has been called once.
        builder.append("serviceRasterFactory", serviceRasterFactory);
        return builder.toString();
    }

    @Override
    public Collection<ServiceInfo> getServiceInfo(
            IProjectContextRest projectContext,
            Optional<Predicate<GisLayer<AgsImageServer>>> includeFilter,
            boolean importServiceMetadata) {
        // Ignores includeFilter and always returns a single ConfigServiceInfo. Only the
        // importServiceMetadata flag is forwarded.
        return Collections
                .singletonList(new ConfigServiceInfo(projectContext,
                        this,
                        importServiceMetadata));
    }

}
