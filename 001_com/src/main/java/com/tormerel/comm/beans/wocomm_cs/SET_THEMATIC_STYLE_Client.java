package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This type name must stay unique within its namespace, or building the JAXBContext fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "set_thematic_style_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "SET_THEMATIC_STYLE", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SET_THEMATIC_STYLE_Client extends Request {

    /**
     * id_style is an attribute of the root element and SELECTION is a child element. Both are null
     * when absent.
     */
    @XmlAttribute(name = "id_style")
    protected String id_Style;
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;

    public String getId_Style() {
        return id_Style;
    }

    public void setId_Style(String value) {
        this.id_Style = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

}
