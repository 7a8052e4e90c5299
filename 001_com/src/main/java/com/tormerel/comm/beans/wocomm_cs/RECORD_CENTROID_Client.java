package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * centroid and centroid_latlon are separate string attributes. Nothing here parses them or keeps
 * them consistent with each other, and any of the three may be null when absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "record_centroid_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class RECORD_CENTROID_Client extends AGui5Bean {

    @XmlAttribute(name = "centroid")
    protected String centroid;
    @XmlAttribute(name = "id_record")
    protected String id_Record;
    @XmlAttribute(name = "centroid_latlon")
    protected String centroid_Latlon;

    public String getCentroid() {
        return centroid;
    }

    public void setCentroid(String value) {
        this.centroid = value;
    }

    public String getId_Record() {
        return id_Record;
    }

    public void setId_Record(String value) {
        this.id_Record = value;
    }

    public String getCentroid_Latlon() {
        return centroid_Latlon;
    }

    public void setCentroid_Latlon(String value) {
        this.centroid_Latlon = value;
    }
}
