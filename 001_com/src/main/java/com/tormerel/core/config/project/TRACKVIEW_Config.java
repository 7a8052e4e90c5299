/*
 * Holds the JAXB root element TRACKVIEW, which has image, video and route layer children plus a
 * required external-app child. Each child is a separate config object returned as stored. Any
 * absent child is null, and that includes the required one if the XML leaves it out, since no
 * getter creates a default.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Child elements are written in the propOrder sequence (image, video, route, external app), so
 * changing that list changes the XML output order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "imagelayer", "videolayer", "routelayer", "externalapp_TRACKVIEW" })
@XmlRootElement(name = "TRACKVIEW")
public class TRACKVIEW_Config extends LocalizedConfigParameter implements Serializable
{
    private static final long serialVersionUID = 44441L;
    // Optional child; it is null when no IMAGELAYER element is present, and the same holds for the
    // video and route children below.
    @XmlElement(name = "IMAGELAYER")
    protected IMAGELAYER_Config imagelayer;

    @XmlElement(name = "VIDEOLAYER")
    protected VIDEOLAYER_Config videolayer;

    @XmlElement(name = "ROUTELAYER")
    protected ROUTELAYER_Config routelayer;

    // Marked as required in the schema; the getter still returns whatever was unmarshalled, null
    // included.
    @XmlElement(name = "EXTERNALAPP_TRACKVIEW", required = true)
    protected EXTERNALAPP_TRACKVIEW_Config externalapp_TRACKVIEW;

    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";

    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public IMAGELAYER_Config getIMAGELAYER()
    {
        return imagelayer;
    }

    public void setIMAGELAYER(IMAGELAYER_Config imagelayer)
    {
        this.imagelayer = imagelayer;
    }

    public VIDEOLAYER_Config getVIDEOLAYER()
    {
        return videolayer;
    }

    public void setVIDEOLAYER(VIDEOLAYER_Config videolayer)
    {
        this.videolayer = videolayer;
    }

    public ROUTELAYER_Config getROUTELAYER()
    {
        return routelayer;
    }

    public void setROUTELAYER(ROUTELAYER_Config routelayer)
    {
        this.routelayer = routelayer;
    }

    public EXTERNALAPP_TRACKVIEW_Config getEXTERNALAPP_TRACKVIEW()
    {
        return externalapp_TRACKVIEW;
    }

    public void setEXTERNALAPP_TRACKVIEW(EXTERNALAPP_TRACKVIEW_Config externalapp_TRACKVIEW)
    {
        this.externalapp_TRACKVIEW = externalapp_TRACKVIEW;
    }

    public Long getRowID()
    {
        return rowID;
    }

    public void setRowID(Long rowID)
    {
        this.rowID = rowID;
    }

}
