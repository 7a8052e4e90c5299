package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Three optional child elements, each null when its element is absent. There is no XmlRootElement,
 * so it is marshalled nested or inside a JAXBElement.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "geoprocessing_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GEOPROCESSING_Client extends AGui5Bean {

    /**
     * The XML element names are the upper-case strings in the annotations. Renaming the fields or
     * accessors does not change them; editing those strings does.
     */
    @XmlElement(name = "GEOPROCESSING_GEODATA")
    protected Geoprocessing_Geodata GEOPROCESSING_GEODATA;
    @XmlElement(name = "GEOPROCESSING_MESSAGES")
    protected Geoprocessing_Messages GEOPROCESSING_MESSAGES;
    @XmlElement(name = "GEOPROCESSING_RECORDSET")
    protected Geoprocessing_Recordset GEOPROCESSING_RECORDSET;

    public Geoprocessing_Geodata getGEOPROCESSING_GEODATA() {
        return GEOPROCESSING_GEODATA;
    }

    public void setGEOPROCESSING_GEODATA(Geoprocessing_Geodata value) {
        this.GEOPROCESSING_GEODATA = value;
    }

    public Geoprocessing_Messages getGEOPROCESSING_MESSAGES() {
        return GEOPROCESSING_MESSAGES;
    }

    public void setGEOPROCESSING_MESSAGES(Geoprocessing_Messages value) {
        this.GEOPROCESSING_MESSAGES = value;
    }

    public Geoprocessing_Recordset getGEOPROCESSING_RECORDSET() {
        return GEOPROCESSING_RECORDSET;
    }

    public void setGEOPROCESSING_RECORDSET(Geoprocessing_Recordset value) {
        this.GEOPROCESSING_RECORDSET = value;
    }

}
