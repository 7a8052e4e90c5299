package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "coord_extapps_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class COORD_EXTAPPS_Client {

    @XmlElement(name = "COORD_EXTAPPS")
    protected COORD_EXTAPPS_Client COORD_EXTAPPS;

    public COORD_EXTAPPS_Client getCOORD_EXTAPPS() {
        return COORD_EXTAPPS;
    }

    public void setCOORD_EXTAPPS(COORD_EXTAPPS_Client value) {
        this.COORD_EXTAPPS = value;
    }

}
