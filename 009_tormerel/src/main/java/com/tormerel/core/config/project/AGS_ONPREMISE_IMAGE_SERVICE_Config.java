/*
 * Binds the AGS_ONPREMISE_IMAGE_SERVICE element with no content beyond Ags_Rest_Service_Basetype.
 * The class supplies only its own element and XML type names.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ags_onpremise_image_service")
@XmlRootElement(name = "AGS_ONPREMISE_IMAGE_SERVICE")
public class AGS_ONPREMISE_IMAGE_SERVICE_Config
		extends Ags_Rest_Service_Basetype
		implements Serializable {
	
	private static final long serialVersionUID = 44441L;
	
}
