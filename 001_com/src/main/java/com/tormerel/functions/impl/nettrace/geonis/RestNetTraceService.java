package com.tormerel.functions.impl.nettrace.geonis;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.project.REST_GEONIS_NETTRACE_SERVICE_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceFactory;
import com.tormerel.functions.geoserver.agsrest.AbstractRestService;
import com.tormerel.functions.geoserver.agsrest.ArcGisProduct;
import com.tormerel.functions.geoserver.agsrest.authorization.Authorization;
import com.tormerel.functions.geoserver.agsrest.authorization.AuthorizationFactory;
import com.tormerel.functions.geoserver.agsrest.token.LoginType;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class RestNetTraceService extends AbstractRestService implements Authorization {

    private final REST_GEONIS_NETTRACE_SERVICE_Config serviceConfig;
    private final Authorization delegate;

    public RestNetTraceService(REST_GEONIS_NETTRACE_SERVICE_Config serviceConfig) {
        // The normalization runs before the superclass stores the URL, so getUrl, getIdentifier
        // and getSupportedFormats all see the normalized form.
        super(resolveServerUrl(serviceConfig.getServer()));
        this.serviceConfig = serviceConfig;

        final ArcGisProduct product = ArcGisProduct.ARCGIS_SERVER;
        // The product is fixed to ArcGIS Server and is not read from the configuration, so every
        // instance gets its credentials and token type from the same kind of delegate.
        this.delegate = AuthorizationFactory.fromProduct(product);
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
    public LoginType getTokenType() {
        return delegate.getTokenType();
    }

    @Override
    public ArcGisProduct getServer2() {
        return delegate.getServer2();
    }

    @Override
    public String[] getSupportedFormats() {
        // A new one-element array that holds the normalized URL is built on each call.
        return new String[]{getUrl()};
    }

    @Override
    public boolean isSecure() {
        return false;
    }

    @Override
    public Service getServiceInfo() {
        // Returns the configuration passed to the constructor, which the locator adds as a
        // reference to the service it creates.
        return serviceConfig;
    }

    @Override
    public Service_Copyright_Config getCopyright() {
        return null;
    }

    @Override
    public String getServiceName() {
        return "";
    }

    @Override
    public Enum_Server getServerType() {
        return Enum_Server.INFO_SERVER;
    }

    @Override
    public String getIdentifier() {
        // Through GeonisServiceReference this URL becomes part of the cache key that the locator
        // uses.
        return getUrl();
    }

    @Override
    public GisService<LocalServiceType> createService(ServiceFactory serviceFactory) {
        return null;
    }

    @Override
    public String toString() {
        // Only the fields appended by the superclass's toString appear; the configuration and the
        // delegate are left out.
        ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
                .appendSuper(super.toString());

        return sb.toString();
    }

    private static String resolveServerUrl(String server) {
        Url url = UrlFactory.INSTANCE.parseUrl(server);
        return url.getNormalizedUrl();
    }
}
