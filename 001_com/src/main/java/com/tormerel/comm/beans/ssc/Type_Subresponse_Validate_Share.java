package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.esri.Type_Error;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_validate_share", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"error"})
public class Type_Subresponse_Validate_Share extends Type_Subresponse_Ssc {

	// Boxed, so an absent attribute stays null. Unboxing it directly throws NullPointerException
	// instead of giving false.
	@XmlAttribute(name = "shareValid")
	protected Boolean shareValid;
	@XmlElement(name = "error", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected Type_Error error;

	// With FIELD access JAXB reads the field, so this getter's name plays no part in the mapping.
	public Boolean isShareValid() {
		return shareValid;
	}

	public void setShareValid(final Boolean value) {
		this.shareValid = value;
	}

	public Type_Error getError() {
		return error;
	}

	public void setError(final Type_Error value) {
		this.error = value;
	}
}
