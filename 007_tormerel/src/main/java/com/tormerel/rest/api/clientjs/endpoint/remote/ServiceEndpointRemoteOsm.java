/*
 * Describes a remote OSM tile server, built from a tile-source service definition. The private
 * constructor casts that definition to TileSourceInfo and reads its cache description, subdomains,
 * image format and configured server URL. It then derives one tile URL template, which getUrl,
 * getUrlRelative, getUrlLocalized and getUrlPattern all return. newInstance is the only way to
 * construct it. Equality and hashing depend only on that template.
 */
package com.tormerel.rest.api.clientjs.endpoint.remote;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.util.i18n.ELanguage;
import com.tormerel.core.util.net.auth.AuthenticationInfo;
import com.tormerel.functions.geoserver.GisServiceDefinition;
import com.tormerel.functions.geoserver.cache.CacheDescription;
import com.tormerel.functions.geoserver.osm.OsmServiceReference;
import com.tormerel.functions.geoserver.osm.TileSourceInfo;
import com.tormerel.rest.api.clientjs.dto.ERestServiceTypeDto;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceEndpointRemoteOsm extends AServiceEndpointRemote {

    private final String urlConfigured;
    private final String urlPattern;
    private final List<String> subDomains;
    private final CacheDescription cacheDescription;
    private final EImageFormat imageFormat;

    private final static ERestServiceTypeDto serviceType = ERestServiceTypeDto.OSM_MAP_SERVER;


    /**
     * The service must be a TileSourceInfo, or the casts throw ClassCastException. The cache
     * description is checked first because getCacheDescription wraps it with Optional.of, which
     * rejects null.
     */
    private ServiceEndpointRemoteOsm(String reference, String pathRelative, String pathCacheLocal, GisServiceDefinition<?> service) {

        super(reference, pathRelative, pathCacheLocal, serviceType.getName());

        this.cacheDescription = ((TileSourceInfo) service).getCacheDescription();
        Validate.notNull(cacheDescription);

        this.urlPattern = buildUrlPattern((TileSourceInfo) service);
        this.subDomains = loadSubDomains((TileSourceInfo) service);
        // This is the raw server URL from the reference, kept apart from the template so that
        // getUrlConfigured returns it unchanged.
        this.urlConfigured = service.getReference().getServerUrl();
        this.imageFormat = cacheDescription.getImageFormat();
    }

    public static ServiceEndpointRemoteOsm newInstance(String reference, String pathRelative, String pathCacheLocal, GisServiceDefinition<?> service) {

        Validate.notNull(service);
        return new ServiceEndpointRemoteOsm(reference, pathRelative, pathCacheLocal, service);
    }

    @Override
    public String getUrlRelative() {

        return urlPattern;
    }

    @Override
    public String getUrl() {

        return urlPattern;
    }

    @Override
    public String getUrlConfigured() {

        return urlConfigured;
    }

    @Override
    public String getUrlLocalized(ELanguage language) {
        // The language is ignored, since tile URLs have no localized form.
        return urlPattern;
    }

    @Override
    public Optional<CacheDescription> getCacheDescription() {

        return Optional.of(cacheDescription);
    }

    @Override
    public Optional<String> getUrlPattern() {

        return Optional.of(urlPattern);
    }


    @Override
    public boolean isEsriResourceEndpointCandiate() {

        return true;
    }

    @Override
    public boolean isCached() {

        return true;
    }

    @Override
    public Optional<AuthenticationInfo> getAuthenticationIfApplicable() {

        return Optional.empty();
    }

    @Override
    public List<String> getSubDomains() {

        return subDomains;
    }

    @Override
    public Optional<EImageFormat> getImageFormatNative() {

        // ofNullable is used because the cache description may carry no image format.
        return Optional.ofNullable(imageFormat);
    }

    /**
     * Produces protocol + host + "/{level}/{col}/{row}.png". When subdomains exist, the host
     * becomes "{subDomain}." + serverUrl, leaving the choice of real subdomain to whoever expands
     * the template.
     */
    private static String buildUrlPattern(TileSourceInfo tileSourceInfo) {

        String baseUrl;
        // loadSubDomains is queried again here rather than reusing the subDomains field, because
        // this static helper runs before that field is assigned in the constructor.
        boolean useSubDomain = CollectionUtils.isNotEmpty(loadSubDomains(tileSourceInfo));
        if (useSubDomain) {

            // A one-element list makes the random pick in buildSubDomainUrl always choose index 0,
            // so the literal placeholder ends up in the host.
            baseUrl = buildSubDomainUrl(tileSourceInfo.getServiceReference(), Collections.singletonList("{subDomain}"));
        } else {

            baseUrl = buildBaseUrl(tileSourceInfo.getServiceReference());
        }

        StringBuilder builder = new StringBuilder(baseUrl);

        builder.append("/");
        builder.append("{level}");
        builder.append("/");
        builder.append("{col}");
        builder.append("/");
        builder.append("{row}");
        builder.append(".png");

        return builder.toString();
    }


    private static String buildSubDomainUrl(OsmServiceReference osmServiceReference, List<String> subDomains) {

        // An empty list would make the index computation below pick from nothing, so it is
        // rejected up front.
        Validate.notEmpty(subDomains);

        String protocol = osmServiceReference.getProtocol();
        String serverUrl = osmServiceReference.getServerUrl();
        // Math.random returns a value in [0,1), so truncation gives 0..size-1. For example, with
        // size 3 and 0.7, 2.1 truncates to index 2.
        int i = (int) (Math.random() * subDomains.size());
        return protocol + subDomains.get(i) + "." + serverUrl;
    }

    private static List<String> loadSubDomains(TileSourceInfo tileSourceInfo) {

        return tileSourceInfo.getSubdomains();
    }

    private static String buildBaseUrl(OsmServiceReference osmServiceReference) {

        // No separator is added, so the protocol value must already end with its own delimiter.
        return osmServiceReference.getProtocol() + osmServiceReference.getServerUrl();
    }

    @Override
    public int hashCode() {

        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        // Only the template is hashed, matching equals, so two endpoints with different references
        // but the same template hash alike and compare equal.
        hashCodeBuilder.append(this.urlPattern);

        return hashCodeBuilder.hashCode();
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false;
        }

        // An exact class comparison means that subclass instances never equal this class.
        if (this.getClass() != obj.getClass()) {
            return false;
        }

        EqualsBuilder eqBuilder = new EqualsBuilder();
        ServiceEndpointRemoteOsm inst = (ServiceEndpointRemoteOsm) obj;
        eqBuilder.append(this.urlPattern, inst.urlPattern);
        return eqBuilder.isEquals();
    }

    @Override
    public String toString() {

        ToStringBuilder tsBuilder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);

        // The superclass text comes first, followed by the fields specific to this class.
        tsBuilder.appendSuper(super.toString());

        tsBuilder.append("urlPattern", this.urlPattern);
        tsBuilder.append("urlSubDomains", this.subDomains);
        tsBuilder.append("urlConfigured", this.urlConfigured);
        tsBuilder.append("imageFormat", this.imageFormat);

        return tsBuilder.toString();
    }


}
