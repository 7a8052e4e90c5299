package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Two string attributes, either of which may be null; nothing here checks the id for presence or
 * uniqueness.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "target_layer_geo_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TARGET_LAYER_GEO_Client extends AGui5Bean {

    @XmlAttribute(name = "layer_display_name")
    protected String layer_Display_Name;
    @XmlAttribute(name = "layer_id")
    protected String layer_Id;

    public String getLayer_Display_Name() {
        return layer_Display_Name;
    }

    public void setLayer_Display_Name(String value) {
        this.layer_Display_Name = value;
    }

    public String getLayer_Id() {
        return layer_Id;
    }

    public void setLayer_Id(String value) {
        this.layer_Id = value;
    }

}
