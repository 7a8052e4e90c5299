package com.tormerel.comm.beans.woupload_container;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder holds the Java field names layer_info and dynamic_layers and fixes their element
 * order; layer_type is an attribute and stays out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_upload_item", namespace = "http://www.tormerel.com/schemas/woupload_container",
		propOrder = {"layer_info", "dynamic_layers"})
public class Type_Upload_Item extends AJAXBBean {

	// Null when the attribute is absent.
	@XmlAttribute(name = "layer_type")
	protected Upload_Layer_Type_List layer_type;
	@XmlElement(name = "layer_info", namespace = "http://www.tormerel.com/schemas/woupload_container")
	protected Type_Layer_Info_Syn layer_info;
	@XmlElement(name = "dynamic_layers", namespace = "http://www.tormerel.com/schemas/woupload_container")
	protected List<Type_Dynamic_Layer_Syn> dynamic_layers;

	public Upload_Layer_Type_List getLayer_Type() {
		return layer_type;
	}

	public void setLayer_Type(final Upload_Layer_Type_List value) {
		this.layer_type = value;
	}

	public Type_Layer_Info_Syn getLayer_Info() {
		return layer_info;
	}

	public void setLayer_Info(final Type_Layer_Info_Syn value) {
		this.layer_info = value;
	}

	// Never null; the list is created once and then shared by JAXB and callers.
	public List<Type_Dynamic_Layer_Syn> getDynamic_Layers() {
		if (dynamic_layers == null) {
			dynamic_layers = new ArrayList<Type_Dynamic_Layer_Syn>();
		}
		return dynamic_layers;
	}
}
