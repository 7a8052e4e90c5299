package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Type_Point;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * layer_info_remote is written before selection_point, as fixed by propOrder. objectId is an
 * attribute and is left out when null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_nettrace_flag", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"layer_info_remote", "selection_point"})
public class Type_Nettrace_Flag extends AJAXBBean {

	@XmlElement(name = "layer_info_remote", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Layer_Info_Remote layer_info_remote;
	@XmlElement(name = "selection_point", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Point selection_point;
	// Integer attribute, so its text must parse as a number when unmarshalled.
	@XmlAttribute(name = "objectId")
	protected Integer objectId;

	public Type_Layer_Info_Remote getLayer_Info_Remote() {
		return layer_info_remote;
	}

	public void setLayer_Info_Remote(final Type_Layer_Info_Remote value) {
		this.layer_info_remote = value;
	}

	public Type_Point getSelection_Point() {
		return selection_point;
	}

	public void setSelection_Point(final Type_Point value) {
		this.selection_point = value;
	}

	public Integer getObjectId() {
		return objectId;
	}

	public void setObjectId(final Integer value) {
		this.objectId = value;
	}
}
