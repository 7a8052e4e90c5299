package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cluster_data_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class CLUSTER_DATA_Client {

    @XmlAttribute(name = "cluster_points")
    protected String CLUSTER_POINTS;

    public String getCLUSTER_POINTS() {
        return CLUSTER_POINTS;
    }

    public void setCLUSTER_POINTS(String value) {
        this.CLUSTER_POINTS = value;
    }

}
