/*
 * Maps the TOOL_WEB_CODI_SELECT XML element to a JAXB object on Tool_Baral_ with two attributes.
 * Their getters return built-in fallbacks instead of null, while the setters store whatever they
 * are given. A null value set later therefore reads back as the fallback.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_web_codi_select_")
@XmlRootElement(name = "TOOL_WEB_CODI_SELECT")
public class TOOL_WEB_CODI_SELECT_Config extends Tool_Baral_ implements Serializable
{
    private static final long serialVersionUID = 44441L;
    @XmlAttribute(name = "externappurl")
    protected String externappurl;

    @XmlAttribute(name = "javascript_function")
    protected String javascript_Function;

    /**
     * Without a configured URL this returns the javascript: URL that calls select() on the
     * workspace mode.
     */
    public String getExternappurl()
    {
        if (externappurl == null)
        {
            return "javascript:codiContainer.getWorkspace().getMode().select()";
        }

        return externappurl;
    }

    public void setExternappurl(String externappurl)
    {
        this.externappurl = externappurl;
    }

    /**
     * Returns this class's own fixed function name when the attribute is absent, and the stored
     * value otherwise.
     */
    public String getJavascript_Function()
    {
        if (javascript_Function == null)
        {
            return "callFormWO";
        }

        return javascript_Function;
    }

    public void setJavascript_Function(String javascript_Function)
    {
        this.javascript_Function = javascript_Function;
    }
}
