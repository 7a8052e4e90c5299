package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Externalapp_Method;
import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One external module definition. Values are kept exactly as received: coords, display_mode and
 * unload_callback are plain strings that are not parsed or checked here. Missing attributes leave
 * their fields null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "external_module_def_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EXTERNAL_MODULE_DEF_Client extends AGui5Bean {

    @XmlAttribute(name = "coords")
    protected String coords;
    /**
     * This is text here but an Integer on EXTERNALAPP_Client, so the same attribute name binds to
     * different Java types in the two beans.
     */
    @XmlAttribute(name = "display_mode")
    protected String display_Mode;
    /**
     * This is a Boolean wrapper, so null means the attribute was absent. Callers must handle that
     * case apart from false before unboxing.
     */
    @XmlAttribute(name = "display_only_once")
    protected Boolean display_Only_Once;
    @XmlAttribute(name = "dockable")
    protected Boolean dockable;
    /**
     * BigInteger is unbounded, and intValue() past the int range keeps only the low 32 bits with
     * no error. The same applies to width.
     */
    @XmlAttribute(name = "height")
    protected BigInteger height;
    /**
     * The id is an ordinary string attribute, not an XmlID, so nothing here checks that ids are
     * unique among the modules of one list.
     */
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "method")
    protected Enum_Gui5_Externalapp_Method method;
    @XmlAttribute(name = "module_url")
    protected String module_Url;
    @XmlAttribute(name = "popup_options")
    protected String popup_Options;
    @XmlAttribute(name = "provide_usercontext")
    protected Boolean provide_Usercontext;
    @XmlAttribute(name = "removable")
    protected Boolean removable;
    @XmlAttribute(name = "target_out")
    protected String target_Out;
    @XmlAttribute(name = "title")
    protected String title;
    @XmlAttribute(name = "unload_callback")
    protected String unload_Callback;
    @XmlAttribute(name = "width")
    protected BigInteger width;

    public String getCoords() {
        return coords;
    }

    public void setCoords(String value) {
        this.coords = value;
    }

    public String getDisplay_Mode() {
        return display_Mode;
    }

    public void setDisplay_Mode(String value) {
        this.display_Mode = value;
    }

    public Boolean getDisplay_Only_Once() {
        return display_Only_Once;
    }

    public void setDisplay_Only_Once(Boolean value) {
        this.display_Only_Once = value;
    }

    public Boolean getDockable() {
        return dockable;
    }

    public void setDockable(Boolean value) {
        this.dockable = value;
    }

    public BigInteger getHeight() {
        return height;
    }

    public void setHeight(BigInteger value) {
        this.height = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public Enum_Gui5_Externalapp_Method getMethod() {
        return method;
    }

    public void setMethod(Enum_Gui5_Externalapp_Method value) {
        this.method = value;
    }

    public String getModule_Url() {
        return module_Url;
    }

    public void setModule_Url(String value) {
        this.module_Url = value;
    }

    public String getPopup_Options() {
        return popup_Options;
    }

    public void setPopup_Options(String value) {
        this.popup_Options = value;
    }

    public Boolean getProvide_Usercontext() {
        return provide_Usercontext;
    }

    public void setProvide_Usercontext(Boolean value) {
        this.provide_Usercontext = value;
    }

    public Boolean getRemovable() {
        return removable;
    }

    public void setRemovable(Boolean value) {
        this.removable = value;
    }

    public String getTarget_Out() {
        return target_Out;
    }

    public void setTarget_Out(String value) {
        this.target_Out = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getUnload_Callback() {
        return unload_Callback;
    }

    public void setUnload_Callback(String value) {
        this.unload_Callback = value;
    }

    public BigInteger getWidth() {
        return width;
    }

    public void setWidth(BigInteger value) {
        this.width = value;
    }

}
