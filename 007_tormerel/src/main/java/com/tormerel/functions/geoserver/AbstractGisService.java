/*
 * Supplies shared behaviour for GIS service implementations. It keeps the optional credentials
 * given at construction and derives a username and password from them. It builds a config ID and a
 * table-of-contents label from getConfiguration(). Metadata, tiling, timeout and node-type methods
 * return fixed defaults that subclasses may override. Equality and hashing both rest on
 * getIdentifyingAttributes(), so two services of the same concrete class match when their
 * attribute arrays match element by element.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.security.credentials.Authenticator2;
import com.tormerel.core.security.credentials.ReentryCredentials;
import com.tormerel.core.security.credentials.basic.EmptyReentryCredentials;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.types.ServerKind;
import com.tormerel.functions.impl.toc.project.TocNode;

import java.util.Arrays;
import java.util.Optional;

/**
 * Abstract class for GisService implementations.
 * @param <T> GisServerType
 */
public abstract class AbstractGisService<T extends ServerKind> implements GisService<T> {

    /** Credentials to use for requests sent to the GisService. */
    private final Optional<Authenticator2> credentials;

    /**
     * Constructs a new AbstractGisService.
     * @param credentials credentials
     */
    protected AbstractGisService(Optional<Authenticator2> credentials) {
        super();
        this.credentials = credentials;
    }

    @Override
    public Optional<Authenticator2> optCredentials() {
        return credentials;
    }

    /**
     * Returns null when no credentials are present, so callers must handle a missing username.
     */
    protected final String getUsername() {
        return optCredentials().map(Authenticator2::getUsername).orElseGet(() -> null);
    }

    /**
     * With no credentials this falls back to EmptyReentryCredentials.empty() rather than returning
     * null.
     */
    protected final ReentryCredentials getPassword() {
        return optCredentials().map(Authenticator2::getPassword).orElseGet(EmptyReentryCredentials::empty);
    }

    @Override
    public String getGisServiceConfigID() {
        // Both the configuration and its map-service id must be non-null; otherwise this returns
        // null, which getTocName then prints as "null".
        if ((this.getConfiguration() != null) && (this.getConfiguration().getId_Mapservice() != null)) {
            return String.valueOf(this.getConfiguration().getId_Mapservice());
        } else {
            return null;
        }
    }

    @Override
    public boolean isIdentifiedBy(String identifier) {
        // The comparison ignores case, so "Roads" matches "roads".
        return (this.getUmName().equalsIgnoreCase(identifier));
    }

    @Override
    public String getTocName() {
        return "GiService (configID: " + this.getGisServiceConfigID() + ")";
    }

    @Override
    public RESOURCE_BUNDLE getLocalizableName() {
        return null;
    }

    @Override
    public RESOURCE_BUNDLE getMetadataBaseUrl() {
        return null;
    }

    @Override
    public boolean isMetadataBaseUrlEncode() {
        return true;
    }

    @Override
    public RESOURCE_BUNDLE getMetadataShortInfo() {
        return null;
    }

    @Override
    public EImageFormat getImageFormat() {
        throw UncheckedException.ni();
    }

    @Override
    public boolean isCheckLodContent() {
        return false;
    }

    @Override
    public boolean isShowBlankTile() {
        return false;
    }

    @Override
    public int getTimeout() {
        return -1;
    }

    @Override
    public TocNode.NodeType getTocNodeType() {
        return TocNode.NodeType.SERVICE_UNKNOWN;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses an exact class check rather than instanceof, so a subclass instance never equals a
        // parent instance with equal attributes; this keeps equals symmetric.
        if (getClass() != obj.getClass()) {
            return false;
        }
        return Arrays.equals(getIdentifyingAttributes(), ((GisService) obj).getIdentifyingAttributes());
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Combines the hashes the same way as Arrays.hashCode, matching the Arrays.equals used in
        // equals. For example, attributes ["a"] give 31*1 + 97 = 128, and null entries add 0.
        for (String attribute : getIdentifyingAttributes()) {
            result = prime * result + ((attribute == null) ? 0 : attribute.hashCode());
        }

        return result;
    }

    @Override
    public String toString() {
        // Returns the same name that isIdentifiedBy compares against.
        return getUmName();
    }

}
