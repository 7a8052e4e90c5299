package com.tormerel.comm.beans.maps;

import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.esri.Enum_Capability;
import com.tormerel.comm.beans.esri.Field;
import com.tormerel.comm.beans.esri.Type_Drawing_Info;
import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.comm.beans.esri.Type_Ownership;
import com.tormerel.comm.beans.esri.Type_Table_Info;
import com.tormerel.comm.beans.esri.Type_Time_Info;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response of one layer resource of a map service. propOrder names only the element fields; every
 * other field is an attribute, so adding an element means adding it to propOrder too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_layer", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver",
		propOrder = {"extent", "drawingInfo", "timeInfo", "ownershipBasedAccessControlForFeatures", "parentLayer", "capabilities", "fields"})
public class Type_Response_Layer extends Type_Response_Base {

	// The flags are Boolean wrappers, so null means the attribute was absent. That is not the same
	// as false.
	@XmlAttribute(name = "defaultVisibility")
	protected Boolean defaultVisibility;
	@XmlAttribute(name = "hasAttachments")
	protected Boolean hasAttachments;
	@XmlAttribute(name = "hasM")
	protected Boolean hasM;
	@XmlAttribute(name = "hasZ")
	protected Boolean hasZ;
	@XmlAttribute(name = "isDataVersioned")
	protected Boolean isDataVersioned;
	@XmlAttribute(name = "supportsAdvancedQueries")
	protected Boolean supportsAdvancedQueries;
	@XmlAttribute(name = "supportsStatistics")
	protected Boolean supportsStatistics;
	@XmlAttribute(name = "useStandardizedQueries")
	protected Boolean useStandardizedQueries;
	@XmlAttribute(name = "hasLabels")
	protected Boolean hasLabels;
	@XmlAttribute(name = "hasLiveData")
	protected Boolean hasLiveData;
	@XmlAttribute(name = "canModifyLayer")
	protected Boolean canModifyLayer;
	@XmlAttribute(name = "canScaleSymbols")
	protected Boolean canScaleSymbols;
	@XmlAttribute(name = "copyrightText")
	protected String copyrightText;
	@XmlAttribute(name = "currentVersion")
	protected String currentVersion;
	@XmlAttribute(name = "description")
	protected String description;
	@XmlAttribute(name = "displayField")
	protected String displayField;
	@XmlElement(name = "drawingInfo", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected Type_Drawing_Info drawingInfo;
	// The effective scales are kept apart from minScale and maxScale, so the two pairs can differ.
	@XmlAttribute(name = "effectiveMaxScale")
	protected Double effectiveMaxScale;
	@XmlAttribute(name = "effectiveMinScale")
	protected Double effectiveMinScale;
	@XmlElement(name = "extent", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected Type_Envelope extent;
	@XmlAttribute(name = "geometryType")
	protected String geometryType;
	@XmlAttribute(name = "htmlPopupType")
	protected String htmlPopupType;
	// An Integer rather than an int, so a layer with no id attribute reads as null, not 0.
	@XmlAttribute(name = "id")
	protected Integer id;
	// Kept as a String here, so no number parsing happens; Type_Response_Mapserver binds the same
	// name as Integer.
	@XmlAttribute(name = "maxRecordCount")
	protected String maxRecordCount;
	// Double here, while Type_Response_Mapserver binds minScale and maxScale as Strings.
	@XmlAttribute(name = "maxScale")
	protected Double maxScale;
	@XmlAttribute(name = "minScale")
	protected Double minScale;
	@XmlAttribute(name = "name")
	protected String name;
	// A single String. It is not split the way the attribute lists of Type_Response_Mapserver are.
	@XmlAttribute(name = "supportedQueryFormats")
	protected String supportedQueryFormats;
	@XmlElement(name = "timeInfo", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected Type_Time_Info timeInfo;
	@XmlAttribute(name = "timeInterval")
	protected String timeInterval;
	@XmlAttribute(name = "timeIntervalUnits")
	protected Integer timeIntervalUnits;
	@XmlAttribute(name = "type")
	protected String type;
	@XmlAttribute(name = "typeIdField")
	protected String typeIdField;
	// Repeated elements, unlike the comma-separated capabilities attribute of
	// Type_Response_Mapserver.
	@XmlElement(name = "capabilities", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected List<Enum_Capability> capabilities;
	@XmlElement(name = "ownershipBasedAccessControlForFeatures", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected Type_Ownership ownershipBasedAccessControlForFeatures;
	@XmlElement(name = "parentLayer", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected Type_Table_Info parentLayer;
	@XmlAttribute(name = "definitionExpression")
	protected String definitionExpression;
	// Field is the esri type imported above, not com.tormerel.comm.beans.netw.Field.
	@XmlElement(name = "fields", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected List<Field> fields;

	// Returns null when the attribute is absent. Unboxing it into a boolean without a check throws
	// NullPointerException.
	public Boolean isDefaultVisibility() {
		return defaultVisibility;
	}

	public void setDefaultVisibility(final Boolean value) {
		this.defaultVisibility = value;
	}

	public Boolean isHasAttachments() {
		return hasAttachments;
	}

	public void setHasAttachments(final Boolean value) {
		this.hasAttachments = value;
	}

	public Boolean isHasM() {
		return hasM;
	}

	public void setHasM(final Boolean value) {
		this.hasM = value;
	}

	public Boolean isHasZ() {
		return hasZ;
	}

	public void setHasZ(final Boolean value) {
		this.hasZ = value;
	}

	public Boolean isIsDataVersioned() {
		return isDataVersioned;
	}

	public void setIsDataVersioned(final Boolean value) {
		this.isDataVersioned = value;
	}

	public Boolean isSupportsAdvancedQueries() {
		return supportsAdvancedQueries;
	}

	public void setSupportsAdvancedQueries(final Boolean value) {
		this.supportsAdvancedQueries = value;
	}

	public Boolean isSupportsStatistics() {
		return supportsStatistics;
	}

	public void setSupportsStatistics(final Boolean value) {
		this.supportsStatistics = value;
	}

	public Boolean isUseStandardizedQueries() {
		return useStandardizedQueries;
	}

	public void setUseStandardizedQueries(final Boolean value) {
		this.useStandardizedQueries = value;
	}

	public Boolean isHasLabels() {
		return hasLabels;
	}

	public void setHasLabels(final Boolean value) {
		this.hasLabels = value;
	}

	public Boolean isHasLiveData() {
		return hasLiveData;
	}

	public void setHasLiveData(final Boolean value) {
		this.hasLiveData = value;
	}

	public Boolean isCanModifyLayer() {
		return canModifyLayer;
	}

	public void setCanModifyLayer(final Boolean value) {
		this.canModifyLayer = value;
	}

	public Boolean isCanScaleSymbols() {
		return canScaleSymbols;
	}

	public void setCanScaleSymbols(final Boolean value) {
		this.canScaleSymbols = value;
	}

	public String getCopyrightText() {
		return copyrightText;
	}

	public void setCopyrightText(final String value) {
		this.copyrightText = value;
	}

	public String getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(final String value) {
		this.currentVersion = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(final String value) {
		this.description = value;
	}

	public String getDisplayField() {
		return displayField;
	}

	public void setDisplayField(final String value) {
		this.displayField = value;
	}

	public Type_Drawing_Info getDrawingInfo() {
		return drawingInfo;
	}

	public void setDrawingInfo(final Type_Drawing_Info value) {
		this.drawingInfo = value;
	}

	public Double getEffectiveMaxScale() {
		return effectiveMaxScale;
	}

	public void setEffectiveMaxScale(final Double value) {
		this.effectiveMaxScale = value;
	}

	public Double getEffectiveMinScale() {
		return effectiveMinScale;
	}

	public void setEffectiveMinScale(final Double value) {
		this.effectiveMinScale = value;
	}

	public Type_Envelope getExtent() {
		return extent;
	}

	public void setExtent(final Type_Envelope value) {
		this.extent = value;
	}

	public String getGeometryType() {
		return geometryType;
	}

	public void setGeometryType(final String value) {
		this.geometryType = value;
	}

	public String getHtmlPopupType() {
		return htmlPopupType;
	}

	public void setHtmlPopupType(final String value) {
		this.htmlPopupType = value;
	}

	public Integer getId() {
		return id;
	}

	public void setId(final Integer value) {
		this.id = value;
	}

	public String getMaxRecordCount() {
		return maxRecordCount;
	}

	public void setMaxRecordCount(final String value) {
		this.maxRecordCount = value;
	}

	public Double getMaxScale() {
		return maxScale;
	}

	public void setMaxScale(final Double value) {
		this.maxScale = value;
	}

	public Double getMinScale() {
		return minScale;
	}

	public void setMinScale(final Double value) {
		this.minScale = value;
	}

	public String getName() {
		return name;
	}

	public void setName(final String value) {
		this.name = value;
	}

	public String getSupportedQueryFormats() {
		return supportedQueryFormats;
	}

	public void setSupportedQueryFormats(final String value) {
		this.supportedQueryFormats = value;
	}

	public Type_Time_Info getTimeInfo() {
		return timeInfo;
	}

	public void setTimeInfo(final Type_Time_Info value) {
		this.timeInfo = value;
	}

	public String getTimeInterval() {
		return timeInterval;
	}

	public void setTimeInterval(final String value) {
		this.timeInterval = value;
	}

	public Integer getTimeIntervalUnits() {
		return timeIntervalUnits;
	}

	public void setTimeIntervalUnits(final Integer value) {
		this.timeIntervalUnits = value;
	}

	public String getType() {
		return type;
	}

	public void setType(final String value) {
		this.type = value;
	}

	public String getTypeIdField() {
		return typeIdField;
	}

	public void setTypeIdField(final String value) {
		this.typeIdField = value;
	}

	// Never returns null and there is no setter. Callers change the list in place.
	public List<Enum_Capability> getCapabilities() {
		if (capabilities == null) {
			capabilities = new ArrayList<Enum_Capability>();
		}
		return capabilities;
	}

	public Type_Ownership getOwnershipBasedAccessControlForFeatures() {
		return ownershipBasedAccessControlForFeatures;
	}

	public void setOwnershipBasedAccessControlForFeatures(final Type_Ownership value) {
		this.ownershipBasedAccessControlForFeatures = value;
	}

	public Type_Table_Info getParentLayer() {
		return parentLayer;
	}

	public void setParentLayer(final Type_Table_Info value) {
		this.parentLayer = value;
	}

	public String getDefinitionExpression() {
		return definitionExpression;
	}

	public void setDefinitionExpression(final String value) {
		this.definitionExpression = value;
	}

	// Never returns null. The list is created on first call and callers add to it in place.
	public List<Field> getFields() {
		if (fields == null) {
			fields = new ArrayList<Field>();
		}
		return fields;
	}
}
