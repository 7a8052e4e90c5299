package com.tormerel.functions.geoserver.agsrest.routing;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.project.AGS_REST_NETWORKSERVICE_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceFactory;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.geoserver.agsrest.AbstractRestService;
import com.tormerel.functions.geoserver.agsrest.ArcGisProduct;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.authorization.Authorization;
import com.tormerel.functions.geoserver.agsrest.authorization.AuthorizationFactory;
import com.tormerel.functions.geoserver.agsrest.token.LoginType;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Network analysis (NA) service definition built from a network service configuration. The route
 * layer that is solved on is the configured layer name.
 */
public class NetworkService extends AbstractRestService implements ServiceLayer<LocalServiceType>, Authorization {

    private final AGS_REST_NETWORKSERVICE_Config config;

    private final Authorization delegate;

    private final String serviceName;

    /**
     * The authorization delegate and the service name are both derived from the config once, here.
     */
    public NetworkService(AGS_REST_NETWORKSERVICE_Config config) {
        // The base URL is cut at "/rest", so the service path held below is resolved against it.
        super(DefaultServiceProvider.toRestUrl(config.getServer(), "/rest", false));
        this.config = config;
        // All credential, product and token type getters below forward to this delegate.
        this.delegate = AuthorizationFactory.fromConfig(config);
        // Parsed once, so matchesService and getServiceName always use the same value.
        this.serviceName = parseServiceName(config);
    }

    /**
     * Keeps the part after "/rest/services/" up to the NA server segment, e.g. "folder/Network" for
     * ".../rest/services/folder/Network/NAServer".
     */
    protected static String parseServiceName(AGS_REST_NETWORKSERVICE_Config config) {
        // The URL is normalized before the prefix length is taken, so the offset and the substring
        // refer to the same text.
        final String normalizedUrl = UrlUtils.normalizeUrl(config.getServer());
        final String url = normalizedUrl.substring(DefaultServiceProvider.toRestUrl(normalizedUrl, "/rest/services/", true).length());
        // In the example "folder/Network/NAServer" the segment starts at 15, so substring(0, 14)
        // gives "folder/Network".
        final int serverIndex = url.indexOf(Enum_Server.NA_SERVER.value());
        // Only a positive index is cut. When the segment is missing (-1) or starts the text (0),
        // the whole remainder is returned, and serverIndex - 1 can never turn negative.
        if (serverIndex > 0) {
            // The "- 1" drops the slash before the server type segment.
            return url.substring(0, serverIndex - 1);
        }
        return url;
    }

    public AGS_REST_NETWORKSERVICE_Config getConfig() {
        return config;
    }

    /**
     * The datum transformation configured for the service; null when none is configured.
     */
    public String getDatumString() {
        return config.getDatum_String();
    }

    /**
     * The name of the route layer of the NA server that routes are solved on.
     */
    public String getLayerName() {
        return config.getLayername();
    }

    /**
     * True when the given name (as the server lists it) is this service, ignoring case.
     */
    public boolean matchesService(String name) {
        // A null name never matches.
        return name != null && name.equalsIgnoreCase(serviceName);
    }

    @Override
    public String getUsername() {
        return delegate.getUsername();
    }

    @Override
    public Password getPassword() {
        return delegate.getPassword();
    }

    @Override
    public String[] getSupportedFormats() {
        // This array includes the password text, so it must not be logged.
        return new String[]{getUrl(), getServiceName(), getUsername(), String.valueOf(getPassword()), getLayerName()};
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public String getIdentifier() {
        return String.valueOf(getConfig().getId_Mapservice());
    }

    /**
     * For network services the schema version slot carries the route layer name, as the task name
     * does for GP services.
     */
    @Override
    public String getSchemaVersion() {
        return getLayerName();
    }

    @Override
    public long getTimeToLive() {
        return 0;
    }

    @Override
    public String getServiceName() {
        return this.serviceName;
    }

    @Override
    public Enum_Server getServerType() {
        return Enum_Server.NA_SERVER;
    }

    @Override
    public ArcGisProduct getServer2() {
        return delegate.getServer2();
    }

    @Override
    public LoginType getTokenType() {
        return delegate.getTokenType();
    }

    @Override
    public GisService<LocalServiceType> createService(ServiceFactory factory) {
        return factory.getRoutingService(this);
    }

    @Override
    public Service_Copyright_Config getCopyright() {
        return null;
    }

    @Override
    public Service getServiceInfo() {
        return this.getConfig();
    }

    @Override
    public String toString() {
        // The token type and server product are not printed.
        ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        tsb.appendSuper(super.toString());
        tsb.append("service", this.serviceName);
        tsb.append("layer", getLayerName());
        // Only the username is printed; the password is left out.
        tsb.append("username", getUsername());
        return tsb.toString();
    }
}
