package com.tormerel.functions.impl.propsbundle.data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <pre>
 * Java class for anonymous complex type.
 *
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}locale"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 *&lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"locale"})
@XmlRootElement(name = "data")
public class Data_Propsbundle {

    // This is the single locale element that holds the records. It is required by the schema.
    @XmlElement(required = true)
    protected Locale_Propsbundle locale;
    // These static constants are fixed default attribute values. JAXB ignores static fields, so
    // they are never read from or written to XML.
    @XmlAttribute(name = "jsxnamespace")
    @XmlJavaTypeAdapter(Adapter1.class)
    @XmlSchemaType(name = "anySimpleType")
    public final static Object JSXNAMESPACE = ((new Adapter1()).unmarshal("propsbundle"));
    @XmlAttribute(name = "locales")
    @XmlJavaTypeAdapter(Adapter1.class)
    @XmlSchemaType(name = "anySimpleType")
    public final static Object LOCALES = ((new Adapter1()).unmarshal(""));

    /**
     * Gets the value of the locale property.
     *
     * @return possible object is {@link Locale_Propsbundle }
     */
    public Locale_Propsbundle getLocale() {
        return locale;
    }

    /**
     * Sets the value of the locale property.
     *
     * @param value allowed object is {@link Locale_Propsbundle }
     */
    public void setLocale(Locale_Propsbundle value) {
        this.locale = value;
    }

}
