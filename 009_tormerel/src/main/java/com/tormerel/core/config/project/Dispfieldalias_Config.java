/*
 * Names the XML root element dispfieldalias for a subtype of RESOURCE_BUNDLE that adds no fields
 * of its own, so its content is only what it inherits.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "dispfieldalias")
public class Dispfieldalias_Config
    extends RESOURCE_BUNDLE 
    implements Serializable
{
	private static final long serialVersionUID = 44441L;
}
