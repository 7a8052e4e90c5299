package com.tormerel.comm.beans.feat;

import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.beans.esri.Type_Layer_Info;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_featureserver", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver",
		propOrder = {"layers"})
public class Type_Response_Featureserver extends Type_Response_Base {

	@XmlElement(name = "layers", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected List<Type_Layer_Info> layers;
	@XmlAttribute(name = "capabilities")
	protected String capabilities;
	@XmlAttribute(name = "spatialReference")
	protected String spatialReference;
	@XmlAttribute(name = "currentVersion")
	protected String currentVersion;
	@XmlAttribute(name = "tables")
	protected String tables;

	public List<Type_Layer_Info> getLayers() {
		if (layers == null) {
			layers = new ArrayList<Type_Layer_Info>();
		}
		return layers;
	}

	public String getCapabilities() {
		return capabilities;
	}

	public void setCapabilities(final String value) {
		this.capabilities = value;
	}

	public String getSpatialReference() {
		return spatialReference;
	}

	public void setSpatialReference(final String value) {
		this.spatialReference = value;
	}

	public String getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(final String value) {
		this.currentVersion = value;
	}

	public String getTables() {
		return tables;
	}

	public void setTables(final String value) {
		this.tables = value;
	}
}
