package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The four list fields are the only child elements, written in propOrder sequence: types,
 * relationships, fields, capabilities. Every other field is an attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "table", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
		propOrder = {"types", "relationships", "fields", "capabilities"})
public class Table extends AJAXBBean {

	// Each list entry becomes its own element with the listed name; there is no wrapper element.
	@XmlElement(name = "types", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected List<Type_Subtype> types;
	// The Boolean fields are null when their attribute is absent. Unboxing isHasAttachments() in a
	// condition then throws NullPointerException.
	@XmlAttribute(name = "hasAttachments")
	protected Boolean hasAttachments;
	@XmlAttribute(name = "supportsStatistics")
	protected Boolean supportsStatistics;
	@XmlAttribute(name = "id")
	protected Integer id;
	@XmlElement(name = "relationships", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected List<Type_Relationship> relationships;
	@XmlElement(name = "fields", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected List<Field> fields;
	@XmlElement(name = "capabilities", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected List<Enum_Capability> capabilities;
	@XmlAttribute(name = "supportsAdvancedQueries")
	protected Boolean supportsAdvancedQueries;
	@XmlAttribute(name = "typeIdField")
	protected String typeIdField;
	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "type")
	protected String type;
	@XmlAttribute(name = "displayField")
	protected String displayField;
	@XmlAttribute(name = "description")
	protected String description;
	// Kept as text; no numeric parsing or range check happens here.
	@XmlAttribute(name = "maxRecordCount")
	protected String maxRecordCount;
	// Stored as one attribute string. Any separate formats inside it are not split here.
	@XmlAttribute(name = "supportedQueryFormats")
	protected String supportedQueryFormats;

	// The list fields have no setters. The getter creates an empty list on first call and returns
	// the live list, so callers add entries through it.
	public List<Type_Subtype> getTypes() {
		if (types == null) {
			types = new ArrayList<Type_Subtype>();
		}
		return types;
	}

	public Boolean isHasAttachments() {
		return hasAttachments;
	}

	public void setHasAttachments(final Boolean value) {
		this.hasAttachments = value;
	}

	public Boolean isSupportsStatistics() {
		return supportsStatistics;
	}

	public void setSupportsStatistics(final Boolean value) {
		this.supportsStatistics = value;
	}

	public Integer getId() {
		return id;
	}

	public void setId(final Integer value) {
		this.id = value;
	}

	public List<Type_Relationship> getRelationships() {
		if (relationships == null) {
			relationships = new ArrayList<Type_Relationship>();
		}
		return relationships;
	}

	public List<Field> getFields() {
		if (fields == null) {
			fields = new ArrayList<Field>();
		}
		return fields;
	}

	public List<Enum_Capability> getCapabilities() {
		if (capabilities == null) {
			capabilities = new ArrayList<Enum_Capability>();
		}
		return capabilities;
	}

	public Boolean isSupportsAdvancedQueries() {
		return supportsAdvancedQueries;
	}

	public void setSupportsAdvancedQueries(final Boolean value) {
		this.supportsAdvancedQueries = value;
	}

	public String getTypeIdField() {
		return typeIdField;
	}

	public void setTypeIdField(final String value) {
		this.typeIdField = value;
	}

	public String getName() {
		return name;
	}

	public void setName(final String value) {
		this.name = value;
	}

	public String getType() {
		return type;
	}

	public void setType(final String value) {
		this.type = value;
	}

	public String getDisplayField() {
		return displayField;
	}

	public void setDisplayField(final String value) {
		this.displayField = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(final String value) {
		this.description = value;
	}

	public String getMaxRecordCount() {
		return maxRecordCount;
	}

	public void setMaxRecordCount(final String value) {
		this.maxRecordCount = value;
	}

	public String getSupportedQueryFormats() {
		return supportedQueryFormats;
	}

	public void setSupportedQueryFormats(final String value) {
		this.supportedQueryFormats = value;
	}
}
