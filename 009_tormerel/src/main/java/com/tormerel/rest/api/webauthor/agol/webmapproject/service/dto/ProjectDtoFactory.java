/*
 * Creates a ProjectDto with the given id and configuration XML in one call.
 */
package com.tormerel.rest.api.webauthor.agol.webmapproject.service.dto;

public class ProjectDtoFactory {

	private ProjectDtoFactory() {
	}

	public static ProjectDto create(String id, String configXml) {

		var projectDto = new ProjectDto(id);
		projectDto.setConfigXml(configXml);

		return projectDto;
	}
}
