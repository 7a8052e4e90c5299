package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps ROUTING_STOPS_OPTIONS_PRESERVE_LAST_STOP. Its layout mirrors the preserve-first-stop class,
 * with attributes only.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "ROUTING_STOPS_OPTIONS_PRESERVE_LAST_STOP")
public class ROUTING_STOPS_OPTIONS_PRESERVE_LAST_STOP_Config extends LocalizedConfigParameter implements Serializable {
    
    private static final long serialVersionUID = 44441L;
    /**
     * Each Boolean here stays null when its attribute is missing, so three states are possible:
     * true, false, and absent.
     */
    @XmlAttribute(name = "preserveLastStop")
    protected Boolean preserveLastStop;
    /**
     * The show_in_gui flag and its default value are stored independently. This class does not
     * check them against each other.
     */
    @XmlAttribute(name = "show_in_gui")
    protected Boolean show_In_Gui;
    @XmlAttribute(name = "show_in_gui_default_value")
    protected Boolean show_In_Gui_Default_Value;
    /**
     * Static, so JAXB does not bind it as an attribute.
     */
    @XmlAttribute(name = "lic")
    public static final String LIC = "WebOffice Standard";
    @XmlAttribute(name = "RowID")
    protected Long rowID;
    
    /**
     * Gets the value of the preserveLastStop property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isPreserveLastStop() {
        // May return null, so callers must check before unboxing.
        return preserveLastStop;
    }
    
    /**
     * Sets the value of the preserveLastStop property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setPreserveLastStop(Boolean value) {
        this.preserveLastStop = value;
    }
    
    /**
     * Gets the value of the show_In_Gui property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isShow_In_Gui() {
        return show_In_Gui;
    }
    
    /**
     * Sets the value of the show_In_Gui property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setShow_In_Gui(Boolean value) {
        this.show_In_Gui = value;
    }
    
    /**
     * Gets the value of the show_In_Gui_Default_Value property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isShow_In_Gui_Default_Value() {
        return show_In_Gui_Default_Value;
    }
    
    /**
     * Sets the value of the show_In_Gui_Default_Value property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setShow_In_Gui_Default_Value(Boolean value) {
        this.show_In_Gui_Default_Value = value;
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
