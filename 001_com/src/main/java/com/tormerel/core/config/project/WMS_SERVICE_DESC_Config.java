package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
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
 * propOrder lists only the three child elements. The attributes are not ordered.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "wms_Service_Name",
    "wms_Service_Source_Name",
    "wms_Service_Source_Url"
})
@XmlRootElement(name = "WMS_SERVICE_DESC")
public class WMS_SERVICE_DESC_Config extends LocalizedConfigParameter implements Serializable{

	private static final long serialVersionUID = 44441L;
	
	// This child element and the wms_url attribute are required. The other elements and attributes
	// are optional and may be null.
	@XmlElement(name = "wms_service_name", required = true)
    protected Wms_Service_Name_Config wms_Service_Name;
    @XmlElement(name = "wms_service_source_name")
    protected Wms_Service_Source_Name_Config wms_Service_Source_Name;
    @XmlElement(name = "wms_service_source_url")
    protected Wms_Service_Source_Url_Config wms_Service_Source_Url;
    @XmlAttribute(name = "wms_url", required = true)
    protected String wms_Url;
    @XmlAttribute(name = "username")
    protected String username;
    // UserCryptoAdapter converts the value between its XML form and this field on every marshal
    // and unmarshal. The getter and setter work with the field's form.
    @XmlAttribute(name = "pwd")
    @XmlJavaTypeAdapter(UserCryptoAdapter.class)
    protected String pwd;
    // A free-form string. It is not checked against any enum here.
    @XmlAttribute(name = "serviceType")
    protected String serviceType;
    // Stored boxed so that absent can be told apart from false. The getter turns absent into true.
    @XmlAttribute(name = "has_wms_legend")
    protected Boolean has_Wms_Legend;
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the wms_Service_Name property.
     * 
     * @return
     *     possible object is
     *     {@link Wms_Service_Name_Config }
     *     
     */
    public Wms_Service_Name_Config getWms_Service_Name() {
        return wms_Service_Name;
    }

    /**
     * Sets the value of the wms_Service_Name property.
     * 
     * @param value
     *     allowed object is
     *     {@link Wms_Service_Name_Config }
     *     
     */
    public void setWms_Service_Name(Wms_Service_Name_Config value) {
        this.wms_Service_Name = value;
    }

    /**
     * Gets the value of the wms_Service_Source_Name property.
     * 
     * @return
     *     possible object is
     *     {@link Wms_Service_Source_Name_Config }
     *     
     */
    public Wms_Service_Source_Name_Config getWms_Service_Source_Name() {
        return wms_Service_Source_Name;
    }

    /**
     * Sets the value of the wms_Service_Source_Name property.
     * 
     * @param value
     *     allowed object is
     *     {@link Wms_Service_Source_Name_Config }
     *     
     */
    public void setWms_Service_Source_Name(Wms_Service_Source_Name_Config value) {
        this.wms_Service_Source_Name = value;
    }

    /**
     * Gets the value of the wms_Service_Source_Url property.
     * 
     * @return
     *     possible object is
     *     {@link Wms_Service_Source_Url_Config }
     *     
     */
    public Wms_Service_Source_Url_Config getWms_Service_Source_Url() {
        return wms_Service_Source_Url;
    }

    /**
     * Sets the value of the wms_Service_Source_Url property.
     * 
     * @param value
     *     allowed object is
     *     {@link Wms_Service_Source_Url_Config }
     *     
     */
    public void setWms_Service_Source_Url(Wms_Service_Source_Url_Config value) {
        this.wms_Service_Source_Url = value;
    }

    /**
     * Gets the value of the wms_Url property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWms_Url() {
        return wms_Url;
    }

    /**
     * Sets the value of the wms_Url property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWms_Url(String value) {
        this.wms_Url = value;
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
     * Gets the value of the serviceType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServiceType() {
        return serviceType;
    }

    /**
     * Sets the value of the serviceType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServiceType(String value) {
        this.serviceType = value;
    }

    /**
     * Gets the value of the has_Wms_Legend property, true if unset.
     * 
     */
    public boolean isHas_Wms_Legend() {
        // An absent attribute means the service has a legend. Only an explicit false turns it off.
        if (has_Wms_Legend == null) {
            return true;
        } else {
            return has_Wms_Legend;
        }
    }

    /**
     * Sets the value of the has_Wms_Legend property.
     * 
     */
    public void setHas_Wms_Legend(Boolean value) {
        this.has_Wms_Legend = value;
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
