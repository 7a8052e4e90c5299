/*
 * Binds the epaperpage_alias root element with field access; it adds no fields and carries only
 * what RESOURCE_BUNDLE defines.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "epaperpage_alias")
public class Epaperpage_Alias_Config extends RESOURCE_BUNDLE implements Serializable {

	private static final long serialVersionUID = 44441L;

	/**
	 * JAXB needs this no-argument constructor to create instances while unmarshalling.
	 */
	public Epaperpage_Alias_Config() {
    }
}
