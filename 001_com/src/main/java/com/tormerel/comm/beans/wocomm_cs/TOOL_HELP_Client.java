package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_help_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOOL_HELP_Client extends AGui5Bean {

    /**
     * Raw text, null when absent.
     */
    @XmlAttribute(name = "display_mode")
    protected String display_Mode;
    @XmlAttribute(name = "helppage")
    protected String helppage;
    /**
     * Integer wrappers: null when the attribute is absent, and unboxing null into an int throws
     * NullPointerException. No range is checked, so zero or negative sizes pass through.
     */
    @XmlAttribute(name = "popupheight")
    protected Integer popupheight;
    @XmlAttribute(name = "popupwidth")
    protected Integer popupwidth;

    public String getDisplay_Mode() {
        return display_Mode;
    }

    public void setDisplay_Mode(String value) {
        this.display_Mode = value;
    }

    public String getHelppage() {
        return helppage;
    }

    public void setHelppage(String value) {
        this.helppage = value;
    }

    public Integer getPopupheight() {
        return popupheight;
    }

    public void setPopupheight(Integer value) {
        this.popupheight = value;
    }

    public Integer getPopupwidth() {
        return popupwidth;
    }

    public void setPopupwidth(Integer value) {
        this.popupwidth = value;
    }

}
