package com.tormerel.functions.impl.fts;

import com.tormerel.core.authentication.secret.Secret;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Service_Copyright_Config;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.AbstractService;
import com.tormerel.functions.geoserver.Service2;
import com.tormerel.functions.geoserver.ServiceProvider;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds.BetaKind;

/**
 * Service describing the full-text search index server by its URL.
 */
public class FtsServer extends AbstractService<BetaKind> {

    private final String url;

    public FtsServer(String url) {
        this.url = url;
    }

    @Override
    public Service getService() {
        return null;
    }

    @Override
    public String getTitle() {
        throw UncheckedException.ni();
    }

    @Override
    public Secret getSecret() {
        throw UncheckedException.ni();
    }

    @Override
    public String getLabel() {
        throw UncheckedException.ni();
    }

    @Override
    public String[] getUrls() {
        // A new one-element array is built on each call, so callers can change it without
        // affecting later calls.
        return new String[] { getUrl() };
    }

    @Override
    public boolean requiresAuthentication() {
        return false;
    }

    @Override
    public String getIdentifier() {
        return getUrl();
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Service_Copyright_Config getCopyrightConfig() {
        return null;
    }

    @Override
    public Service2<BetaKind> createService(ServiceProvider provider) {
        return null;
    }
}
