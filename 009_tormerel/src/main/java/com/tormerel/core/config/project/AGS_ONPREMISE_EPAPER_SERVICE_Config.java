/*
 * Binds the AGS_ONPREMISE_EPAPER_SERVICE element: the shared REST service fields plus a
 * datum_string attribute. That attribute is read and written as a plain string with no default, so
 * getDatum_String returns null when it is missing.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ags_onpremise_epaper_service")
@XmlRootElement(name = "AGS_ONPREMISE_EPAPER_SERVICE")
public class AGS_ONPREMISE_EPAPER_SERVICE_Config
		extends Ags_Rest_Service_Basetype
		implements Serializable {
	
	private static final long serialVersionUID = 44441L;
	
	@XmlAttribute(name = "datum_string")
	protected String datum_String;
	
	public String getDatum_String() {
		return datum_String;
	}
	public void setDatum_String(String datum_String) {
		this.datum_String = datum_String;
	}
}
