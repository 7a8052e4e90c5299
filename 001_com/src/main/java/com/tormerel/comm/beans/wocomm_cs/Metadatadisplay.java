package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "metadatadisplay", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Metadatadisplay extends AGui5Bean {

    /**
     * Null when the attribute is absent. Unboxing to int then throws NullPointerException, so
     * check for null before use.
     */
    @XmlAttribute(name = "frame_position")
    protected Integer frame_Position;
    @XmlAttribute(name = "popup_options")
    protected String popup_Options;
    /**
     * Free text on the wire. No set of allowed values is enforced here.
     */
    @XmlAttribute(name = "target")
    protected String target;

    public Integer getFrame_Position() {
        return frame_Position;
    }

    public void setFrame_Position(Integer value) {
        this.frame_Position = value;
    }

    public String getPopup_Options() {
        return popup_Options;
    }

    public void setPopup_Options(String value) {
        this.popup_Options = value;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String value) {
        this.target = value;
    }

}
