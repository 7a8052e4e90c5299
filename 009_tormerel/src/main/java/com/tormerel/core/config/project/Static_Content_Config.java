/*
 * Binds the root element static_content to a RESOURCE_BUNDLE subtype that declares nothing but its
 * serialVersionUID, inheriting every mapped value.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "static_content")
public class Static_Content_Config
    extends RESOURCE_BUNDLE
    implements Serializable
{

    private static final long serialVersionUID = 44441L;

}
