/*
 * Sends a feature filter query to a remote REST service as a form-encoded POST and turns the JSON
 * reply into a result object. Clients are cached per connection in a static map, so getInstance
 * returns one shared client for each distinct connection value. The connection supplies the
 * endpoint URL and the client ID, user and user group sent with each request. filterFeatures turns
 * its inputs into strings and opens a fresh HTTP client for the call. It then checks the reply's
 * MIME type and returns a feature result on 200 or a fault result on 503, failing on any other
 * status.
 */
package com.tormerel.functions.controller.doc.client;

import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.doc.exception.DocServiceModuleClientException;
import com.tormerel.functions.controller.doc.json.JsonUtil;
import com.tormerel.rest.api.flexjs.dto.EFaultCodeDto;
import com.tormerel.functions.controller.doc.json.dto.EFaultDto;
import com.tormerel.functions.controller.doc.json.resource.root.IRestResourceRoot;
import com.tormerel.functions.controller.doc.json.resource.root.RestResultResourceFaultImpl;
import com.tormerel.functions.controller.doc.json.resource.root.RestResultResourceFeatureImpl;
import com.tormerel.functions.controller.doc.util.EOeiFeatureLayer;
import com.tormerel.functions.controller.doc.util.EOeiRestParam;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;

import static java.lang.String.format;

/**
 * Instances are built only through getInstance, and the cache key is the connection itself, so
 * lookups depend on the connection's equals and hashCode. Each request waits at most 30000 ms, as
 * RequestConfig reads the timeout constants in milliseconds, for a pooled connection, for
 * connecting and between socket reads.
 */
public final class DocServiceModuleClientImpl implements IDocServiceModuleClient {
    //%Region Fields
    /**
     * Defines the HTTP connection request timeout.
     */
    private static final int CONNECTION_REQUEST_TIMEOUT = 30000;

    /**
     * Defines the HTTP connect timeout.
     */
    private static final int CONNECT_TIMEOUT = 30000;

    /**
     * Defines the HTTP socket timeout.
     */
    private static final int SOCKET_TIMEOUT = 30000;

    /**
     * Stores a map of previously created client instances, one per connection.
     */
    private static final Map<IDocServiceModuleConnection, IDocServiceModuleClient> instanceCache = new ConcurrentHashMap<>();

    /**
     * Stores a reference of the connection instance that has been provided to the current instance by getInstance().
     * Used as key value to retrieve the current instance from the instanceCache.
     */
    private final IDocServiceModuleConnection connection;
    //%EndRegion
    //%Region Constructors
    private DocServiceModuleClientImpl(final IDocServiceModuleConnection connection) {
        // The connection is the client's only instance state, and every call reads the URL and
        // identity values from it afresh.
        this.connection = connection;
    }

    /**
     * Returns the cached client for an equal connection, or else builds one and stores it for
     * later calls. Example: two connections made by newInstance with the same URL, client ID, user
     * and group are equal, so the second call returns the first client.
     */
    public static IDocServiceModuleClient getInstance(final IDocServiceModuleConnection connection) {
        // Optional.of throws NullPointerException for a null connection, so null never reaches the
        // ConcurrentHashMap, which would reject it as a key anyway.
        if(instanceCache.containsKey(Optional
            .of(connection)
            .get()))
            return instanceCache.get(connection);
        final DocServiceModuleClientImpl instance = new DocServiceModuleClientImpl(connection);
        instanceCache.put(connection, instance);
        return instance;
    }
    //%EndRegion
    //%Region Instance Methods

    @Override
    public IRestResourceRoot filterFeatures(final EOeiFeatureLayer featureLayer,
                                            final long[] featureIds, final String[] mainGroups) throws
            DocServiceModuleClientException {
        // These checks run before the try block, so a null featureLayer or featureIds raises
        // NullPointerException directly rather than a DocServiceModuleClientException; a null
        // mainGroups is allowed and becomes "[]".
        final EOeiFeatureLayer featureLayer_ = Optional.of(featureLayer).get();
        // Missing identity values are sent as empty strings rather than omitted, so all six form
        // parameters are present on every request.
        final String clientId_ = stringOrEmpty(Optional.ofNullable(connection.getClientId()));
        final String user_ = stringOrEmpty(Optional.ofNullable(connection.getUser()));
        final String userGroup_ = stringOrEmpty(Optional.ofNullable(connection.getUserGroup()));
        // Example: featureIds {3, 17} is sent as "[3,17]" and mainGroups {"A", "B"} as "[A,B]";
        // empty arrays give "[]".
        final String featureIds_ = formatLongArray(Optional.of(featureIds).get());
        final String mainGroups_ = formatStringArray(Optional.ofNullable(mainGroups));
        // A new HTTP client is created and closed on every call, so no connections are reused
        // between queries.
        try(final CloseableHttpClient client = HttpClients.createDefault()) {
            final RequestConfig requestConfig = RequestConfig.custom()
                .setConnectionRequestTimeout(CONNECTION_REQUEST_TIMEOUT)
                .setConnectTimeout(CONNECT_TIMEOUT)
                .setSocketTimeout(SOCKET_TIMEOUT)
                .build();
            final HttpPost httpPost = new HttpPost(connection.getRestResourceUrl().toString());
            httpPost.setConfig(requestConfig);
            final List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair(EOeiRestParam.PARAM_CLIENT_ID.getName(), clientId_));
            params.add(new BasicNameValuePair(EOeiRestParam.PARAM_USER.getName(), user_));
            params.add(new BasicNameValuePair(EOeiRestParam.PARAM_USER_GROUP.getName(), userGroup_));
            // The layer parameter carries the name of the layer's own REST parameter, not the name
            // of the layer constant.
            params.add(new BasicNameValuePair(EOeiRestParam.PARAM_LAYER_ID.getName(),
                featureLayer_.getRestFeatureLyParam().getName()));
            params.add(new BasicNameValuePair(EOeiRestParam.PARAM_FEATURE_IDS.getName(), featureIds_));
            params.add(new BasicNameValuePair(EOeiRestParam.PARAM_MAINGROUPS.getName(), mainGroups_));
            httpPost.setEntity(new UrlEncodedFormEntity(params));
            try(final CloseableHttpResponse response = client.execute(httpPost)) {
                // Response handling runs inside the TimedAction, which try-with-resources closes
                // before the response and the client, also when an exception leaves the block.
                try(final TimedAction ta = new TimedAction("DOC :: MODULE QUERY", Logs.UTIL)) {
                    ta.log(format("request :: connection: %s", connection.getRestResourceUrl()));
                    ta.log(format("request :: parameters: %s", params));
                    final StatusLine statusLine = response.getStatusLine();
                    final HttpEntity entity = response.getEntity();
                    // getOrDefault falls back to a default text type when the entity declares
                    // none, which then fails the JSON check below.
                    final ContentType contentType = ContentType.getOrDefault(entity);
                    // The MIME type is checked before the status, so a non-JSON reply is reported
                    // as a MIME error whatever its status code; the RuntimeException thrown here
                    // is caught below and wrapped.
                    if(!StringUtils.equals(contentType.getMimeType(), "application/json")) {
                        final String message = "invalid HTTP MIME type: " + contentType.getMimeType();
                        ta.log(format("%s :: aborting...", message));
                        throw new RuntimeException(message);
                    }
                    // Only 200 and 503 produce a result, each body being read fully into a string
                    // before parsing; a 503 fault is returned to the caller as a normal result
                    // rather than thrown.
                    switch(statusLine.getStatusCode()){
                        case 200:
                            final String jsonResult = readEntityAsString(entity);
                            final RestResultResourceFeatureImpl result =
                                JsonUtil.deserializeJsonFeatureResult(jsonResult);
                            ta.log(format("response :: HTTP status: %s", statusLine.getStatusCode()));
                            ta.log(format("response :: HTTP MIME type: %s", contentType.getMimeType()));
                            // The logged length is that of the trimmed, joined text, so it can be
                            // smaller than what was received.
                            ta.log(format("response :: HTTP content length: %s", jsonResult.length()));
                            ta.log(format("response :: query status: %s", result.getStatus()));
                            ta.log(format("response :: query execution time : %s ms", result.getExecutionMs()));
                            ta.log(format("response :: result count: %s", result.getCollection().getCount()));
                            return result;
                        case 503:
                            final String jsonFault = readEntityAsString(entity);
                            final RestResultResourceFaultImpl fault = JsonUtil.deserializeJsonFault(jsonFault);
                            ta.log(format("response :: HTTP status: %s", statusLine.getStatusCode()));
                            ta.log(format("response :: HTTP MIME type: %s", contentType.getMimeType()));
                            ta.log(format("response :: query status: %s", fault.getStatus()));
                            ta.log(format("response :: query execution time : %s ms", fault.getExecutionMs()));
                            // Fault detail and code are read only for logging; the caller gets the
                            // whole fault object.
                            final EFaultDto faultDetail = fault.getFault();
                            final EFaultCodeDto faultCode = faultDetail.getCode();
                            ta.log(format("response :: fault severity: %s", faultDetail.getSeverity()));
                            ta.log(format("response :: fault code: %s :: message: %s", faultCode,
                                faultCode.getMessage()));
                            return fault;
                        default:
                            // Any other status, such as 404 or 500, aborts with a RuntimeException
                            // that the catch below wraps.
                            final String message = "failed with HTTP status: " + statusLine.getStatusCode();
                            ta.log(format("%s :: aborting...", message));
                            throw new RuntimeException(message);
                    }
                }
            }
        }catch(final Exception ex) {
            // Every exception inside the try, including the RuntimeExceptions above and any I/O or
            // parsing error, reaches the caller as a DocServiceModuleClientException labelled
            // "Request" with the original as its cause.
            throw new DocServiceModuleClientException("Request", ex);
        }
    }
    //%EndRegion
    //%Region Helper Methods

    private static String stringOrEmpty(final Optional<String> value) {
        // An absent value becomes an empty string, and a present one passes through unchanged.
        return format("%s", value.isPresent() ? value.get() : "");
    }

    private static String formatStringArray(final Optional<String[]> value) {
        // Elements are joined with commas and no spaces inside square brackets, and an absent
        // array gives "[]".
        return format("[%s]", value.isPresent() ? StringUtils.join(value.get(), ",") : "");
    }

    private static String formatLongArray(final long[] value) {
        // Each id is first converted to decimal text so StringUtils.join can work on strings; an
        // empty array gives "[]".
        final String[] valueAsString = new String[value.length];
        for(int i = 0; i < value.length; i++) {
            valueAsString[i] = String.valueOf(value[i]);
        }
        return format("[%s]", ArrayUtils.isNotEmpty(value) ? StringUtils.join(valueAsString, ",") : "");
    }

    private static String readEntityAsString(final HttpEntity entity) throws IOException {
        // No charset is given to InputStreamReader, so the body is decoded with the platform
        // default charset.
        final BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent()));
        final StringBuilder result = new StringBuilder();
        String line;
        // Each line is trimmed and appended with no separator, so line breaks and spaces at line
        // edges vanish; since JSON strings cannot hold raw line breaks, this removes only
        // whitespace between JSON tokens.
        while((line = reader.readLine()) != null)
            result.append(line.trim());
        return result.toString();
    }
    //%EndRegion
}
