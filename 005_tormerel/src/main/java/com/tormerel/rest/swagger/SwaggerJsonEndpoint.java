/*
 * Serves the REST API's Swagger document at /swagger.json. SecurityUtil.isSecureRequest passes
 * only when the Referer contains docs/rest, and otherwise a forbidden response is returned. When
 * the check passes, the schema file is read from the configuration directory and patched before it
 * is sent. If reading fails, the caller gets an internal server error.
 */
package com.tormerel.rest.swagger;

import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.file.FileUtil.BaseDirectory;
import com.tormerel.rest.api.ResponseStatusFactory;
import com.tormerel.rest.security.SecurityUtil;

import java.io.File;
import java.io.IOException;

import javax.inject.Singleton;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.apache.commons.io.FileUtils;

@Path("/swagger.json")
@Singleton
public class SwaggerJsonEndpoint {

  private static final String BASE_PATH_PLACEHOLDER = "BASE_PATH_PLACEHOLDER";

  @Context
  private UriInfo uriInfo;

  @Context
  private HttpServletRequest request;

  @GET
  @Produces("application/gson-json")
  public Response getSwaggerJson() {
    if (SecurityUtil.isSecureRequest(request)) {
      return buildSwaggerResponse();
    }

    return ResponseStatusFactory.createForbidden();
  }

  private Response buildSwaggerResponse() {
    try {
      return Response.ok(readSwaggerJson()).build();
    } catch (IOException ex) {
      return ResponseStatusFactory.createInternalServerError(ex);
    }
  }

  private String readSwaggerJson() throws IOException {
    // With context path /app, the placeholder becomes /app/rest. replace swaps every literal
    // occurrence, while replaceAll treats x-example as a regex, and that pattern contains no
    // special characters.
    return FileUtils.readFileToString(getSchemaFile(), "UTF-8")
      .replace(BASE_PATH_PLACEHOLDER, request.getContextPath().concat("/rest"))
      .replaceAll("x-example", "example");
  }

  private static File getSchemaFile() {
    return FileUtil.resolveFile(BaseDirectory.CONFIGURATION.getDirectory(), "schemas/swagger.json", false);
  }
}
