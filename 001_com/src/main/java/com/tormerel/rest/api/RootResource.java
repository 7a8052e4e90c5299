/*
 * Serves an HTML index page at the API root, only to requests that
 * HttpClientUtil.isCalledFromSynAdmin accepts; every other caller gets 403 Forbidden. The page
 * links to each listing endpoint, offering a browsable variant and raw pjson, json and xml
 * formats, plus one link that carries REST_API_KEY as a query parameter. The JAX-RS runtime
 * injects the request-scoped context fields before getIt runs.
 */
package com.tormerel.rest.api;

import com.tormerel.core.client.HttpClientUtil;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;

import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Path("/")
public class RootResource {

  @Context
  private UriInfo uriInfo;

  /**
   * This stays null when the object is built outside the JAX-RS container. isAdminRequest treats
   * that case as not allowed.
   */
  @Context
  private HttpServletRequest request;

  /**
   * This is generated once when the class loads, so its value differs on each start of the JVM.
   * The index page embeds it in the services link, so only callers who can see that page learn the
   * current value.
   */
  public static final UUID REST_API_KEY = UUID.randomUUID();

  public RootResource() {}

  @GET
  @Produces(MediaType.TEXT_HTML)
  public Response getIt() {
    // The page is built only after the check passes, so rejected callers never receive the
    // embedded key.
    if (isAdminRequest()) {
      return ResponseStatusFactory.createOk(buildIndexPage());
    }
    return ResponseStatusFactory.createForbidden();
  }

  private boolean isAdminRequest() {
    if (null == request) {
      return false;
    }
    // The raw servlet request is wrapped in HttpRequestWrapper because the check works on that
    // wrapper type.
    return HttpClientUtil.isCalledFromSynAdmin(HttpRequestWrapper.fromRequest(request));
  }

  /**
   * The hrefs are relative, so they resolve against the index page's URL. For example, the page
   * served at .../api/ links to .../api/projects?f=json. The stylesheet path climbs one level
   * above that URL. The "browsable" flag has no value; it is only added next to f=pjson.
   */
  private static String buildIndexPage() {
    final StringBuilder page = new StringBuilder();
    page.append("<!DOCTYPE html>");
    page.append("<html>");
    page.append("<head>");
    page.append("<title>WebOffice RESTful API</title>");
    page.append("<meta http-equiv='content-type' content='text/html; charset=UTF-8'>");
    page.append("<link rel='stylesheet' href='../client_core/styles/weboffice_packed.css'/>");
    page.append("</head>");
    page.append("<body>");
    page.append("<h1>WebOffice RESTful API</h1>");
    page.append("<h2>Browse</h2>");
    page.append("<ul>");
    page.append("<li><a href='projects?f=pjson&browsable' target='_self'>Projects</a> (<a href='projects?f=pjson' target='_self'>PJSON</a> | <a href='projects?f=json' target='_self'>JSON</a> | <a href='projects?f=xml' target='_self'>XML</a>)</li>");
    page.append(
        "<li><a href='agol-webmaps?f=pjson&browsable' target='_self'>ArcGIS Online WebMaps</a> (<a href='agol-webmaps?f=pjson' target='_self'>PJSON</a> | <a href='agol-webmaps?f=json' target='_self'>JSON</a> | <a href='agol-webmaps?f=xml' target='_self'>XML</a>)</li>");
    page.append(
        "<li><a href='agol-folders?f=pjson&browsable' target='_self'>ArcGIS Online Folders</a> (<a href='agol-folders?f=pjson' target='_self'>PJSON</a> | <a href='agol-folders?f=json' target='_self'>JSON</a> | <a href='agol-folders?f=xml' target='_self'>XML</a>)</li>");
    page.append("<li><a href='logged-users?f=pjson&browsable' target='_self'>LDAP Users</a> (<a href='logged-users?f=pjson' target='_self'>PJSON</a> | <a href='logged-users?f=json' target='_self'>JSON</a> | <a href='logged-users?f=xml' target='_self'>XML</a>)</li>");
    // Unlike the other entries, this link has no format variants. It passes the key as restapikey.
    page.append("<li><a href='services?restapikey=" + REST_API_KEY.toString() + "' target='_self'>FlexJS</a></li>");
    page.append(
        "<li><a href='terrain-points?f=pjson&browsable' target='_self'>Terrain - points</a> (<a href='terrain-points?f=pjson' target='_self'>PJSON</a> | <a href='terrain-points?f=json' target='_self'>JSON</a> | <a href='terrain-points?f=xml' target='_self'>XML</a>)</li>");
    page.append(
        "<li><a href='terrain-elevation-profiles?f=pjson&browsable' target='_self'>Terrain - elevation profiles</a> (<a href='terrain-elevation-profiles?f=pjson' target='_self'>PJSON</a> | <a href='terrain-elevation-profiles?f=json' target='_self'>JSON</a> | <a href='terrain-elevation-profiles?f=xml' target='_self'>XML</a>)</li>");
    page.append(
        "<li><a href='nearest-features?f=pjson&browsable' target='_self'>Analysis - spatial - nearest features</a> (<a href='nearest-features?f=pjson' target='_self'>PJSON</a> | <a href='nearest-features?f=json' target='_self'>JSON</a> | <a href='nearest-features?f=xml' target='_self'>XML</a>)</li>");
    page.append(
        "<li><a href='projected-geometries?f=pjson&browsable' target='_self'>Geometry - project</a> (<a href='projected-geometries?f=pjson' target='_self'>PJSON</a> | <a href='projected-geometries?f=json' target='_self'>JSON</a> | <a href='projected-geometries?f=xml' target='_self'>XML</a>)</li>");
    page.append("</ul>");
    page.append("<h2>API Reference</h2>");
    page.append("</body>");
    page.append("</html>");
    return page.toString();
  }

}
