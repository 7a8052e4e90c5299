/*
 * Reads an ArcGIS REST service configuration at construction and exposes it through the service
 * interface. The constructor builds the REST base URL from the configured server URL for the
 * superclass, then caches server type, service name and server properties from a
 * ServiceConfigReader, while most other getters read the config object on each call. Flags that
 * only hosted or on-premise configs carry are chosen by instanceof checks, with false for any
 * other config type. Subclasses supply createLayer to build the map service of type S.
 */
package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.security.auth.Authenticator2;
import com.tormerel.core.config.project.AGS_HOSTED_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_SERVICE_Config;
import com.tormerel.core.config.project.Ags_Rest_Service_Basetype;
import com.tormerel.core.config.project.MAPSERVICE_PROPERTIES_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.util.net.http.DefaultHttpHeaders;
import com.tormerel.core.util.net.http.HttpHeaders;
import com.tormerel.functions.geoserver.ServiceConfigUtil;
import com.tormerel.functions.geoserver.agsrest.url.ServiceProtocol;
import com.tormerel.functions.geoserver.agsrest.url.UrlBuilder;
import com.tormerel.functions.geoserver.types.GisServerType;

import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AbstractRestService<S extends AbstractRestMapService> extends BaseService implements ArcGisService {
    /**
     * Held by reference; forceIgnoreTiling writes into it, so the change reaches everything
     * sharing this config object.
     */
    private final Ags_Rest_Service_Basetype serviceConfig;

    private final String serviceName;
    private final MAPSERVICE_PROPERTIES_Config serverProperties;

    private final Enum_Server serverType;

    /**
     * The URL comes from a static reader call because super() must run before any instance field
     * or local reader can be used; a reader instance is then made for the cached fields.
     */
    protected AbstractRestService(final Ags_Rest_Service_Basetype serviceConfig,
                                  final Optional<Authenticator2> authenticator) {
        super(UrlBuilder.build(ServiceConfigReader.readServerUrl(serviceConfig), ServiceProtocol.REST), authenticator);
        this.serviceConfig = serviceConfig;
        final ServiceConfigReader reader = new ServiceConfigReader(serviceConfig);
        serverType = reader.getServerType();
        serviceName = reader.getServiceName();
        serverProperties = reader.getServerProperties();
    }

    public abstract S createLayer(ServiceRequest serviceRequest);


    @Override
    public String getIdentifier() {
        return String.valueOf(this.serviceConfig.getId_Mapservice());
    }

    public Ags_Rest_Service_Basetype getServiceConfig() {
        return this.serviceConfig;
    }

    @Override
    public HttpHeaders getHttpHeader() {
        // A new header instance on each call, so one caller's changes are not shared with another.
        return new DefaultHttpHeaders();
    }

    @Override
    public Enum_Server getServerType() {
        return serverType;
    }

    @Override
    public boolean isAvailableRequired() {
        // This and the two getters below derive their values from the server properties cached at
        // construction.
        return ServiceConfigUtil.isAvailableRequired(serverProperties);
    }

    @Override
    public EImageFormat getImageFormat() {
        return ServiceConfigUtil.getImageFormat(serverProperties);
    }

    @Override
    public int getTimeout() {
        return ServiceConfigUtil.getTimeout(serverProperties);
    }

    @Override
    public RESOURCE_BUNDLE getLocalizableName() {
        return getServiceConfig().getServicename();
    }

    @Override
    public RESOURCE_BUNDLE getMetadataBaseUrl() {
        return getServiceConfig().getMetadata_Baseurl();
    }

    @Override
    public boolean isMetadataBaseUrlEncode() {
        return getServiceConfig().isMetadata_Baseurl_Encode();
    }

    @Override
    public RESOURCE_BUNDLE getMetadataShortInfo() {
        return getServiceConfig().getMetadata_Shortinfo();
    }

    @Override
    public Service_Copyright_Config getServiceCopyright() {
        return getServiceConfig().getService_Copyright();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public String[] getIdentifyingAttributes() {
        // Order is server URL, service name, user name, password, server type; the password slot
        // holds null when no password is set.
        return new String[]{
                getServerUrl(),
                getServiceName(),
                getUsername(),
                getPassword().isSet() ? getPassword().getValue() : null,
                getServerType().value()
        };
    }

    @Override
    public boolean isIdentifiedBy(final String identifier) {
        // Matches against getUmName() ignoring case, not against getIdentifier().
        return getUmName().equalsIgnoreCase(identifier);
    }

    @Override
    public boolean isCheckLodContent() {
        // Only hosted and on-premise configs carry this flag; every other config subtype answers
        // false.
        if (getServiceConfig() instanceof AGS_HOSTED_SERVICE_Config) {
            return ((AGS_HOSTED_SERVICE_Config) getServiceConfig()).isDo_Check_Content();
        } else if (getServiceConfig() instanceof AGS_ONPREMISE_SERVICE_Config) {
            return ((AGS_ONPREMISE_SERVICE_Config) getServiceConfig()).isDo_Check_Content();
        } else {
            return false;
        }
    }

    @Override
    public boolean isShowBlankTile() {
        // Same type dispatch as isCheckLodContent, with false for any other config subtype.
        if (getServiceConfig() instanceof AGS_HOSTED_SERVICE_Config) {
            return ((AGS_HOSTED_SERVICE_Config) getServiceConfig()).isShow_Blank_Tile();
        } else if (getServiceConfig() instanceof AGS_ONPREMISE_SERVICE_Config) {
            return ((AGS_ONPREMISE_SERVICE_Config) getServiceConfig()).isShow_Blank_Tile();
        } else {
            return false;
        }
    }

    @Override
    public void forceIgnoreTiling() {
        // Changes the config itself instead of a local flag, so isIgnoreTiling returns true from
        // then on.
        getServiceConfig().setIgnore_Tiling_Scheme(true);
    }

    @Override
    public boolean isIgnoreTiling() {
        return getServiceConfig().isIgnore_Tiling_Scheme();
    }

    @Override
    public Class<GisServerType.ArcGisRest> getGisServerType() {
        return GisServerType.ArcGisRest.class;
    }

    @Override
    public String toString() {
        // Multi-line output with the superclass string, service name, server type and user name;
        // the password is not appended.
        final ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        toStringBuilder.append(super.toString());
        toStringBuilder.append("service", serviceName);
        toStringBuilder.append("serverType", serverType);
        toStringBuilder.append("username", getUsername());
        return toStringBuilder.toString();
    }

    @Override
    public Service getConfiguration() {
        return getServiceConfig();
    }

}
