/*
 * Wraps an on-premise image service configuration as an ArcGIS REST service. The constructor
 * derives three things once: the REST base URL passed to the parent, a service name and a server
 * type parsed from the configured server URL, and a non-null map service properties object. The
 * ArcGisService getters then either return those fields, read the stored configuration object, or
 * ask ServiceConfigUtil using the properties. Subclasses supply request handling through accept2.
 */
package com.tormerel.functions.geoserver.agsrest.image;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.client.gui.EGui;
import com.tormerel.core.config.project.AGS_ONPREMISE_IMAGE_SERVICE_Config;
import com.tormerel.core.config.project.Ags_Rest_Service_Basetype;
import com.tormerel.core.config.project.MAPSERVICE_PROPERTIES_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.security.auth.Authenticator2;
import com.tormerel.core.util.net.header.DefaultHttpHeaders;
import com.tormerel.core.util.net.header.HttpHeaders;
import com.tormerel.functions.geoserver.ServiceConfigUtil;
import com.tormerel.functions.geoserver.agsrest.BaseService;
import com.tormerel.functions.geoserver.agsrest.ServiceRequest;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;
import com.tormerel.functions.geoserver.agsrest.url.RestPath;
import com.tormerel.functions.geoserver.agsrest.url.RestUrls;
import com.tormerel.functions.geoserver.gis.server.AgsImageServer;

import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AbstractRestImageService extends BaseService implements ArcGisService {

    /**
     * Kept as the same object the constructor received, so forceIgnoreTiling changes it for every
     * holder of that configuration.
     */
    private final Ags_Rest_Service_Basetype serviceConfig;
    private final String serviceName;
    private final MAPSERVICE_PROPERTIES_Config mapServiceProperties;
    /**
     * Not final, because it is set inside the parsing loop or by the IMAGE_SERVER fallback after
     * it.
     */
    private Enum_Server serverType;

    protected AbstractRestImageService(final AGS_ONPREMISE_IMAGE_SERVICE_Config imageServiceConfig,
                                       Optional<Authenticator2> authenticator) {
        super(RestUrls.baseUrl(imageServiceConfig.getServer(),
                RestPath.REST),
            authenticator);
        serviceConfig = imageServiceConfig;

        final String serverUrl = imageServiceConfig.getServer();
        // Keeps only the part of the server URL after the prefix RestUrls.prefix returns for the
        // REST services path; the service name and server type are parsed from this remainder.
        String tempService = serverUrl.substring(RestUrls.prefix(serverUrl,
            RestPath.REST_SERVICES).length());
        // Tries the Enum_Server constants in declaration order and stops at the first whose value
        // occurs anywhere in the remainder, so the order of the constants decides which type wins.
        for (Enum_Server server : Enum_Server.values()) {
            if (tempService.indexOf(server.value()) != -1) {
                serverType = server;
                // Cuts the remainder just before the matched value and drops one more character as
                // its separator. For remainder "a/b/X" and value "X" the index is 4, so
                // substring(0, 3) gives "a/b". A match at index 0 would give end index -1, and
                // substring would throw.
                tempService = 
                    tempService.substring(0, tempService.indexOf(server.value()) - 1);
                break;
            }
        }
        // If no constant matched, the whole remainder becomes the service name.
        serviceName = tempService;
        if (serverType == null) {
            serverType = Enum_Server.IMAGE_SERVER;
        }
        // Falls back to a new default properties object, so the ServiceConfigUtil calls below are
        // never given null.
        mapServiceProperties = Optional.ofNullable(imageServiceConfig.getMAPSERVICE_PROPERTIES())
            .orElseGet(MAPSERVICE_PROPERTIES_Config::new);
    }

    public Ags_Rest_Service_Basetype getServiceConfig() {
        return serviceConfig;
    }

    @Override
    public HttpHeaders getHttpHeader() {
        // Builds a new DefaultHttpHeaders instance on every call; nothing is cached.
        return new DefaultHttpHeaders();
    }
    
    /**
     * Second dispatch entry point: each concrete subclass hands itself to the request, and the
     * request produces the image service response.
     */
    public abstract ImageServiceResponse accept2(
            ServiceRequest request);

    // /////////////////////////////////////////////////
    // Methods of ArcGisService
    // /////////////////////////////////////////////////
    @Override
    public Enum_Server getServerType() {
        return serverType;
    }

    @Override
    public boolean isAvailableRequired() {
        return ServiceConfigUtil.isAvailableRequired(mapServiceProperties);
    }

    @Override
    public String getIdentifier() {
        // String.valueOf turns the configured mapservice id into the identifier. Subclasses may
        // override this getter.
        return String.valueOf(this.getServiceConfig()
            .getId_Mapservice());
    }

    @Override
    public EImageFormat getImageFormat() {
        return ServiceConfigUtil.getImageFormat(mapServiceProperties);
    }

    @Override
    public int getTimeout() {
        return ServiceConfigUtil.getTimeout(mapServiceProperties);
    }

    @Override
    public RESOURCE_BUNDLE getLocalizableName() {
        return this.getServiceConfig().getServicename();
    }

    @Override
    public RESOURCE_BUNDLE getMetadataBaseUrl() {
        return this.getServiceConfig().getMetadata_Baseurl();
    }

    @Override
    public boolean isMetadataBaseUrlEncode() {
        return this.getServiceConfig().isMetadata_Baseurl_Encode();
    }

    @Override
    public RESOURCE_BUNDLE getMetadataShortInfo() {
        return this.getServiceConfig().getMetadata_Shortinfo();
    }

    @Override
    public Service_Copyright_Config getServiceCopyright() {
        return this.getServiceConfig().getService_Copyright();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public String[] getIdentifyingAttributes() {
        // Includes the password value, so two services with the same URL and name still differ if
        // their credentials differ.
        return new String[] { getServerUrl(),
                getServiceName(), getUsername(),
                getPassword().getValue(),
                getServerType().value() };
    }

    @Override
    public boolean isIdentifiedBy(final String identifier) {
        // Matches on getUmName, not on getIdentifier, and ignores case.
        return this.getUmName().equalsIgnoreCase(identifier);
    }

    @Override
    public void forceIgnoreTiling() {
        // Mutates the shared configuration object; isIgnoreTiling reads the same flag back.
        this.getServiceConfig().setIgnore_Tiling_Scheme(true);
    }

    @Override
    public boolean isIgnoreTiling() {
        return this.getServiceConfig().isIgnore_Tiling_Scheme();
    }

    @Override
    public boolean isIncludeableInProjectToc() {
        return true;
    }

    @Override
    public boolean isIncludeableInUserToc(final EGui gui) {
        return true;
    }

    @Override
    public Class<AgsImageServer> getGisServerType() {
        return AgsImageServer.class;
    }

    @Override
    public String toString() {
        // Adds the parent's fields plus service, server type and username; the password is not
        // printed.
        final ToStringBuilder builder = new ToStringBuilder(this,
                ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("service", serviceName);
        builder.append("serverType", serverType);
        builder.append("username", this.getUsername());
        return builder.toString();
    }

    @Override
    public Service getConfiguration() {
        return getServiceConfig();
    }

}
