/*
 * Carries one folder's id and title as a data object; Gson reads and writes the annotated fields,
 * while JAXB maps the two getters under a folder root element.
 */
package com.tormerel.rest.api.agol.folder.dto;

import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.IDtoSerializableAsJson;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

@XmlRootElement(name = "folder")
public class Folder implements IDtoSerializableAsJson {

	@SerializedName("id")
	private String id = "";

	@SerializedName("title")
	private String title = "";

	public Folder() {
	}

	/**
	 * Stores the id as given, so passing null leaves id null, unlike setTitle.
	 */
	public Folder(final String id) {
		this.id = id;
	}

	@XmlElement(name = "id")
	public String getId() {
		return id;
	}

	@XmlElement(name = "title")
	public String getTitle() {
		return title;
	}

	public void setTitle(final String title) {
		// A null title becomes an empty string.
		this.title = (title == null) ? "" : title;
	}

	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}

}
