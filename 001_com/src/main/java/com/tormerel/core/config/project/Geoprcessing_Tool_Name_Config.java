/*
 * Binds the geoprcessing_tool_name element to a RESOURCE_BUNDLE subclass that adds no state of its
 * own.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "geoprcessing_tool_name")
public class Geoprcessing_Tool_Name_Config extends RESOURCE_BUNDLE implements Serializable {

	private static final long serialVersionUID = 44441L;
}
