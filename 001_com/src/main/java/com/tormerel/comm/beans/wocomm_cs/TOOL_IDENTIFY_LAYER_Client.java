package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_identify_layer_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOOL_IDENTIFY_LAYER_Client extends AGui5Bean {

    /**
     * Wrapper Booleans: each reads null when its attribute is absent. A caller must choose the
     * default rather than get false automatically.
     */
    @XmlAttribute(name = "filter_layercollection")
    protected Boolean filter_Layercollection;
    @XmlAttribute(name = "show_layercollection")
    protected Boolean show_Layercollection;

    public Boolean getFilter_Layercollection() {
        return filter_Layercollection;
    }

    public void setFilter_Layercollection(Boolean value) {
        this.filter_Layercollection = value;
    }

    public Boolean getShow_Layercollection() {
        return show_Layercollection;
    }

    public void setShow_Layercollection(Boolean value) {
        this.show_Layercollection = value;
    }

}
