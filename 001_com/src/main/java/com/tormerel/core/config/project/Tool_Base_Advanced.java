package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * <p>
 * Java class for tool_base_advanced complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_base_advanced")
@XmlSeeAlso({
    // These tools are bound together with this class. A field typed as Tool_Base or
    // Tool_Base_Advanced can then unmarshal any of them.
    Spatial_Analysis_Task.class,
    TOOL_UPLOAD_GEODATA_Config.class,
    GEOTAGGED_ATTRIBUTELIST_Config.class,
    TOOL_UPLOAD_GEOTAGGED_IMAGES_Config.class,
    TOOL_EDIT_Config.class,
    TOOL_SPATIAL_ANALYSIS_Config.class,
    TOOL_GEOPROCESSING_Config.class
})
public class Tool_Base_Advanced
    extends Tool_Base
    implements Serializable
{

    private final static long serialVersionUID = 44441L;
    // This is a static constant, and JAXB with FIELD access skips static fields, so this value is
    // not read from the XML; it fixes the licence name for every tool in this tier.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Advanced";

}
