/*
 * Splits the configured ArcGIS REST server URL into a base URL, a service name and a server type.
 * It then exposes these, together with the optional authentication and the map service properties,
 * through the LayerSource and Authentication interfaces. All parsing happens once in the
 * constructor; the other methods read the stored fields or the configuration object. The
 * authentication getters answer null when no authentication was supplied. Subclasses choose which
 * AgsRestMapService to build in createMapService.
 */
package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.config.project.AGS_HOSTED_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_SERVICE_Config;
import com.tormerel.core.config.project.Ags_Rest_Service_Basetype;
import com.tormerel.core.config.project.Mapservice_Properties;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.authentication.secret.Secret;
import com.tormerel.core.util.net.header.ConnectionSettings;
import com.tormerel.core.util.net.header.DefaultHttpHeaders;
import com.tormerel.functions.geoserver.MapServiceProperties;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.agsrest.authentication.provider.Authentication;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenUserKind;
import com.tormerel.functions.geoserver.agsrest.hosts.HostType;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds.Plain;

import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AgsRestService<S extends AgsRestMapService> extends AgsRestConfig implements LayerSource<Plain>, Authentication {

    private final Ags_Rest_Service_Basetype serviceConfig;
    private final String serviceName;
    private final Mapservice_Properties mapServiceProperties;
    private final Optional<Authentication> authentication;
    private Enum_Server serverType;

    protected AgsRestService(final Ags_Rest_Service_Basetype serviceConfig, final Authentication authentication) {
        // The parent receives the server URL cut at "/rest" as its base URL.
        super(AgsLayerMapper.cutUrl(serviceConfig.getServer(), "/rest", false));
        this.serviceConfig = serviceConfig;
        this.authentication = Optional.ofNullable(authentication);
        // service path after "/rest/services/"
        final String serverUrl = serviceConfig.getServer();
        // The service path is whatever follows the string cutUrl returns for "/rest/services/". It
        // may still end with a server type segment.
        String service = serverUrl.substring(AgsLayerMapper.cutUrl(serverUrl, "/rest/services/", true).length());
        // detect the server type
        for (final Enum_Server e : Enum_Server.values()) {
            // contains? service/MapServer
            if (service.indexOf(e.value()) != -1) {
                // The first Enum_Server constant, in declaration order, whose value occurs
                // anywhere in the path wins, and that segment is stripped from the service name.
                // If no value occurs, the type falls back to MAP_SERVER and the path is kept
                // whole.
                serverType = e;
                service = stripServerType(service, serverType);
                break;
            }
        }
        if (serverType == null) {
            // default to MapServer
            serverType = Enum_Server.MAP_SERVER;
        }
        // service name
        this.serviceName = service;
        // Mapservice properties
        if (serviceConfig.getMAPSERVICE_PROPERTIES() != null) {
            // If the configuration has no properties, an empty Mapservice_Properties object is
            // used instead, so the MapServiceProperties helpers never receive null.
            mapServiceProperties = serviceConfig.getMAPSERVICE_PROPERTIES();
        } else {
            // default to an empty object
            mapServiceProperties = new Mapservice_Properties();
        }
    }

    protected String stripServerType(final String pService, final Enum_Server pServerType) {
        // Keeps the text before the server type value, dropping the value, the one character
        // before it, and everything after. For example, with value "MapServer" and path
        // "Roads/MapServer", indexOf gives 6 and substring(0, 5) yields "Roads". The value must
        // not start the path: index 0 gives an end index of -1, and substring throws.
        return pService.substring(0, pService.indexOf(pServerType.value()) - 1);
    }


    public abstract S createMapService(ColumnDef colMapper);

    public Ags_Rest_Service_Basetype getServiceConfig() {
        return serviceConfig;
    }

    @Override
    public ConnectionSettings getNetConnection() {
        // Returns a new header object on each call, so callers never share one.
        return new DefaultHttpHeaders();
    }

    @Override
    public HostType getAuthMode() {
        // This and the other three authentication getters answer null when no Authentication was
        // supplied. getKeyParts and toString pass those nulls through.
        return authentication.isPresent() ? authentication.get().getAuthMode() : null;
    }

    @Override
    public TokenUserKind getAuthType() {
        return authentication.isPresent() ? authentication.get().getAuthType() : null;
    }

    @Override
    public String getUsername() {
        return authentication.isPresent() ? authentication.get().getUsername() : null;
    }

    @Override
    public Secret getPassword() {
        return authentication.isPresent() ? authentication.get().getPassword() : null;
    }

    @Override
    public Enum_Server getServerType() {
        return serverType;
    }

    @Override
    public boolean isCacheEnabled() {
        return MapServiceProperties.isAliveCheckRequired(mapServiceProperties);
    }

    @Override
    public String getIdentifier() {
        // The identifier is the configured map service id, converted to text.
        return String.valueOf(serviceConfig.getId_Mapservice());
    }

    @Override
    public EImageFormat getImageFormat() {
        return MapServiceProperties.getImageFormat(mapServiceProperties);
    }

    @Override
    public int getImageQuality() {
        return MapServiceProperties.getTimeoutSeconds(mapServiceProperties);
    }

    @Override
    public RESOURCE_BUNDLE getConnectionState() {
        return getServiceConfig().getServicename();
    }

    @Override
    public RESOURCE_BUNDLE getConfig() {
        return getServiceConfig().getMetadata_Baseurl();
    }

    @Override
    public RESOURCE_BUNDLE getMetadataShortInfo() {
        return getServiceConfig().getMetadata_Shortinfo();
    }

    @Override
    public Service_Copyright_Config getCopyright() {
        return getServiceConfig().getService_Copyright();
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public String[] getKeyParts() {
        // Five parts in a fixed order: server URL, service name, username, password text, server
        // type value. Username and password are null when there is no authentication.
        return new String[]{getServerUrl(), getServiceName(), getUsername(), getPassword() != null ? getPassword().toString() : null, getServerType().value()};
    }

    @Override
    public boolean matchesName(String pName) {
        // Comparison ignores case, and a null name gives false.
        return getLookupName().equalsIgnoreCase(pName);
    }

    @Override
    public boolean isCheckContent() {

        // Only hosted and on-premise configurations carry this flag. Every other configuration
        // type answers false.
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
        // Same type dispatch as isCheckContent: configurations other than hosted and on-premise
        // answer false.
        if (getServiceConfig() instanceof AGS_HOSTED_SERVICE_Config) {
            return ((AGS_HOSTED_SERVICE_Config) getServiceConfig()).isShow_Blank_Tile();
        } else if (getServiceConfig() instanceof AGS_ONPREMISE_SERVICE_Config) {
            return ((AGS_ONPREMISE_SERVICE_Config) getServiceConfig()).isShow_Blank_Tile();
        } else {
            return false;
        }
    }

    @Override
    public void refresh() {
        // Sets the same configuration flag that isEditable reads, so isEditable answers true after
        // refresh.
        getServiceConfig().setIgnore_Tiling_Scheme(true);
    }

    @Override
    public boolean isEditable() {
        return getServiceConfig().isIgnore_Tiling_Scheme();
    }

    @Override
    public Class<Plain> getLayerType() {
        return Plain.class;
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        // The parent's string comes first, followed by this service's fields. The password is not
        // included in the output.
        builder.append(super.toString());
        builder.append("service", serviceName);
        builder.append("serverType", serverType);
        builder.append("authType", getAuthType());
        builder.append("hostType", getAuthMode());
        builder.append("username", getUsername());
        return builder.toString();
    }

    @Override
    public Service asServiceConfig() {
        return getServiceConfig();
    }

    @Override
    public Object getShortInfo() {
        return getMetadataShortInfo();
    }

    @Override
    public Object getBaseUrl() {
        return getConfig();
    }
}
