package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds fields directly, so XML names come from the annotations. Renaming a Java field leaves the
 * wire format unchanged.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "filter_layer", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Filter_Layer extends Syn_Filter {

    /**
     * Boolean, not boolean: null when the attribute is absent, so check before unboxing.
     */
    @XmlAttribute(name = "active")
    protected Boolean active;
    @XmlAttribute(name = "id")
    protected String id;

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean value) {
        this.active = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
