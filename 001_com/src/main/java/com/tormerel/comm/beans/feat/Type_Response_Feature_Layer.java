package com.tormerel.comm.beans.feat;

import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.esri.EditFieldsInfo;
import com.tormerel.comm.beans.esri.Enum_Capability;
import com.tormerel.comm.beans.esri.Feature_Template;
import com.tormerel.comm.beans.esri.Field;
import com.tormerel.comm.beans.esri.Type_Drawing_Info;
import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.comm.beans.esri.Type_Relationship;
import com.tormerel.comm.beans.esri.Type_Subtype;
import com.tormerel.comm.beans.esri.Type_Time_Info;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Feature layer description, bound through its fields. propOrder must name exactly the nine
 * element-mapped fields and leaves the attributes out. Adding an XmlElement field without listing
 * it here makes JAXB context creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_feature_layer", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver",
		propOrder = {"editFieldsInfo", "extent", "drawingInfo", "timeInfo", "relationships", "types", "fields", "templates", "capabilities"})
public class Type_Response_Feature_Layer extends Type_Response_Base {

	// All flags are Boolean wrappers. Null means the attribute was absent, and unboxing a null
	// flag throws NullPointerException. A caller must decide how to treat absent rather than
	// assume false.
	@XmlAttribute(name = "defaultVisibility")
	protected Boolean defaultVisibility;
	@XmlAttribute(name = "syncCanReturnChanges")
	protected Boolean syncCanReturnChanges;
	// The getter repeats "is" because the attribute itself is named isDataVersioned. Binding goes
	// through the field, so renaming accessors does not change the XML.
	@XmlAttribute(name = "isDataVersioned")
	protected Boolean isDataVersioned;
	@XmlAttribute(name = "supportsRollbackOnFailureParameter")
	protected Boolean supportsRollbackOnFailureParameter;
	@XmlAttribute(name = "supportsStatistics")
	protected Boolean supportsStatistics;
	@XmlAttribute(name = "supportsAdvancedQueries")
	protected Boolean supportsAdvancedQueries;
	@XmlAttribute(name = "hasZ")
	protected Boolean hasZ;
	@XmlAttribute(name = "hasM")
	protected Boolean hasM;
	@XmlAttribute(name = "enableZDefaults")
	protected Boolean enableZDefaults;
	@XmlAttribute(name = "allowGeometryUpdates")
	protected Boolean allowGeometryUpdates;
	@XmlAttribute(name = "hasAttachments")
	protected Boolean hasAttachments;
	@XmlAttribute(name = "hasStaticData")
	protected Boolean hasStaticData;
	// Kept as text, so no numeric comparison is done on it here.
	@XmlAttribute(name = "currentVersion")
	protected String currentVersion;
	@XmlAttribute(name = "id")
	protected Integer id;
	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "type")
	protected String type;
	@XmlAttribute(name = "displayField")
	protected String displayField;
	@XmlAttribute(name = "description")
	protected String description;
	@XmlAttribute(name = "copyrightText")
	protected String copyrightText;
	@XmlElement(name = "editFieldsInfo", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected EditFieldsInfo editFieldsInfo;
	@XmlAttribute(name = "ownershipBasedAccessControlForFeatures")
	protected String ownershipBasedAccessControlForFeatures;
	// Declared here but written after extent, drawingInfo and timeInfo. propOrder, not field
	// declaration order, fixes the element sequence.
	@XmlElement(name = "relationships", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected List<Type_Relationship> relationships;
	@XmlAttribute(name = "geometryType")
	protected String geometryType;
	// Each scale is null when its attribute is absent. No relation is checked between min and max,
	// or between the plain and effective values.
	@XmlAttribute(name = "minScale")
	protected Double minScale;
	@XmlAttribute(name = "maxScale")
	protected Double maxScale;
	@XmlAttribute(name = "effectiveMinScale")
	protected Double effectiveMinScale;
	@XmlAttribute(name = "effectiveMaxScale")
	protected Double effectiveMaxScale;
	@XmlElement(name = "extent", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected Type_Envelope extent;
	@XmlElement(name = "drawingInfo", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected Type_Drawing_Info drawingInfo;
	// Stays a string and is not parsed into a number here.
	@XmlAttribute(name = "zDefault")
	protected String zDefault;
	@XmlElement(name = "timeInfo", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected Type_Time_Info timeInfo;
	@XmlAttribute(name = "htmlPopupType")
	protected String htmlPopupType;
	@XmlAttribute(name = "objectIdField")
	protected String objectIdField;
	@XmlAttribute(name = "globalIdField")
	protected String globalIdField;
	@XmlAttribute(name = "typeIdField")
	protected String typeIdField;
	@XmlElement(name = "fields", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected List<Field> fields;
	@XmlElement(name = "types", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected List<Type_Subtype> types;
	@XmlElement(name = "templates", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected List<Feature_Template> templates;
	// Held as a string even though it names a count. Callers must parse it and handle a missing or
	// non-numeric value.
	@XmlAttribute(name = "maxRecordCount")
	protected String maxRecordCount;
	// One string as received; nothing here splits any list inside it.
	@XmlAttribute(name = "supportedQueryFormats")
	protected String supportedQueryFormats;
	@XmlElement(name = "capabilities", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected List<Enum_Capability> capabilities;

	public Boolean isDefaultVisibility() {
		return defaultVisibility;
	}

	public void setDefaultVisibility(final Boolean value) {
		this.defaultVisibility = value;
	}

	public Boolean isSyncCanReturnChanges() {
		return syncCanReturnChanges;
	}

	public void setSyncCanReturnChanges(final Boolean value) {
		this.syncCanReturnChanges = value;
	}

	public Boolean isIsDataVersioned() {
		return isDataVersioned;
	}

	public void setIsDataVersioned(final Boolean value) {
		this.isDataVersioned = value;
	}

	public Boolean isSupportsRollbackOnFailureParameter() {
		return supportsRollbackOnFailureParameter;
	}

	public void setSupportsRollbackOnFailureParameter(final Boolean value) {
		this.supportsRollbackOnFailureParameter = value;
	}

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

	public Boolean isHasZ() {
		return hasZ;
	}

	public void setHasZ(final Boolean value) {
		this.hasZ = value;
	}

	public Boolean isHasM() {
		return hasM;
	}

	public void setHasM(final Boolean value) {
		this.hasM = value;
	}

	public Boolean isEnableZDefaults() {
		return enableZDefaults;
	}

	public void setEnableZDefaults(final Boolean value) {
		this.enableZDefaults = value;
	}

	public Boolean isAllowGeometryUpdates() {
		return allowGeometryUpdates;
	}

	public void setAllowGeometryUpdates(final Boolean value) {
		this.allowGeometryUpdates = value;
	}

	public Boolean isHasAttachments() {
		return hasAttachments;
	}

	public void setHasAttachments(final Boolean value) {
		this.hasAttachments = value;
	}

	public Boolean isHasStaticData() {
		return hasStaticData;
	}

	public void setHasStaticData(final Boolean value) {
		this.hasStaticData = value;
	}

	public String getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(final String value) {
		this.currentVersion = value;
	}

	public Integer getId() {
		return id;
	}

	public void setId(final Integer value) {
		this.id = value;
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

	public String getCopyrightText() {
		return copyrightText;
	}

	public void setCopyrightText(final String value) {
		this.copyrightText = value;
	}

	public EditFieldsInfo getEditFieldsInfo() {
		return editFieldsInfo;
	}

	public void setEditFieldsInfo(final EditFieldsInfo value) {
		this.editFieldsInfo = value;
	}

	public String getOwnershipBasedAccessControlForFeatures() {
		return ownershipBasedAccessControlForFeatures;
	}

	public void setOwnershipBasedAccessControlForFeatures(final String value) {
		this.ownershipBasedAccessControlForFeatures = value;
	}

	// Created empty on first call and returned live, so adding to it changes what is marshalled.
	// With no setter, replacing the list means clearing and refilling it. An empty list and an
	// absent element read back the same.
	public List<Type_Relationship> getRelationships() {
		if (relationships == null) {
			relationships = new ArrayList<Type_Relationship>();
		}
		return relationships;
	}

	public String getGeometryType() {
		return geometryType;
	}

	public void setGeometryType(final String value) {
		this.geometryType = value;
	}

	public Double getMinScale() {
		return minScale;
	}

	public void setMinScale(final Double value) {
		this.minScale = value;
	}

	public Double getMaxScale() {
		return maxScale;
	}

	public void setMaxScale(final Double value) {
		this.maxScale = value;
	}

	public Double getEffectiveMinScale() {
		return effectiveMinScale;
	}

	public void setEffectiveMinScale(final Double value) {
		this.effectiveMinScale = value;
	}

	public Double getEffectiveMaxScale() {
		return effectiveMaxScale;
	}

	public void setEffectiveMaxScale(final Double value) {
		this.effectiveMaxScale = value;
	}

	public Type_Envelope getExtent() {
		return extent;
	}

	public void setExtent(final Type_Envelope value) {
		this.extent = value;
	}

	public Type_Drawing_Info getDrawingInfo() {
		return drawingInfo;
	}

	public void setDrawingInfo(final Type_Drawing_Info value) {
		this.drawingInfo = value;
	}

	public String getZDefault() {
		return zDefault;
	}

	public void setZDefault(final String value) {
		this.zDefault = value;
	}

	public Type_Time_Info getTimeInfo() {
		return timeInfo;
	}

	public void setTimeInfo(final Type_Time_Info value) {
		this.timeInfo = value;
	}

	public String getHtmlPopupType() {
		return htmlPopupType;
	}

	public void setHtmlPopupType(final String value) {
		this.htmlPopupType = value;
	}

	public String getObjectIdField() {
		return objectIdField;
	}

	public void setObjectIdField(final String value) {
		this.objectIdField = value;
	}

	public String getGlobalIdField() {
		return globalIdField;
	}

	public void setGlobalIdField(final String value) {
		this.globalIdField = value;
	}

	public String getTypeIdField() {
		return typeIdField;
	}

	public void setTypeIdField(final String value) {
		this.typeIdField = value;
	}

	// Follows the same lazy, live, never-null rule as getRelationships, as do getTypes,
	// getTemplates and getCapabilities.
	public List<Field> getFields() {
		if (fields == null) {
			fields = new ArrayList<Field>();
		}
		return fields;
	}

	public List<Type_Subtype> getTypes() {
		if (types == null) {
			types = new ArrayList<Type_Subtype>();
		}
		return types;
	}

	public List<Feature_Template> getTemplates() {
		if (templates == null) {
			templates = new ArrayList<Feature_Template>();
		}
		return templates;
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

	public List<Enum_Capability> getCapabilities() {
		if (capabilities == null) {
			capabilities = new ArrayList<Enum_Capability>();
		}
		return capabilities;
	}
}
