package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element GET_ROUTE_PRINT, with an optional MARKUP child and a printoutput attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_route_print_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_ROUTE_PRINT", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_ROUTE_PRINT_Client extends Request {

    @XmlElement(name = "MARKUP")
    protected MARKUP_Client MARKUP;
    /**
     * Because this is an attribute, Print_Output_Filetype_List must map to a simple XML type. A
     * null value leaves printoutput out.
     */
    @XmlAttribute(name = "printoutput")
    protected Print_Output_Filetype_List printoutput;

    public MARKUP_Client getMARKUP() {
        return MARKUP;
    }

    public void setMARKUP(MARKUP_Client value) {
        this.MARKUP = value;
    }

    public Print_Output_Filetype_List getPrintoutput() {
        return printoutput;
    }

    public void setPrintoutput(Print_Output_Filetype_List value) {
        this.printoutput = value;
    }

}
