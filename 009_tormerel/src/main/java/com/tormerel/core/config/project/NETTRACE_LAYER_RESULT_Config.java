/*
 * Binds the NETTRACE_LAYER_RESULT element. It adds no fields of its own, so its XML carries only
 * the attributes inherited from Nettrace_Layer_Type, and only its root element name separates it
 * from the start and barrier layer classes.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlType(name="")
@XmlRootElement(name="NETTRACE_LAYER_RESULT")
public class NETTRACE_LAYER_RESULT_Config extends Nettrace_Layer_Type implements Serializable {

	
	//FIELDS
	private static final long serialVersionUID = 44441L;

	
	//METHODS
	public NETTRACE_LAYER_RESULT_Config() { super(); }

	
}
