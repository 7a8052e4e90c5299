package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * All three attributes are optional strings. A null field is left out of the XML, and nothing here
 * requires id_metainfo to be set.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_metainfo_by_id_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_METAINFO_BY_ID", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_METAINFO_BY_ID_Client extends Request {

    /**
     * The Java field name differs in case from the XML name. Only the annotation's name string
     * affects the wire format.
     */
    @XmlAttribute(name = "id_metainfo")
    protected String id_Metainfo;
    @XmlAttribute(name = "metadata_shortinfo")
    protected String metadata_Shortinfo;
    @XmlAttribute(name = "metadata_target")
    protected String metadata_Target;

    public String getId_Metainfo() {
        return id_Metainfo;
    }

    public void setId_Metainfo(String value) {
        this.id_Metainfo = value;
    }

    public String getMetadata_Shortinfo() {
        return metadata_Shortinfo;
    }

    public void setMetadata_Shortinfo(String value) {
        this.metadata_Shortinfo = value;
    }

    public String getMetadata_Target() {
        return metadata_Target;
    }

    public void setMetadata_Target(String value) {
        this.metadata_Target = value;
    }

}
