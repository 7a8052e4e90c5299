package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.epaper.EXPORT_EPAPER_EXTENTS;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_subresponse_woext_epaper_extents", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc",
		propOrder = {"export_epaper_extents"})
@XmlSeeAlso({Type_Subresponse_Com32_Epaper_Extents.class})
public class Type_Subresponse_Woext_Epaper_Extents extends Type_Subresponse_Woext {

	// The element is named EXPORT_EPAPER_EXTENTS while propOrder names the Java field
	// export_epaper_extents; renaming the field needs propOrder changed too.
	@XmlElement(name = "EXPORT_EPAPER_EXTENTS", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
	protected EXPORT_EPAPER_EXTENTS export_epaper_extents;

	public EXPORT_EPAPER_EXTENTS getEXPORT_EPAPER_EXTENTS() {
		return export_epaper_extents;
	}

	public void setEXPORT_EPAPER_EXTENTS(final EXPORT_EPAPER_EXTENTS value) {
		this.export_epaper_extents = value;
	}
}
