package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "externalapp_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EXTERNALAPP_Client extends AGui5Bean {

    @XmlAttribute(name = "display_mode")
    protected Integer display_Mode;
    @XmlAttribute(name = "provide_buttons")
    protected Boolean provide_Buttons;

    public Integer getDisplay_Mode() {
        return display_Mode;
    }

    public void setDisplay_Mode(Integer value) {
        this.display_Mode = value;
    }

    public Boolean getProvide_Buttons() {
        return provide_Buttons;
    }

    public void setProvide_Buttons(Boolean value) {
        this.provide_Buttons = value;
    }

}
