package com.tormerel.functions.geoserver.agsrest.image;

import com.tormerel.core.authorization.SecurityContext;
import com.tormerel.core.config.project.AGS_ONPREMISE_IMAGE_SERVICE_Config;
import com.tormerel.core.config.project.Ags_Rest_Service_Basetype;
import com.tormerel.core.config.project.LOCALE_Config;
import com.tormerel.core.config.project.RESOURCE_Config;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.config.project.Servicename_Config;
import com.tormerel.core.security.auth.Authenticator2;
import com.tormerel.core.util.i18n.ELanguage;
import com.tormerel.core.util.annotation.ServiceMarker;
import com.tormerel.functions.controller.service.info.ServiceInfo;
import com.tormerel.functions.controller.service.info.user.UserServiceInfo;
import com.tormerel.functions.geoserver.ServiceResult;
import com.tormerel.functions.geoserver.ServiceVisitor;
import com.tormerel.functions.geoserver.OutputServiceRegistry;
import com.tormerel.functions.geoserver.agsrest.ServiceConfigs;
import com.tormerel.functions.geoserver.agsrest.map.AgsMapServiceConfig;
import com.tormerel.functions.geoserver.agsrest.ServiceRequest;
import com.tormerel.functions.geoserver.GisLayer;
import com.tormerel.functions.geoserver.gis.server.AgsImageServer;
import com.tormerel.functions.impl.raster.ServiceRasterFactory;
import com.tormerel.functions.impl.toc.project.node.TocNodeType;
import com.tormerel.rest.api.clientjs.project.IProjectContextRest;
import com.tormerel.util.StringUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.Optional;
import java.util.function.Predicate;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@ServiceMarker
public class UserDefinedImageService extends AbstractRestImageService {

    /**
     * Overrides the identifier derived from the config. With the four-argument constructor it can
     * differ from the config's own generated id.
     */
    private final String identifier;
    /**
     * Raw display name given by the caller; blank values fall back to the inherited TOC name.
     */
    private final String name;
    private ServiceRasterFactory<AgsImageServer> rasterFactory;

    public UserDefinedImageService(final String name,
            final String url,
            final Optional<Authenticator2> authenticator,
            final String identifier) {
        // Reuses an identifier assigned earlier, while the new config still gets a freshly
        // generated id. getIdentifier and the config id therefore disagree for services built this
        // way.
        super(createConfig(name, url), authenticator);
        // Overwrite the identifier with the previous set identifier
        this.identifier = identifier;
        this.name = name;
    }

    public UserDefinedImageService(final String name,
            final String url,
            final Optional<Authenticator2> authenticator) {
        super(createConfig(name, url), authenticator);
        // Takes the freshly generated config id, with its dashes already turned into underscores.
        this.identifier = super.getIdentifier();
        this.name = name;
    }

    public UserDefinedImageService(final String name,
            final String url,
            final Optional<Authenticator2> authenticator,
            final boolean requestCopyrights) {
        // When requestCopyrights is true, createConfig reads the current SecurityContext project,
        // so a context with a project must be active when this constructor runs.
        super(createConfig(name, url, requestCopyrights), authenticator);
        this.identifier = super.getIdentifier();
        this.name = name;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public String getTocName() {
        // StringUtils.isNotBlank treats null, "" and whitespace-only names as missing.
        return (StringUtils.isNotBlank(name)) ? name : super.getTocName();
    }

    @Override
    public TocNodeType getTocNodeType() {
        return TocNodeType.SERVICE_USER_AGSIMAGEREST;
    }

    @Override
    public Optional<ServiceRasterFactory<AgsImageServer>> getServiceRasterFactory() {

        // Lazily chooses cached or dynamic once, on the first call, from the isCached value at
        // that time. After that the same factory is always returned.
        if (rasterFactory == null) {
            if (ServiceConfigs.INSTANCE.forService(this).isCached()) {
                rasterFactory =
                        new CachedImageRasterFactory(this);
            } else {
                rasterFactory =
                        new DynamicImageRasterFactory(this);
            }
        }
        return Optional.of(rasterFactory);
    }

    @Override
    public AgsMapServiceConfig getOutputServiceConfig() {
        return (AgsMapServiceConfig) OutputServiceRegistry.getInstance().getDefaultConfig();
    }

    @Override
    public ServiceResult<AgsImageServer> accept(
            final ServiceVisitor visitor) {
        return visitor.visit(this);
    }
    
    @Override
    public ImageServiceResponse accept2(
            ServiceRequest request) {
        return request.handle(this);
    }

    private static AGS_ONPREMISE_IMAGE_SERVICE_Config createConfig(final String name,
            final String url, boolean importServiceMetadata) {
        AGS_ONPREMISE_IMAGE_SERVICE_Config config = createConfig(name, url);
        if (importServiceMetadata) {
            for (Ags_Rest_Service_Basetype restService : SecurityContext.current()
                    .getProject().getConfig()
                    .getREST_BASE_SERVICE()) {
                // Exact, case-sensitive string comparison of the configured server URL with the
                // URL passed in.
                if (restService.getServer().equals(url)) {
                    final Service_Copyright_Config copyright = 
                            restService.getService_Copyright();
                    if (copyright != null) {
                        config.setService_Copyright(copyright);
                    }
                }
            }
        }
        return config;
    }

    private static AGS_ONPREMISE_IMAGE_SERVICE_Config createConfig(final String name,
            final String url) {
        final AGS_ONPREMISE_IMAGE_SERVICE_Config imageServiceConfig = new AGS_ONPREMISE_IMAGE_SERVICE_Config();

        // Generated UID with "-" replaced by "_", so "ab-cd" becomes "ab_cd".
        imageServiceConfig.setId_Mapservice(StringUtil.createUID().replaceAll("-", "_"));
        imageServiceConfig.setServer(url);

        final Servicename_Config servicename = new Servicename_Config();
        // Adds one resource per ELanguage value, all carrying the same name, so every locale
        // resolves to the user's name.
        for (final ELanguage language : ELanguage.values()) {
            final RESOURCE_Config resource = new RESOURCE_Config();
            final LOCALE_Config locale = new LOCALE_Config();
            locale.setId_Locale(language);
            resource.setRef_Locale(locale);
            resource.setValue(name);
            servicename.getRESOURCES().add(resource);
        }
        imageServiceConfig.setServicename(servicename);

        return imageServiceConfig;
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this,
                ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("id", identifier);
        builder.append("name", name);
        builder.append("serviceRasterFactory", rasterFactory);
        return builder.toString();
    }

    @Override
    public Collection<ServiceInfo> getServiceInfo(
            IProjectContextRest projectContext,
            Optional<Predicate<GisLayer<AgsImageServer>>> includeFilter,
            boolean importServiceMetadata) {
        // Ignores includeFilter and importServiceMetadata and always returns a single
        // UserServiceInfo.
        return Collections
                .singletonList(new UserServiceInfo(projectContext,
                        this));
    }

}
