package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * This holds only source_layerid, a string, so a null value yields an element with no attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "assignment_layer_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class ASSIGNMENT_LAYER_Client extends AGui5Bean {

    @XmlAttribute(name = "source_layerid")
    protected String source_Layerid;

    public String getSource_Layerid() {
        return source_Layerid;
    }

    public void setSource_Layerid(String value) {
        this.source_Layerid = value;
    }

}
