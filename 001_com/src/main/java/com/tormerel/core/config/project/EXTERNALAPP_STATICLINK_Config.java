package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the EXTERNALAPP_STATICLINK element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"display_mode_iframe", "display_mode_popup", "externappname"})
@XmlRootElement(name = "EXTERNALAPP_STATICLINK")
public class EXTERNALAPP_STATICLINK_Config extends Externalapp_ implements Serializable {

    // Changing this value makes instances serialized before the change fail to deserialize.
    private static final long serialVersionUID = 44441L;

    // Output follows propOrder: DISPLAY_MODE_IFRAME, DISPLAY_MODE_POPUP, externappname. Renaming a
    // field without updating propOrder makes creating the JAXBContext fail.
    @XmlElement(name = "DISPLAY_MODE_IFRAME")
    protected Display_Mode_Iframe display_mode_iframe;
    @XmlElement(name = "DISPLAY_MODE_POPUP")
    protected Display_Mode_Popup display_mode_popup;
    @XmlElement(name = "externappname")
    protected Externappname_Config externappname;
    // Null when absent. The getter supplies no default.
    @XmlAttribute(name = "externappurl")
    protected String externappurl;
    @XmlAttribute(name = "provide_usercontext")
    protected Boolean provide_Usercontext;
    @XmlAttribute(name = "provide_usercontext_as_authorization_basic_header_field")
    protected Boolean provide_Usercontext_As_Authorization_Basic_Header_Field;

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

    public Externappname_Config getExternappname() {
        return externappname;
    }

    public void setExternappname(Externappname_Config value) {
        this.externappname = value;
    }

    public String getExternappurl() {
        return externappurl;
    }

    public void setExternappurl(String value) {
        this.externappurl = value;
    }

    // An absent attribute reads as false. The field stays null, so the attribute is not written
    // back.
    public boolean isProvide_Usercontext() {
        if (provide_Usercontext == null) {
            return false;
        } else {
            return provide_Usercontext;
        }
    }

    public void setProvide_Usercontext(Boolean value) {
        this.provide_Usercontext = value;
    }

    public boolean isProvide_Usercontext_As_Authorization_Basic_Header_Field() {
        if (provide_Usercontext_As_Authorization_Basic_Header_Field == null) {
            return false;
        } else {
            return provide_Usercontext_As_Authorization_Basic_Header_Field;
        }
    }

    public void setProvide_Usercontext_As_Authorization_Basic_Header_Field(Boolean value) {
        this.provide_Usercontext_As_Authorization_Basic_Header_Field = value;
    }

}
