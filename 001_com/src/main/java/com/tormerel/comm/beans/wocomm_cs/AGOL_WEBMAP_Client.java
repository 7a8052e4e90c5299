package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * This holds only the id attribute, so a null id produces an element with no attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "agol_webmap_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class AGOL_WEBMAP_Client extends AGui5Bean {

    @XmlAttribute(name = "id")
    protected String id;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
