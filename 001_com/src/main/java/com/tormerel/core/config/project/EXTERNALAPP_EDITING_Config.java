package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the EXTERNALAPP_EDITING element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"keyset_editing_separated", "externappname", "display_mode_iframe", "display_mode_popup"})
@XmlRootElement(name = "EXTERNALAPP_EDITING")
public class EXTERNALAPP_EDITING_Config extends Externalapp_ implements Serializable {

    // Changing this value makes instances serialized before the change fail to deserialize.
    private static final long serialVersionUID = 44441L;

    // Child elements are written in propOrder order: KEYSET_EDITING_SEPARATED, externappname,
    // DISPLAY_MODE_IFRAME, DISPLAY_MODE_POPUP. propOrder names the fields, so renaming a field
    // without updating propOrder makes creating the JAXBContext fail.
    @XmlElement(name = "KEYSET_EDITING_SEPARATED")
    protected KEYSET_EDITING_SEPARATED_Config keyset_editing_separated;
    // This element name is lowercase, unlike its siblings. Element names match case-sensitively,
    // so "EXTERNAPPNAME" would not bind here.
    @XmlElement(name = "externappname")
    protected Externappname_Config externappname;
    @XmlElement(name = "DISPLAY_MODE_IFRAME")
    protected Display_Mode_Iframe display_mode_iframe;
    @XmlElement(name = "DISPLAY_MODE_POPUP")
    protected Display_Mode_Popup display_mode_popup;
    // Attributes have no order and need no entry in propOrder. Each field is null when its
    // attribute is absent.
    @XmlAttribute(name = "call_mode")
    protected Externalapp_Call_Mode_List call_Mode;
    @XmlAttribute(name = "externappurl")
    protected String externappurl;
    @XmlAttribute(name = "do_automatic_call")
    protected Boolean do_Automatic_Call;
    @XmlAttribute(name = "do_call_on_delete")
    protected Boolean do_Call_On_Delete;
    @XmlAttribute(name = "provide_usercontext")
    protected Boolean provide_Usercontext;
    @XmlAttribute(name = "provide_usercontext_as_authorization_basic_header_field")
    protected Boolean provide_Usercontext_As_Authorization_Basic_Header_Field;

    public KEYSET_EDITING_SEPARATED_Config getKEYSET_EDITING_SEPARATED() {
        return keyset_editing_separated;
    }

    public void setKEYSET_EDITING_SEPARATED(KEYSET_EDITING_SEPARATED_Config value) {
        this.keyset_editing_separated = value;
    }

    public Externappname_Config getExternappname() {
        return externappname;
    }

    public void setExternappname(Externappname_Config value) {
        this.externappname = value;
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

    public Externalapp_Call_Mode_List getCall_Mode() {
        return call_Mode;
    }

    public void setCall_Mode(Externalapp_Call_Mode_List value) {
        this.call_Mode = value;
    }

    public String getExternappurl() {
        return externappurl;
    }

    public void setExternappurl(String value) {
        this.externappurl = value;
    }

    // An absent attribute reads as false, the same as an explicit false. The field itself stays
    // null, so marshalling an untouched object leaves the attribute out.
    public boolean isDo_Automatic_Call() {
        if (do_Automatic_Call == null) {
            return false;
        } else {
            return do_Automatic_Call;
        }
    }

    // Passing null goes back to the absent state: the getter reads false and the attribute is not
    // written.
    public void setDo_Automatic_Call(Boolean value) {
        this.do_Automatic_Call = value;
    }

    public boolean isDo_Call_On_Delete() {
        if (do_Call_On_Delete == null) {
            return false;
        } else {
            return do_Call_On_Delete;
        }
    }

    public void setDo_Call_On_Delete(Boolean value) {
        this.do_Call_On_Delete = value;
    }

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

    // Follows the same null-reads-as-false rule as the other flags.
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
