package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the TOOL_WEB_CODI_CONSTRUCTION_LINE element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "TOOL_WEB_CODI_CONSTRUCTION_LINE")
public class TOOL_WEB_CODI_CONSTRUCTION_LINE_Config extends Tool_Baral_ implements Serializable {

    private static final long serialVersionUID = 44441L;

    /**
     * Both attributes are optional. Absent ones stay null, and null values are left out when the
     * element is marshalled.
     */
    @XmlAttribute(name = "externappurl")
    protected String externappurl;
    @XmlAttribute(name = "javascript_function")
    protected String javascript_Function;

    public String getExternappurl() {
        return externappurl;
    }

    public void setExternappurl(String value) {
        this.externappurl = value;
    }

    /**
     * Returns the attribute text as it is, or null; callers must check it before use.
     */
    public String getJavascript_Function() {
        return javascript_Function;
    }

    public void setJavascript_Function(String value) {
        this.javascript_Function = value;
    }

}
