package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the fields directly (FIELD access), so every attribute below maps to its field and
 * the getters' defaults are never written back into the XML. An absent attribute stays null in the
 * field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_identify_maptip_")
@XmlRootElement(name = "TOOL_IDENTIFY_MAPTIP")
public class TOOL_IDENTIFY_MAPTIP_Config extends Tool_Base_Basic implements Serializable {

    /**
     * Every config class in this package shares the same serialVersionUID, so serialized forms
     * stay compatible only as long as the field sets are changed in step.
     */
    private static final long serialVersionUID = 44441L;

    @XmlAttribute(name = "activated_maptip")
    protected Boolean activated_Maptip;
    @XmlAttribute(name = "transparency_level")
    protected Long transparency_Level;
    @XmlAttribute(name = "enable_copy_paste")
    protected Boolean enable_Copy_Paste;
    @XmlAttribute(name = "use_quick_remove")
    protected Boolean use_Quick_Remove;
    @XmlAttribute(name = "enable_maptip_fix")
    protected Boolean enable_Maptip_Fix;
    @XmlAttribute(name = "use_on_click")
    protected Boolean use_On_Click;
    @XmlAttribute(name = "show_notification_when_used_on_click")
    protected Boolean show_Notification_When_Used_On_Click;

    /**
     * Gets the value of the activated_Maptip property.
     * 
     */
    public boolean isActivated_Maptip() {
        // A missing activated_maptip attribute reads as false, so the maptip is off unless the XML
        // turns it on.
        if (activated_Maptip == null) {
            return false;
        } else {
            return activated_Maptip;
        }
    }

    /**
     * Sets the value of the activated_Maptip property.
     * 
     */
    public void setActivated_Maptip(Boolean value) {
        this.activated_Maptip = value;
    }

    /**
     * Gets the value of the transparency_Level property.
     * 
     */
    public long getTransparency_Level() {
        // A missing transparency_level attribute falls back to 10. Setting the field to null with
        // the setter also restores this default.
        if (transparency_Level == null) {
            return  10L;
        } else {
            return transparency_Level;
        }
    }

    /**
     * Sets the value of the transparency_Level property.
     * 
     */
    public void setTransparency_Level(Long value) {
        this.transparency_Level = value;
    }

    /**
     * Gets the value of the enable_Copy_Paste property.
     * 
     */
    public boolean isEnable_Copy_Paste() {
        // The boolean getters below all map a missing attribute to false. Callers cannot tell
        // "absent" from "explicitly false" through them.
        if (enable_Copy_Paste == null) {
            return false;
        } else {
            return enable_Copy_Paste;
        }
    }

    /**
     * Sets the value of the enable_Copy_Paste property.
     * 
     */
    public void setEnable_Copy_Paste(Boolean value) {
        this.enable_Copy_Paste = value;
    }

    /**
     * Gets the value of the use_Quick_Remove property.
     * 
     */
    public boolean isUse_Quick_Remove() {
        if (use_Quick_Remove == null) {
            return false;
        } else {
            return use_Quick_Remove;
        }
    }

    /**
     * Sets the value of the use_Quick_Remove property.
     * 
     */
    public void setUse_Quick_Remove(Boolean value) {
        this.use_Quick_Remove = value;
    }

    /**
     * Gets the value of the enable_Maptip_Fix property.
     * 
     */
    public boolean isEnable_Maptip_Fix() {
        if (enable_Maptip_Fix == null) {
            return false;
        } else {
            return enable_Maptip_Fix;
        }
    }

    /**
     * Sets the value of the enable_Maptip_Fix property.
     * 
     */
    public void setEnable_Maptip_Fix(Boolean value) {
        this.enable_Maptip_Fix = value;
    }

    /**
     * Gets the value of the use_On_Click property.
     * 
     */
    public boolean isUse_On_Click() {
        if (use_On_Click == null) {
            return false;
        } else {
            return use_On_Click;
        }
    }

    /**
     * Sets the value of the use_On_Click property.
     * 
     */
    public void setUse_On_Click(Boolean value) {
        this.use_On_Click = value;
    }

    /**
     * Gets the value of the show_Notification_When_Used_On_Click property.
     * 
     */
    public boolean isShow_Notification_When_Used_On_Click() {
        if (show_Notification_When_Used_On_Click == null) {
            return false;
        } else {
            return show_Notification_When_Used_On_Click;
        }
    }

    /**
     * Sets the value of the show_Notification_When_Used_On_Click property.
     * 
     */
    public void setShow_Notification_When_Used_On_Click(Boolean value) {
        this.show_Notification_When_Used_On_Click = value;
    }

}
