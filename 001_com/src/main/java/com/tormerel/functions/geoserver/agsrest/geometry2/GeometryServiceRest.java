/*
 * Describes an ArcGIS REST geometry service from its project config. It derives the REST base URL
 * and the service name from the configured server address. It forwards all credential and token
 * questions to an Authorization built from the same config. createService hands itself to the
 * factory's geometry-service method, so the factory decides the concrete GisService.
 */
package com.tormerel.functions.geoserver.agsrest.geometry2;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.project.AGS_REST_GEOMETRYSERVICE_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceFactory;
import com.tormerel.functions.geoserver.agsrest.AbstractRestService;
import com.tormerel.functions.geoserver.agsrest.ArcGisProduct;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.authorization.Authorization;
import com.tormerel.functions.geoserver.agsrest.authorization.AuthorizationFactory;
import com.tormerel.functions.geoserver.agsrest.token.LoginType;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

public class GeometryServiceRest extends AbstractRestService implements Authorization {
    private final String serviceName;
    private final AGS_REST_GEOMETRYSERVICE_Config config;
    private final Authorization delegate;

    public GeometryServiceRest(AGS_REST_GEOMETRYSERVICE_Config config) {
        super(DefaultServiceProvider.toRestUrl(config.getServer(), "/rest", false));
        this.config = config;
        delegate = AuthorizationFactory.fromConfig(config);

        String server = config.getServer();
        // Only lengths are compared below, so the server address is expected to start with this
        // catalog URL; the rest of the address after it is the candidate name.
        String catalogUrl = DefaultServiceProvider.toRestUrl(server, "/rest/services/", true);
        String name = "";
        if (server.length() > catalogUrl.length()) {
            name = server.substring(catalogUrl.length());
        }
        // The first Enum_Server value found in the name, in declaration order, decides; only
        // GEOMETRY_SERVER is accepted and any other match throws.
        for (Enum_Server x : Enum_Server.values()) {
            if (name.indexOf(x.value()) == -1) {
                continue;
            }

            switch (x) {
                case GEOMETRY_SERVER:
                    // Keeps the text before the matched value and drops the one character just
                    // before it; for a name of the form folder/service/X, where X is the matched
                    // value, the result is folder/service.
                    name = name.substring(0, name.indexOf(x.value()) - 1);
                    break;
                default:
                    throw UncheckedException.thisShouldNeverHappen(x.name());
            }
            break;
        }
        // If no server type is found, the whole remainder becomes the service name, or an empty
        // string when the server is not longer than the catalog URL.
        serviceName = name;
    }

    public AGS_REST_GEOMETRYSERVICE_Config getConfig() {
        return config;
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
        return new String[]{
                getUrl(),
                getServiceName(),
                getUsername(),
                getPassword().toString(),
        };
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public String getIdentifier() {
        return String.valueOf(getConfig().getId_Mapservice());
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public Enum_Server getServerType() {
        return Enum_Server.GEOMETRY_SERVER;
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
    public Service_Copyright_Config getCopyright() {
        return null;
    }

    @Override
    public GisService<LocalServiceType> createService(ServiceFactory factory) {
        return factory.getGeometryService(this);
    }

    @Override
    public Service getServiceInfo() {
        return getConfig();
    }
}
