/*
 * Rewrites the Accept header of incoming FlexJS REST requests, so content negotiation follows a
 * resolved response format instead of what the client sent. resolveResponseFormat chooses the
 * format in this order: a tile path, then a recognized "f" value, then an export path, then the
 * exact "services" path, and JSON otherwise. filter removes every existing Accept value and then
 * adds the media types for that format.
 */
package com.tormerel.rest.api.flexjs;

import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;
import com.tormerel.rest.api.flexjs.dto.ERestServiceOperationDto;

import java.util.List;
import java.util.Optional;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;

/**
 * Filter for the FlexJS REST API service listener that fills the "Accept" header according to the request parameter "f"
 * .
 *
 */
public class ChangeRequestHeaderFilterServiceProxy
{
//---------------------------- PUBLIC METHODS ---------------------------------
	
	public static void filter(final ContainerRequestContext requestContext)
	{
		// Removing the header first keeps the client's own Accept values from competing with the
		// ones added below.
		requestContext.getHeaders().remove(HttpHeaders.ACCEPT);
		
		final ERestResponseFormatDto responseFormat = resolveResponseFormat(requestContext);
		switch(responseFormat)
		{
			case JSON:
				requestContext.getHeaders().add(HttpHeaders.ACCEPT,
												"application/json");
				break;
			// PJSON also adds application/json as a second value, so resources that produce only
			// plain JSON still match.
			case PJSON:
				requestContext.getHeaders().add(HttpHeaders.ACCEPT,
												"application/pjson");
				requestContext.getHeaders().add(HttpHeaders.ACCEPT,
												"application/json");
				break;
			case IMAGE:
				requestContext.getHeaders().add(HttpHeaders.ACCEPT,
												"image/png");
				requestContext.getHeaders().add(HttpHeaders.ACCEPT,
												"image/jpg");
				break;
			case HTML:
				requestContext.getHeaders().add(HttpHeaders.ACCEPT,
												"text/html");
				break;
			// Covers every format constant not listed above and sends text/plain.
			default:
				requestContext.getHeaders().add(HttpHeaders.ACCEPT,
												"text/plain");
		}
	}
	
	private static ERestResponseFormatDto resolveResponseFormat(ContainerRequestContext containerRequest)
	{
		// check for "/{servicePath}/tile/{Z}/{Y}/{X}"
		String path = containerRequest.getUriInfo().getPath();
		// The tile test runs before "f" is read, so a tile URL gets IMAGE even when it carries
		// f=json.
		if(path.contains("/" + ERestServiceOperationDto.TILE.getName() + "/"))
		{
			return ERestResponseFormatDto.IMAGE;
		}
		
		// check for request parameter "f"
		MultivaluedMap<String, String> requestParams = containerRequest.getUriInfo().getQueryParameters();
		if(MapUtils.isNotEmpty(requestParams))
		{
			List<String> stringParam = requestParams.get("f");
			// Only the first "f" value is used. An unrecognized value falls through to the
			// path-based defaults below.
			if(CollectionUtils.isNotEmpty(stringParam))
			{
				Optional<ERestResponseFormatDto> responseFormatDto = ERestResponseFormatDto
						.forRequestParamValueText(stringParam.get(0));
				if(responseFormatDto.isPresent())
				{
					return responseFormatDto.get();
				}
			}
		}
		
		// endsWith means export defaults to an image only when it is the last path segment.
		if(path.endsWith("/" + ERestServiceOperationDto.EXPORT.getName()))
		{
			// the "export" operation defaults to an image
			return ERestResponseFormatDto.IMAGE;
		}
		
		// Exact equality, so only the bare services path defaults to HTML. Paths under it fall
		// through to JSON.
		if(path.equals("services"))
		{
			// default to HTML if no format is given for the services path
			return ERestResponseFormatDto.HTML;
		}
		
		// default
		return ERestResponseFormatDto.JSON;
	}
}
