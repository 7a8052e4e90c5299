package com.tormerel.comm.beans.feat;

import com.tormerel.comm.beans.esri.EditFieldsInfo;
import com.tormerel.comm.beans.esri.Feature_Template;
import com.tormerel.comm.beans.esri.Layer;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB writes the inherited Layer properties before these. propOrder orders only this class's own
 * elements, templates then editFieldsInfo, and must list every element field declared here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "layer_featureserver", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver",
		propOrder = {"templates", "editFieldsInfo"})
public class Layer_Featureserver extends Layer {

	@XmlElement(name = "templates", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected List<Feature_Template> templates;
	// The Boolean capability flags are boxed. Null means the attribute was omitted, which is not
	// the same as false.
	@XmlAttribute(name = "syncCanReturnChanges")
	protected Boolean syncCanReturnChanges;
	@XmlAttribute(name = "supportsRollbackOnFailureParameter")
	protected Boolean supportsRollbackOnFailureParameter;
	@XmlAttribute(name = "enableZDefaults")
	protected Boolean enableZDefaults;
	@XmlAttribute(name = "allowGeometryUpdates")
	protected Boolean allowGeometryUpdates;
	@XmlAttribute(name = "hasStaticData")
	protected Boolean hasStaticData;
	@XmlAttribute(name = "objectIdField")
	protected String objectIdField;
	@XmlElement(name = "editFieldsInfo", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected EditFieldsInfo editFieldsInfo;
	// These string attributes are kept as raw text; nothing here parses or validates them.
	@XmlAttribute(name = "ownershipBasedAccessControlForFeatures")
	protected String ownershipBasedAccessControlForFeatures;
	@XmlAttribute(name = "zDefault")
	protected String zDefault;
	@XmlAttribute(name = "globalIdField")
	protected String globalIdField;

	// Never null. Templates are added through the returned live list.
	public List<Feature_Template> getTemplates() {
		if (templates == null) {
			templates = new ArrayList<Feature_Template>();
		}
		return templates;
	}

	public Boolean isSyncCanReturnChanges() {
		return syncCanReturnChanges;
	}

	public void setSyncCanReturnChanges(final Boolean value) {
		this.syncCanReturnChanges = value;
	}

	public Boolean isSupportsRollbackOnFailureParameter() {
		return supportsRollbackOnFailureParameter;
	}

	public void setSupportsRollbackOnFailureParameter(final Boolean value) {
		this.supportsRollbackOnFailureParameter = value;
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

	public Boolean isHasStaticData() {
		return hasStaticData;
	}

	public void setHasStaticData(final Boolean value) {
		this.hasStaticData = value;
	}

	public String getObjectIdField() {
		return objectIdField;
	}

	public void setObjectIdField(final String value) {
		this.objectIdField = value;
	}

	// Null when the editFieldsInfo element is absent.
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

	public String getZDefault() {
		return zDefault;
	}

	public void setZDefault(final String value) {
		this.zDefault = value;
	}

	public String getGlobalIdField() {
		return globalIdField;
	}

	public void setGlobalIdField(final String value) {
		this.globalIdField = value;
	}
}
