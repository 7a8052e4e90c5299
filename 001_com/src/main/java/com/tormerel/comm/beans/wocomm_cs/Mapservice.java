package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The MAPLAYER children reuse the Maplayer type, so a service is the root of a layer tree bound
 * field by field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mapservice", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Mapservice extends AGui5Bean {

    @XmlAttribute(name = "config_id")
    protected String config_Id;
    @XmlElement(name = "MAPLAYER")
    protected List<Maplayer> MAPLAYERS;
    /**
     * Enum-typed, so only "cached" or "dynamic" can be written for this attribute. A null omits
     * it.
     */
    @XmlAttribute(name = "type")
    protected Mapservice_Type_List type;
    @XmlAttribute(name = "visible")
    protected Boolean visible;
    @XmlAttribute(name = "toc_id")
    protected String toc_Id;

    public String getConfig_Id() {
        return config_Id;
    }

    public void setConfig_Id(String value) {
        this.config_Id = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Maplayer> getMAPLAYERS() {
        // There is no setter, so change the contents through the returned list. A null list and an
        // empty list both produce no MAPLAYER elements.
        if (MAPLAYERS == null) {
            MAPLAYERS = new ArrayList<Maplayer>();
        }
        return this.MAPLAYERS;
    }

    public Mapservice_Type_List getType() {
        return type;
    }

    public void setType(Mapservice_Type_List value) {
        this.type = value;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean value) {
        this.visible = value;
    }

    public String getToc_Id() {
        return toc_Id;
    }

    public void setToc_Id(String value) {
        this.toc_Id = value;
    }
}
