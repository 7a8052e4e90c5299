package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.extract.GET_EXTRACT;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder uses the field name get_extract, while the element is written as GET_EXTRACT. Keep
 * both in step when renaming.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subrequest_woext_extract_export", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"get_extract"})
@XmlSeeAlso({Type_Subrequest_Com32_Extract_Export.class})
public class Type_Subrequest_Woext_Extract_Export extends Type_Subrequest_Woext {

	@XmlElement(name = "GET_EXTRACT", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected GET_EXTRACT get_extract;

	public GET_EXTRACT getGET_EXTRACT() {
		return get_extract;
	}

	public void setGET_EXTRACT(final GET_EXTRACT value) {
		this.get_extract = value;
	}
}
