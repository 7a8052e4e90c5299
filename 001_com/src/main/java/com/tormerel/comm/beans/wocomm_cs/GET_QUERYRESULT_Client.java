package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_queryresult_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_QUERYRESULT", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_QUERYRESULT_Client extends Request {

    /**
     * Source and destination ids are independent optional attributes. Nothing here requires either
     * one or checks that they differ.
     */
    @XmlAttribute(name = "id_queryresult_dst")
    protected String id_Queryresult_Dst;
    @XmlAttribute(name = "id_queryresult_src")
    protected String id_Queryresult_Src;
    /**
     * Optional; null leaves the element out.
     */
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;

    public String getId_Queryresult_Dst() {
        return id_Queryresult_Dst;
    }

    public void setId_Queryresult_Dst(String value) {
        this.id_Queryresult_Dst = value;
    }

    public String getId_Queryresult_Src() {
        return id_Queryresult_Src;
    }

    public void setId_Queryresult_Src(String value) {
        this.id_Queryresult_Src = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

}
