package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request for GET_K5_LABEL_FEATURES: text identifiers, an optional SELECTION element and a numeric
 * scale.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_k5_label_features_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_K5_LABEL_FEATURES", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_K5_LABEL_FEATURES_Client extends Request {

    @XmlAttribute(name = "contribution_restriction")
    protected String contribution_Restriction;
    @XmlAttribute(name = "feature_id")
    protected String feature_Id;
    @XmlAttribute(name = "queryresult_id")
    protected String queryresult_Id;
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;
    /**
     * Double here, while GET_ESRI_PRINT_Client keeps scale as text. JAXB maps this one as
     * xs:double, and null omits the attribute.
     */
    @XmlAttribute(name = "scale")
    protected Double scale;

    public String getContribution_Restriction() {
        return contribution_Restriction;
    }

    public void setContribution_Restriction(String value) {
        this.contribution_Restriction = value;
    }

    public String getFeature_Id() {
        return feature_Id;
    }

    public void setFeature_Id(String value) {
        this.feature_Id = value;
    }

    public String getQueryresult_Id() {
        return queryresult_Id;
    }

    public void setQueryresult_Id(String value) {
        this.queryresult_Id = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

    /**
     * May return null; unboxing it without a check throws NullPointerException.
     */
    public Double getScale() {
        return scale;
    }

    public void setScale(Double value) {
        this.scale = value;
    }

}
