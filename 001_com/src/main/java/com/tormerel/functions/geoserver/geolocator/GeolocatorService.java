/*
 * Describes a configured geocode service. It holds the rest URL derived from the configured
 * address, a delegate authorization for the credentials, the configured self field and a service
 * name cut from the URL. Token type, server product, user name and password are all forwarded to
 * the delegate. The service name is the part of the normalized URL after the rest services path,
 * with the geocode server suffix removed. Any other server type found in that name throws.
 */
package com.tormerel.functions.geoserver.geolocator;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.project.GEOLOCATOR_SERVICE_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceFactory;
import com.tormerel.functions.geoserver.agsrest.AbstractRestService;
import com.tormerel.functions.geoserver.agsrest.ArcGisProduct;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.authorization.Authorization;
import com.tormerel.functions.geoserver.agsrest.authorization.AuthorizationFactory;
import com.tormerel.functions.geoserver.agsrest.token.LoginType;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

public class GeolocatorService extends AbstractRestService implements Authorization {

    private final GEOLOCATOR_SERVICE_Config config;
    private final Authorization delegate;
    private final String serviceName;
    private final String selfField;

    public GeolocatorService(GEOLOCATOR_SERVICE_Config config) {
        // The parent gets the rest URL built from the raw configured address, while the
        // credentials below use the normalized form.
        super(DefaultServiceProvider.toRestUrl(config.getService(), "/rest", false));

        this.config = config;
        this.selfField = config.getSelfield();

        String url = config.getService(); // but the raw input URL
        url = UrlUtils.normalizeUrl(url);
        // The credentials are bound to the normalized URL, and the configured password is wrapped
        // as a Password.
        delegate = AuthorizationFactory.forCredentials(url, config.getUsername(),
                new Password(config.getPwd()));

        // get the service name
        String serviceName = url
                .substring(DefaultServiceProvider.toRestUrl(url, "/rest/services/", true).length());
        // Takes the first server type, in enum order, whose value appears in the name. For a
        // geocode match, the name is cut one character before that value, which removes the
        // separator in front of it: a remainder such as "Group/Streets/" followed by the value
        // gives "Group/Streets".
        for (Enum_Server server : Enum_Server.values()) {
            if (serviceName.contains(server.value())) {
                switch (server) {
                    case GEOCODE_SERVER:
                        serviceName = serviceName.substring(0, serviceName.indexOf(server.value()) - 1);
                        break;
                    default:
                        // Any other server type found in the name stops construction with an
                        // exception.
                        throw UncheckedException.thisShouldNeverHappen(server.name());
                }
                // Only the first matching type is processed.
                break;
            }
        }
        this.serviceName = serviceName;
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public Enum_Server getServerType() {
        return Enum_Server.GEOCODE_SERVER;
    }

    @Override
    public LoginType getTokenType() {
        return delegate.getTokenType();
    }

    @Override
    public ArcGisProduct getServer2() {
        return delegate.getServer2();
    }

    @Override
    public String getUsername() {
        return delegate.getUsername();
    }

    @Override
    public Password getPassword() {
        return delegate.getPassword();
    }

    public String getSelfField() {
        return selfField;
    }

    @Override
    public String[] getSupportedFormats() {
        // Returns the URL, service name, user name and the password's string form, in that order.
        return new String[]{getUrl(), getServiceName(), getUsername(), getPassword().toString()};
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public Service getServiceInfo() {
        // Returns the constructor's config object, which GeolocatorResource.getInstance locks on.
        return config;
    }

    @Override
    public Service_Copyright_Config getCopyright() {
        return null;
    }

    @Override
    public String getIdentifier() {
        // The identifier is the config's map service id as text.
        return String.valueOf(getServiceInfo().getId_Mapservice());
    }

    @Override
    public GisService<LocalServiceType> createService(ServiceFactory factory) {
        return factory.createLayerFromDescriptor(this);
    }

}
