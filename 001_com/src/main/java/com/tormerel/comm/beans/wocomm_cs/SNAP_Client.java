package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Has no XmlRootElement, so it is only marshalled as a child of another bean.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "snap_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SNAP_Client extends AGui5Bean {

    /**
     * Both values are carried as plain strings, and any structure inside them is not parsed here.
     */
    @XmlAttribute(name = "snap_paths")
    protected String snap_Paths;
    @XmlAttribute(name = "snap_points")
    protected String snap_Points;

    public String getSnap_Paths() {
        return snap_Paths;
    }

    public void setSnap_Paths(String value) {
        this.snap_Paths = value;
    }

    public String getSnap_Points() {
        return snap_Points;
    }

    public void setSnap_Points(String value) {
        this.snap_Points = value;
    }

}
