package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cluster_state_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class CLUSTER_STATE_Client extends AGui5Bean {

    /**
     * The field name is plural, but each entry is written as a singular CLUSTER_LAYER element with
     * no wrapper.
     */
    @XmlElement(name = "CLUSTER_LAYER")
    protected List<Cluster_Layer> CLUSTER_LAYERS;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Cluster_Layer> getCLUSTER_LAYERS() {
        // This getter never returns null. There is no setter, so the list is changed through this
        // reference.
        if (CLUSTER_LAYERS == null) {
            CLUSTER_LAYERS = new ArrayList<Cluster_Layer>();
        }
        return this.CLUSTER_LAYERS;
    }

}
