package com.tormerel.comm.beans.esri_agol;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder names only tags and type, the two element fields; id, snippet, title and ownerFolder
 * are attributes and stay out of it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_agol_item", namespace = "http://www.tormerel.com/schemas/esri_agol",
		propOrder = {"tags", "type"})
public class Type_Agol_Item extends AJAXBBean {

	@XmlElement(name = "tags", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected List<String> tags;
	@XmlAttribute(name = "id")
	protected String id;
	// Written as an element, not an attribute, unlike the other scalar fields of this class.
	@XmlElement(name = "type", namespace = "http://www.tormerel.com/schemas/esri_agol")
	protected Enum_Agol_Item_Type type;
	@XmlAttribute(name = "snippet")
	protected String snippet;
	@XmlAttribute(name = "title")
	protected String title;
	@XmlAttribute(name = "ownerFolder")
	protected String ownerFolder;

	// Never returns null; tags are added through the returned list, as there is no setter.
	public List<String> getTags() {
		if (tags == null) {
			tags = new ArrayList<String>();
		}
		return tags;
	}

	public String getId() {
		return id;
	}

	public void setId(final String value) {
		this.id = value;
	}

	public Enum_Agol_Item_Type getType() {
		return type;
	}

	public void setType(final Enum_Agol_Item_Type value) {
		this.type = value;
	}

	public String getSnippet() {
		return snippet;
	}

	public void setSnippet(final String value) {
		this.snippet = value;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(final String value) {
		this.title = value;
	}

	public String getOwnerFolder() {
		return ownerFolder;
	}

	public void setOwnerFolder(final String value) {
		this.ownerFolder = value;
	}
}
