package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Three independent lists, each written as a run of repeated singular elements, one per entry. A
 * list never touched through its getter stays null, and null and empty lists both write no
 * elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "feature_locations_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class FEATURE_LOCATIONS_Client extends AGui5Bean {

    @XmlElement(name = "FEATURE_LOCATION")
    protected List<FEATURE_LOCATION_Client> FEATURE_LOCATIONS;
    /**
     * The field name keeps its plural spelling. Only the annotation name, JSON_RETURNKEY, reaches
     * the XML.
     */
    @XmlElement(name = "JSON_RETURNKEY")
    protected List<Json_Returnkey> JSON_RETURNKEIES;
    @XmlElement(name = "QUERY_RETURNKEY")
    protected List<QUERY_RETURNKEY_Client> QUERY_RETURNKEIES;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<FEATURE_LOCATION_Client> getFEATURE_LOCATIONS() {
        if (FEATURE_LOCATIONS == null) {
            FEATURE_LOCATIONS = new ArrayList<FEATURE_LOCATION_Client>();
        }
        return this.FEATURE_LOCATIONS;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Json_Returnkey> getJSON_RETURNKEIES() {
        if (JSON_RETURNKEIES == null) {
            JSON_RETURNKEIES = new ArrayList<Json_Returnkey>();
        }
        return this.JSON_RETURNKEIES;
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
