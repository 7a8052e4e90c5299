package com.tormerel.comm.beans.ssc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_data_ref_file64", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"data"})
public class Type_Data_Ref_File64 extends Type_Data_Ref {

	// JAXB writes byte[] as base64 text by default, so every 3 bytes become 4 characters on the
	// wire.
	@XmlElement(name = "data", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected byte[] data;

	// Returns the array itself, not a copy, so changes to it show in the bean.
	public byte[] getData() {
		return data;
	}

	public void setData(final byte[] value) {
		this.data = value;
	}
}
