package com.tormerel.comm.beans.maps;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_layers", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
public class Type_Response_Layers extends Type_Response_Base {

	@XmlAttribute(name = "layers")
	protected String layers;
	@XmlAttribute(name = "tables")
	protected String tables;

	public String getLayers() {
		return layers;
	}

	public void setLayers(final String value) {
		this.layers = value;
	}

	public String getTables() {
		return tables;
	}

	public void setTables(final String value) {
		this.tables = value;
	}
}
