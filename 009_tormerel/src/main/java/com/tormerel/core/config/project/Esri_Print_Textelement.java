/*
 * Describes a print text element as a caption and a field, both read and written as XML child
 * elements, on top of the RowID attribute inherited from Esri_Print_Element. JAXB accesses the
 * fields directly. The listed subclasses let it resolve typed elements to the matching
 * configuration class.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * propOrder makes the caption element come before the field element when marshalled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "esri_print_textelement", propOrder = {
    "textelement_Caption",
    "textelement_Field"
})
@XmlSeeAlso({
    // Listing these subclasses adds them to any JAXB context built from this class. An element
    // declared with this type can then unmarshal into one of them when its xsi:type names it.
    ESRI_PRINT_LEGEND_Config.class,
    ESRI_PRINT_GENERIC_ELEMENT_Config.class,
    ESRI_PRINT_SYN_LEGEND_Config.class,
    ESRI_PRINT_COMMUNITY_LOGO_Config.class,
    ESRI_PRINT_COMPANY_LOGO_Config.class,
    ESRI_PRINT_GROUP_COUNTRY_Config.class,
    ESRI_PRINT_GROUP_CITY_Config.class,
    ESRI_PRINT_GROUP_POSTAL_CODE_Config.class,
    ESRI_PRINT_GROUP_ADDRESS_Config.class,
    ESRI_PRINT_GROUP_DEPARTMENT_Config.class,
    ESRI_PRINT_GROUP_DIVISION_Config.class,
    ESRI_PRINT_GROUP_COMPANY_Config.class,
    ESRI_PRINT_USER_FAX_Config.class,
    ESRI_PRINT_USER_MOBILEPHONE_Config.class,
    ESRI_PRINT_USER_PHONE_Config.class,
    ESRI_PRINT_USER_EMAIL_Config.class,
    ESRI_PRINT_USER_LASTNAME_Config.class,
    ESRI_PRINT_USER_FIRSTNAME_Config.class,
    ESRI_PRINT_DISCLAIMER_Config.class,
    ESRI_PRINT_ORGADR_Config.class,
    ESRI_PRINT_ORGNAME_Config.class,
    ESRI_PRINT_TITLE_Config.class,
    ESRI_PRINT_COPYRIGHT_Config.class,
    ESRI_PRINT_AUTHOR_Config.class
})
public class Esri_Print_Textelement extends Esri_Print_Element implements Serializable {

    // Shares the value 44441L with the other serializable config classes here; changing it makes
    // earlier serialized instances unreadable.
    private static final long serialVersionUID = 44441L;

    @XmlElement(name = "textelement_caption")
    protected Textelement_Caption_Config textelement_Caption;
    @XmlElement(name = "textelement_field")
    protected Textelement_Field_Config textelement_Field;

    /**
     * Gets the value of the textelement_Caption property.
     * 
     * @return
     *     possible object is
     *     {@link Textelement_Caption_Config }
     *     
     */
    public Textelement_Caption_Config getTextelement_Caption() {
        // Null when the document had no textelement_caption element.
        return textelement_Caption;
    }

    /**
     * Sets the value of the textelement_Caption property.
     * 
     * @param value
     *     allowed object is
     *     {@link Textelement_Caption_Config }
     */
    public void setTextelement_Caption(Textelement_Caption_Config value) {
        // Keeps the given reference without copying it; passing null leaves the element out on the
        // next marshal.
        this.textelement_Caption = value;
    }

    /**
     * Gets the value of the textelement_Field property.
     * 
     * @return
     *     possible object is
     *     {@link Textelement_Field_Config }
     */
    public Textelement_Field_Config getTextelement_Field() {
        return textelement_Field;
    }

    /**
     * Sets the value of the textelement_Field property.
     * 
     * @param value
     *     allowed object is
     *     {@link Textelement_Field_Config }
     *     
     */
    public void setTextelement_Field(Textelement_Field_Config value) {
        this.textelement_Field = value;
    }
}
