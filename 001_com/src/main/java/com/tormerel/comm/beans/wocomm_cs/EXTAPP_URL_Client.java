package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Externalapp_Method;
import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Every setting is an attribute and a nullable object, so unset values are left out of the XML
 * entirely.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "extapp_url_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EXTAPP_URL_Client extends AGui5Bean {

    @XmlAttribute(name = "display_mode")
    protected String display_Mode;
    /**
     * Limited to the constants of Enum_Gui5_Externalapp_Method; no other attribute text can be
     * stored here.
     */
    @XmlAttribute(name = "method")
    protected Enum_Gui5_Externalapp_Method method;
    @XmlAttribute(name = "popup_options")
    protected String popup_Options;
    /**
     * BigInteger gives the popup sizes no upper bound, so large values cannot overflow; nothing
     * here rejects zero or negative sizes.
     */
    @XmlAttribute(name = "popupheight")
    protected BigInteger popupheight;
    @XmlAttribute(name = "popupwidth")
    protected BigInteger popupwidth;
    /**
     * null and false are distinct here: null omits provide_usercontext entirely.
     */
    @XmlAttribute(name = "provide_usercontext")
    protected Boolean provide_Usercontext;
    @XmlAttribute(name = "target_out")
    protected String target_Out;
    @XmlAttribute(name = "title")
    protected String title;
    @XmlAttribute(name = "url")
    protected String url;

    public String getDisplay_Mode() {
        return display_Mode;
    }

    public void setDisplay_Mode(String value) {
        this.display_Mode = value;
    }

    public Enum_Gui5_Externalapp_Method getMethod() {
        return method;
    }

    public void setMethod(Enum_Gui5_Externalapp_Method value) {
        this.method = value;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

}
