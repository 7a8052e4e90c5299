/*
 * Maps the TOOL_WEB_CODI_SAVE_SKETCH XML element to a JAXB object built like the other tool
 * configs on Tool_Baral_. The getters supply fallbacks for a missing URL and a missing function
 * name, and the setters store values as given. A null value set later brings back the fallback.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_web_codi_save_sketch_")
@XmlRootElement(name = "TOOL_WEB_CODI_SAVE_SKETCH")
public class TOOL_WEB_CODI_SAVE_SKETCH_Config extends Tool_Baral_ implements Serializable
{
    private static final long serialVersionUID = 44441L;
    @XmlAttribute(name = "externappurl")
    protected String externappurl;

    @XmlAttribute(name = "javascript_function")
    protected String javascript_Function;

    /**
     * A missing or null URL yields the javascript: URL that calls saveSketch() on the workspace
     * mode, so the getter never returns null.
     */
    public String getExternappurl()
    {
        if (externappurl == null)
        {
            return "javascript:codiContainer.getWorkspace().getMode().saveSketch()";
        }

        return externappurl;
    }

    public void setExternappurl(String externappurl)
    {
        this.externappurl = externappurl;
    }

    /**
     * Returns "callFromWO" when no function name was configured.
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
