package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "clearselection_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class CLEARSELECTION_Client extends AGui5Bean {

    /**
     * A boxed Boolean: an absent attribute gives null, which is neither true nor false. Unboxing
     * it without a check throws.
     */
    @XmlAttribute(name = "needs_map_update")
    protected Boolean needs_Map_Update;

    public Boolean getNeeds_Map_Update() {
        return needs_Map_Update;
    }

    public void setNeeds_Map_Update(Boolean value) {
        this.needs_Map_Update = value;
    }

}
