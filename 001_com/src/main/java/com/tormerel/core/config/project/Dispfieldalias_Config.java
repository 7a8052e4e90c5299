/*
 * Binds the root element dispfieldalias to RESOURCE_BUNDLE; it declares no members of its own, so
 * every mapped attribute and element is inherited.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "dispfieldalias")
public class Dispfieldalias_Config extends RESOURCE_BUNDLE implements Serializable {

	private static final long serialVersionUID = 44441L;

}
