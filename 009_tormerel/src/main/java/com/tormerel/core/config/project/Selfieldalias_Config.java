/*
 * Registers the root element selfieldalias for a RESOURCE_BUNDLE subtype that adds no fields, so
 * its XML content and accessors are all inherited.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "selfieldalias")
public class Selfieldalias_Config
    extends RESOURCE_BUNDLE
    implements Serializable
{

    private static final long serialVersionUID = 44441L;

}
