package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "feature_locations_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class FEATURE_LOCATIONS_Client {

    @XmlElement(name = "FEATURE_LOCATIONS")
    protected FEATURE_LOCATIONS_Client FEATURE_LOCATIONS;
    @XmlTransient
    protected List JSON_RETURNKEIES;
    @XmlElement(name = "QUERY_RETURNKEIES")
    protected List<QUERY_RETURNKEY_Client> QUERY_RETURNKEIES;

    public FEATURE_LOCATIONS_Client getFEATURE_LOCATIONS() {
        return FEATURE_LOCATIONS;
    }

    public void setFEATURE_LOCATIONS(FEATURE_LOCATIONS_Client value) {
        this.FEATURE_LOCATIONS = value;
    }

    public List getJSON_RETURNKEIES() {
        return JSON_RETURNKEIES;
    }

    public void setJSON_RETURNKEIES(List value) {
        this.JSON_RETURNKEIES = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<QUERY_RETURNKEY_Client> getQUERY_RETURNKEIES() {
        if (QUERY_RETURNKEIES == null) {
            QUERY_RETURNKEIES = new ArrayList<QUERY_RETURNKEY_Client>();
        }
        return this.QUERY_RETURNKEIES;
    }

}
