package com.tormerel.rest.api.agol.webmap.service.dto;

import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.LinkDto;
import com.tormerel.rest.response.dto.ResponseDto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Web map DTO object: an ArcGIS portal web map item as the jakarta REST resources answer it (the
 * fields of the javax {@link com.tormerel.rest.api.agol.webmap.dto.WebMap}, with the link as
 * {@link LinkDto}).
 */
@XmlRootElement(name = "webmap")
public class WebMapDto extends ResponseDto {

	/**
	 * Every text field except id starts as an empty string and its setter maps null to empty.
	 */
	@SerializedName("id")
	@Schema(description = "Identifier", example = "2e2a9cc20ac24be88ece482124496592")
	private String id;

	@SerializedName("title")
	@Schema(description = "Title", example = "Landmarks")
	private String title = "";

	@SerializedName("tags")
	@Schema(description = "Tags", example = "landmarks, United States, Canada")
	private String tags = "";

	/**
	 * The Java field is named snippet but it is serialized as "summary" in both JSON and XML.
	 */
	@SerializedName("summary")
	@Schema(description = "Summary", name = "summary", example = " Brief descriptive text to 250 characters")
	private String snippet = "";

	@SerializedName("folder")
	@Schema(description = "Folder (when any)", example = "Ausfl\u00fcge")
	private String folder = "";

	/**
	 * The link has no default and no null mapping, so it stays null until setLink is called.
	 */
	@SerializedName("link")
	@Schema(description = "REST API URL of the web map", name = "link", example = "http://localhost/WebOffice/rest/webauthor/agol-webmaps/2e2a9cc20ac24be88ece482124496592")
	private LinkDto link;

	/**
	 * With this constructor id stays null, while the four text fields start as empty strings.
	 */
	public WebMapDto() {
		// default constructor required for serialization
	}

	public WebMapDto(String id) {
		this.id = id;
	}

	@XmlElement(name = "id")
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@XmlElement(name = "link")
	public LinkDto getLink() {
		return link;
	}

	public void setLink(LinkDto link) {
		this.link = link;
	}

	@XmlElement(name = "title")
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		// Null becomes an empty string, so these setters never store null for title, tags, summary
		// or folder.
		this.title = StringUtils.defaultString(title);
	}

	@XmlElement(name = "tags")
	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = StringUtils.defaultString(tags);
	}

	@XmlElement(name = "summary")
	public String getSnippet() {
		return snippet;
	}

	public void setSnippet(String snippet) {
		this.snippet = StringUtils.defaultString(snippet);
	}

	@XmlElement(name = "folder")
	public String getFolder() {
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = StringUtils.defaultString(folder);
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		// Lists the fields by reflection, so a field added later shows up here without a change.
		return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}

}
