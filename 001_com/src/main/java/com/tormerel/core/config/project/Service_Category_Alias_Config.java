package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * Binds RESOURCE_BUNDLE content to the service_category_alias root element and declares nothing
 * else.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "service_category_alias")
public class Service_Category_Alias_Config
    extends RESOURCE_BUNDLE
    implements Serializable
{

    /**
     * No fields are declared here, so all serialized state of this class comes from
     * RESOURCE_BUNDLE and its superclasses.
     */
    private static final long serialVersionUID = 44441L;

}
