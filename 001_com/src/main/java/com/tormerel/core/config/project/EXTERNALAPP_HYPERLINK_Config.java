package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the EXTERNALAPP_HYPERLINK element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"display_mode_popup", "key_hyper", "externappname", "display_mode_iframe"})
@XmlRootElement(name = "EXTERNALAPP_HYPERLINK")
public class EXTERNALAPP_HYPERLINK_Config extends Externalapp_ implements Serializable {

    // Changing this value makes instances serialized before the change fail to deserialize.
    private static final long serialVersionUID = 44441L;

    // Output follows propOrder: DISPLAY_MODE_POPUP, KEY_HYPER, externappname, DISPLAY_MODE_IFRAME.
    // propOrder names the fields, so renaming a field without updating propOrder makes creating
    // the JAXBContext fail.
    @XmlElement(name = "DISPLAY_MODE_POPUP")
    protected Display_Mode_Popup display_mode_popup;
    @XmlElement(name = "KEY_HYPER")
    protected KEY_HYPER_Config key_hyper;
    @XmlElement(name = "externappname")
    protected Externappname_Config externappname;
    @XmlElement(name = "DISPLAY_MODE_IFRAME")
    protected Display_Mode_Iframe display_mode_iframe;
    @XmlAttribute(name = "do_resolve")
    protected Boolean do_Resolve;
    @XmlAttribute(name = "force_image_resolve")
    protected Boolean force_Image_Resolve;
    // Null when absent. Unlike columnsize, these getters supply no default, so callers must check
    // for null before unboxing to int.
    @XmlAttribute(name = "maptip_image_width")
    protected Integer maptip_Image_Width;
    @XmlAttribute(name = "maptip_image_height")
    protected Integer maptip_Image_Height;
    @XmlAttribute(name = "externappurl")
    protected String externappurl;
    @XmlAttribute(name = "externappurl_encoding")
    protected Url_Encoding_List externappurl_Encoding;
    @XmlAttribute(name = "postfix")
    protected String postfix;
    @XmlAttribute(name = "placed_next_to_fieldname")
    protected Boolean placed_Next_To_Fieldname;
    // Kept as the raw attribute string. Nothing here parses or checks it.
    @XmlAttribute(name = "provide_buttons")
    protected String provide_Buttons;
    @XmlAttribute(name = "use_result_header")
    protected Boolean use_Result_Header;
    @XmlAttribute(name = "columnsize")
    protected Long columnsize;

    public Display_Mode_Popup getDISPLAY_MODE_POPUP() {
        return display_mode_popup;
    }

    public void setDISPLAY_MODE_POPUP(Display_Mode_Popup value) {
        this.display_mode_popup = value;
    }

    public KEY_HYPER_Config getKEY_HYPER() {
        return key_hyper;
    }

    public void setKEY_HYPER(KEY_HYPER_Config value) {
        this.key_hyper = value;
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

    // An absent attribute reads as false, the same as an explicit false. The field stays null, so
    // the attribute is not written back.
    public boolean isDo_Resolve() {
        if (do_Resolve == null) {
            return false;
        } else {
            return do_Resolve;
        }
    }

    public void setDo_Resolve(Boolean value) {
        this.do_Resolve = value;
    }

    public boolean isForce_Image_Resolve() {
        if (force_Image_Resolve == null) {
            return false;
        } else {
            return force_Image_Resolve;
        }
    }

    public void setForce_Image_Resolve(Boolean value) {
        this.force_Image_Resolve = value;
    }

    public Integer getMaptip_Image_Width() {
        return maptip_Image_Width;
    }

    public void setMaptip_Image_Width(Integer value) {
        this.maptip_Image_Width = value;
    }

    public Integer getMaptip_Image_Height() {
        return maptip_Image_Height;
    }

    public void setMaptip_Image_Height(Integer value) {
        this.maptip_Image_Height = value;
    }

    public String getExternappurl() {
        return externappurl;
    }

    public void setExternappurl(String value) {
        this.externappurl = value;
    }

    // This getter has no default and returns null when the attribute is absent, unlike the getter
    // in EXTERNALAPP_PARAMETERIZED_Config.
    public Url_Encoding_List getExternappurl_Encoding() {
        return externappurl_Encoding;
    }

    public void setExternappurl_Encoding(Url_Encoding_List value) {
        this.externappurl_Encoding = value;
    }

    public String getPostfix() {
        return postfix;
    }

    public void setPostfix(String value) {
        this.postfix = value;
    }

    public boolean isPlaced_Next_To_Fieldname() {
        if (placed_Next_To_Fieldname == null) {
            return false;
        } else {
            return placed_Next_To_Fieldname;
        }
    }

    public void setPlaced_Next_To_Fieldname(Boolean value) {
        this.placed_Next_To_Fieldname = value;
    }

    public String getProvide_Buttons() {
        return provide_Buttons;
    }

    public void setProvide_Buttons(String value) {
        this.provide_Buttons = value;
    }

    public boolean isUse_Result_Header() {
        if (use_Result_Header == null) {
            return false;
        } else {
            return use_Result_Header;
        }
    }

    public void setUse_Result_Header(Boolean value) {
        this.use_Result_Header = value;
    }

    // An absent columnsize reads as 0, the same result as columnsize="0". The field stays null, so
    // the attribute is not written back.
    public long getColumnsize() {
        if (columnsize == null) {
            return 0L;
        } else {
            return columnsize;
        }
    }

    public void setColumnsize(Long value) {
        this.columnsize = value;
    }

}
