package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Mobile client settings. Every attribute is optional and boxed, so an absent one reads null
 * rather than a default. Nothing here supplies a fallback, and unboxing a null throws
 * NullPointerException.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mobile_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class MOBILE_Client extends AGui5Bean {

    /**
     * Delays, times, sizes and lengths are BigInteger, so nothing here bounds them. intValue()
     * keeps only the low 32 bits, so 4294967297 becomes 1.
     */
    @XmlAttribute(name = "btn_flicker_delay")
    protected BigInteger btn_Flicker_Delay;
    /**
     * Typed as Mobile_Feature_Click rather than text, so from Java only that enum's constants can
     * be set.
     */
    @XmlAttribute(name = "feature_click_option")
    protected Mobile_Feature_Click feature_Click_Option;
    @XmlAttribute(name = "geolocation_display_time")
    protected BigInteger geolocation_Display_Time;
    @XmlAttribute(name = "geolocation_remove_onerror")
    protected Boolean geolocation_Remove_Onerror;
    /**
     * The phone and tablet image sizes are four separate attributes. Nothing ties width to height
     * or phone to tablet.
     */
    @XmlAttribute(name = "img_height_phone")
    protected BigInteger img_Height_Phone;
    @XmlAttribute(name = "img_height_tab")
    protected BigInteger img_Height_Tab;
    @XmlAttribute(name = "img_width_phone")
    protected BigInteger img_Width_Phone;
    @XmlAttribute(name = "img_width_tab")
    protected BigInteger img_Width_Tab;
    @XmlAttribute(name = "mark_center")
    protected Boolean mark_Center;
    @XmlAttribute(name = "persist_client_state")
    protected Boolean persist_Client_State;
    /**
     * This flag and use_identify_ontouch are independent. Nothing here stops this one being true
     * while the other is false or null.
     */
    @XmlAttribute(name = "persistent_identify_ontouch")
    protected Boolean persistent_Identify_Ontouch;
    /**
     * Zero or a negative length is not rejected here.
     */
    @XmlAttribute(name = "queries_history_length")
    protected BigInteger queries_History_Length;
    @XmlAttribute(name = "query_suggestions_delay")
    protected BigInteger query_Suggestions_Delay;
    @XmlAttribute(name = "redlining_form_hotspot")
    protected Boolean redlining_Form_Hotspot;
    @XmlAttribute(name = "show_layer_selection")
    protected Boolean show_Layer_Selection;
    @XmlAttribute(name = "tile_fadein_time")
    protected BigInteger tile_Fadein_Time;
    @XmlAttribute(name = "ui_queries_width")
    protected BigInteger ui_Queries_Width;
    @XmlAttribute(name = "use_identify_ontouch")
    protected Boolean use_Identify_Ontouch;
    @XmlAttribute(name = "userinfo_time")
    protected BigInteger userinfo_Time;

    public BigInteger getBtn_Flicker_Delay() {
        return btn_Flicker_Delay;
    }

    public void setBtn_Flicker_Delay(BigInteger value) {
        this.btn_Flicker_Delay = value;
    }

    public Mobile_Feature_Click getFeature_Click_Option() {
        return feature_Click_Option;
    }

    public void setFeature_Click_Option(Mobile_Feature_Click value) {
        this.feature_Click_Option = value;
    }

    public BigInteger getGeolocation_Display_Time() {
        return geolocation_Display_Time;
    }

    public void setGeolocation_Display_Time(BigInteger value) {
        this.geolocation_Display_Time = value;
    }

    public Boolean getGeolocation_Remove_Onerror() {
        return geolocation_Remove_Onerror;
    }

    public void setGeolocation_Remove_Onerror(Boolean value) {
        this.geolocation_Remove_Onerror = value;
    }

    public BigInteger getImg_Height_Phone() {
        return img_Height_Phone;
    }

    public void setImg_Height_Phone(BigInteger value) {
        this.img_Height_Phone = value;
    }

    public BigInteger getImg_Height_Tab() {
        return img_Height_Tab;
    }

    public void setImg_Height_Tab(BigInteger value) {
        this.img_Height_Tab = value;
    }

    public BigInteger getImg_Width_Phone() {
        return img_Width_Phone;
    }

    public void setImg_Width_Phone(BigInteger value) {
        this.img_Width_Phone = value;
    }

    public BigInteger getImg_Width_Tab() {
        return img_Width_Tab;
    }

    public void setImg_Width_Tab(BigInteger value) {
        this.img_Width_Tab = value;
    }

    public Boolean getMark_Center() {
        return mark_Center;
    }

    public void setMark_Center(Boolean value) {
        this.mark_Center = value;
    }

    public Boolean getPersist_Client_State() {
        return persist_Client_State;
    }

    public void setPersist_Client_State(Boolean value) {
        this.persist_Client_State = value;
    }

    public Boolean getPersistent_Identify_Ontouch() {
        return persistent_Identify_Ontouch;
    }

    public void setPersistent_Identify_Ontouch(Boolean value) {
        this.persistent_Identify_Ontouch = value;
    }

    public BigInteger getQueries_History_Length() {
        return queries_History_Length;
    }

    public void setQueries_History_Length(BigInteger value) {
        this.queries_History_Length = value;
    }

    public BigInteger getQuery_Suggestions_Delay() {
        return query_Suggestions_Delay;
    }

    public void setQuery_Suggestions_Delay(BigInteger value) {
        this.query_Suggestions_Delay = value;
    }

    public Boolean getRedlining_Form_Hotspot() {
        return redlining_Form_Hotspot;
    }

    public void setRedlining_Form_Hotspot(Boolean value) {
        this.redlining_Form_Hotspot = value;
    }

    public Boolean getShow_Layer_Selection() {
        return show_Layer_Selection;
    }

    public void setShow_Layer_Selection(Boolean value) {
        this.show_Layer_Selection = value;
    }

    public BigInteger getTile_Fadein_Time() {
        return tile_Fadein_Time;
    }

    public void setTile_Fadein_Time(BigInteger value) {
        this.tile_Fadein_Time = value;
    }

    public BigInteger getUi_Queries_Width() {
        return ui_Queries_Width;
    }

    public void setUi_Queries_Width(BigInteger value) {
        this.ui_Queries_Width = value;
    }

    public Boolean getUse_Identify_Ontouch() {
        return use_Identify_Ontouch;
    }

    public void setUse_Identify_Ontouch(Boolean value) {
        this.use_Identify_Ontouch = value;
    }

    public BigInteger getUserinfo_Time() {
        return userinfo_Time;
    }

    public void setUserinfo_Time(BigInteger value) {
        this.userinfo_Time = value;
    }

}
