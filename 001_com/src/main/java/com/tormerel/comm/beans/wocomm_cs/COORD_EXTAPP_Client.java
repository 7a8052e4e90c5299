package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "coord_extapp_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class COORD_EXTAPP_Client extends AGui5Bean {

    /**
     * Kept as an unparsed string; it is not checked or resolved here.
     */
    @XmlAttribute(name = "coordinates_url")
    protected String coordinates_Url;
    /**
     * A child element, not an attribute. It is null when EXTERNALAPP is missing, since no default
     * is created.
     */
    @XmlElement(name = "EXTERNALAPP")
    protected EXTERNALAPP_Client EXTERNALAPP;

    public String getCoordinates_Url() {
        return coordinates_Url;
    }

    public void setCoordinates_Url(String value) {
        this.coordinates_Url = value;
    }

    public EXTERNALAPP_Client getEXTERNALAPP() {
        return EXTERNALAPP;
    }

    public void setEXTERNALAPP(EXTERNALAPP_Client value) {
        this.EXTERNALAPP = value;
    }

}
