/*
 * Names the XML root element dynamic_field_caption for a RESOURCE_BUNDLE subtype with no fields of
 * its own; DYNAMIC_FIELD_Config holds one as its required caption element.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "dynamic_field_caption")
public class Dynamic_Field_Caption_Config
    extends RESOURCE_BUNDLE 
    implements Serializable
{
	private static final long serialVersionUID = 44441L;
}
