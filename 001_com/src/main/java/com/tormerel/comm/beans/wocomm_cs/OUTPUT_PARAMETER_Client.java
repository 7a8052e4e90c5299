package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "output_parameter_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class OUTPUT_PARAMETER_Client extends AGui5Bean {

    /**
     * Both are free-text attributes, and a null omits either one. No rule here requires alias when
     * name is set.
     */
    @XmlAttribute(name = "alias")
    protected String alias;
    @XmlAttribute(name = "name")
    protected String name;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String value) {
        this.alias = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
