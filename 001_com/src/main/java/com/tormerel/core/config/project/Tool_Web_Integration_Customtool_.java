package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the TOOL_CUSTOM_DESKTOP_INTEGRATION element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"customtool_level_static", "customtool_level_advanced", "customtool_level_identify", "customtool_level_simple", "customtool_level_sketch", "custom_Tool_Name"})
@XmlRootElement(name = "TOOL_CUSTOM_DESKTOP_INTEGRATION")
public class Tool_Web_Integration_Customtool_ extends Tool_Base_Standard implements Serializable {

    // Although this is a root element, it extends Tool_Base_Standard. It therefore inherits the
    // required id_tool_base attribute, use, RowID and the Standard licence name.
    private static final long serialVersionUID = 44441L;

    // With FIELD access, the names in propOrder must be the Java field names, not the element
    // names. Renaming a field without updating propOrder makes the JAXB context fail to build.
    // Marshalled children follow that order: static, advanced, identify, simple, sketch, then
    // custom_tool_name.
    @XmlElement(name = "CUSTOMTOOL_LEVEL_STATIC")
    protected CUSTOMTOOL_LEVEL_STATIC_Config customtool_level_static;
    @XmlElement(name = "CUSTOMTOOL_LEVEL_ADVANCED")
    protected CUSTOMTOOL_LEVEL_ADVANCED_Config customtool_level_advanced;
    @XmlElement(name = "CUSTOMTOOL_LEVEL_IDENTIFY")
    protected CUSTOMTOOL_LEVEL_IDENTIFY_Config customtool_level_identify;
    // Unlike the other level fields, the simple level uses Customtool_Simple_Level rather than a
    // *_Config type.
    @XmlElement(name = "CUSTOMTOOL_LEVEL_SIMPLE")
    protected Customtool_Simple_Level customtool_level_simple;
    @XmlElement(name = "CUSTOMTOOL_LEVEL_SKETCH")
    protected CUSTOMTOOL_LEVEL_SKETCH_Config customtool_level_sketch;
    // This element name is lower case, while the level elements are upper case. XML names are
    // matched case-sensitively.
    @XmlElement(name = "custom_tool_name")
    protected Custom_Tool_Name_Config custom_Tool_Name;
    // call_mode and tool_callmode are separate attributes with different enum types. One cannot
    // stand in for the other.
    @XmlAttribute(name = "call_mode")
    protected Externalapp_Call_Mode_List call_Mode;
    @XmlAttribute(name = "extcallid")
    protected String extcallid;
    @XmlAttribute(name = "externappurl")
    protected String externappurl;
    @XmlAttribute(name = "externappurl_communication")
    protected String externappurl_Communication;
    @XmlAttribute(name = "javascript_function")
    protected String javascript_Function;
    @XmlAttribute(name = "show_in_gui")
    protected Custom_Tool_Client_List show_In_Gui;
    @XmlAttribute(name = "tool_callmode")
    protected Custom_Tool_Callmode_List tool_Callmode;
    @XmlAttribute(name = "um_acc_flag_id")
    protected String um_Acc_Flag_Id;
    @XmlAttribute(name = "unload_callback")
    protected String unload_Callback;
    // These Boolean attributes stay null when absent. Their is-getters turn null into false,
    // unlike Tool_Base.isUse, which defaults to true.
    @XmlAttribute(name = "provide_snapgui")
    protected Boolean provide_Snapgui;
    @XmlAttribute(name = "provide_usercontext")
    protected Boolean provide_Usercontext;
    @XmlAttribute(name = "provide_usercontext_as_authorization_basic_header_field")
    protected Boolean provide_Usercontext_As_Authorization_Basic_Header_Field;
    @XmlAttribute(name = "provide_usercontext_associated_login")
    protected Boolean provide_Usercontext_Associated_Login;
    @XmlAttribute(name = "tool_icon")
    protected String tool_Icon;
    @XmlAttribute(name = "tool_icon_mobile")
    protected String tool_Icon_Mobile;
    @XmlAttribute(name = "show_in_toolbar")
    protected Boolean show_In_Toolbar;

    // These getter names differ from the field names. Under FIELD access JAXB reads the fields, so
    // the getter names have no effect on the XML.
    public CUSTOMTOOL_LEVEL_STATIC_Config getCUSTOMTOOL_LEVEL_STATIC() {
        return customtool_level_static;
    }

    public void setCUSTOMTOOL_LEVEL_STATIC(CUSTOMTOOL_LEVEL_STATIC_Config value) {
        this.customtool_level_static = value;
    }

    public CUSTOMTOOL_LEVEL_ADVANCED_Config getCUSTOMTOOL_LEVEL_ADVANCED() {
        return customtool_level_advanced;
    }

    public void setCUSTOMTOOL_LEVEL_ADVANCED(CUSTOMTOOL_LEVEL_ADVANCED_Config value) {
        this.customtool_level_advanced = value;
    }

    public CUSTOMTOOL_LEVEL_IDENTIFY_Config getCUSTOMTOOL_LEVEL_IDENTIFY() {
        return customtool_level_identify;
    }

    public void setCUSTOMTOOL_LEVEL_IDENTIFY(CUSTOMTOOL_LEVEL_IDENTIFY_Config value) {
        this.customtool_level_identify = value;
    }

    public Customtool_Simple_Level getCUSTOMTOOL_LEVEL_SIMPLE() {
        return customtool_level_simple;
    }

    public void setCUSTOMTOOL_LEVEL_SIMPLE(Customtool_Simple_Level value) {
        this.customtool_level_simple = value;
    }

    public CUSTOMTOOL_LEVEL_SKETCH_Config getCUSTOMTOOL_LEVEL_SKETCH() {
        return customtool_level_sketch;
    }

    public void setCUSTOMTOOL_LEVEL_SKETCH(CUSTOMTOOL_LEVEL_SKETCH_Config value) {
        this.customtool_level_sketch = value;
    }

    public Custom_Tool_Name_Config getCustom_Tool_Name() {
        return custom_Tool_Name;
    }

    public void setCustom_Tool_Name(Custom_Tool_Name_Config value) {
        this.custom_Tool_Name = value;
    }

    public Externalapp_Call_Mode_List getCall_Mode() {
        return call_Mode;
    }

    public void setCall_Mode(Externalapp_Call_Mode_List value) {
        this.call_Mode = value;
    }

    public String getExtcallid() {
        return extcallid;
    }

    public void setExtcallid(String value) {
        this.extcallid = value;
    }

    public String getExternappurl() {
        return externappurl;
    }

    public void setExternappurl(String value) {
        this.externappurl = value;
    }

    public String getExternappurl_Communication() {
        return externappurl_Communication;
    }

    public void setExternappurl_Communication(String value) {
        this.externappurl_Communication = value;
    }

    public String getJavascript_Function() {
        return javascript_Function;
    }

    public void setJavascript_Function(String value) {
        this.javascript_Function = value;
    }

    public Custom_Tool_Client_List getShow_In_Gui() {
        return show_In_Gui;
    }

    public void setShow_In_Gui(Custom_Tool_Client_List value) {
        this.show_In_Gui = value;
    }

    public Custom_Tool_Callmode_List getTool_Callmode() {
        return tool_Callmode;
    }

    public void setTool_Callmode(Custom_Tool_Callmode_List value) {
        this.tool_Callmode = value;
    }

    public String getUm_Acc_Flag_Id() {
        return um_Acc_Flag_Id;
    }

    public void setUm_Acc_Flag_Id(String value) {
        this.um_Acc_Flag_Id = value;
    }

    public String getUnload_Callback() {
        return unload_Callback;
    }

    public void setUnload_Callback(String value) {
        this.unload_Callback = value;
    }

    public boolean isProvide_Snapgui() {
        if (provide_Snapgui == null) {
            return false;
        } else {
            return provide_Snapgui;
        }
    }

    // Passing null brings back the default, so isProvide_Snapgui then reports false.
    public void setProvide_Snapgui(Boolean value) {
        this.provide_Snapgui = value;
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

    // False when the attribute is missing. The user context is then not sent as a basic
    // authorization header unless the XML sets it to true.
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

    public boolean isProvide_Usercontext_Associated_Login() {
        if (provide_Usercontext_Associated_Login == null) {
            return false;
        } else {
            return provide_Usercontext_Associated_Login;
        }
    }

    public void setProvide_Usercontext_Associated_Login(Boolean value) {
        this.provide_Usercontext_Associated_Login = value;
    }

    public String getTool_Icon() {
        return tool_Icon;
    }

    public void setTool_Icon(final String value) {
        this.tool_Icon = value;
    }

    public String getTool_Icon_Mobile() {
        return tool_Icon_Mobile;
    }

    public void setTool_Icon_Mobile(final String value) {
        this.tool_Icon_Mobile = value;
    }

    // A missing show_in_toolbar reads as false, so only an explicit true makes this return true.
    public boolean isShow_In_Toolbar() {
        if (show_In_Toolbar == null) {
            return false;
        } else {
            return show_In_Toolbar;
        }
    }

    // Passing null brings back the default of false.
    public void setShow_In_Toolbar(final Boolean value) {
        this.show_In_Toolbar = value;
    }
}
