package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "columns_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class COLUMNS_Client {

    @XmlElement(name = "COLUMNS")
    protected COLUMNS_Client COLUMNS;

    public COLUMNS_Client getCOLUMNS() {
        return COLUMNS;
    }

    public void setCOLUMNS(COLUMNS_Client value) {
        this.COLUMNS = value;
    }

}
