package com.tormerel.comm.beans.feat;

import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.comm.Type_Spatial_Reference;
import com.tormerel.comm.beans.esri.Array_Of_Id_Name;
import com.tormerel.comm.beans.esri.Enum_Capability;
import com.tormerel.comm.beans.esri.Type_Layer_Info;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Service-level description. propOrder writes layers, then tables, then capabilities, although the
 * fields are declared in another order. The element sequence comes from propOrder alone.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_featureserver", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver",
		propOrder = {"layers", "tables", "capabilities", "spatialReference"})
public class Type_Response_Featureserver extends Type_Response_Base {

	@XmlElement(name = "layers", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected List<Type_Layer_Info> layers;
	@XmlElement(name = "capabilities", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected List<Enum_Capability> capabilities;
	@XmlElement(name = "spatialReference", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected Type_Spatial_Reference spatialReference;
	@XmlAttribute(name = "currentVersion")
	protected String currentVersion;
	// Unlike layers and capabilities, tables is a single wrapper object with a setter, and it may
	// be null.
	@XmlElement(name = "tables", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected Array_Of_Id_Name tables;

	// Never null: it is created empty on first call and returned live for callers to fill.
	public List<Type_Layer_Info> getLayers() {
		if (layers == null) {
			layers = new ArrayList<Type_Layer_Info>();
		}
		return layers;
	}

	public List<Enum_Capability> getCapabilities() {
		if (capabilities == null) {
			capabilities = new ArrayList<Enum_Capability>();
		}
		return capabilities;
	}

	public Type_Spatial_Reference getSpatialReference() {
		return spatialReference;
	}

	public void setSpatialReference(final Type_Spatial_Reference value) {
		this.spatialReference = value;
	}

	public String getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(final String value) {
		this.currentVersion = value;
	}

	public Array_Of_Id_Name getTables() {
		return tables;
	}

	public void setTables(final Array_Of_Id_Name value) {
		this.tables = value;
	}
}
