package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_External_App;
import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reply to an edit request. All flags are Boolean wrappers, so an absent attribute yields null,
 * not false.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "edit_response", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Edit_Response extends AGui5Bean {

    @XmlElement(name = "GET_GUICOMPONENT")
    protected Get_Guicomponent_Embed GET_GUICOMPONENT;
    @XmlElement(name = "external_app")
    protected Type_Gui5_External_App external_App;
    @XmlAttribute(name = "geometry_editing_default_on")
    protected Boolean geometry_Editing_Default_On;
    @XmlAttribute(name = "geometry_editing_userswitchable")
    protected Boolean geometry_Editing_Userswitchable;
    @XmlAttribute(name = "success")
    protected Boolean success;

    public Get_Guicomponent_Embed getGET_GUICOMPONENT() {
        return GET_GUICOMPONENT;
    }

    public void setGET_GUICOMPONENT(Get_Guicomponent_Embed value) {
        this.GET_GUICOMPONENT = value;
    }

    public Type_Gui5_External_App getExternal_App() {
        return external_App;
    }

    public void setExternal_App(Type_Gui5_External_App value) {
        this.external_App = value;
    }

    public Boolean getGeometry_Editing_Default_On() {
        return geometry_Editing_Default_On;
    }

    public void setGeometry_Editing_Default_On(Boolean value) {
        this.geometry_Editing_Default_On = value;
    }

    public Boolean getGeometry_Editing_Userswitchable() {
        return geometry_Editing_Userswitchable;
    }

    public void setGeometry_Editing_Userswitchable(Boolean value) {
        this.geometry_Editing_Userswitchable = value;
    }

    /**
     * This returns Boolean, so if (isSuccess()) throws NullPointerException when the success
     * attribute was absent. Boolean.TRUE.equals(isSuccess()) treats a missing attribute as false.
     * JavaBeans introspection also does not count this is-accessor as a property getter.
     */
    public Boolean isSuccess() {
        return success;
    }

    public void setSuccess(Boolean value) {
        this.success = value;
    }

}
