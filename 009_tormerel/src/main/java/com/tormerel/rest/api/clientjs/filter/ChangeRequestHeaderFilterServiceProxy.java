/*
 * Static helper that discards the Accept header sent by the client and sets it from a response
 * format chosen by resolveResponseFormat. The format is picked in a fixed order: tile paths and
 * image file extensions first, then the first f query parameter, then export paths, then three
 * fixed service paths, with JSON as the fallback.
 */
package com.tormerel.rest.api.clientjs.filter;

import com.tormerel.rest.api.clientjs.dto.ERestMediaFormatDto;
import com.tormerel.rest.api.clientjs.dto.ERestResponseFormat;
import com.tormerel.rest.api.clientjs.dto.ERestServiceOperationDto;
import com.tormerel.rest.api.clientjs.util.RestUtil;

import jakarta.ws.rs.container.ContainerRequestContext;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.MultivaluedMap;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;

/**
 * Replaces the Accept header of a request with media types derived from the request path and the
 * format query parameter
 *
 */
public class ChangeRequestHeaderFilterServiceProxy
{

  /**
   * The private constructor blocks instances, since the class only offers static methods.
   */
  private ChangeRequestHeaderFilterServiceProxy()
  {
    super();
  }

  public static void filter(ContainerRequestContext context)
  {
    // Removing the header first means none of the client's own Accept values survive. Every branch
    // below adds at least one type.
    context.getHeaders().remove(HttpHeaders.ACCEPT);
    ERestResponseFormat responseFormat = resolveResponseFormat(context);

    switch (responseFormat)
    {
      case JSON:
        context.getHeaders().add(HttpHeaders.ACCEPT, MediaType.APPLICATION_JSON);
        break;
      // Two entries are added, pjson first and then plain JSON, so a resource that only produces
      // JSON still matches.
      case PJSON:
        context.getHeaders().add(HttpHeaders.ACCEPT, "application/pjson"); // there is no
                                                                           // MediaType.APPLICATION_PJSON
                                                                           // constant
        context.getHeaders().add(HttpHeaders.ACCEPT, MediaType.APPLICATION_JSON);
        break;
      case IMAGE:
        context.getHeaders().add(HttpHeaders.ACCEPT, "image/png");
        context.getHeaders().add(HttpHeaders.ACCEPT, "image/jpg");
        break;
      case HTML:
        context.getHeaders().add(HttpHeaders.ACCEPT, MediaType.TEXT_HTML);
        break;
      case PBF:
        context.getHeaders().add(HttpHeaders.ACCEPT, "application/x-protobuf");
        break;

      // Any format constant not handled above gets text/plain.
      default:
        context.getHeaders().add(HttpHeaders.ACCEPT, MediaType.TEXT_PLAIN);
        break;
    }
  }

  private static ERestResponseFormat resolveResponseFormat(ContainerRequestContext context)
  {
    // All path checks below compare against this lower-cased path.
    final String path = context.getUriInfo().getPath().toLowerCase(Locale.ENGLISH);

    // The tile and image-extension checks run before the query parameter is read, so a tile path
    // with f=json still gets image types.
    if (path.contains("/" + ERestServiceOperationDto.TILE.getName() + "/"))
    {
      return ERestResponseFormat.IMAGE;
    }
    else if (path.endsWith("." + ERestMediaFormatDto.JPG.getExtension()) || path.endsWith("." + ERestMediaFormatDto.JPEG.getExtension())
        || path.endsWith("." + ERestMediaFormatDto.PNG.getExtension()))
    {
      return ERestResponseFormat.IMAGE;
    }

    final MultivaluedMap<String, String> map = context.getUriInfo().getQueryParameters();
    if (MapUtils.isNotEmpty(map))
    {
      final List<String> formatList = map.get("f");
      if (CollectionUtils.isNotEmpty(formatList))
      {
        // Only the first f value is used. If it maps to no non-binary format, resolution continues
        // with the path checks below.
        final Optional<ERestResponseFormat> optional = ERestResponseFormat.findNonBinaryFormatFromValue(formatList.get(0));
        if (optional.isPresent())
        {
          return optional.get();
        }
      }
    }

    // support EXPORT operation
    if (path.endsWith("/" + ERestServiceOperationDto.EXPORT.getName()))
    {
      return ERestResponseFormat.IMAGE;
    }

    // These are exact matches. A sub-path below one of these roots, or any path that differs from
    // the constants, falls through to JSON.
    if (path.equals(RestUtil.REST_SERVICE_PROJECT_PATH) || path.equals(RestUtil.REST_SERVICE_USER_PATH) || path.equals(RestUtil.REST_SERVICE_UTILITIES_PATH))
    {
      return ERestResponseFormat.PJSON;
    }
    else
    {
      return ERestResponseFormat.JSON;
    }
  }
}
