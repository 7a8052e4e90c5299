package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Base of the data reference kinds. A context built from this type knows a subclass only if
 * XmlSeeAlso names it; otherwise its xsi:type cannot be resolved.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_data_ref", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
@XmlSeeAlso({
		Type_Data_Ref_Default.class,
		Type_Data_Ref_File64.class,
		Type_Data_Ref_Fileshare.class,
		Type_Data_Ref_Zip64.class,
		Type_Data_Ref_Zipshare.class
})
public class Type_Data_Ref extends AJAXBBean {

	@XmlAttribute(name = "data_id")
	protected String data_id;

	public String getData_Id() {
		return data_id;
	}

	public void setData_Id(final String value) {
		this.data_id = value;
	}
}
