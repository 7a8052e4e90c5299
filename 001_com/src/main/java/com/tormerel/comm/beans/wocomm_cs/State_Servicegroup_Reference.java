package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds one identifier to the inherited flags; a null identifier is left out of the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "state_servicegroup_reference", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class State_Servicegroup_Reference extends State_Base_Reference {

    @XmlAttribute(name = "servicegroup_identifier")
    protected String servicegroup_Identifier;

    public String getServicegroup_Identifier() {
        return servicegroup_Identifier;
    }

    public void setServicegroup_Identifier(String value) {
        this.servicegroup_Identifier = value;
    }

}
