/*
 * Maps the TOOL_WEB_CODI_ZOOM_CODI_OBJECTS XML element to a JAXB object on Tool_Baral_. Unlike its
 * sibling tool configs, the URL fallback acts on the workspace's selected objects rather than on
 * its mode. Null attributes read back as fallbacks, and the setters store values unchanged.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_web_codi_zoom_codi_objects_")
@XmlRootElement(name = "TOOL_WEB_CODI_ZOOM_CODI_OBJECTS")
public class TOOL_WEB_CODI_ZOOM_CODI_OBJECTS_Config extends Tool_Baral_ implements Serializable
{
    private static final long serialVersionUID = 44441L;
    @XmlAttribute(name = "externappurl")
    protected String externappurl;

    @XmlAttribute(name = "javascript_function")
    protected String javascript_Function;

    /**
     * A missing or null URL yields the javascript: URL that calls zoomToAllObjects() on
     * getSelectedObjects().
     */
    public String getExternappurl()
    {
        if (externappurl == null)
        {
            return "javascript:codiContainer.getWorkspace().getSelectedObjects().zoomToAllObjects()";
        }

        return externappurl;
    }

    public void setExternappurl(String externappurl)
    {
        this.externappurl = externappurl;
    }

    /**
     * Uses "callFromWO" when no function name is stored.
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
