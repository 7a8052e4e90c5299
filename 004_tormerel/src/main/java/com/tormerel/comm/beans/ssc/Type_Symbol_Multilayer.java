package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Enum_Geometry_Type;
import com.tormerel.comm.beans.esri.Type_Symbol;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_symbol_multilayer", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"layers"})
public class Type_Symbol_Multilayer extends Type_Symbol {

	// The list order is the layer order in the XML; a layer may be any Type_Symbol subclass the
	// context knows, such as Type_Symbol_Markerline.
	@XmlElement(name = "layers", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected List<Type_Symbol> layers;
	@XmlAttribute(name = "geometryType")
	protected Enum_Geometry_Type geometryType;

	// Never returns null; layers are added through the returned list.
	public List<Type_Symbol> getLayers() {
		if (layers == null) {
			layers = new ArrayList<Type_Symbol>();
		}
		return layers;
	}

	public Enum_Geometry_Type getGeometryType() {
		return geometryType;
	}

	public void setGeometryType(final Enum_Geometry_Type value) {
		this.geometryType = value;
	}
}
