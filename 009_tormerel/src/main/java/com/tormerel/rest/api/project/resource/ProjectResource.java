/*
 * Serves the /projects endpoints: listing all projects, fetching one, and dropping one from the
 * project cache. Each request asks ProjectRestService for a freshly built map of projects keyed by
 * identifier, so links set on these objects never carry over between requests. Found projects get
 * a link built from the request URI before being returned through CommonResponses, and unknown
 * identifiers give the shared NOT_FOUND response.
 */
package com.tormerel.rest.api.project.resource;

import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.cache.ProjectCache;
import com.tormerel.core.project.instance.ProjectInstanceKey;
import com.tormerel.rest.api.LinkDtoAdapter;
import com.tormerel.rest.api.project.ProjectRestService;
import com.tormerel.rest.api.project.dto.Project;
import com.tormerel.rest.filter.aaa.AccessibleFromSwaggerUi;
import com.tormerel.rest.response.CommonResponses;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.inject.Singleton;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.Link;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Request;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * REST resource for retrieving map projects (data management).
 *
 */
@Singleton
@Path("/projects")
@Tag(name = "project")
public class ProjectResource {

   /**
    * Resolved against the request being handled even though the resource is a singleton; the link
    * helpers read the current request's absolute path from it.
    */
   @Context
   private UriInfo uriInfo;

   @SuppressWarnings("unused")
   @Context
   private Request request;

   /**
    * Gets map project based on its identifier.
    *
    * @param projectId identifier of map project
    * @return {@link Response} containing {@link Project}
    */
   @Path("{projectId}")
   @GET
   @Produces({ "application/pjson", "application/gson-json", MediaType.APPLICATION_XML })
   @Operation(summary = "Gets project", description = "Project with status other than removed")
   @ApiResponses({ @ApiResponse(responseCode = "200", description = "successful operation"),
         @ApiResponse(responseCode = "404", description = "Project not found") })
   public Response getProject(
         @Parameter(description = "Project identifier", example = "Sample_Standorte", in = ParameterIn.PATH) //
         @PathParam("projectId") final String projectId) {
      // The lookup goes through the project registry, not the cache, so a registered project is
      // found whether or not it has been cached yet.
      final Project project = ProjectRestService.getInstance().getProjects().get(projectId);

      if (project == null) {
         return CommonResponses.NOT_FOUND;
      } else {
         // The request URI already ends in the project identifier, so the absolute path is used
         // unchanged as the project's link, e.g. .../projects/Sample_Standorte.
         attachLink(buildBaseLink(), project);

         return CommonResponses.ok(project);
      }
   }

   /**
    * Removes map project from cache.
    *
    * @param projectId identifier of map project
    * @return {@link Response} containing {@link Project}
    */
   @Path("{projectId}")
   @DELETE
   @Produces({ "application/pjson", "application/gson-json", MediaType.APPLICATION_XML })
   @Operation(summary = "Removes project from cache, if contained", description = "Project with status other than removed")
   @ApiResponses({ @ApiResponse(responseCode = "200", description = "successful operation"),
         @ApiResponse(responseCode = "404", description = "Project not found") })
   @AccessibleFromSwaggerUi
   public Response deleteProject(
         @Parameter(description = "Project identifier", example = "Sample_Standorte", in = ParameterIn.PATH) //
         @PathParam("projectId") final String projectId) {
      final Project project = ProjectRestService.getInstance().getProjects().get(projectId);

      // Whether the answer is 404 depends only on the registry; for a registered project the
      // response does not depend on whether ProjectCache held an entry for it.
      if (project == null) {
         return CommonResponses.NOT_FOUND;
      } else {
         // The cache is keyed by ProjectInstanceKey, so the path identifier is wrapped with
         // ProjectInstanceKey.of before removal; the returned Project carries no link because
         // attachLink is not called here.
         ApplicationContext.getInjector().getInstance(ProjectCache.class).remove(ProjectInstanceKey.of(projectId));

         return CommonResponses.ok(project);
      }
   }

   /**
    * Gets all existing projects.
    *
    * @return {@link Response} containing list of projects
    */
   @GET
   @Produces({ "application/pjson", "application/gson-json", MediaType.APPLICATION_XML })
   @Operation(summary = "Gets all projects", description = "All projects with status other than removed")
   @ApiResponses({ @ApiResponse(responseCode = "200", description = "successful operation") })
   public Response getProjects() {
      // The values are copied into a list, so the response order follows HashMap iteration and is
      // not sorted by identifier.
      final List<Project> projects = new ArrayList<>(ProjectRestService.getInstance().getProjects().values());
      addLinks(projects);

      return CommonResponses.ok(projects);
   }

   private void addLinks(final List<Project> projects) {
      for (final Project project : projects) {
         attachLink(buildProjectLink(project), project);
      }
   }

   private static void attachLink(final Link link, final Project project) {
      project.setLink(LinkDtoAdapter.fromLink(link));
   }

   private Link buildBaseLink() {
      return Link.fromUri(this.uriInfo.getAbsolutePath()).build();
   }

   /**
    * Appends the identifier to the collection URI, e.g. a request to .../rest/projects yields
    * .../rest/projects/Sample_Standorte.
    */
   private Link buildProjectLink(final Project project) {
      return Link.fromUri(this.uriInfo.getAbsolutePathBuilder().path(project.getId()).build()).build();
   }
}
