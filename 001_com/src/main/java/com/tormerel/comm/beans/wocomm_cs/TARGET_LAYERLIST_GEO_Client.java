package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Container for repeated TARGET_LAYER_GEO children; document order is kept and duplicates are
 * allowed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "target_layerlist_geo_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TARGET_LAYERLIST_GEO_Client extends AGui5Bean {

    @XmlElement(name = "TARGET_LAYER_GEO")
    protected List<TARGET_LAYER_GEO_Client> TARGET_LAYER_GEOS;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<TARGET_LAYER_GEO_Client> getTARGET_LAYER_GEOS() {
        if (TARGET_LAYER_GEOS == null) {
            TARGET_LAYER_GEOS = new ArrayList<TARGET_LAYER_GEO_Client>();
        }
        return this.TARGET_LAYER_GEOS;
    }

}
