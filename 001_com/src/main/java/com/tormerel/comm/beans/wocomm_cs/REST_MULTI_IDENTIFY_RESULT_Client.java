package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One REST_MULTI_IDENTIFY_LAYER element per list entry, with no wrapper. There is no setter, so
 * the list is only ever changed in place.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rest_multi_identify_result_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class REST_MULTI_IDENTIFY_RESULT_Client extends AGui5Bean {

    @XmlElement(name = "REST_MULTI_IDENTIFY_LAYER")
    protected List<REST_MULTI_IDENTIFY_LAYER_Client> REST_MULTI_IDENTIFY_LAYERS;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<REST_MULTI_IDENTIFY_LAYER_Client> getREST_MULTI_IDENTIFY_LAYERS() {
        if (REST_MULTI_IDENTIFY_LAYERS == null) {
            REST_MULTI_IDENTIFY_LAYERS = new ArrayList<REST_MULTI_IDENTIFY_LAYER_Client>();
        }
        return this.REST_MULTI_IDENTIFY_LAYERS;
    }

}
