package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "three_dimensional_views_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class THREE_DIMENSIONAL_VIEWS_Client extends AGui5Bean {

    @XmlAttribute(name = "use")
    protected Boolean use;

    /**
     * Named getUse rather than isUse and returns the raw Boolean, so null means the attribute was
     * absent.
     */
    public Boolean getUse() {
        return use;
    }

    public void setUse(Boolean value) {
        this.use = value;
    }

}
