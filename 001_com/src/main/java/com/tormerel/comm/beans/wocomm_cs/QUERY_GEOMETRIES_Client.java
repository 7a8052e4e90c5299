package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "query_geometries_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class QUERY_GEOMETRIES_Client extends AGui5Bean {

    /**
     * Repeated QUERY_GEOMETRY_FEATURE elements fill this list in document order. If none were
     * read, the field stays null until the getter runs.
     */
    @XmlElement(name = "QUERY_GEOMETRY_FEATURE")
    protected List<Query_Geometry_Feature> QUERY_GEOMETRY_FEATURES;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Query_Geometry_Feature> getQUERY_GEOMETRY_FEATURES() {
        if (QUERY_GEOMETRY_FEATURES == null) {
            QUERY_GEOMETRY_FEATURES = new ArrayList<Query_Geometry_Feature>();
        }
        return this.QUERY_GEOMETRY_FEATURES;
    }

}
