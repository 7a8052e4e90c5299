/*
 * Maps the XML element inputfieldalias onto an anonymous JAXB type with no mapped fields of its
 * own; anything it holds is inherited from RESOURCE_BUNDLE.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "inputfieldalias")
public class Inputfieldalias_Config extends RESOURCE_BUNDLE implements Serializable {

    private final static long serialVersionUID = 44441L;

}
