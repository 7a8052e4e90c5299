/*
 * Holds the JAXB root element TRACKVIEW_ASSET, which has an optional pitch value, a licence
 * constant and a row id. No getter applies a fallback, so attributes missing from the XML read
 * back as null.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "TRACKVIEW_ASSET")
public class TRACKVIEW_ASSET_Config extends LocalizedConfigParameter implements Serializable
{
    private static final long serialVersionUID = 44441L;
    @XmlAttribute(name = "pitch")
    protected Pitch_List pitch;

    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";

    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Returns the stored enum or null; unlike the defaulting getters elsewhere, this one leaves a
     * missing pitch for the caller to handle.
     */
    public Pitch_List getPitch()
    {
        return pitch;
    }

    public void setPitch(Pitch_List pitch)
    {
        this.pitch = pitch;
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
