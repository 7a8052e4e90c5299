package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * <p>
 * Java class for tool_base_epaper complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_base_epaper")
@XmlSeeAlso({
    // ePaper is the only tool in this tier. Another ePaper tool must be listed here and extend
    // this class.
    TOOL_EPAPER_Config.class
})
public class Tool_Base_Epaper
    extends Tool_Base
    implements Serializable
{

    private final static long serialVersionUID = 44441L;
    // This tier's licence name is fixed in code; it is not taken from the XML.
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice ePaper";

}
