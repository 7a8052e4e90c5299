package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the TOOL_HELP element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"display_mode_iframe", "display_mode_popup", "helppage_Flex"})
@XmlRootElement(name = "TOOL_HELP")
public class TOOL_HELP_Config extends Tool_Base_Basic implements Serializable {

    private static final long serialVersionUID = 44441L;

    // The two display-mode elements are independent optional fields. Nothing in this class stops
    // both from being set.
    @XmlElement(name = "DISPLAY_MODE_IFRAME")
    protected Display_Mode_Iframe display_mode_iframe;
    @XmlElement(name = "DISPLAY_MODE_POPUP")
    protected Display_Mode_Popup display_mode_popup;
    @XmlElement(name = "helppage_flex")
    protected Helppage_Flex_Config helppage_Flex;
    @XmlAttribute(name = "popupheight")
    protected Integer popupheight;
    @XmlAttribute(name = "popupwidth")
    protected Integer popupwidth;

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

    public Helppage_Flex_Config getHelppage_Flex() {
        return helppage_Flex;
    }

    public void setHelppage_Flex(Helppage_Flex_Config value) {
        this.helppage_Flex = value;
    }

    // An absent popupheight reads as 0, which this getter cannot tell apart from an explicit 0.
    // Only the field shows whether the attribute is present.
    public int getPopupheight() {
        if (popupheight == null) {
            return 0;
        } else {
            return popupheight;
        }
    }

    public void setPopupheight(Integer value) {
        this.popupheight = value;
    }

    // Same rule for popupwidth: absent gives 0. Setting null omits the attribute on output.
    public int getPopupwidth() {
        if (popupwidth == null) {
            return 0;
        } else {
            return popupwidth;
        }
    }

    public void setPopupwidth(Integer value) {
        this.popupwidth = value;
    }

}
