package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * Empty type name makes this an anonymous schema type; all content comes from RESOURCE_BUNDLE,
 * this class only fixes the root element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "searchcategory_alias")
public class Searchcategory_Alias_Config
    extends RESOURCE_BUNDLE
    implements Serializable
{

    /**
     * Explicit UID keeps the serialized form stable; changing it makes earlier serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 44441L;

}
