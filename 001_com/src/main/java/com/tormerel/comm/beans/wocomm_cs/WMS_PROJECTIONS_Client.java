package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Pairs one Data child element with a version attribute. Version is a free string, null when
 * absent, and nothing here parses or compares it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wms_projections_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class WMS_PROJECTIONS_Client extends AGui5Bean {

    @XmlElement(name = "Data")
    protected Data_Client data;
    @XmlAttribute(name = "version")
    protected String version;

    public Data_Client getData() {
        return data;
    }

    public void setData(Data_Client value) {
        this.data = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

}
