package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the CT_FEATURE children plus display and popup settings. Everything is passed through as
 * text except the two sizes and the flag.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ct_layer_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class CT_LAYER_Client extends AGui5Bean {

    /**
     * Each entry is a separate CT_FEATURE element with no wrapper; an empty list writes none.
     */
    @XmlElement(name = "CT_FEATURE")
    protected List<CT_FEATURE_Client> CT_FEATURES;
    /**
     * display_mode, method, popup_options and target_out are free strings. No set of allowed
     * values is enforced here.
     */
    @XmlAttribute(name = "display_mode")
    protected String display_Mode;
    @XmlAttribute(name = "id_ct")
    protected String id_Ct;
    @XmlAttribute(name = "method")
    protected String method;
    @XmlAttribute(name = "popup_options")
    protected String popup_Options;
    /**
     * BigInteger matches an unbounded XML integer, so any size parses without overflow. Convert
     * with care: intValue() silently drops the high bits of a value beyond int range.
     */
    @XmlAttribute(name = "popupheight")
    protected BigInteger popupheight;
    @XmlAttribute(name = "popupwidth")
    protected BigInteger popupwidth;
    /**
     * A boxed Boolean: an absent provide_usercontext reads as null.
     */
    @XmlAttribute(name = "provide_usercontext")
    protected Boolean provide_Usercontext;
    @XmlAttribute(name = "target_out")
    protected String target_Out;
    @XmlAttribute(name = "title")
    protected String title;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<CT_FEATURE_Client> getCT_FEATURES() {
        if (CT_FEATURES == null) {
            CT_FEATURES = new ArrayList<CT_FEATURE_Client>();
        }
        return this.CT_FEATURES;
    }

    public String getDisplay_Mode() {
        return display_Mode;
    }

    public void setDisplay_Mode(String value) {
        this.display_Mode = value;
    }

    public String getId_Ct() {
        return id_Ct;
    }

    public void setId_Ct(String value) {
        this.id_Ct = value;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String value) {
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

}
