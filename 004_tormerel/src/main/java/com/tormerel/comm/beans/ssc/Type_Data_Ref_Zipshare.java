package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_data_ref_zipshare", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Data_Ref_Zipshare extends Type_Data_Ref {

	/**
	 * Here data is a string attribute, not the base64 element of the zip64 kind, though both share
	 * the name data.
	 */
	@XmlAttribute(name = "data")
	protected String data;

	public String getData() {
		return data;
	}

	public void setData(final String value) {
		this.data = value;
	}
}
