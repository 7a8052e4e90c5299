package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.epaper.VERSION;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_woext_epaper_version", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"version"})
@XmlSeeAlso({Type_Subresponse_Com32_Epaper_Version.class})
public class Type_Subresponse_Woext_Epaper_Version extends Type_Subresponse_Woext {

	// The XML element is VERSION; propOrder refers to the field name version, so a field rename
	// must change propOrder as well.
	@XmlElement(name = "VERSION", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected VERSION version;

	public VERSION getVERSION() {
		return version;
	}

	public void setVERSION(final VERSION value) {
		this.version = value;
	}
}
