package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "querylayer_geodata_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class QUERYLAYER_GEODATA_Client extends AGui5Bean {

    /**
     * Both identifiers are kept as strings with no numeric parsing; each is null when its
     * attribute is absent.
     */
    @XmlAttribute(name = "query_id")
    protected String query_Id;
    @XmlAttribute(name = "query_name")
    protected String query_Name;
    /**
     * Optional nested element that is null when STATIC_THEMATIC_MAPPING is missing, so check it
     * before reading its contents.
     */
    @XmlElement(name = "STATIC_THEMATIC_MAPPING")
    protected STATIC_THEMATIC_MAPPING_Client STATIC_THEMATIC_MAPPING;

    public String getQuery_Id() {
        return query_Id;
    }

    public void setQuery_Id(String value) {
        this.query_Id = value;
    }

    public String getQuery_Name() {
        return query_Name;
    }

    public void setQuery_Name(String value) {
        this.query_Name = value;
    }

    public STATIC_THEMATIC_MAPPING_Client getSTATIC_THEMATIC_MAPPING() {
        return STATIC_THEMATIC_MAPPING;
    }

    public void setSTATIC_THEMATIC_MAPPING(STATIC_THEMATIC_MAPPING_Client value) {
        this.STATIC_THEMATIC_MAPPING = value;
    }

}
