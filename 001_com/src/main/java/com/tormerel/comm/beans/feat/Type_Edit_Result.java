package com.tormerel.comm.beans.feat;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Type_Error;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * success, error and objectId are read independently. Nothing ties a false success to a non-null
 * error, so check each one. objectId is null when the attribute is absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_edit_result", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver",
		propOrder = {"error"})
public class Type_Edit_Result extends AJAXBBean {

	@XmlAttribute(name = "success")
	protected Boolean success;
	@XmlElement(name = "error", namespace = "http://www.tormerel.com/schemas/ags_rest_featureserver")
	protected Type_Error error;
	@XmlAttribute(name = "objectId")
	protected Integer objectId;

	public Boolean isSuccess() {
		return success;
	}

	public void setSuccess(final Boolean value) {
		this.success = value;
	}

	public Type_Error getError() {
		return error;
	}

	public void setError(final Type_Error value) {
		this.error = value;
	}

	public Integer getObjectId() {
		return objectId;
	}

	public void setObjectId(final Integer value) {
		this.objectId = value;
	}
}
