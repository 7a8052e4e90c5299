package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Both attributes are optional. Either getter returns null when its attribute is missing, and the
 * accessors add no checks.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "json_returnkey", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Json_Returnkey extends AGui5Bean {

    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "postfix")
    protected String postfix;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getPostfix() {
        return postfix;
    }

    public void setPostfix(String value) {
        this.postfix = value;
    }

}
