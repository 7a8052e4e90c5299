package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element GET_EDIT_EXTVALUES; everything except featureid comes from Edit_Request. FIELD
 * access means JAXB reads the field directly, not the getter or setter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_edit_extvalues_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_EDIT_EXTVALUES", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_EDIT_EXTVALUES_Client extends Edit_Request {

    /**
     * A null value leaves the featureid attribute out of the marshalled XML.
     */
    @XmlAttribute(name = "featureid")
    protected String featureid;

    public String getFeatureid() {
        return featureid;
    }

    public void setFeatureid(String value) {
        this.featureid = value;
    }

}
