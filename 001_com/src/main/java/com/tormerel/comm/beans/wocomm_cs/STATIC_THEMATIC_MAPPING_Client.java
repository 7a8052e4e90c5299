package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "static_thematic_mapping_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class STATIC_THEMATIC_MAPPING_Client extends AGui5Bean {

    /**
     * Holds the layers, each of which holds styles. With no layer children the getter returns an
     * empty list, never null.
     */
    @XmlElement(name = "STATIC_THEMATIC_LAYER")
    protected List<STATIC_THEMATIC_LAYER_Client> STATIC_THEMATIC_LAYERS;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<STATIC_THEMATIC_LAYER_Client> getSTATIC_THEMATIC_LAYERS() {
        // Lazy creation covers both a fresh bean and one unmarshalled without layers.
        if (STATIC_THEMATIC_LAYERS == null) {
            STATIC_THEMATIC_LAYERS = new ArrayList<STATIC_THEMATIC_LAYER_Client>();
        }
        return this.STATIC_THEMATIC_LAYERS;
    }

}
