package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "maplayer", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Maplayer {

    @XmlAttribute(name = "ags_id")
    protected String ags_Id;
    @XmlAttribute(name = "config_id")
    protected String config_Id;
    @XmlElement(name = "MAPLAYERS")
    protected MAPLAYERS_Client MAPLAYERS;
    @XmlAttribute(name = "toc_id")
    protected String toc_Id;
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

    public MAPLAYERS_Client getMAPLAYERS() {
        return MAPLAYERS;
    }

    public void setMAPLAYERS(MAPLAYERS_Client value) {
        this.MAPLAYERS = value;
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
