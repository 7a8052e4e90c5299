package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Externalapp_Method;
import com.tormerel.comm.gui5.AGui5Bean;
import java.math.BigInteger;
import org.w3c.dom.Element;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Settings for one web integration tool. All attributes are optional: null fields are left out
 * when written, and missing attributes read back as null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_web_integration_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOOL_WEB_INTEGRATION_Client extends AGui5Bean {

    /**
     * Receives a child element that matches no other field and keeps it as a DOM Element. The
     * field holds one element, not a list.
     */
    @XmlAnyElement
    protected Element any;
    @XmlAttribute(name = "custom_tool_type")
    protected Custom_Tool_Type custom_Tool_Type;
    @XmlAttribute(name = "display_mode")
    protected String display_Mode;
    /**
     * Has the same attribute name as in TOOL_PRINT_Client, but it is a separate field; the two
     * beans share nothing.
     */
    @XmlAttribute(name = "extcallid")
    protected String extcallid;
    /**
     * Extern and intern keys and layer ids are independent attributes. Setting one pair does not
     * fill in the other.
     */
    @XmlAttribute(name = "extern_appkey")
    protected String extern_Appkey;
    @XmlAttribute(name = "extern_appurl")
    protected String extern_Appurl;
    @XmlAttribute(name = "extern_layerid")
    protected String extern_Layerid;
    @XmlAttribute(name = "externappurl_communication")
    protected String externappurl_Communication;
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "intern_appkey")
    protected String intern_Appkey;
    @XmlAttribute(name = "intern_layerid")
    protected String intern_Layerid;
    /**
     * Kept as plain text, like unload_callback. Nothing here checks that it names an existing
     * function.
     */
    @XmlAttribute(name = "javascript_function")
    protected String javascript_Function;
    @XmlAttribute(name = "method")
    protected Enum_Gui5_Externalapp_Method method;
    @XmlAttribute(name = "name")
    protected String name;
    /**
     * Popup sizes are BigInteger, so nothing overflows on read. Callers must convert before using
     * them as int sizes, and intValue() silently drops the high bits of values beyond the int
     * range.
     */
    @XmlAttribute(name = "popup_height")
    protected BigInteger popup_Height;
    @XmlAttribute(name = "popup_options")
    protected String popup_Options;
    @XmlAttribute(name = "popup_width")
    protected BigInteger popup_Width;
    /**
     * Null means "not set", which is distinct from false. Unboxing a null throws
     * NullPointerException.
     */
    @XmlAttribute(name = "provide_snapgui")
    protected Boolean provide_Snapgui;
    @XmlAttribute(name = "provide_usercontext")
    protected Boolean provide_Usercontext;
    @XmlAttribute(name = "show_in_toolbar")
    protected Boolean show_In_Toolbar;
    @XmlAttribute(name = "target_out")
    protected String target_Out;
    /**
     * tool_callmode, tool_mode and display_mode are free strings. No set of allowed values is
     * enforced here.
     */
    @XmlAttribute(name = "tool_callmode")
    protected String tool_Callmode;
    @XmlAttribute(name = "tool_icon")
    protected String tool_Icon;
    @XmlAttribute(name = "tool_mode")
    protected String tool_Mode;
    @XmlAttribute(name = "unload_callback")
    protected String unload_Callback;
    @XmlAttribute(name = "use_click_icon")
    protected Boolean use_Click_Icon;

    /**
     * Returns the stored DOM node itself, so edits to it change what this bean writes.
     */
    public Element getAny() {
        return any;
    }

    public void setAny(Element value) {
        this.any = value;
    }

    public Custom_Tool_Type getCustom_Tool_Type() {
        return custom_Tool_Type;
    }

    public void setCustom_Tool_Type(Custom_Tool_Type value) {
        this.custom_Tool_Type = value;
    }

    public String getDisplay_Mode() {
        return display_Mode;
    }

    public void setDisplay_Mode(String value) {
        this.display_Mode = value;
    }

    public String getExtcallid() {
        return extcallid;
    }

    public void setExtcallid(String value) {
        this.extcallid = value;
    }

    public String getExtern_Appkey() {
        return extern_Appkey;
    }

    public void setExtern_Appkey(String value) {
        this.extern_Appkey = value;
    }

    public String getExtern_Appurl() {
        return extern_Appurl;
    }

    public void setExtern_Appurl(String value) {
        this.extern_Appurl = value;
    }

    public String getExtern_Layerid() {
        return extern_Layerid;
    }

    public void setExtern_Layerid(String value) {
        this.extern_Layerid = value;
    }

    public String getExternappurl_Communication() {
        return externappurl_Communication;
    }

    public void setExternappurl_Communication(String value) {
        this.externappurl_Communication = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getIntern_Appkey() {
        return intern_Appkey;
    }

    public void setIntern_Appkey(String value) {
        this.intern_Appkey = value;
    }

    public String getIntern_Layerid() {
        return intern_Layerid;
    }

    public void setIntern_Layerid(String value) {
        this.intern_Layerid = value;
    }

    public String getJavascript_Function() {
        return javascript_Function;
    }

    public void setJavascript_Function(String value) {
        this.javascript_Function = value;
    }

    public Enum_Gui5_Externalapp_Method getMethod() {
        return method;
    }

    public void setMethod(Enum_Gui5_Externalapp_Method value) {
        this.method = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public BigInteger getPopup_Height() {
        return popup_Height;
    }

    public void setPopup_Height(BigInteger value) {
        this.popup_Height = value;
    }

    public String getPopup_Options() {
        return popup_Options;
    }

    public void setPopup_Options(String value) {
        this.popup_Options = value;
    }

    public BigInteger getPopup_Width() {
        return popup_Width;
    }

    public void setPopup_Width(BigInteger value) {
        this.popup_Width = value;
    }

    public Boolean getProvide_Snapgui() {
        return provide_Snapgui;
    }

    public void setProvide_Snapgui(Boolean value) {
        this.provide_Snapgui = value;
    }

    public Boolean getProvide_Usercontext() {
        return provide_Usercontext;
    }

    public void setProvide_Usercontext(Boolean value) {
        this.provide_Usercontext = value;
    }

    public Boolean getShow_In_Toolbar() {
        return show_In_Toolbar;
    }

    public void setShow_In_Toolbar(Boolean value) {
        this.show_In_Toolbar = value;
    }

    public String getTarget_Out() {
        return target_Out;
    }

    public void setTarget_Out(String value) {
        this.target_Out = value;
    }

    public String getTool_Callmode() {
        return tool_Callmode;
    }

    public void setTool_Callmode(String value) {
        this.tool_Callmode = value;
    }

    public String getTool_Icon() {
        return tool_Icon;
    }

    public void setTool_Icon(String value) {
        this.tool_Icon = value;
    }

    public String getTool_Mode() {
        return tool_Mode;
    }

    public void setTool_Mode(String value) {
        this.tool_Mode = value;
    }

    public String getUnload_Callback() {
        return unload_Callback;
    }

    public void setUnload_Callback(String value) {
        this.unload_Callback = value;
    }

    public Boolean isUse_Click_Icon() {
        return use_Click_Icon;
    }

    public void setUse_Click_Icon(Boolean value) {
        this.use_Click_Icon = value;
    }

}
