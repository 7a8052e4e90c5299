package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Groups any number of CENTROID_PROJECTION entries, kept in document order, under a single
 * id_projection attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "record_centroids_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class RECORD_CENTROIDS_Client extends AGui5Bean {

    @XmlElement(name = "CENTROID_PROJECTION")
    protected List<CENTROID_PROJECTION_Client> CENTROID_PROJECTIONS;
    @XmlAttribute(name = "id_projection")
    protected String id_Projection;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<CENTROID_PROJECTION_Client> getCENTROID_PROJECTIONS() {
        // JAXB leaves the field null when no CENTROID_PROJECTION element is present. This check
        // makes the getter never return null.
        if (CENTROID_PROJECTIONS == null) {
            CENTROID_PROJECTIONS = new ArrayList<CENTROID_PROJECTION_Client>();
        }
        return this.CENTROID_PROJECTIONS;
    }

    public String getId_Projection() {
        return id_Projection;
    }

    public void setId_Projection(String value) {
        this.id_Projection = value;
    }
}
