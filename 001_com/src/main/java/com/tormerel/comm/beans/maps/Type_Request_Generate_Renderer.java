package com.tormerel.comm.beans.maps;

import com.tormerel.comm.beans.comm.Type_Request_Auth;
import com.tormerel.comm.beans.esri.Type_Classification_Unique;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * classificationDef is the only element, and its type fixes it to unique-value classification.
 * where is a plain string attribute; left null, it is omitted from the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_generate_renderer", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver",
		propOrder = {"classificationDef"})
public class Type_Request_Generate_Renderer extends Type_Request_Auth {

	@XmlElement(name = "classificationDef", namespace = "http://www.tormerel.com/schemas/ags_rest_mapserver")
	protected Type_Classification_Unique classificationDef;
	@XmlAttribute(name = "where")
	protected String where;

	public Type_Classification_Unique getClassificationDef() {
		return classificationDef;
	}

	public void setClassificationDef(final Type_Classification_Unique value) {
		this.classificationDef = value;
	}

	public String getWhere() {
		return where;
	}

	public void setWhere(final String value) {
		this.where = value;
	}
}
