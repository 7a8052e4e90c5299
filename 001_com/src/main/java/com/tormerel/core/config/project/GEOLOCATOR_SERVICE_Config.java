package com.tormerel.core.config.project;

import com.tormerel.core.config.UserCryptoAdapter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for geolocator_service complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "geolocator_service", propOrder = {
    "input_LIST_ADVANCED_GEOLOCATOR"
})
@XmlRootElement(name = "GEOLOCATOR_SERVICE")
public class GEOLOCATOR_SERVICE_Config
    extends Service
    implements Serializable{
	private static final long serialVersionUID = 44441l;

	@XmlElement(name = "INPUT_LIST_ADVANCED_GEOLOCATOR")
    protected INPUT_LIST_ADVANCED_GEOLOCATOR_Config input_LIST_ADVANCED_GEOLOCATOR;
    @XmlAttribute(name = "service")
    protected String service;
    @XmlAttribute(name = "username")
    protected String username;
    // The adapter converts this attribute while it is read and written, so the field holds the
    // converted form and not the raw XML text.
    @XmlAttribute(name = "pwd")
    @XmlJavaTypeAdapter(UserCryptoAdapter.class)
    protected String pwd;
    @XmlAttribute(name = "selfield")
    protected String selfield;

    /**
     * Gets the value of the input_LIST_ADVANCED_GEOLOCATOR property.
     * 
     * @return
     *     possible object is
     *     {@link INPUT_LIST_ADVANCED_GEOLOCATOR_Config }
     *     
     */
    public INPUT_LIST_ADVANCED_GEOLOCATOR_Config getINPUT_LIST_ADVANCED_GEOLOCATOR() {
        return input_LIST_ADVANCED_GEOLOCATOR;
    }

    /**
     * Sets the value of the input_LIST_ADVANCED_GEOLOCATOR property.
     * 
     * @param value
     *     allowed object is
     *     {@link INPUT_LIST_ADVANCED_GEOLOCATOR_Config }
     *     
     */
    public void setINPUT_LIST_ADVANCED_GEOLOCATOR(INPUT_LIST_ADVANCED_GEOLOCATOR_Config value) {
        this.input_LIST_ADVANCED_GEOLOCATOR = value;
    }

    /**
     * Gets the value of the service property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getService() {
    	// With no service attribute, the public ArcGIS World GeocodeServer is used.
    	if(service==null)
    		return "https://geocode.arcgis.com/arcgis/rest/services/World/GeocodeServer";
        return service;
    }

    /**
     * Sets the value of the service property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setService(String value) {
        this.service = value;
    }

    /**
     * Gets the value of the username property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUsername() {
        return username;
    }

    /**
     * Sets the value of the username property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUsername(String value) {
        this.username = value;
    }

    /**
     * Gets the value of the pwd property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPwd() {
        return pwd;
    }

    /**
     * Sets the value of the pwd property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPwd(String value) {
        this.pwd = value;
    }

    /**
     * Gets the value of the selfield property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSelfield() {
    	// An absent selfield falls back to "text".
    	if(selfield==null)
    		return "text";
        return selfield;
    }

    /**
     * Sets the value of the selfield property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSelfield(String value) {
        this.selfield = value;
    }

}
