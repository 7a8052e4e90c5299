package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All three values are string attributes with no parsing or checks. Ids stay text even when they
 * look numeric, so leading zeros survive a round trip.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rest_multi_identify_feature_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class REST_MULTI_IDENTIFY_FEATURE_Client extends AGui5Bean {

    @XmlAttribute(name = "display_value")
    protected String display_Value;
    @XmlAttribute(name = "feature_id")
    protected String feature_Id;
    @XmlAttribute(name = "layer_id")
    protected String layer_Id;

    public String getDisplay_Value() {
        return display_Value;
    }

    public void setDisplay_Value(String value) {
        this.display_Value = value;
    }

    public String getFeature_Id() {
        return feature_Id;
    }

    public void setFeature_Id(String value) {
        this.feature_Id = value;
    }

    public String getLayer_Id() {
        return layer_Id;
    }

    public void setLayer_Id(String value) {
        this.layer_Id = value;
    }

}
