/*
 * Carries one portal item's metadata as a REST response, written to JSON by Gson through the field
 * annotations and to XML by JAXB through the annotated getters. The text fields start as empty
 * strings, and their setters turn null into an empty string, so those fields are never null. The
 * id and link have no such default and stay null until they are set.
 */
package com.tormerel.rest.api.webauthor.agol.item.service.dto;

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
 * Item DTO object.
 */
@XmlRootElement(name = "item")
public class ItemDto extends ResponseDto {

	@SerializedName("id")
	@Schema(description = "Identifier", example = "2e2a9cc20ac24be88ece482124496592")
	private String id;

	@SerializedName("title")
	@Schema(description = "Title", example = "Landmarks")
	private String title = "";

	@SerializedName("type")
	@Schema(description = "Type", example = "Web Mapping Application")
	private String type = "";

	@SerializedName("tags")
	@Schema(description = "Tags", example = "landmarks, United States, Canada")
	private String tags = "";

	@SerializedName("description")
	@Schema(description = "Description", name = "description", example = "An item description less than 64 Kb")
	private String description = "";

	/**
	 * Held as snippet but written under the name summary, both in JSON here and in XML on its
	 * getter.
	 */
	@SerializedName("summary")
	@Schema(description = "Summary", name = "summary", example = " Brief descriptive text to 250 characters")
	private String snippet = "";

	@SerializedName("folder")
	@Schema(description = "Folder (when any)", example = "Ausflüge")
	private String folder = "";

	/**
	 * Has no default value, so it is null until setLink is called.
	 */
	@SerializedName("link")
	@Schema(description = "REST API URL of the web map", name = "link", example = "http://localhost/WebOffice/rest/agol-items/2e2a9cc20ac24be88ece482124496592")
	private LinkDto link;

	public ItemDto() {
		// default constructor required for serialization
	}

	/**
	 * Only the id is set here; the text fields keep their empty-string defaults.
	 */
	public ItemDto(String id) {
		this.id = id;
	}

	@XmlElement(name = "id")
	public String getId() {
		return id;
	}

	@XmlElement(name = "link")
	public LinkDto getLink() {
		return link;
	}

	public void setLink(LinkDto link) {
		this.link = link;
	}

	public void setTitle(String title) {
		// defaultString turns null into an empty string, so title stays non-null; the other text
		// setters below keep the same rule.
		this.title = StringUtils.defaultString(title);
	}

	public void setType(String type) {
		this.type = StringUtils.defaultString(type);
	}

	public void setDescription(String description) {
		this.description = StringUtils.defaultString(description);
	}

	public void setSnippet(String snippet) {
		this.snippet = StringUtils.defaultString(snippet);
	}

	public void setTags(String tags) {
		this.tags = StringUtils.defaultString(tags);
	}

	public void setFolder(String folder) {
		this.folder = StringUtils.defaultString(folder);
	}

	/**
	 * Unlike the text setters, this setter passes null through unchanged.
	 */
	public void setId(String id) {
		this.id = id;
	}

	@XmlElement(name = "title")
	public String getTitle() {
		return title;
	}

	@XmlElement(name = "type")
	public String getType() {
		return type;
	}

	@XmlElement(name = "description")
	public String getDescription() {
		return description;
	}

	@XmlElement(name = "summary")
	public String getSnippet() {
		return snippet;
	}

	@XmlElement(name = "folder")
	public String getFolder() {
		return folder;
	}

	@XmlElement(name = "tags")
	public String getTags() {
		return tags;
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		// Reads the fields by reflection, so a new field shows up here with no change to this
		// method.
		return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}

}
