package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Externalapp_Method;
import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Options for an external application link. Every attribute uses a wrapper type, so an attribute
 * missing from the XML leaves its field null rather than 0 or false. Unboxing such a value throws
 * NullPointerException.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "externalapp_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EXTERNALAPP_Client extends AGui5Bean {

    /**
     * This one is numeric, while EXTERNAL_MODULE_DEF_Client keeps its display_mode attribute as
     * text.
     */
    @XmlAttribute(name = "display_mode")
    protected Integer display_Mode;
    @XmlAttribute(name = "provide_buttons")
    protected Boolean provide_Buttons;
    @XmlAttribute(name = "do_resolve")
    protected Boolean do_Resolve;
    @XmlAttribute(name = "extapp_icon")
    protected String extapp_Icon;
    @XmlAttribute(name = "force_image_resolve")
    protected Boolean force_Image_Resolve;
    @XmlAttribute(name = "hyperlinks_fallback")
    protected Boolean hyperlinks_Fallback;
    @XmlAttribute(name = "method")
    protected Enum_Gui5_Externalapp_Method method;
    @XmlAttribute(name = "placed_next_to_fieldname")
    protected Boolean placed_Next_To_Fieldname;
    @XmlAttribute(name = "popup_options")
    protected String popup_Options;
    /**
     * BigInteger has no upper bound, and intValue() on a value beyond the int range keeps only the
     * low 32 bits instead of failing. The same holds for popupwidth.
     */
    @XmlAttribute(name = "popupheight")
    protected BigInteger popupheight;
    @XmlAttribute(name = "popupwidth")
    protected BigInteger popupwidth;
    @XmlAttribute(name = "provide_usercontext")
    protected Boolean provide_Usercontext;
    @XmlAttribute(name = "target_out")
    protected String target_Out;
    @XmlAttribute(name = "tooltip")
    protected String tooltip;
    @XmlAttribute(name = "maptip_image_height")
    protected Integer maptip_Image_Height;
    @XmlAttribute(name = "maptip_image_width")
    protected Integer maptip_Image_Width;

    public Integer getDisplay_Mode() {
        return display_Mode;
    }

    public void setDisplay_Mode(Integer value) {
        this.display_Mode = value;
    }

    public Boolean getProvide_Buttons() {
        return provide_Buttons;
    }

    public void setProvide_Buttons(Boolean value) {
        this.provide_Buttons = value;
    }

    /**
     * JavaBeans introspection treats an is-prefixed accessor as a property getter only for
     * primitive boolean. So do_Resolve, force_Image_Resolve and placed_Next_To_Fieldname are not
     * seen as properties by property-based tools. JAXB is unaffected because it binds fields.
     */
    public Boolean isDo_Resolve() {
        return do_Resolve;
    }

    public void setDo_Resolve(Boolean value) {
        this.do_Resolve = value;
    }

    public String getExtapp_Icon() {
        return extapp_Icon;
    }

    public void setExtapp_Icon(String value) {
        this.extapp_Icon = value;
    }

    public Boolean isForce_Image_Resolve() {
        return force_Image_Resolve;
    }

    public void setForce_Image_Resolve(Boolean value) {
        this.force_Image_Resolve = value;
    }

    public Boolean getHyperlinks_Fallback() {
        return hyperlinks_Fallback;
    }

    public void setHyperlinks_Fallback(Boolean value) {
        this.hyperlinks_Fallback = value;
    }

    public Enum_Gui5_Externalapp_Method getMethod() {
        return method;
    }

    public void setMethod(Enum_Gui5_Externalapp_Method value) {
        this.method = value;
    }

    public Boolean isPlaced_Next_To_Fieldname() {
        return placed_Next_To_Fieldname;
    }

    public void setPlaced_Next_To_Fieldname(Boolean value) {
        this.placed_Next_To_Fieldname = value;
    }

    public String getPopup_Options() {
        return popup_Options;
    }

    public void setPopup_Options(String value) {
        this.popup_Options = value;
    }

    public BigInteger getPopupheight() {
        return popupheight;
    }

    public void setPopupheight(BigInteger value) {
        this.popupheight = value;
    }

    public BigInteger getPopupwidth() {
        return popupwidth;
    }

    public void setPopupwidth(BigInteger value) {
        this.popupwidth = value;
    }

    /**
     * This reads the same field as getProvide_Usercontext below. Only the get form counts as the
     * property getter under JavaBeans introspection.
     */
    public Boolean isProvide_Usercontext() {
        return provide_Usercontext;
    }

    public Boolean getProvide_Usercontext() {
        return provide_Usercontext;
    }

    public void setProvide_Usercontext(Boolean value) {
        this.provide_Usercontext = value;
    }

    public String getTarget_Out() {
        return target_Out;
    }

    public void setTarget_Out(String value) {
        this.target_Out = value;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String value) {
        this.tooltip = value;
    }

    public Integer getMaptip_Image_Height() {
        return maptip_Image_Height;
    }

    public void setMaptip_Image_Height(Integer value) {
        this.maptip_Image_Height = value;
    }

    public Integer getMaptip_Image_Width() {
        return maptip_Image_Width;
    }

    public void setMaptip_Image_Width(Integer value) {
        this.maptip_Image_Width = value;
    }
}
