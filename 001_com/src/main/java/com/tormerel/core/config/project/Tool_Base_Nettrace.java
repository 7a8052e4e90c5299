package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * <p>
 * Java class for tool_base_nettrace complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_base_nettrace")
@XmlSeeAlso({
    // Only this tool is listed here. TOOL_GEONIS_NETTRACE_Config sits under the Standard tier
    // instead, so the two carry different licence names.
    TOOL_NETTRACE_OPERATIONS_Config.class
})
public class Tool_Base_Nettrace
    extends Tool_Base
    implements Serializable
{

    private final static long serialVersionUID = 44441L;
    // Net-trace tools report the same licence name as the Advanced tier, while still being a type
    // of their own in the schema.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Advanced";

}
