/*
 * Response DTO holding a project id and its XML configuration. Both are named "id" and
 * "config_xml", for Gson through the fields and for JAXB through the getters under a "project"
 * root. Only the constructor sets the id. The configuration starts as an empty string until
 * setConfigXml replaces it.
 */
package com.tormerel.rest.api.webauthor.agol.webmapproject.service.dto;

import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.response.dto.ResponseDto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@XmlRootElement(name = "project")
public class ProjectDto extends ResponseDto {

	@SerializedName("id")
	@Schema(description = "Identifier", example = "2e2a9cc20ac24be88ece482124496592 or WebOffice_SampleProject")
	private String projectId;

	@SerializedName("config_xml")
	@Schema(description = "XML configuration", name = "config_xml", example = "<SYNXML version=\"...>")
	private String configXml = "";

	public ProjectDto() {
	}

	public ProjectDto(String projectId) {
		this.projectId = projectId;
	}

	@XmlElement(name = "id")
	public String getId() {
		return projectId;
	}

	@XmlElement(name = "config_xml")
	public String getConfigXml() {
		return configXml;
	}

	public void setConfigXml(String configXml) {
		this.configXml = configXml;
	}

	@Override
	public String toString() {

		var builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);

		builder.append("id", projectId);
		// Cuts the XML to at most 100 characters, ending in an ellipsis, so the string form stays
		// short.
		builder.append("configXml", StringUtils.abbreviate(configXml, 100));

		return builder.toString();
	}
}
