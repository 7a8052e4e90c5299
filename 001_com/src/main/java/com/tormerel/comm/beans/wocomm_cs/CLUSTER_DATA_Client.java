package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cluster_data_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class CLUSTER_DATA_Client extends AGui5Bean {

    /**
     * Each list entry is a separate CLUSTER_POINTS element. Marshalling an empty or null list
     * writes no element at all.
     */
    @XmlElement(name = "CLUSTER_POINTS")
    protected List<Cluster_Points> CLUSTER_POINTS;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Cluster_Points> getCLUSTER_POINTS() {
        // The field is null until first access, because unmarshalling sets it without going
        // through this getter.
        if (CLUSTER_POINTS == null) {
            CLUSTER_POINTS = new ArrayList<Cluster_Points>();
        }
        return this.CLUSTER_POINTS;
    }

}
