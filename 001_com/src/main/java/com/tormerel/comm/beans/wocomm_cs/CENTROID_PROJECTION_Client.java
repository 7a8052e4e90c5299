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
 * Fields, not getters, carry the XML binding. The type name must stay unique within the wocomm_cs
 * namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "centroid_projection_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class CENTROID_PROJECTION_Client extends AGui5Bean {

    @XmlAttribute(name = "id_projection")
    protected String id_Projection;
    @XmlAttribute(name = "name_projection")
    protected String name_Projection;
    /**
     * The element name matches the field name, so each list entry is written as a repeated
     * RECORD_CENTROIDS element, not as one container.
     */
    @XmlElement(name = "RECORD_CENTROIDS")
    protected List<RECORD_CENTROID_Client> RECORD_CENTROIDS;

    public String getId_Projection() {
        return id_Projection;
    }

    public void setId_Projection(String value) {
        this.id_Projection = value;
    }

    public String getName_Projection() {
        return name_Projection;
    }

    public void setName_Projection(String value) {
        this.name_Projection = value;
    }

    public List<RECORD_CENTROID_Client> getRECORD_CENTROIDS() {
        // Unmarshalling sets the field directly, so it stays null when no element arrived. This
        // getter never returns null.
        if (RECORD_CENTROIDS == null) {
            RECORD_CENTROIDS = new ArrayList<RECORD_CENTROID_Client>();
        }
        return this.RECORD_CENTROIDS;
    }
}
