/*
 * Carries a project identifier and a link for Gson, as id and link, and for JAXB, under a project
 * root element. The link stays null until the endpoint sets it.
 */
package com.tormerel.rest.api.project.dto;

import com.google.gson.annotations.SerializedName;
import com.tormerel.rest.api.IDtoSerializableAsJson;

import javax.ws.rs.core.Link;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "project")
public class Project implements IDtoSerializableAsJson {

	/**
	 * The JSON name id differs from the field name; JAXB takes its id element from getId instead.
	 */
	@SerializedName("id")
	private String projectId;
	@SerializedName("link")
	private Link link;

	/*
	 * ################# Constructors #################
	 */

	public Project() {
	}

	/**
	 * Used when building from a config file; link stays null here.
	 */
	public Project(String projectId) {
		this.projectId = projectId;
	}

	/*
	 * ################# getId #################
	 */

	@XmlElement(name = "id")
	public String getId() {
		return projectId;
	}

	/*
	 * ################# getLink #################
	 */

	@XmlElement(name = "link")
	@XmlJavaTypeAdapter(Link.JaxbAdapter.class)
	public Link getLink() {
		// The adapter on this getter turns the Link into a form JAXB can marshal.
		return link;
	}

	/*
	 * ################# setLink #################
	 */

	public void setLink(Link link) {
		this.link = link;
	}
}
