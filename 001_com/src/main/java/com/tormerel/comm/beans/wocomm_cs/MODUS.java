package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "modus", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class MODUS extends AGui5Bean {

    @XmlAttribute(name = "dynamic")
    protected Boolean dynamic;

    /**
     * Returns the Boolean wrapper, so it is null when the attribute is absent. Writing if
     * (isDynamic()) would then throw NullPointerException.
     */
    public Boolean isDynamic() {
        return dynamic;
    }

    public void setDynamic(Boolean value) {
        this.dynamic = value;
    }

}
