package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Combines an optional EXPORT_DOCUMENT child with two text attributes. Each reads null
 * independently when absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "metainfo_by_id_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class METAINFO_BY_ID_Client extends AGui5Bean {

    @XmlElement(name = "EXPORT_DOCUMENT")
    protected Export_Document EXPORT_DOCUMENT;
    @XmlAttribute(name = "metadata_shortinfo")
    protected String metadata_Shortinfo;
    /**
     * The target is carried as plain text. Nothing here checks it against a fixed set of values.
     */
    @XmlAttribute(name = "metadata_target")
    protected String metadata_Target;

    public Export_Document getEXPORT_DOCUMENT() {
        return EXPORT_DOCUMENT;
    }

    public void setEXPORT_DOCUMENT(Export_Document value) {
        this.EXPORT_DOCUMENT = value;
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
