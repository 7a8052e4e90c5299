package com.tormerel.comm.beans.feat;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Both flags are boxed. Null means the attribute was absent, which is not the same as an explicit
 * false.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "field_featureserver", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
public class Field_Featureserver extends AJAXBBean {

	@XmlAttribute(name = "editable")
	protected Boolean editable;
	@XmlAttribute(name = "nullable")
	protected Boolean nullable;

	public Boolean isEditable() {
		return editable;
	}

	public void setEditable(final Boolean value) {
		this.editable = value;
	}

	public Boolean isNullable() {
		return nullable;
	}

	public void setNullable(final Boolean value) {
		this.nullable = value;
	}
}
