package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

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
@XmlRootElement(name = "MOBILE_LAYER_LEVEL")

public class MOBILE_LAYER_LEVEL_Config extends LocalizedConfigParameter
    implements Serializable {

	/**
	 * This serialVersionUID is shared with the other config classes; changing it invalidates
	 * previously serialized instances.
	 */
	private final static long serialVersionUID = 44441L;

    @XmlAttribute(name = "single_hit_show_map")
    protected Boolean single_Hit_Show_Map;
    /**
     * Static, so JAXB skips it; lic never appears in the marshalled XML.
     */
    @XmlAttribute(name = "lic")
    public final static String LIC = "WebOffice mobile";
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the single_Hit_Show_Map property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isSingle_Hit_Show_Map() {
        // When single_hit_show_map is absent, false is returned, the same default as the field of
        // that name in MOBILE_Config.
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
