package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Uses the same INDEX_GEOMETRY element type and printpage_id attribute as GET_PRINT, so values
 * from a print request fit here without conversion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_print_indexenvelopes_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_PRINT_INDEXENVELOPES", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_PRINT_INDEXENVELOPES_Client extends Request {

    @XmlElement(name = "INDEX_GEOMETRY")
    protected INDEX_GEOMETRY_Client INDEX_GEOMETRY;
    @XmlAttribute(name = "printpage_id")
    protected String printpage_Id;

    public INDEX_GEOMETRY_Client getINDEX_GEOMETRY() {
        return INDEX_GEOMETRY;
    }

    public void setINDEX_GEOMETRY(INDEX_GEOMETRY_Client value) {
        this.INDEX_GEOMETRY = value;
    }

    public String getPrintpage_Id() {
        return printpage_Id;
    }

    public void setPrintpage_Id(String value) {
        this.printpage_Id = value;
    }

}
