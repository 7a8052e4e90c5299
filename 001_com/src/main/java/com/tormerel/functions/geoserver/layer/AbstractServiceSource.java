/*
 * Abstract base for an OGC service source built from a URL and a service type. The constructor
 * derives three values from the URL: a normalized cache key from a shared CacheKeyCodec, a service
 * URL with the known OGC parameters normalized, and the protocol descriptor matched by version for
 * the type's model class. The same static codec later encodes this source into a folder key,
 * decodes folder keys for option checks and registers the map service's URLs.
 */
package com.tormerel.functions.geoserver.layer;

import com.tormerel.core.config.project.Ogc_Mapservice;
import com.tormerel.core.config.project.Service;
import com.tormerel.functions.geoserver.AbstractGiService;
import com.tormerel.functions.geoserver.ServiceUrlNormalizer;
import com.tormerel.functions.geoserver.entity.ServiceCategory;
import com.tormerel.functions.geoserver.ogc.request.OgcParameter;
import com.tormerel.functions.geoserver.ogc.request.OgcServiceDescriptor;
import com.tormerel.functions.geoserver.ogc.request.OgcServiceRequest;

import java.util.UUID;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class AbstractServiceSource<T extends ServiceCategory> extends AbstractGiService<T>
{
    private static final CacheKeyCodec URL_NORMALIZER = new CacheKeyCodec();
    private final ServiceType protocol;
    private String normalizedUrl;
    private String serviceUrl;
    private OgcServiceDescriptor<?> version;
    /**
     * Each instance gets a fresh random id. The copy constructor does not copy it, so a copy gets
     * its own.
     */
    private final String uuid = UUID.randomUUID().toString();


    protected AbstractServiceSource(final String url, final ServiceType proto) {
        this.protocol = proto;
        normalizedUrl = URL_NORMALIZER.normalize(url);
        serviceUrl = ServiceUrlNormalizer.applyNormalization(url, OgcParameter.values(), true, false);
        version = OgcServiceRequest.findByVersion(url, proto.getModelClass());
    }


    protected AbstractServiceSource(final AbstractServiceSource<T> src) {
        this.protocol = src.protocol;
        this.normalizedUrl = src.normalizedUrl;
        this.serviceUrl = src.serviceUrl;
        this.version = src.version;
    }


    public abstract boolean isSecure3();


    public abstract Ogc_Mapservice getMapService();


    @Override
    public final String getUrl() {
        return serviceUrl;
    }


    public String getUuid() {
        return uuid;
    }


    @Override
    public String[] getSupportedFormats() {
        // Returns a one-element array whose single entry is the normalized URL.
        return new String[] { normalizedUrl };
    }


    @Override
    public final String getFolder() {
        return URL_NORMALIZER.encodeKey(this);
    }


    @Override
    public boolean hasOption(final String folder) {
        // Checks the folder as given first, then its decoded form, so both raw and encoded keys
        // match.
        if (super.hasOption(folder))
            return true;
        return super.hasOption(URL_NORMALIZER.decodeKey(folder));
    }


    public final OgcServiceDescriptor<?> getVersion() {
        return version;
    }


    final ServiceType getProtocol() {
        return protocol;
    }


    protected void registerMapService() {
        // Calls getMapService() three times, so the subclass must return a non-null service on
        // each call.
        URL_NORMALIZER.normalizeServiceUrl(getMapService().getServer_Normalized(), getMapService().getServer(), getMapService());
    }


    @Override
    public String toString() {
        final ToStringBuilder myBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        myBuilder.appendSuper(super.toString());
        myBuilder.append("serviceUrl", serviceUrl);
        myBuilder.append("serviceUrlUmdbNormalized", normalizedUrl);
        myBuilder.append("version", version);
        myBuilder.append("protocol", protocol);
        return myBuilder.toString();
    }


    @Override
    public Service getServiceInfo() {
        return getMapService();
    }
}
