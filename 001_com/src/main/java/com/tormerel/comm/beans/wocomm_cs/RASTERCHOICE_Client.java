package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Carries one attribute, kept as raw text with no parsing or checking. It is null when the
 * attribute is absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rasterchoice_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class RASTERCHOICE_Client extends AGui5Bean {

    @XmlAttribute(name = "raster_target_value")
    protected String raster_Target_Value;

    public String getRaster_Target_Value() {
        return raster_Target_Value;
    }

    public void setRaster_Target_Value(String value) {
        this.raster_Target_Value = value;
    }

}
