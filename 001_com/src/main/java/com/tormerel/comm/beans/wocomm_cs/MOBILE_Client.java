package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mobile_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class MOBILE_Client {

    @XmlAttribute(name = "btn_flicker_delay")
    protected String btn_Flicker_Delay;
    @XmlAttribute(name = "feature_click_option")
    protected Mobile_Feature_Click feature_Click_Option;
    @XmlAttribute(name = "geolocation_display_time")
    protected String geolocation_Display_Time;
    @XmlAttribute(name = "geolocation_remove_onerror")
    protected String geolocation_Remove_Onerror;
    @XmlAttribute(name = "img_height_phone")
    protected String img_Height_Phone;
    @XmlAttribute(name = "img_height_tab")
    protected String img_Height_Tab;
    @XmlAttribute(name = "img_width_phone")
    protected String img_Width_Phone;
    @XmlAttribute(name = "img_width_tab")
    protected String img_Width_Tab;
    @XmlAttribute(name = "mark_center")
    protected String mark_Center;
    @XmlAttribute(name = "persist_client_state")
    protected Boolean persist_Client_State;
    @XmlAttribute(name = "persistent_identify_ontouch")
    protected String persistent_Identify_Ontouch;
    @XmlAttribute(name = "queries_history_length")
    protected String queries_History_Length;
    @XmlAttribute(name = "query_suggestions_delay")
    protected String query_Suggestions_Delay;
    @XmlAttribute(name = "redlining_form_hotspot")
    protected String redlining_Form_Hotspot;
    @XmlAttribute(name = "show_layer_selection")
    protected String show_Layer_Selection;
    @XmlAttribute(name = "tile_fadein_time")
    protected String tile_Fadein_Time;
    @XmlAttribute(name = "ui_queries_width")
    protected String ui_Queries_Width;
    @XmlAttribute(name = "use_identify_ontouch")
    protected String use_Identify_Ontouch;
    @XmlAttribute(name = "userinfo_time")
    protected String userinfo_Time;

    public String getBtn_Flicker_Delay() {
        return btn_Flicker_Delay;
    }

    public void setBtn_Flicker_Delay(String value) {
        this.btn_Flicker_Delay = value;
    }

    public Mobile_Feature_Click getFeature_Click_Option() {
        return feature_Click_Option;
    }

    public void setFeature_Click_Option(Mobile_Feature_Click value) {
        this.feature_Click_Option = value;
    }

    public String getGeolocation_Display_Time() {
        return geolocation_Display_Time;
    }

    public void setGeolocation_Display_Time(String value) {
        this.geolocation_Display_Time = value;
    }

    public String getGeolocation_Remove_Onerror() {
        return geolocation_Remove_Onerror;
    }

    public void setGeolocation_Remove_Onerror(String value) {
        this.geolocation_Remove_Onerror = value;
    }

    public String getImg_Height_Phone() {
        return img_Height_Phone;
    }

    public void setImg_Height_Phone(String value) {
        this.img_Height_Phone = value;
    }

    public String getImg_Height_Tab() {
        return img_Height_Tab;
    }

    public void setImg_Height_Tab(String value) {
        this.img_Height_Tab = value;
    }

    public String getImg_Width_Phone() {
        return img_Width_Phone;
    }

    public void setImg_Width_Phone(String value) {
        this.img_Width_Phone = value;
    }

    public String getImg_Width_Tab() {
        return img_Width_Tab;
    }

    public void setImg_Width_Tab(String value) {
        this.img_Width_Tab = value;
    }

    public String getMark_Center() {
        return mark_Center;
    }

    public void setMark_Center(String value) {
        this.mark_Center = value;
    }

    public Boolean getPersist_Client_State() {
        return persist_Client_State;
    }

    public void setPersist_Client_State(Boolean value) {
        this.persist_Client_State = value;
    }

    public String getPersistent_Identify_Ontouch() {
        return persistent_Identify_Ontouch;
    }

    public void setPersistent_Identify_Ontouch(String value) {
        this.persistent_Identify_Ontouch = value;
    }

    public String getQueries_History_Length() {
        return queries_History_Length;
    }

    public void setQueries_History_Length(String value) {
        this.queries_History_Length = value;
    }

    public String getQuery_Suggestions_Delay() {
        return query_Suggestions_Delay;
    }

    public void setQuery_Suggestions_Delay(String value) {
        this.query_Suggestions_Delay = value;
    }

    public String getRedlining_Form_Hotspot() {
        return redlining_Form_Hotspot;
    }

    public void setRedlining_Form_Hotspot(String value) {
        this.redlining_Form_Hotspot = value;
    }

    public String getShow_Layer_Selection() {
        return show_Layer_Selection;
    }

    public void setShow_Layer_Selection(String value) {
        this.show_Layer_Selection = value;
    }

    public String getTile_Fadein_Time() {
        return tile_Fadein_Time;
    }

    public void setTile_Fadein_Time(String value) {
        this.tile_Fadein_Time = value;
    }

    public String getUi_Queries_Width() {
        return ui_Queries_Width;
    }

    public void setUi_Queries_Width(String value) {
        this.ui_Queries_Width = value;
    }

    public String getUse_Identify_Ontouch() {
        return use_Identify_Ontouch;
    }

    public void setUse_Identify_Ontouch(String value) {
        this.use_Identify_Ontouch = value;
    }

    public String getUserinfo_Time() {
        return userinfo_Time;
    }

    public void setUserinfo_Time(String value) {
        this.userinfo_Time = value;
    }

}
