/*
 * Finds the version of the running Solr server by fetching the core's admin system page and
 * scanning the returned text for a version tag. The solr-spec-version element is tried first. The
 * lucene-spec-version element is tried only when the first yields nothing, with a debug message
 * noting the fallback. A non-blank match is parsed into a VersionNumberMisc. A blank result gives
 * VersionNumberMisc.UNKNOWN, and so does any throwable during the request, type check or parse,
 * which is also logged together with the URL.
 */
package com.tormerel.functions.impl.fts.solr.version;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.logging.Logs;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class SolrServerVersion extends VersionNumberMisc {

    public SolrServerVersion() {
        super();
    }

    /**
     * <str name="solr-spec-version">...</str>
     */
    private static final Pattern solrSpecPattern = Pattern.compile("<str name=\"solr-spec-version\">([^<]*)</str>");

    /**
     * <str name="lucene-spec-version">...</str>
     */
    private static final Pattern luceneSpecPattern = Pattern.compile("<str name=\"lucene-spec-version\">([^<]*)</str>");

    public static VersionNumberMisc getServerVersion() {

        // Set before the try so that the failure log still has a URL when coreAdminUrl itself
        // throws.
        String checkURL = "<none>";

        try {
            checkURL = coreAdminUrl();

            AbstractUrlRequest request = new AbstractUrlRequest(checkURL, AUrlResponse.RESPONSE_TYPE.TXT) {
                @Override
                public ConnectionConfig getConnectionConfig() {
                    return ConnectionConfig.of(ConnectorType.CONNECTOR_GET, FtsSettings.getMaxAllowedTimeout());
                }
            };

            AUrlResponse response = request.execute();

            // Only an AnyResponse can be read as a string below; any other type is thrown and
            // caught at the end of this method, which returns UNKNOWN.
            if (!(response instanceof AnyResponse)) {
                throw ThrowableUtil.create("invalid response type for Solr Server Version check " + "(expected : " + ImageUrlResponse.class.getSimpleName() + ", " + "received " + response.getClass().getSimpleName() + ", checkURL: " + checkURL + ")", null);
            }

            String solrVersion = extractVersion(((AnyResponse) response).readAsString());

            VersionNumberMisc version;

            // Blank covers two cases: no tag was found, or the tag's content is empty or only
            // whitespace, such as <str name="solr-spec-version"> </str>.
            if (StringUtils.isNotBlank(solrVersion)) {
                version = VersionNumberMisc.parse(solrVersion);
            } else {
                // unable to discover version
                version = VersionNumberMisc.UNKNOWN;
            }

            return version;

        } catch (Throwable ex) {
            // The caught throwable is attached as the cause, and the message text is built for the
            // current language.
            ThrowableUtil.create("Fetching Solr Server Version failed. " + FtsIndexChecker.errorMessage(checkURL, ex, Language.current()), ex, LOG_ERROR_CODE.FTS_DEBUG).log();
            return VersionNumberMisc.UNKNOWN;
        }
    }

    private static String coreAdminUrl() {
        return FtsSettings.getUrl(SolrUrl.CORE_URL) + "/admin/system";
    }

    /**
     * Returns the captured text of the Solr tag, else that of the Lucene tag, else an empty
     * string. For example, a page that contains only the Lucene tag with the text 1.2 yields 1.2,
     * after the fallback debug message.
     */
    private static String extractVersion(String response) {
        String solrVersion;

        // try to find version by the 'solr-spec-version'
        solrVersion = matchSolrSpecVersion(response);

        if (solrVersion != "") {
            return solrVersion;
        }

        // try to find version by the 'lucene-spec-version'
        solrVersion = matchLuceneSpecVersion(response);

        if (solrVersion != "") {
            return solrVersion;
        }

        return "";
    }

    private static String matchSolrSpecVersion(String response) {
        Matcher matcher = solrSpecPattern.matcher(response);
        if (matcher.find()) {
            // Each pattern has exactly one capturing group, which holds the text after the opening
            // tag up to the first '<'.
            if (matcher.groupCount() == 1) {
                return matcher.group(1);
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    private static String matchLuceneSpecVersion(String response) {
        // This is logged before matching, so the debug message appears whenever the Lucene pattern
        // is consulted, whether or not it then matches.
        logLuceneFallback();

        Matcher matcher = luceneSpecPattern.matcher(response);
        if (matcher.find()) {
            if (matcher.groupCount() == 1) {
                return matcher.group(1);
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    private static void logLuceneFallback() {
        if (Logs.FTS_INDEX.isDebugEnabled()) {
            // The guard avoids building the message string, which calls coreAdminUrl again, when
            // debug logging is off.
            Logs.FTS_INDEX.debug("Solr version ('solr-spec-version') could not be found in the response to '" + coreAdminUrl() + "'." + " Trying to use the 'lucene-spec-version' instead of the 'solr-spec-version'.");
        }
    }
}
