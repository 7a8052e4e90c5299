package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * <p>
 * Java class for the tool_description root element.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "tool_description")
public class Tool_Description_Config
    extends RESOURCE_BUNDLE
    implements Serializable
{

    /**
     * This root element adds no fields; all its content comes from RESOURCE_BUNDLE, and the empty
     * type name keeps it an anonymous schema type.
     */
    private final static long serialVersionUID = 44441L;

}
