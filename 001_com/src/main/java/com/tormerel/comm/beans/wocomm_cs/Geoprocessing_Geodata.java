package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "geoprocessing_geodata", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Geoprocessing_Geodata extends AGui5Bean {

    @XmlElement(name = "COMPLETE_GEODATA")
    protected COMPLETE_GEODATA_Client COMPLETE_GEODATA;

    public COMPLETE_GEODATA_Client getCOMPLETE_GEODATA() {
        return COMPLETE_GEODATA;
    }

    public void setCOMPLETE_GEODATA(COMPLETE_GEODATA_Client value) {
        this.COMPLETE_GEODATA = value;
    }

}
