/*
 * Serves /projects. The collection GET returns every project, each linked to its own
 * /projects/{id} URI. GET /projects/{projectId} returns that project linked to the request URI, or
 * the shared NOT_FOUND response. Each call gets a fresh map from ProjectRestService, so links are
 * set on new objects for every request. The @Context fields supply the URI data used to build the
 * links.
 */
package com.tormerel.rest.api.project.endpoint;

import com.tormerel.rest.api.ResponseStatusFactory;
import com.tormerel.rest.api.project.ProjectRestService;
import com.tormerel.rest.api.project.dto.Project;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Link;
import javax.ws.rs.core.Request;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Singleton
@Path("/projects")
public class ProjectResource {

	@Context
	private UriInfo uriInfo;
	@Context
	private Request request;

	/*
	 * ################# getProject #################
	 */

	@Path("{projectId}")
	@GET
	@Produces({ "application/browsablepjson", "application/pjson", "application/gson-json", "application/xml" })
	public Response getProject(@PathParam("projectId") String projectId) {
		// The lookup is an exact, case-sensitive key match; an unknown id gives null and falls
		// through to NOT_FOUND.
		final Project project = ProjectRestService.getInstance().getProjects().get(projectId);
		if (project != null) {
			// For a single project the link is the absolute request path itself, for example
			// …/projects/abc.
			attachLink(project, selfLink());
			return ResponseStatusFactory.createOk(project);
		}
		// A shared constant response is returned, not one built for this request.
		return ResponseStatusFactory.NOT_FOUND;
	}

	/*
	 * ################# getProjects #################
	 */

	@GET
	@Produces({ "application/browsablepjson", "application/pjson", "application/gson-json", "application/xml" })
	public Response getProjects() {
		// The values come from a HashMap, so the order of the list is not defined.
		final List<Project> projectDtos = new ArrayList<>(ProjectRestService.getInstance().getProjects().values());
		addLinks(projectDtos);
		return ResponseStatusFactory.createOk(projectDtos);
	}

	/*
	 * ################# addLinks #################
	 */

	private void addLinks(List<Project> projects) {
		for (Project project : projects) {
			attachLink(project, projectLink(project));
		}

	}

	/*
	 * ################# attachLink #################
	 */

	private static void attachLink(Project project, Link link) {
		project.setLink(link);
	}

	/*
	 * ################# selfLink #################
	 */

	private Link selfLink() {
		// getAbsolutePath has no query string, so any query parameters are left out of the link.
		return Link.fromUri(uriInfo.getAbsolutePath()).build();
	}

	/*
	 * ################# projectLink #################
	 */

	private Link projectLink(Project project) {
		// Appends the project id to the absolute request path: a request to …/projects with id abc
		// gives …/projects/abc.
		return Link.fromUri(uriInfo.getAbsolutePathBuilder().path(project.getId()).build()).build();
	}
}
