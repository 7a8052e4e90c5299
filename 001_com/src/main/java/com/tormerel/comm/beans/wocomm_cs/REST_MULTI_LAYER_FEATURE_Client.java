package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rest_multi_layer_feature_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class REST_MULTI_LAYER_FEATURE_Client extends AGui5Bean {

    /**
     * Each Resultset_Attribute is written as a separate Attribute element in list order.
     * Duplicates are kept, since nothing here checks for them.
     */
    @XmlElement(name = "Attribute")
    protected List<Resultset_Attribute> attributes;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Resultset_Attribute> getAttributes() {
        if (attributes == null) {
            attributes = new ArrayList<Resultset_Attribute>();
        }
        return this.attributes;
    }

}
