package com.tormerel.rest.api.webauthor.services.osm.service.operation;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.OSM_MAPSERVICE_Config;
import com.tormerel.core.thread.TaskExecutor;
import com.tormerel.core.thread.ThreadTask;
import com.tormerel.core.thread.execution.ExecutionType;
import com.tormerel.core.thread.execution.StandardExecutionType;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.parse.AbstractUrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ImageUrlResponse;
import com.tormerel.functions.geoserver.osm.OsmMapService;
import com.tormerel.functions.geoserver.osm.OsmServiceConnection;
import com.tormerel.functions.geoserver.osm.OsmUtil;
import com.tormerel.rest.api.ARestOperationWithTimeout;
import com.tormerel.rest.api.webauthor.exception.OperationWithTimeoutException;
import com.tormerel.rest.api.webauthor.services.ServiceCheckResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageInputStream;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Checks an OpenStreetMap tile service the way the program validates its subdomains: the check tile is requested
 * from each subdomain (from the server itself when there are none); the service is available when one of them
 * delivers an image (a successful answer whose bytes are an image). The request carries the given User Agent Header.
 */
public class CheckService extends ARestOperationWithTimeout {

    /**
     * The url of a tile: base url, level, x, y (as the program requests the tiles).
     */
    private static final String TILE_URL_FORMAT = "%s/%s/%s/%s.png";

    protected final String serviceUrl;
    protected String subdomains;
    protected String userAgentHeader;
    protected String checkTile;

    public CheckService(final String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public CheckService subdomains(final String subdomains) {
        this.subdomains = subdomains;
        return this;
    }

    public CheckService userAgentHeader(final String userAgentHeader) {
        this.userAgentHeader = userAgentHeader;
        return this;
    }

    public CheckService checkTile(final String checkTile) {
        this.checkTile = checkTile;
        return this;
    }

    /**
     * Sets the timeout; values of 0 or less keep the default timeout.
     */
    @Override
    public CheckService timeout(final long timeout, final TimeUnit unit) {
        // For 0 or less both the default timeout and its unit stay untouched. The given unit is
        // then ignored as well.
        if (timeout > 0) {
            this.timeout = timeout;
            this.unit = unit;
        }
        return this;
    }

    @Override
    public ServiceCheckResult run() {
        final ThreadTask<ServiceCheckResult> task = new ThreadTask<ServiceCheckResult>(getClass().getName()) {

            @Override
            protected ServiceCheckResult process() throws Exception {
                try {
                    // An UncheckedException while building the config or checking becomes the
                    // failure of the result.
                    return new ServiceCheckResult(checkService(buildConfig(serviceUrl, subdomains, userAgentHeader, checkTile)));
                } catch (final UncheckedException e) {
                    return new ServiceCheckResult(e);
                }
            }

            @Override
            public ExecutionType getExecutionType() {
                return StandardExecutionType.COMMON;
            }
        };

        final Pair<Boolean, ServiceCheckResult> result = TaskExecutor.getInstance().executeWithTimeout(task, getTimeout(), getTimeUnit());
        if (!result.getLeft()) {
            // A timeout is reported as a result carrying an OperationWithTimeoutException, not
            // thrown.
            return new ServiceCheckResult(new OperationWithTimeoutException(task, getTimeout(), getTimeUnit()));
        }
        return result.getRight();
    }

    /**
     * @return the failure of the check, null when a subdomain delivered the check tile
     */
    static UncheckedException checkService(final OSM_MAPSERVICE_Config config) {
        final OsmMapService service = new OsmMapService(config);
        final OsmServiceConnection connection = new OsmServiceConnection(service);

        final List<String> checkedSubdomains = new ArrayList<>();
        UncheckedException lastFailure = null;
        // Subdomains are tried in their order. The first one that delivers the tile ends the
        // check, so later ones are never requested.
        if (!Objects.isVoid(connection.getSubdomains())) {
            for (final String subdomain : connection.getSubdomains()) {
                checkedSubdomains.add(subdomain);
                try {
                    checkSubdomain(service, connection, subdomain);
                    return null;
                } catch (final UncheckedException e) {
                    // Only the last failure is kept as the cause of the returned error; earlier
                    // failures are dropped.
                    lastFailure = e;
                }
            }
        } else {
            try {
                checkSubdomain(service, connection, null);
                return null;
            } catch (final UncheckedException e) {
                lastFailure = e;
            }
        }

        // Reached only when every attempt failed. Without subdomains the list in the message is
        // empty.
        return ThrowableUtil.createWithCode("all known subdomains for OSM service (server: " + config.getServer() + ", subdomains: "
                + StringUtils.join(checkedSubdomains, ",") + ") have failed to validate", lastFailure, LOG_ERROR_CODE.OSM_NO_VALID_SUBDOMAIN);
    }

    /**
     * Requests the check tile from the subdomain (null: from the server itself) with the headers of the service.
     *
     * @throws UncheckedException if the tile is not delivered as an image
     */
    private static void checkSubdomain(final OsmMapService service, final OsmServiceConnection connection, final String subdomain) {
        // The single-element list makes the base url use just this subdomain; the empty list gives
        // the server's own url.
        final String baseUrl = OsmUtil.buildBaseUrl(connection,
                subdomain != null ? Collections.singletonList(subdomain) : Collections.<String> emptyList());
        final OsmMapService.Checktile tile = connection.getChecktile();
        final String tileUrl = String.format(TILE_URL_FORMAT, baseUrl, tile.getX(), tile.getY(), tile.getZ());

        final AbstractUrlRequest request = new AbstractUrlRequest(tileUrl, AUrlResponse.RESPONSE_TYPE.IMG, service.getConnection()) {

            @Override
            public ConnectionConfig getConnectionConfig() {
                // This timeout applies to each tile request, within the overall timeout of run.
                return ConnectionConfig.of(ConnectorType.CONNECTOR_OSM, ConnectionTimeout.EXTERNAL_LONG);
            }
        };

        final AUrlResponse response;
        try {
            response = request.execute();
        } catch (final UncheckedException e) {
            throw e;
        } catch (final Exception e) {
            throw ThrowableUtil.create("request of the OSM check tile failed (tileURL: " + tileUrl + ")", e);
        }
        // Also catches a null response, reported as "received null".
        if (!(response instanceof ImageUrlResponse)) {
            throw ThrowableUtil.create("invalid response type for OSM subdomain (subdomain: " + subdomain + ") availability check (expected : "
                    + ImageUrlResponse.class.getSimpleName() + ", received " + (response != null ? response.getClass().getSimpleName() : null)
                    + ", tileURL: " + tileUrl + ")", null);
        }
        // an error page (e.g. a 404 or an HTML page) also comes as an image response: the tile must be delivered and be an image
        if (response.containsError() || !isImage(((ImageUrlResponse) response).getImageBytes())) {
            throw ThrowableUtil.create("the OSM subdomain (subdomain: " + subdomain + ") did not deliver the check tile as an image (response code: "
                    + response.getResponseCode().getCode() + ", MIME type: " + response.getMimeType() + ", tileURL: " + tileUrl + ")", null);
        }
    }

    /**
     * @return whether an image reader knows the format of the bytes
     */
    private static boolean isImage(final byte[] bytes) {
        // Null or empty bytes are not an image, so a successful but empty answer fails the check.
        if (bytes == null || bytes.length == 0) {
            return false;
        }
        // The readers only look at the leading bytes, so a truncated image with a known header
        // still passes. createImageInputStream gives null when no stream provider fits, which
        // counts as not an image.
        try (ImageInputStream stream = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes))) {
            return stream != null && ImageIO.getImageReaders(stream).hasNext();
        } catch (final IOException e) {
            // A read failure counts as not an image rather than failing the check with an
            // exception.
            return false;
        }
    }

    private static OSM_MAPSERVICE_Config buildConfig(final String serviceUrl, final String subdomains, final String userAgentHeader,
            final String checkTile) {
        final OSM_MAPSERVICE_Config config = new OSM_MAPSERVICE_Config();
        config.setServer(serviceUrl);
        config.setSubdomains(subdomains);
        config.setHeader_User_Agent(userAgentHeader);
        config.setChecktile(checkTile);
        return config;
    }

}
