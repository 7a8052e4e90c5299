package com.tormerel.rest.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * A web link of a REST resource (RFC 8288): its target URL and the relation of the target to the
 * resource, e.g. "self". Title and media type are optional.
 */
@XmlRootElement(name = "link")
@Schema(name = "LinkDto", description = "Link to a REST resource")
public class LinkDto implements IDtoSerializableAsJson {

	@Expose
	@SerializedName("href")
	@Schema(description = "Target URL", example = "http://localhost/WebOffice/rest/projects/Sample")
	private String href;

	@Expose
	@SerializedName("rel")
	@Schema(description = "Relation type", example = "self")
	private String rel;

	@Expose
	@SerializedName("title")
	@Schema(description = "Title", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
	private String title;

	@Expose
	@SerializedName("type")
	@Schema(description = "Media type of the target", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
	private String type;

	/**
	 * JAXB and Gson create the object through this constructor and then fill in the fields.
	 */
	public LinkDto() {
		// default constructor required for serialization
	}

	/**
	 * Title and type may be null, and JAXB writes no attribute for a null value.
	 */
	public LinkDto(final String href, final String rel, final String title, final String type) {
		this.href = href;
		this.rel = rel;
		this.title = title;
		this.type = type;
	}

	@XmlAttribute(name = "href")
	public String getHref() {
		return href;
	}

	public void setHref(final String href) {
		this.href = href;
	}

	@XmlAttribute(name = "rel")
	public String getRel() {
		return rel;
	}

	public void setRel(final String rel) {
		this.rel = rel;
	}

	@XmlAttribute(name = "title")
	public String getTitle() {
		return title;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	@XmlAttribute(name = "type")
	public String getType() {
		return type;
	}

	public void setType(final String type) {
		this.type = type;
	}
}
