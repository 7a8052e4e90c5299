package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "MOBILE")

public class MOBILE_Config extends LocalizedConfigParameter
    implements Serializable {

	/**
	 * This serialVersionUID matches the one used by the sibling config classes; changing it breaks
	 * deserialization of previously stored instances.
	 */
	private final static long serialVersionUID = 44441L;

    /**
     * All attributes are stored as nullable wrappers, so "absent" and "explicitly set" stay
     * distinct in the XML. Defaults exist only in the getters.
     */
    @XmlAttribute(name = "width_limit")
    protected BigInteger width_Limit;
    @XmlAttribute(name = "height_limit")
    protected BigInteger height_Limit;
    @XmlAttribute(name = "mark_center")
    protected Boolean mark_Center;
    @XmlAttribute(name = "tile_fadein_time")
    protected BigInteger tile_Fadein_Time;
    @XmlAttribute(name = "btn_flicker_delay")
    protected BigInteger btn_Flicker_Delay;
    @XmlAttribute(name = "geolocation_remove_onerror")
    protected Boolean geolocation_Remove_Onerror;
    @XmlAttribute(name = "geolocation_display_time")
    protected BigInteger geolocation_Display_Time;
    @XmlAttribute(name = "userinfo_time")
    protected BigInteger userinfo_Time;
    @XmlAttribute(name = "redlining_form_hotspot")
    protected Boolean redlining_Form_Hotspot;
    @XmlAttribute(name = "persist_client_state")
    protected Boolean persist_Client_State;
    @XmlAttribute(name = "ui_queries_width")
    protected BigInteger ui_Queries_Width;
    @XmlAttribute(name = "query_suggestions_delay")
    protected BigInteger query_Suggestions_Delay;
    @XmlAttribute(name = "show_infobar")
    protected Boolean show_Infobar;
    @XmlAttribute(name = "single_hit_show_map")
    protected Boolean single_Hit_Show_Map;
    @XmlAttribute(name = "show_layer_selection")
    protected Boolean show_Layer_Selection;
    @XmlAttribute(name = "img_width_tab")
    protected BigInteger img_Width_Tab;
    @XmlAttribute(name = "img_height_tab")
    protected BigInteger img_Height_Tab;
    @XmlAttribute(name = "img_width_phone")
    protected BigInteger img_Width_Phone;
    @XmlAttribute(name = "img_height_phone")
    protected BigInteger img_Height_Phone;
    @XmlAttribute(name = "use_ios_webapp")
    protected Boolean use_Ios_Webapp;
    @XmlAttribute(name = "use_identify_ontouch")
    protected Boolean use_Identify_Ontouch;
    @XmlAttribute(name = "persistent_identify_ontouch")
    protected Boolean persistent_Identify_Ontouch;
    @XmlAttribute(name = "feature_click_option")
    protected Mobile_Feature_Click_List feature_Click_Option;
    /**
     * This constant is static and is therefore ignored by JAXB field binding, so the lic attribute
     * is never read from or written to the XML.
     */
    @XmlAttribute(name = "lic")
    public final static String LIC = "WebOffice mobile";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the width_Limit property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getWidth_Limit() {
        // When width_limit is missing, 490 is returned. height_limit uses the same default, so the
        // unset limits form a 490 by 490 square.
        if (width_Limit == null) {
            return new BigInteger("490");
        } else {
            return width_Limit;
        }
    }

    /**
     * Sets the value of the width_Limit property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setWidth_Limit(BigInteger value) {
        this.width_Limit = value;
    }

    /**
     * Gets the value of the height_Limit property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getHeight_Limit() {
        if (height_Limit == null) {
            return new BigInteger("490");
        } else {
            return height_Limit;
        }
    }

    /**
     * Sets the value of the height_Limit property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setHeight_Limit(BigInteger value) {
        this.height_Limit = value;
    }

    /**
     * Gets the value of the mark_Center property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isMark_Center() {
        // The boolean getters unbox the stored value; a missing attribute reads as false rather
        // than throwing a NullPointerException.
        if (mark_Center == null) {
            return false;
        } else {
            return mark_Center;
        }
    }

    /**
     * Sets the value of the mark_Center property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setMark_Center(Boolean value) {
        this.mark_Center = value;
    }

    /**
     * Gets the value of the tile_Fadein_Time property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getTile_Fadein_Time() {
        // A missing tile_fadein_time gives 0, unlike the other time values, which all have
        // non-zero defaults.
        if (tile_Fadein_Time == null) {
            return new BigInteger("0");
        } else {
            return tile_Fadein_Time;
        }
    }

    /**
     * Sets the value of the tile_Fadein_Time property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setTile_Fadein_Time(BigInteger value) {
        this.tile_Fadein_Time = value;
    }

    /**
     * Gets the value of the btn_Flicker_Delay property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getBtn_Flicker_Delay() {
        // The fallback value of 750 for btn_flicker_delay is built anew on each call.
        if (btn_Flicker_Delay == null) {
            return new BigInteger("750");
        } else {
            return btn_Flicker_Delay;
        }
    }

    /**
     * Sets the value of the btn_Flicker_Delay property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setBtn_Flicker_Delay(BigInteger value) {
        this.btn_Flicker_Delay = value;
    }

    /**
     * Gets the value of the geolocation_Remove_Onerror property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isGeolocation_Remove_Onerror() {
        if (geolocation_Remove_Onerror == null) {
            return false;
        } else {
            return geolocation_Remove_Onerror;
        }
    }

    /**
     * Sets the value of the geolocation_Remove_Onerror property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setGeolocation_Remove_Onerror(Boolean value) {
        this.geolocation_Remove_Onerror = value;
    }

    /**
     * Gets the value of the geolocation_Display_Time property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getGeolocation_Display_Time() {
        // When geolocation_display_time is absent, 10000 is returned, the largest of the defaults
        // in this class.
        if (geolocation_Display_Time == null) {
            return new BigInteger("10000");
        } else {
            return geolocation_Display_Time;
        }
    }

    /**
     * Sets the value of the geolocation_Display_Time property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setGeolocation_Display_Time(BigInteger value) {
        this.geolocation_Display_Time = value;
    }

    /**
     * Gets the value of the userinfo_Time property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getUserinfo_Time() {
        // When userinfo_time is absent, 2000 is returned.
        if (userinfo_Time == null) {
            return new BigInteger("2000");
        } else {
            return userinfo_Time;
        }
    }

    /**
     * Sets the value of the userinfo_Time property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setUserinfo_Time(BigInteger value) {
        this.userinfo_Time = value;
    }

    /**
     * Gets the value of the redlining_Form_Hotspot property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isRedlining_Form_Hotspot() {
        if (redlining_Form_Hotspot == null) {
            return false;
        } else {
            return redlining_Form_Hotspot;
        }
    }

    /**
     * Sets the value of the redlining_Form_Hotspot property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRedlining_Form_Hotspot(Boolean value) {
        this.redlining_Form_Hotspot = value;
    }

    /**
     * Gets the value of the persist_Client_State property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isPersist_Client_State() {
        if (persist_Client_State == null) {
            return false;
        } else {
            return persist_Client_State;
        }
    }

    /**
     * Sets the value of the persist_Client_State property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setPersist_Client_State(Boolean value) {
        this.persist_Client_State = value;
    }

    /**
     * Gets the value of the ui_Queries_Width property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getUi_Queries_Width() {
        // When ui_queries_width is absent, 90 is returned.
        if (ui_Queries_Width == null) {
            return new BigInteger("90");
        } else {
            return ui_Queries_Width;
        }
    }

    /**
     * Sets the value of the ui_Queries_Width property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setUi_Queries_Width(BigInteger value) {
        this.ui_Queries_Width = value;
    }

    /**
     * Gets the value of the query_Suggestions_Delay property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getQuery_Suggestions_Delay() {
        // When query_suggestions_delay is absent, 1000 is returned.
        if (query_Suggestions_Delay == null) {
            return new BigInteger("1000");
        } else {
            return query_Suggestions_Delay;
        }
    }

    /**
     * Sets the value of the query_Suggestions_Delay property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setQuery_Suggestions_Delay(BigInteger value) {
        this.query_Suggestions_Delay = value;
    }

    /**
     * Gets the value of the show_Infobar property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isShow_Infobar() {
        if (show_Infobar == null) {
            return false;
        } else {
            return show_Infobar;
        }
    }

    /**
     * Sets the value of the show_Infobar property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setShow_Infobar(Boolean value) {
        this.show_Infobar = value;
    }

    /**
     * Gets the value of the single_Hit_Show_Map property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSingle_Hit_Show_Map() {
        if (single_Hit_Show_Map == null) {
            return false;
        } else {
            return single_Hit_Show_Map;
        }
    }

    /**
     * Sets the value of the single_Hit_Show_Map property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSingle_Hit_Show_Map(Boolean value) {
        this.single_Hit_Show_Map = value;
    }

    /**
     * Gets the value of the show_Layer_Selection property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isShow_Layer_Selection() {
        if (show_Layer_Selection == null) {
            return false;
        } else {
            return show_Layer_Selection;
        }
    }

    /**
     * Sets the value of the show_Layer_Selection property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setShow_Layer_Selection(Boolean value) {
        this.show_Layer_Selection = value;
    }

    /**
     * Gets the value of the img_Width_Tab property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getImg_Width_Tab() {
        // The tab image defaults are 780 by 150 and the phone image defaults below are 450 by 320.
        // Each dimension falls back on its own, so setting only the width keeps the default
        // height.
        if (img_Width_Tab == null) {
            return new BigInteger("780");
        } else {
            return img_Width_Tab;
        }
    }

    /**
     * Sets the value of the img_Width_Tab property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setImg_Width_Tab(BigInteger value) {
        this.img_Width_Tab = value;
    }

    /**
     * Gets the value of the img_Height_Tab property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getImg_Height_Tab() {
        if (img_Height_Tab == null) {
            return new BigInteger("150");
        } else {
            return img_Height_Tab;
        }
    }

    /**
     * Sets the value of the img_Height_Tab property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setImg_Height_Tab(BigInteger value) {
        this.img_Height_Tab = value;
    }

    /**
     * Gets the value of the img_Width_Phone property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getImg_Width_Phone() {
        if (img_Width_Phone == null) {
            return new BigInteger("450");
        } else {
            return img_Width_Phone;
        }
    }

    /**
     * Sets the value of the img_Width_Phone property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setImg_Width_Phone(BigInteger value) {
        this.img_Width_Phone = value;
    }

    /**
     * Gets the value of the img_Height_Phone property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getImg_Height_Phone() {
        if (img_Height_Phone == null) {
            return new BigInteger("320");
        } else {
            return img_Height_Phone;
        }
    }

    /**
     * Sets the value of the img_Height_Phone property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setImg_Height_Phone(BigInteger value) {
        this.img_Height_Phone = value;
    }

    /**
     * Gets the value of the use_Ios_Webapp property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isUse_Ios_Webapp() {
        if (use_Ios_Webapp == null) {
            return false;
        } else {
            return use_Ios_Webapp;
        }
    }

    /**
     * Sets the value of the use_Ios_Webapp property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUse_Ios_Webapp(Boolean value) {
        this.use_Ios_Webapp = value;
    }

    /**
     * Gets the value of the use_Identify_Ontouch property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isUse_Identify_Ontouch() {
        if (use_Identify_Ontouch == null) {
            return false;
        } else {
            return use_Identify_Ontouch;
        }
    }

    /**
     * Sets the value of the use_Identify_Ontouch property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUse_Identify_Ontouch(Boolean value) {
        this.use_Identify_Ontouch = value;
    }

    /**
     * Gets the value of the persistent_Identify_Ontouch property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isPersistent_Identify_Ontouch() {
        if (persistent_Identify_Ontouch == null) {
            return false;
        } else {
            return persistent_Identify_Ontouch;
        }
    }

    /**
     * Sets the value of the persistent_Identify_Ontouch property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setPersistent_Identify_Ontouch(Boolean value) {
        this.persistent_Identify_Ontouch = value;
    }

    /**
     * Gets the value of the feature_Click_Option property.
     * 
     * @return
     *     possible object is
     *     {@link Mobile_Feature_Click_List }
     *     
     */
    public Mobile_Feature_Click_List getFeature_Click_Option() {
        // When feature_click_option is absent, the FEATURE___DETAILS constant is returned, so this
        // getter never returns null.
        if (feature_Click_Option == null) {
            return Mobile_Feature_Click_List.FEATURE___DETAILS;
        } else {
            return feature_Click_Option;
        }
    }

    /**
     * Sets the value of the feature_Click_Option property.
     * 
     * @param value
     *     allowed object is
     *     {@link Mobile_Feature_Click_List }
     *     
     */
    public void setFeature_Click_Option(Mobile_Feature_Click_List value) {
        this.feature_Click_Option = value;
    }

    /**
     * Gets the value of the rowID property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
