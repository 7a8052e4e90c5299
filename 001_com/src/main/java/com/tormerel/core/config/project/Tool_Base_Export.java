package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * <p>
 * Java class for tool_base_export complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_base_export")
@XmlSeeAlso({
    // The extract tool alone belongs to the export tier. Any further export tool must be added
    // here as well.
    TOOL_EXTRACT_Config.class
})
public class Tool_Base_Export
    extends Tool_Base
    implements Serializable
{

    private final static long serialVersionUID = 44441L;
    // This licence string uses a lower-case "export", unlike the other tiers; any code that
    // compares the names must match it exactly.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice export";

}
