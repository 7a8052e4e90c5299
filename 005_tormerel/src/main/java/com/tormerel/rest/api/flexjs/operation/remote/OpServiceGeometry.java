/*
 * Relays one named geometry operation to a remote geometry service and returns its JSON reply
 * unchanged. execute gets a token for the service's server connection and builds a remote endpoint
 * for the service. It then sends a POST to that endpoint's URL, with the operation name appended
 * as a path segment and every query parameter value as a form pair. A JSON reply becomes a 200
 * response carrying its text, and any other reply becomes a 500 with a fixed message. It
 * implements IServiceOperation directly and builds the HTTP Response itself.
 */
package com.tormerel.rest.api.flexjs.operation.remote;

import com.tormerel.comm.IToken;
import com.tormerel.core.connectivity.NameValuePair2;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.JsonResponse;
import com.tormerel.core.util.http.UrlPostRequest;
import com.tormerel.core.util.http.UrlRequest;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.ResponseExecutor;
import com.tormerel.core.util.net.url.UrlWorker;
import com.tormerel.core.util.net.url.UrlWorkerFactory;
import com.tormerel.core.util.net.request.HttpMethod;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.Tokens;
import com.tormerel.functions.geoserver.geometry.GeometryOperationsService;
import com.tormerel.rest.api.flexjs.endpoint.remote.IServiceEndpointRemote;
import com.tormerel.rest.api.flexjs.endpoint.remote.ServiceEndpointRemoteFactory;
import com.tormerel.rest.api.flexjs.exception.OperationFailedException;
import com.tormerel.rest.api.flexjs.operation.IServiceOperation;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.stream.Collectors;

import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;

public class OpServiceGeometry implements IServiceOperation {

    private final GeometryOperationsService<?> geometryService;
    private final String operationName;
    private final MultivaluedMap<String, String> queryParams;


    /**
     * No argument is checked for null here or in newInstance.
     */
    private OpServiceGeometry(
            final GeometryOperationsService<?> geometryService,
            final String operationName,
            final MultivaluedMap<String, String> queryParams) {
        this.geometryService = geometryService;
        this.operationName = operationName;
        this.queryParams = queryParams;
    }

    public static OpServiceGeometry newInstance(
            final GeometryOperationsService<?> geometryService,
            final String operationName,
            final MultivaluedMap<String, String> queryParams) {
        return new OpServiceGeometry(geometryService, operationName, queryParams);
    }


    @Override
    public Response execute() throws OperationFailedException {
        // The token is obtained before the request is built and travels inside the UrlPostRequest.
        final IToken token = Tokens.getToken(geometryService.getServerConnection());
        final IServiceEndpointRemote remote = ServiceEndpointRemoteFactory.createGeometryServiceEndpointRemote(
                geometryService);
        final UrlRequest urlRequest = buildRequest(remote, operationName, queryParams, token);
        // The executor is asked for a JSON response; the result is still checked by type below.
        final AUrlResponse response = ResponseExecutor.execute(urlRequest, AUrlResponse.RESPONSE_TYPE.JSON);

        // A null response also fails instanceof and produces the 500 response.
        if (response instanceof JsonResponse) {
            final String responseText = extractResponseText(response);
            // The full response text is logged at debug level, together with the remote URL and
            // the operation name.
            Logs.NET.debug("FLEX_JS: GeometryServer: "
                    + "\"" + remote.getUrl() + "\" responded to operation \"" + operationName + "\": "
                    + responseText);
            return Response.status(Response.Status.OK).entity(responseText).build();
        } else {
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
                    .entity("Received unexpected response from GeometryService")
                    .build();
        }
    }

    /**
     * Flattens the multi-valued query map into name-value pairs. For example, a=[1,2] and b=[3]
     * give (a,1), (a,2), (b,3) in the map's iteration order, and a key with an empty value list
     * adds nothing. The request is always a POST, whatever method the client used.
     */
    private static UrlRequest buildRequest(
            final IServiceEndpointRemote remote,
            final String operationName,
            final MultivaluedMap<String, String> queryParams,
            final IToken token) {
        final List params = queryParams.entrySet().stream()
                .flatMap(mapEntry -> mapEntry.getValue().stream()
                        .map(value -> new NameValuePair2(mapEntry.getKey(), value)))
                .collect(Collectors.toList());
        final UrlWorker urlWorker = UrlWorkerFactory.INSTANCE.create(remote.getUrl());
        urlWorker.addPathSegment(operationName, true);
        return new UrlPostRequest(HttpMethod.POST, urlWorker, params, token);
    }

    /**
     * The cast to JsonResponse relies on the caller's type check. Every Java platform must support
     * UTF-8, so the checked exception is rethrown as unchecked.
     */
    private static String extractResponseText(final AUrlResponse response) throws UncheckedException {
        try {
            return new String(((JsonResponse) response).getContent().getBytes(), "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            throw UncheckedException.thisShouldNeverHappen("Encountered unsupported encoding for UTF-8", e);
        }
    }


}
