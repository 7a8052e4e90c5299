/*
 * Lets a service_category_alias root element be read and written as a RESOURCE_BUNDLE; the class
 * itself holds nothing beyond its serialVersionUID.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "service_category_alias")
public class Service_Category_Alias_Config
    extends RESOURCE_BUNDLE
    implements Serializable
{

    private static final long serialVersionUID = 44441L;

}
