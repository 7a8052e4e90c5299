/*
 * Maps the TOOL_WEB_CODI_OPTIONS XML element to a JAXB object that reads its fields directly and
 * inherits the rest of its data from Tool_Baral_. Both getters return built-in fallbacks when
 * their attribute is absent, and the setters store values unchanged. Setting an attribute to null
 * therefore brings back its fallback on the next read.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_web_codi_options_")
@XmlRootElement(name = "TOOL_WEB_CODI_OPTIONS")
public class TOOL_WEB_CODI_OPTIONS_Config extends Tool_Baral_ implements Serializable
{
    private static final long serialVersionUID = 44441L;
    @XmlAttribute(name = "externappurl")
    protected String externappurl;

    @XmlAttribute(name = "javascript_function")
    protected String javascript_Function;

    /**
     * Returns the stored URL, or the javascript: URL that calls changeProperties() on the
     * workspace mode when the attribute was missing or was set to null.
     */
    public String getExternappurl()
    {
        if (externappurl == null)
        {
            return "javascript:codiContainer.getWorkspace().getMode().changeProperties()";
        }

        return externappurl;
    }

    public void setExternappurl(String externappurl)
    {
        this.externappurl = externappurl;
    }

    /**
     * Falls back to "callFromWO" under the same null rule, so callers never receive null here.
     */
    public String getJavascript_Function()
    {
        if (javascript_Function == null)
        {
            return "callFromWO";
        }

        return javascript_Function;
    }

    public void setJavascript_Function(String javascript_Function)
    {
        this.javascript_Function = javascript_Function;
    }
}
