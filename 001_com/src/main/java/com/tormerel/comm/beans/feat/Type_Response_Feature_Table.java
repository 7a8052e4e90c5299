package com.tormerel.comm.beans.feat;

import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.esri.Type_Type;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_feature_table", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver",
		propOrder = {"type"})
public class Type_Response_Feature_Table extends Type_Response_Base {

	@XmlAttribute(name = "supportsStatistics")
	protected Boolean supportsStatistics;
	@XmlAttribute(name = "supportsAdvancedQueries")
	protected Boolean supportsAdvancedQueries;
	@XmlAttribute(name = "hasAttachments")
	protected Boolean hasAttachments;
	@XmlAttribute(name = "id")
	protected String id;
	@XmlAttribute(name = "name")
	protected String name;
	@XmlElement(name = "type", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected Type_Type type;
	@XmlAttribute(name = "displayField")
	protected String displayField;
	@XmlAttribute(name = "description")
	protected String description;
	@XmlAttribute(name = "relationships")
	protected String relationships;
	@XmlAttribute(name = "typeIdField")
	protected String typeIdField;
	@XmlAttribute(name = "fields")
	protected String fields;
	@XmlAttribute(name = "types")
	protected String types;
	@XmlAttribute(name = "maxRecordCount")
	protected String maxRecordCount;
	@XmlAttribute(name = "supportedQueryFormats")
	protected String supportedQueryFormats;
	@XmlAttribute(name = "capabilities")
	protected String capabilities;

	public Boolean isSupportsStatistics() {
		return supportsStatistics;
	}

	public void setSupportsStatistics(final Boolean value) {
		this.supportsStatistics = value;
	}

	public Boolean isSupportsAdvancedQueries() {
		return supportsAdvancedQueries;
	}

	public void setSupportsAdvancedQueries(final Boolean value) {
		this.supportsAdvancedQueries = value;
	}

	public Boolean isHasAttachments() {
		return hasAttachments;
	}

	public void setHasAttachments(final Boolean value) {
		this.hasAttachments = value;
	}

	public String getId() {
		return id;
	}

	public void setId(final String value) {
		this.id = value;
	}

	public String getName() {
		return name;
	}

	public void setName(final String value) {
		this.name = value;
	}

	public Type_Type getType() {
		return type;
	}

	public void setType(final Type_Type value) {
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

	public String getRelationships() {
		return relationships;
	}

	public void setRelationships(final String value) {
		this.relationships = value;
	}

	public String getTypeIdField() {
		return typeIdField;
	}

	public void setTypeIdField(final String value) {
		this.typeIdField = value;
	}

	public String getFields() {
		return fields;
	}

	public void setFields(final String value) {
		this.fields = value;
	}

	public String getTypes() {
		return types;
	}

	public void setTypes(final String value) {
		this.types = value;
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

	public String getCapabilities() {
		return capabilities;
	}

	public void setCapabilities(final String value) {
		this.capabilities = value;
	}
}
