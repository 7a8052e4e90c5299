package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the TOOL_COPYRIGHTINFO element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"copyrightpage", "display_mode_iframe", "display_mode_popup"})
@XmlRootElement(name = "TOOL_COPYRIGHTINFO")
public class TOOL_COPYRIGHTINFO_Config extends Tool_Base_Basic implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlElement(name = "copyrightpage")
    protected Copyrightpage_Config copyrightpage;
    // Optional. Null when DISPLAY_MODE_IFRAME is absent.
    @XmlElement(name = "DISPLAY_MODE_IFRAME")
    protected Display_Mode_Iframe display_mode_iframe;
    // Optional. Null when DISPLAY_MODE_POPUP is absent. Both modes can be present at once.
    @XmlElement(name = "DISPLAY_MODE_POPUP")
    protected Display_Mode_Popup display_mode_popup;

    public Copyrightpage_Config getCopyrightpage() {
        return copyrightpage;
    }

    public void setCopyrightpage(Copyrightpage_Config value) {
        this.copyrightpage = value;
    }

    public Display_Mode_Iframe getDISPLAY_MODE_IFRAME() {
        return display_mode_iframe;
    }

    public void setDISPLAY_MODE_IFRAME(Display_Mode_Iframe value) {
        this.display_mode_iframe = value;
    }

    public Display_Mode_Popup getDISPLAY_MODE_POPUP() {
        return display_mode_popup;
    }

    public void setDISPLAY_MODE_POPUP(Display_Mode_Popup value) {
        this.display_mode_popup = value;
    }

}
