package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * <p>
 * Java class for tool_base_basic complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_base_basic")
@XmlSeeAlso({
    // These tools belong to the Basic licence tier; a tool moved to another tier must be moved
    // from this list as well as get a new superclass.
    TOOL_IDENTIFY_MAPTIP_Config.class,
    TOOL_HELP_Config.class,
    TOOL_COPYRIGHTINFO_Config.class,
    TOOL_LANGUAGE_Config.class,
    TOOL_MAPOVERLAY_Config.class,
    TOOL_EMAILMAP_Config.class,
    TOOL_FAVORITES_Config.class,
    TOOL_PRINT_Config.class,
    TOOL_MEETINGPOINT_Config.class,
    TOOL_MARKUP_Config.class,
    TOOL_MEASURE_CONCENTRIC_Config.class,
    TOOL_MEASURE_ARCLENGTH_Config.class,
    TOOL_MEASURE_PERPENDICULAR_Config.class,
    TOOL_MEASURE_AREA_Config.class,
    TOOL_MEASURE_LINE_Config.class,
    TOOL_MEASURE_POINT_Config.class,
    TOOL_IDENTIFY_LAYER_Config.class,
    TOOL_SELECT_PERIPHERY_Config.class,
    TOOL_SELECT_RECTANGLE_Config.class,
    TOOL_ZOOMLAST_Config.class
})
public class Tool_Base_Basic
    extends Tool_Base
    implements Serializable
{

    // Java serialization compares this UID for each class on its own, so the same 44441L in every
    // class of the hierarchy does not clash. Changing it makes existing serialized objects of this
    // class fail to load.
    private final static long serialVersionUID = 44441L;
    // This licence name is static and the same for all Basic tools; an XML lic attribute does not
    // change it.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Basic";

}
