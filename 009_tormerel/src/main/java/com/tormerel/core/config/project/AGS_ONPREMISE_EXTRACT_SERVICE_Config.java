/*
 * Binds the AGS_ONPREMISE_EXTRACT_SERVICE element, whose content comes entirely from
 * Ags_Rest_Service_Basetype. Only the element name, the XML type name and the serialization
 * version are set here.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ags_onpremise_extract_service")
@XmlRootElement(name = "AGS_ONPREMISE_EXTRACT_SERVICE")
public class AGS_ONPREMISE_EXTRACT_SERVICE_Config
		extends Ags_Rest_Service_Basetype
		implements Serializable {
	
	private static final long serialVersionUID = 44441L;
	
}
