/*
 * Binds the root element dynamic_field_caption to RESOURCE_BUNDLE with no members of its own;
 * DYNAMIC_FIELD_Config holds it as a required child element.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "dynamic_field_caption")
public class Dynamic_Field_Caption_Config extends RESOURCE_BUNDLE implements Serializable {

	private static final long serialVersionUID = 44441L;

}
