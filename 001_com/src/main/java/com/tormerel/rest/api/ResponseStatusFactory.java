/*
 * Static helpers that build JAX-RS responses, plus three prebuilt bodiless responses that callers
 * share. Error responses carry an ErrorDto. List responses keep their element type so that typed
 * writers can serialize them.
 */
package com.tormerel.rest.api;

import com.tormerel.rest.exception.ErrorDto;

import java.lang.reflect.Type;
import java.net.URI;
import java.util.List;

import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.Response;

import org.apache.commons.lang3.reflect.TypeUtils;

public class ResponseStatusFactory {

  public static final Response NO_CONTENT = Response.status(Response.Status.NO_CONTENT).build();

  public static final Response NOT_FOUND = Response.status(Response.Status.NOT_FOUND).build();

  public static final Response BAD_REQUEST = Response.status(Response.Status.BAD_REQUEST).build();

  private ResponseStatusFactory() {
    // not for instance
  }

  /**
   * The status and the DTO are set as given. The DTO becomes the entity that the negotiated writer
   * serializes.
   */
  public static Response create(final Response.Status status, final ErrorDto dto) {
    return Response.status(status).entity(dto).build();
  }

  public static Response createOk() {
    return Response.ok().build();
  }

  public static Response createOk(final Object entity) {
    return Response.ok(entity).build();
  }

  /**
   * The overload is chosen by the argument's static type, so a list passed as Object goes to
   * createOk(Object) instead. For example, a List<Folder> with one element gets the type
   * List<Folder>, while an empty list gets the raw List type.
   */
  public static Response createOk(final List<?> list) {
    // The list's type names its elements' class: a JAXB writer (application/xml) writes no List<?>.
    final Type type = list.isEmpty() ? List.class : TypeUtils.parameterize(List.class, list.get(0).getClass());
    return Response.ok(new GenericEntity<List<?>>(list, type)).build();
  }

  public static Response createCreated(final URI uri) {
    return Response.created(uri).build();
  }

  public static Response createInternalServerError(final Exception e) {
    return create(Response.Status.INTERNAL_SERVER_ERROR, toErrorDto(e));
  }

  public static Response createForbidden() {
    return Response.status(Response.Status.FORBIDDEN).build();
  }

  /**
   * A null exception yields an empty message. Otherwise the message is toString(), so it includes
   * the exception class name. The error code is always "server_error".
   */
  private static ErrorDto toErrorDto(final Exception e) {
    final String message = null != e ? e.toString() : "";
    return new ErrorDto("server_error", message);
  }

}
