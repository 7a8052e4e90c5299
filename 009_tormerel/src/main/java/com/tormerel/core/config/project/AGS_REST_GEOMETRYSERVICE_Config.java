/*
 * Binds the AGS_REST_GEOMETRYSERVICE element with no content beyond Ags_Rest_Service_Basetype.
 * Only the element name, the XML type name and the serialization version are set here.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ags_rest_geometryservice")
@XmlRootElement(name = "AGS_REST_GEOMETRYSERVICE")
public class AGS_REST_GEOMETRYSERVICE_Config
		extends Ags_Rest_Service_Basetype
		implements Serializable {
	
	private static final long serialVersionUID = 44441L;
	
}
