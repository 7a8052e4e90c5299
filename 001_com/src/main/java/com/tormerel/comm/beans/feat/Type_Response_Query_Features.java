package com.tormerel.comm.beans.feat;

import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.esri.Array_Of_Feature;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Query result. propOrder fixes the element sequence as objectIds, spatialReference, features; the
 * attributes sit outside it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_query_features", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver",
		propOrder = {"objectIds", "spatialReference", "features"})
public class Type_Response_Query_Features extends Type_Response_Base {

	@XmlAttribute(name = "exceededTransferLimit")
	protected Boolean exceededTransferLimit;
	// Each list entry is written as its own objectIds element rather than as one joined value.
	@XmlElement(name = "objectIds", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected List<Long> objectIds;
	@XmlAttribute(name = "objectIdFieldName")
	protected String objectIdFieldName;
	@XmlAttribute(name = "globalIdFieldName")
	protected String globalIdFieldName;
	@XmlElement(name = "spatialReference", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected Type_Spatial_Reference spatialReference;
	// features is a wrapper object that stays null when the element is missing.
	@XmlElement(name = "features", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected Array_Of_Feature features;

	public Boolean isExceededTransferLimit() {
		return exceededTransferLimit;
	}

	public void setExceededTransferLimit(final Boolean value) {
		this.exceededTransferLimit = value;
	}

	// Never null: it is created empty on first call and returned live. An empty list writes
	// nothing, so an empty id list and an absent one look the same after a round trip.
	public List<Long> getObjectIds() {
		if (objectIds == null) {
			objectIds = new ArrayList<Long>();
		}
		return objectIds;
	}

	public String getObjectIdFieldName() {
		return objectIdFieldName;
	}

	public void setObjectIdFieldName(final String value) {
		this.objectIdFieldName = value;
	}

	public String getGlobalIdFieldName() {
		return globalIdFieldName;
	}

	public void setGlobalIdFieldName(final String value) {
		this.globalIdFieldName = value;
	}

	public Type_Spatial_Reference getSpatialReference() {
		return spatialReference;
	}

	public void setSpatialReference(final Type_Spatial_Reference value) {
		this.spatialReference = value;
	}

	public Array_Of_Feature getFeatures() {
		return features;
	}

	public void setFeatures(final Array_Of_Feature value) {
		this.features = value;
	}
}
