package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request for GET_EXTRACT. Every member is optional, and a null one is left out of the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_extract_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_EXTRACT", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_EXTRACT_Client extends Request {

    @XmlAttribute(name = "extract_name")
    protected String extract_Name;
    /**
     * Typed attribute whose text form is defined by Extractoutput_Filetype_List.
     */
    @XmlAttribute(name = "extractoutput")
    protected Extractoutput_Filetype_List extractoutput;
    /**
     * The field id_Projection maps to the attribute id_projection. XML names come from the
     * annotations, not from the Java names.
     */
    @XmlAttribute(name = "id_projection")
    protected String id_Projection;
    @XmlElement(name = "MARKUP")
    protected MARKUP_Client MARKUP;
    @XmlAttribute(name = "profile_id")
    protected String profile_Id;
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;

    public String getExtract_Name() {
        return extract_Name;
    }

    public void setExtract_Name(String value) {
        this.extract_Name = value;
    }

    public Extractoutput_Filetype_List getExtractoutput() {
        return extractoutput;
    }

    public void setExtractoutput(Extractoutput_Filetype_List value) {
        this.extractoutput = value;
    }

    public String getId_Projection() {
        return id_Projection;
    }

    public void setId_Projection(String value) {
        this.id_Projection = value;
    }

    public MARKUP_Client getMARKUP() {
        return MARKUP;
    }

    public void setMARKUP(MARKUP_Client value) {
        this.MARKUP = value;
    }

    public String getProfile_Id() {
        return profile_Id;
    }

    public void setProfile_Id(String value) {
        this.profile_Id = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

}
