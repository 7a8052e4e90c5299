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
 * A layer can hold child layers of its own type under MAPLAYER, so a tree of any depth binds here.
 * This class puts no limit on that depth for code that walks it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "maplayer", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Maplayer extends AGui5Bean {

    @XmlAttribute(name = "ags_id")
    protected String ags_Id;
    @XmlAttribute(name = "config_id")
    protected String config_Id;
    @XmlElement(name = "MAPLAYER")
    protected List<Maplayer> MAPLAYERS;
    @XmlAttribute(name = "toc_id")
    protected String toc_Id;
    /**
     * Null when the attribute is absent, which is not the same as false.
     */
    @XmlAttribute(name = "visible")
    protected Boolean visible;

    public String getAgs_Id() {
        return ags_Id;
    }

    public void setAgs_Id(String value) {
        this.ags_Id = value;
    }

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
        // There is no setter for this list. To replace its contents, clear and refill the returned
        // list.
        if (MAPLAYERS == null) {
            MAPLAYERS = new ArrayList<Maplayer>();
        }
        return this.MAPLAYERS;
    }

    public String getToc_Id() {
        return toc_Id;
    }

    public void setToc_Id(String value) {
        this.toc_Id = value;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean value) {
        this.visible = value;
    }

}
