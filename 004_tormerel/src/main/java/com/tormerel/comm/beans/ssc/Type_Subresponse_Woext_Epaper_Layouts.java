package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.epaper.EPAPERS;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_woext_epaper_layouts", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"epapers"})
@XmlSeeAlso({Type_Subresponse_Com32_Epaper_Layouts.class})
public class Type_Subresponse_Woext_Epaper_Layouts extends Type_Subresponse_Woext {

	// propOrder names the field epapers, not the element EPAPERS; keep the two in step when
	// renaming.
	@XmlElement(name = "EPAPERS", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected EPAPERS epapers;

	public EPAPERS getEPAPERS() {
		return epapers;
	}

	public void setEPAPERS(final EPAPERS value) {
		this.epapers = value;
	}
}
