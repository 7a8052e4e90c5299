/*
 * Reads the Solr schema version from a text file served under the configured Solr root URL and
 * parses the file's body into a VersionNumberMisc. getSchemaVersion runs a fixed chain. It builds
 * a GET request with the search settings' timeout, executes it, requires a response that can be
 * read as text, reads the body and parses it. Any throwable along the chain, including a wrong
 * response type, is logged under the FTS debug error code and turned into
 * VersionNumberMisc.UNKNOWN, so callers get a value instead of an exception.
 */
package com.tormerel.functions.impl.fts.solr.version;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.parse.AbstractUrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.AnyResponse;
import com.tormerel.core.util.net.response.ImageUrlResponse;
import com.tormerel.functions.impl.fts.FtsIndexChecker;
import com.tormerel.functions.impl.fts.config.FtsSettings;
import com.tormerel.functions.impl.fts.solr.SolrUrl;
import com.tormerel.util.version.VersionNumberMisc;

/**
 * Retrieve the version of the Solr schema.
 */
public class SolrSchemaVersion extends VersionNumberMisc {
    /**
     * Solr Schema Version
     */
    public SolrSchemaVersion() {
        super();
    }

    public static VersionNumberMisc getSchemaVersion() {
        try {
            return fetchSchemaVersion();
        } catch (Throwable ex) {
            // must not cause exceptions
            return logFailure(ex);
        }
    }

    private static VersionNumberMisc fetchSchemaVersion() {
        AbstractUrlRequest request = createRequest();
        AUrlResponse response = validateResponse(request);
        String name = extractVersion(response);
        // The whole body is passed to the parser as read, and a parse failure propagates to
        // getSchemaVersion, where it becomes UNKNOWN.
        return VersionNumberMisc.parse(name);
    }

    private static AbstractUrlRequest createRequest() {
        return new AbstractUrlRequest(schemaUrl(), AUrlResponse.RESPONSE_TYPE.TXT) {
            @Override
            public ConnectionConfig getConnectionConfig() {
                return ConnectionConfig.of(ConnectorType.CONNECTOR_GET, FtsSettings.getMaxAllowedTimeout());
            }
        };
    }

    private static String schemaUrl() {
        try {
            // If the root URL cannot be resolved, this returns the placeholder instead of
            // throwing, because it is also called while building error messages.
            return FtsSettings.getUrl(SolrUrl.ROOT_URL) + "/schema_version.txt";
        } catch (Exception ex) {
            return "<none>";
        }
    }

    private static AUrlResponse validateResponse(AbstractUrlRequest request) {
        AUrlResponse response = request.execute();
        // Only an AnyResponse can be read as text in extractVersion, so any other type throws here
        // and ends up as UNKNOWN.
        if (!(response instanceof AnyResponse)) {
            throw ThrowableUtil.create("invalid response type for Solr Schema Version check " + "(expected : " + ImageUrlResponse.class.getSimpleName() + ", " + "received " + response.getClass().getSimpleName() + ", checkURL: " + schemaUrl() + ")", null);
        }
        return response;
    }

    private static String extractVersion(AUrlResponse response) {
        return ((AnyResponse) response).readAsString();
    }

    private static VersionNumberMisc logFailure(Throwable ex) {
        ThrowableUtil.create("Fetching Solr Schema Version failed. " + FtsIndexChecker.errorMessage(schemaUrl(), ex, Language.current()), null, LOG_ERROR_CODE.FTS_DEBUG).log();
        return VersionNumberMisc.UNKNOWN;
    }
}
