package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the EXTERNALAPP_PARAMETERIZED element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"keyset_concatenated", "keyset_separated", "externappname", "display_mode_iframe", "display_mode_popup"})
@XmlRootElement(name = "EXTERNALAPP_PARAMETERIZED")
public class EXTERNALAPP_PARAMETERIZED_Config extends Externalapp_ implements Serializable {

    // Changing this value makes instances serialized before the change fail to deserialize.
    private static final long serialVersionUID = 44441L;

    // The key fields are given either concatenated into one parameter or as separate parameters.
    @XmlElement(name = "KEYSET_CONCATENATED")
    protected KEYSET_CONCATENATED_Config keyset_concatenated;
    // This field is independent of keyset_concatenated. Each is null when its element is absent,
    // and nothing here stops both from being set.
    @XmlElement(name = "KEYSET_SEPARATED")
    protected KEYSET_SEPARATED_Config keyset_separated;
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
    @XmlAttribute(name = "externalapp_use")
    protected Externalapp_Use_List externalapp_Use;
    @XmlAttribute(name = "multihit_autocall")
    protected Boolean multihit_Autocall;
    @XmlAttribute(name = "use_result_header")
    protected Boolean use_Result_Header;
    @XmlAttribute(name = "columnsize")
    protected Long columnsize;
    @XmlAttribute(name = "provide_usercontext")
    protected Boolean provide_Usercontext;
    @XmlAttribute(name = "provide_usercontext_as_authorization_basic_header_field")
    protected Boolean provide_Usercontext_As_Authorization_Basic_Header_Field;
    // The delimiter is kept as given, or null. Whether it also goes after the last value is the
    // separate use_delimiter_at_end flag, which reads false when absent.
    @XmlAttribute(name = "delimiter")
    protected String delimiter;
    @XmlAttribute(name = "externappurl")
    protected String externappurl;
    @XmlAttribute(name = "externappurl_encoding")
    protected Url_Encoding_List externappurl_Encoding;
    @XmlAttribute(name = "provide_coordinates")
    protected Boolean provide_Coordinates;
    @XmlAttribute(name = "use_delimiter_at_end")
    protected Boolean use_Delimiter_At_End;

    public KEYSET_CONCATENATED_Config getKEYSET_CONCATENATED() {
        return keyset_concatenated;
    }

    public void setKEYSET_CONCATENATED(KEYSET_CONCATENATED_Config value) {
        this.keyset_concatenated = value;
    }

    public KEYSET_SEPARATED_Config getKEYSET_SEPARATED() {
        return keyset_separated;
    }

    public void setKEYSET_SEPARATED(KEYSET_SEPARATED_Config value) {
        this.keyset_separated = value;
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

    public Externalapp_Use_List getExternalapp_Use() {
        return externalapp_Use;
    }

    public void setExternalapp_Use(Externalapp_Use_List value) {
        this.externalapp_Use = value;
    }

    // An absent attribute reads as false, the same as an explicit false. The field stays null, so
    // marshalling leaves the attribute out.
    public boolean isMultihit_Autocall() {
        if (multihit_Autocall == null) {
            return false;
        } else {
            return multihit_Autocall;
        }
    }

    public void setMultihit_Autocall(Boolean value) {
        this.multihit_Autocall = value;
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

    public Externalapp_Call_Mode_List getCall_Mode() {
        return call_Mode;
    }

    public void setCall_Mode(Externalapp_Call_Mode_List value) {
        this.call_Mode = value;
    }

    public String getDelimiter() {
        return delimiter;
    }

    public void setDelimiter(String value) {
        this.delimiter = value;
    }

    public String getExternappurl() {
        return externappurl;
    }

    public void setExternappurl(String value) {
        this.externappurl = value;
    }

    // The default applies only on read. The field stays null, so marshalling an untouched object
    // leaves the attribute out. Calling setExternappurl_Encoding(getExternappurl_Encoding())
    // writes ISO 8859-1 explicitly, and passing null to the setter brings back the read-time
    // default.
    public Url_Encoding_List getExternappurl_Encoding() {
        // An absent encoding defaults to ISO 8859-1, as the key image's does.
        if (externappurl_Encoding == null) {
            return Url_Encoding_List.ISO___8859___1;
        }
        return externappurl_Encoding;
    }

    public void setExternappurl_Encoding(Url_Encoding_List value) {
        this.externappurl_Encoding = value;
    }

    // Follows the same null-reads-as-false rule as the other flags.
    public boolean isProvide_Coordinates() {
        if (provide_Coordinates == null) {
            return false;
        } else {
            return provide_Coordinates;
        }
    }

    public void setProvide_Coordinates(Boolean value) {
        this.provide_Coordinates = value;
    }

    // Reads false when absent, so by default nothing follows the last value.
    public boolean isUse_Delimiter_At_End() {
        if (use_Delimiter_At_End == null) {
            return false;
        } else {
            return use_Delimiter_At_End;
        }
    }

    public void setUse_Delimiter_At_End(Boolean value) {
        this.use_Delimiter_At_End = value;
    }

}
