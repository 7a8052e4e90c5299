package com.tormerel.rest.api.flexjs.util;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.rest.api.flexjs.dto.EFaultCode;
import com.tormerel.rest.api.flexjs.dto.ESeverity;
import com.tormerel.rest.api.flexjs.dto.FaultDto;
import com.tormerel.rest.api.flexjs.exception.OperationFailedException;
import com.tormerel.rest.api.flexjs.resource.IRestResourceRoot;
import com.tormerel.rest.api.flexjs.resource.RestResourceFaultDto;

import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * REST utilities.
 */
public class RestUtil
{
	/**
	 * Name of the query parameter that selects the response format.
	 */
	public static final String FORMAT_QUERY_PARAMETER = "f";
	public static final String REST_ROOT_PATH = "rest";
	public static final String REST_SERVICE_PATH = "services";

	private RestUtil()
	{
	}

	public static Response processOk(final IRestResourceRoot resource)
	{
		return Response.ok().entity(JsonUtil.toJsonPretty(resource)).build();
	}

	public static Response processBadRequestEndpoint()
	{
		return processBadRequest("Invalid URL");
	}

	public static Response processNotFoundService(final String remainder)
	{
		return processNotFound("Service not found :: " + remainder);
	}

	public static Response processBadRequest(final String detail)
	{
		// Client-side faults (400, 403, 404) are built with a null id and WARN severity, logged,
		// and returned as a pretty JSON body.
		final FaultDto faultDto = new FaultDto(null, ESeverity.WARN, EFaultCode.E400, detail);
		final IRestResourceRoot rootResource = new RestResourceFaultDto(faultDto);

		LogUtil.logFailed(rootResource, faultDto);

		return Response.status(Response.Status.BAD_REQUEST).entity(JsonUtil.toJsonPretty(rootResource)).build();
	}

	public static Response processForbidden(final String details)
	{
		final FaultDto faultDto = new FaultDto(null, ESeverity.WARN, EFaultCode.E403, details);
		final IRestResourceRoot rootResource = new RestResourceFaultDto(faultDto);

		LogUtil.logFailed(rootResource, faultDto);

		return Response.status(Response.Status.FORBIDDEN).entity(JsonUtil.toJsonPretty(rootResource)).build();
	}

	public static Response processNotFound(final String detail)
	{
		final FaultDto faultDto = new FaultDto(null, ESeverity.WARN, EFaultCode.E404, detail);
		final IRestResourceRoot rootResource = new RestResourceFaultDto(faultDto);

		LogUtil.logFailed(rootResource, faultDto);

		return Response.status(Response.Status.NOT_FOUND).entity(JsonUtil.toJsonPretty(rootResource)).build();
	}

	public static Response processOperationFailed(final OperationFailedException operationFailedException)
	{
		// Only 400, 403 and 404 map to their own statuses, and those responses are rebuilt from
		// the details alone with WARN severity. Every other code becomes a 500 that keeps the
		// exception's own fault.
		switch (operationFailedException.getCode())
		{
		case E400:
			return processBadRequest(operationFailedException.getDetails());

		case E403:
			return processForbidden(operationFailedException.getDetails());

		case E404:
			return processNotFound(operationFailedException.getDetails());

		default:
			return processException(operationFailedException);
		}
	}

	public static Response processException(final Exception ex)
	{
		// Always answers 500, whatever fault code the exception carries.
		return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(JsonUtil.toJsonPretty(exceptionToRoot(ex))).build();
	}

	/**
	 * Parse query parameters from current request.
	 *
	 * @param uriInfo request URI information, not <code>null</code>
	 *
	 * @return all available query parameters and values from request, may be empty but never <code>null</code>
	 *
	 * @throws OperationFailedException if query parameters could not be parsed
	 */
	public static MultivaluedMap<String, String> parseQueryParameters(final UriInfo uriInfo) throws OperationFailedException
	{
		try {
			final MultivaluedMap<String, String> queryParams = new MultivaluedHashMap<>();

			// The path is already decoded, so an escaped '?' or '&' in it is a real separator; the
			// part after the '?' is parsed as a query string, without decoding the path again.
			final String strUrl = uriInfo.getPath();

			final List<NameValuePair> params = URLEncodedUtils.parse(StringUtils.substringAfter(strUrl, "?"), StandardCharsets.UTF_8);

			for (final NameValuePair param : params) {
				queryParams.add(param.getName(), param.getValue());
			}

			return queryParams;
		}
		catch (IllegalArgumentException ex) {
			ErrorLogger.logError(ex);

			// The cause is logged here and not attached to the thrown exception.
			throw new OperationFailedException(ESeverity.ERROR, EFaultCode.E500);
		}
	}

	/**
	 * Resolve a spatial reference from a geoserver pre-defined WKID.
	 * <p>
	 * Example predefined WKID: 3857.
	 *
	 * @param strSpatialReferenceIdentifier identifier for spatial reference, not <code>null</code>
	 *
	 * @return a valid {@link ISpatialReference} spatial reference; if the identifier is not
	 *         numeric then the current system display spatial reference will be returned
	 *
	 * @throws OperationFailedException if exception occurs while trying to recognise spatial
	 *                   reference identifier
	 */
	public static ISpatialReference parseSpatialReference(final String strSpatialReferenceIdentifier) throws OperationFailedException
	{
		try {
			// Any failure is rethrown as an E500 OperationFailedException, including the
			// blank-identifier validation error and number-parse errors.
			return SpatialReferenceUtil.getSpatialReference(strSpatialReferenceIdentifier);
		}
		catch (final Exception ex) {
			throw RestUtil.toOperationFailedException(ex);
		}
	}

	private static OperationFailedException toOperationFailedException(final Exception ex)
	{
		// Only the message of the original exception is kept; its type and stack trace are
		// dropped.
		return new OperationFailedException(ESeverity.ERROR, EFaultCode.E500, ex.getMessage());
	}

	private static IRestResourceRoot exceptionToRoot(final Exception ex)
	{
		// OperationFailedException keeps its own fault, while any other exception is reported as a
		// FATAL E500.
		if (ex instanceof OperationFailedException) {
			return RestUtil.faultToRoot((OperationFailedException) ex);
		}

		return RestUtil.internalErrorRoot(ex);
	}

	private static IRestResourceRoot faultToRoot(final OperationFailedException ofe)
	{
		final RestResourceFaultDto resourceFault = new RestResourceFaultDto(ofe.getFaultDto());

		LogUtil.logFailed(resourceFault, ofe);

		return resourceFault;
	}

	private static IRestResourceRoot internalErrorRoot(final Exception ex)
	{
		final FaultDto faultDto = new FaultDto(null, ESeverity.FATAL, EFaultCode.E500, ex.getMessage());
		final RestResourceFaultDto resourceFault = new RestResourceFaultDto(faultDto);

		LogUtil.logFailed(resourceFault, faultDto);

		return resourceFault;
	}

}
