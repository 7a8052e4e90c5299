package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * Adds nothing beyond Layer_Id_Mapping, so this class only sets the AFFECTED_LAYER element name
 * for entries in the parent list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "AFFECTED_LAYER")
public class AFFECTED_LAYER_Config
		extends Layer_Id_Mapping
		implements Serializable {
	
	/**
	 * Same value as the parent list class; changing it breaks reading earlier serialized
	 * instances.
	 */
	private static final long serialVersionUID = 44441L;
	
}
