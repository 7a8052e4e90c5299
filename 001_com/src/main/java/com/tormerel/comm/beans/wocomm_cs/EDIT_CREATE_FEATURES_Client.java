package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Batch request: each EDIT_CREATE_FEATURE child element unmarshals into its own
 * EDIT_CREATE_FEATURE_Client, in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edit_create_features_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "EDIT_CREATE_FEATURES", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EDIT_CREATE_FEATURES_Client extends Edit_Request {

    @XmlElement(name = "EDIT_CREATE_FEATURE")
    protected List<EDIT_CREATE_FEATURE_Client> EDIT_CREATE_FEATURES;
    /**
     * Boxed so that an unset value leaves the epsg_to_use attribute out of the XML instead of
     * writing 0.
     */
    @XmlAttribute(name = "epsg_to_use")
    protected Long epsg_To_Use;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<EDIT_CREATE_FEATURE_Client> getEDIT_CREATE_FEATURES() {
        if (EDIT_CREATE_FEATURES == null) {
            EDIT_CREATE_FEATURES = new ArrayList<EDIT_CREATE_FEATURE_Client>();
        }
        return this.EDIT_CREATE_FEATURES;
    }

    public Long getEpsg_To_Use() {
        return epsg_To_Use;
    }

    public void setEpsg_To_Use(Long value) {
        this.epsg_To_Use = value;
    }

}
