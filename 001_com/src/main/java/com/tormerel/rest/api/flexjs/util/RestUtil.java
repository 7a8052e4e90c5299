/*
 * Builds the JAX-RS responses for the REST layer and parses request input. Successful results
 * become a 200 response holding pretty-printed JSON, or an HTML services page. Faults become a
 * RestResourceFault in a 400, 403, 404 or 500 response, and each fault is logged through LogUtil
 * before the response is returned. The parsing helpers turn failures into
 * OperationFailedException, and processOperationFailed maps that exception's fault code back to
 * the matching HTTP status.
 */
package com.tormerel.rest.api.flexjs.util;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.rest.api.flexjs.IResponseWrapper;
import com.tormerel.rest.api.flexjs.dto.EFaultCodeDto;
import com.tormerel.rest.api.flexjs.dto.ESeverityDto;
import com.tormerel.rest.api.flexjs.dto.FaultDto;
import com.tormerel.rest.api.flexjs.exception.OperationFailedException;
import com.tormerel.rest.api.flexjs.html.HtmlResponseWrapper;
import com.tormerel.rest.api.flexjs.resource.IRestResourceRoot;
import com.tormerel.rest.api.flexjs.resource.RestResourceFault;
import com.tormerel.rest.api.flexjs.resource.local.RestResourceResultLocalCollectionServiceInfo;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;

import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class RestUtil
{
    public static final String REST_ROOT_PATH = "rest";
    public static final String REST_SERVICE_PATH = "services";

    public static final String FORMAT_QUERY_PARAMETER = "f";

    /**
     * Only static members are used, so the private constructor blocks instantiation.
     */
    private RestUtil()
    {
        super();
    }

    /**
     * The entity is serialised with JsonUtil.toJsonPretty into the body of a 200 response; no
     * media type is set here.
     */
    public static Response processOk(final IRestResourceRoot entity)
    {
        return Response.ok().entity(JsonUtil.toJsonPretty(entity)).build();
    }

    /**
     * HtmlUtil builds the page from the service collection and the HTTP context, and the value
     * that HtmlResponseWrapper.setContent returns becomes the body of the 200 response.
     */
    public static Response processServiceInfoCollectionAsHtml(final RestResourceResultLocalCollectionServiceInfo entity, final EndpointHttpContext endpointHttpContext)
    {
        final IResponseWrapper responseWrapper = new HtmlResponseWrapper();
        return Response.ok().entity(responseWrapper.setContent(HtmlUtil.buildServicesHtml(entity, endpointHttpContext))).build();
    }

    public static Response processBadRequestEndpoint()
    {
        // Always sends the fixed detail "Invalid URL" with a 400 status.
        return processBadRequest("Invalid URL");
    }

    public static Response processNotFoundService(String serviceName)
    {
        return processNotFound("Service not found :: " + serviceName);
    }

    /**
     * The 400, 403 and 404 builders follow the same steps: a WARN FaultDto with a null first
     * argument and the code that matches the status, wrapped in a RestResourceFault, logged, then
     * serialised.
     */
    public static Response processBadRequest(String details)
    {
        final FaultDto faultDto = new FaultDto(null, ESeverityDto.WARN, EFaultCodeDto.E400, details);
        final RestResourceFault entity = new RestResourceFault(faultDto);
        LogUtil.logFailed(entity, faultDto);
        return Response.status(Response.Status.BAD_REQUEST).entity(JsonUtil.toJsonPretty(entity)).build();
    }

    public static Response processForbidden(String details)
    {
        final FaultDto faultDto = new FaultDto(null, ESeverityDto.WARN, EFaultCodeDto.E403, details);
        final RestResourceFault entity = new RestResourceFault(faultDto);
        LogUtil.logFailed(entity, faultDto);
        return Response.status(Response.Status.FORBIDDEN).entity(JsonUtil.toJsonPretty(entity)).build();
    }

    public static Response processNotFound(String details)
    {
        final FaultDto faultDto = new FaultDto(null, ESeverityDto.WARN, EFaultCodeDto.E404, details);
        final RestResourceFault entity = new RestResourceFault(faultDto);
        LogUtil.logFailed(entity, faultDto);
        return Response.status(Response.Status.NOT_FOUND).entity(JsonUtil.toJsonPretty(entity)).build();
    }

    /**
     * For E400, E403 and E404 only the exception's details are kept, so the fault is rebuilt with
     * WARN severity. Any other code, such as E500, goes to processInternalServerError, which keeps
     * the exception's own FaultDto.
     */
    public static Response processOperationFailed(OperationFailedException ex)
    {
        EFaultCodeDto code = ex.getCode();

        switch (code)
        {
            case E400:
            {
                return processBadRequest(ex.getDetails());
            }

            case E403:
            {
                return processForbidden(ex.getDetails());
            }

            case E404:
            {
                return processNotFound(ex.getDetails());
            }

            default:
            {
                break;
            }
        }

        // Reached only from the default branch, because the other cases return directly.
        return processInternalServerError(ex);
    }

    /**
     * The status is always 500, whatever fault code the exception carries.
     */
    public static Response processInternalServerError(final Exception ex)
    {
        return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(JsonUtil.toJsonPretty(createFault(ex))).build();
    }

    /**
     * An OperationFailedException keeps its own FaultDto and is logged together with the
     * exception. Any other exception becomes a FATAL E500 fault whose details are the exception
     * message, which can be null.
     */
    private static IRestResourceRoot createFault(final Exception ex)
    {
        RestResourceFault entity = null;

        if (ex instanceof OperationFailedException)
        {
            final OperationFailedException opEx = (OperationFailedException) ex;
            entity = new RestResourceFault(opEx.getFaultDto());
            LogUtil.logFailed(entity, opEx);
        }
        else
        {
            final FaultDto faultDto = new FaultDto(null, ESeverityDto.FATAL, EFaultCodeDto.E500, ex.getMessage());
            entity = new RestResourceFault(faultDto);
            LogUtil.logFailed(entity, faultDto);
        }

        return entity;
    }

    /**
     * Repeated names collect their values in order. For example, the path
     * "layers?f=json&id=1&id=2" gives f=[json] and id=[1, 2]. A path with no '?' gives an empty
     * string after substringAfter, and so an empty map.
     */
    public static MultivaluedMap<String, String> parseQueryParameters(final UriInfo uriInfo) throws OperationFailedException
    {
        try
        {
            final MultivaluedMap<String, String> queryParameterMap = new MultivaluedHashMap<>();
            // The path is already decoded, so an escaped '?' or '&' in it is a real separator; the
            // part after the '?' is parsed as a query string, without decoding the path again.
            final String path = uriInfo.getPath();
            final List<NameValuePair> nameValuePairs = URLEncodedUtils.parse(StringUtils.substringAfter(path, "?"), StandardCharsets.UTF_8);

            for (NameValuePair pair : nameValuePairs)
            {
                queryParameterMap.add(pair.getName(), pair.getValue());
            }

            return queryParameterMap;
        }
        catch (IllegalArgumentException ex)
        {
            // A parse failure is reported as E500 with no details.
            throw new OperationFailedException(ESeverityDto.ERROR, EFaultCodeDto.E500);
        }
    }

    /**
     * Any failure from the lookup, including the blank-input check, is rethrown as an E500
     * OperationFailedException carrying the original message.
     */
    public static ISpatialReference parseSpatialReference(final String spatialRef) throws OperationFailedException
    {
        try
        {
            return SpatialReferenceUtil.getSpatialReference(spatialRef);
        }
        catch (Exception ex)
        {
            throw new OperationFailedException(ESeverityDto.ERROR, EFaultCodeDto.E500, ex.getMessage());
        }
    }
}
