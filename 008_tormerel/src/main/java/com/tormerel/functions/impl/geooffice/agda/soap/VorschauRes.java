package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigDecimal;

/**
 * <p>Java-Klasse für VorschauRes complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 *
 * <pre>{@code 
 * <complexType name="VorschauRes">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="lImageHeight" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="lImageWidth" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="lImageBytes" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="dScale" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         <element name="lLocatorImageBytes" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="dExtentBottom" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         <element name="dExtentLeft" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         <element name="dExtentRight" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         <element name="dExtentTop" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         <element name="lExtentMeridian" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         <element name="Image" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         <element name="LocatorImage" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VorschauRes", propOrder = {
    "lImageHeight",
    "lImageWidth",
    "lImageBytes",
    "dScale",
    "lLocatorImageBytes",
    "dExtentBottom",
    "dExtentLeft",
    "dExtentRight",
    "dExtentTop",
    "lExtentMeridian",
    "image",
    "locatorImage"
})
public class VorschauRes {

    // These long fields default to 0 when the element is missing, so a zero size or dimension may
    // mean "not returned".
    protected long lImageHeight;
    protected long lImageWidth;
    protected long lImageBytes;
    // BigDecimal keeps the exact decimal text from xs:decimal; comparing with equals also compares
    // scale, so 1.0 and 1.00 differ; use compareTo.
    @XmlElement(required = true)
    protected BigDecimal dScale;
    protected long lLocatorImageBytes;
    // The four extent values are each required BigDecimals in the order bottom, left, right, top
    // as listed in propOrder; the XML sequence follows that order, not field order.
    @XmlElement(required = true)
    protected BigDecimal dExtentBottom;
    @XmlElement(required = true)
    protected BigDecimal dExtentLeft;
    @XmlElement(required = true)
    protected BigDecimal dExtentRight;
    @XmlElement(required = true)
    protected BigDecimal dExtentTop;
    protected long lExtentMeridian;
    // base64Binary maps to byte[]; JAXB encodes and decodes the Base64 text itself, so this array
    // holds raw bytes. It is null when the element is absent.
    @XmlElement(name = "Image")
    protected byte[] image;
    @XmlElement(name = "LocatorImage")
    protected byte[] locatorImage;

    /**
     * Ruft den Wert der lImageHeight-Eigenschaft ab.
     * 
     */
    public long getLImageHeight() {
        return lImageHeight;
    }

    /**
     * Legt den Wert der lImageHeight-Eigenschaft fest.
     * 
     */
    public void setLImageHeight(long value) {
        this.lImageHeight = value;
    }

    /**
     * Ruft den Wert der lImageWidth-Eigenschaft ab.
     * 
     */
    public long getLImageWidth() {
        return lImageWidth;
    }

    /**
     * Legt den Wert der lImageWidth-Eigenschaft fest.
     * 
     */
    public void setLImageWidth(long value) {
        this.lImageWidth = value;
    }

    /**
     * Ruft den Wert der lImageBytes-Eigenschaft ab.
     * 
     */
    public long getLImageBytes() {
        return lImageBytes;
    }

    /**
     * Legt den Wert der lImageBytes-Eigenschaft fest.
     * 
     */
    public void setLImageBytes(long value) {
        this.lImageBytes = value;
    }

    /**
     * Ruft den Wert der dScale-Eigenschaft ab.
     * 
     * @return
     *     mögliche Objektare sind {@link BigDecimal }
     *     
     */
    public BigDecimal getDScale() {
        return dScale;
    }

    /**
     * Legt den Wert der dScale-Eigenschaft fest.
     * 
     * @param value
     *     zulässige Objektare sind {@link BigDecimal }
     *     
     */
    public void setDScale(BigDecimal value) {
        this.dScale = value;
    }

    /**
     * Ruft den Wert der lLocatorImageBytes-Eigenschaft ab.
     * 
     */
    public long getLLocatorImageBytes() {
        return lLocatorImageBytes;
    }

    /**
     * Legt den Wert der lLocatorImageBytes-Eigenschaft fest.
     * 
     */
    public void setLLocatorImageBytes(long value) {
        this.lLocatorImageBytes = value;
    }

    /**
     * Ruft den Wert der dExtentBottom-Eigenschaft ab.
     * 
     * @return
     *     mögliche Objektare sind {@link BigDecimal }
     *     
     */
    public BigDecimal getDExtentBottom() {
        return dExtentBottom;
    }

    /**
     * Legt den Wert der dExtentBottom-Eigenschaft fest.
     * 
     * @param value
     *     zulässige Objektare sind {@link BigDecimal }
     *     
     */
    public void setDExtentBottom(BigDecimal value) {
        this.dExtentBottom = value;
    }

    /**
     * Ruft den Wert der dExtentLeft-Eigenschaft ab.
     * 
     * @return
     *     mögliche Objektare sind {@link BigDecimal }
     *     
     */
    public BigDecimal getDExtentLeft() {
        return dExtentLeft;
    }

    /**
     * Legt den Wert der dExtentLeft-Eigenschaft fest.
     * 
     * @param value
     *     zulässige Objektare sind {@link BigDecimal }
     *     
     */
    public void setDExtentLeft(BigDecimal value) {
        this.dExtentLeft = value;
    }

    /**
     * Ruft den Wert der dExtentRight-Eigenschaft ab.
     * 
     * @return
     *     mögliche Objektare sind {@link BigDecimal }
     *     
     */
    public BigDecimal getDExtentRight() {
        return dExtentRight;
    }

    /**
     * Legt den Wert der dExtentRight-Eigenschaft fest.
     * 
     * @param value
     *     zulässige Objektare sind {@link BigDecimal }
     *     
     */
    public void setDExtentRight(BigDecimal value) {
        this.dExtentRight = value;
    }

    /**
     * Ruft den Wert der dExtentTop-Eigenschaft ab.
     * 
     * @return
     *     mögliche Objektare sind {@link BigDecimal }
     *     
     */
    public BigDecimal getDExtentTop() {
        return dExtentTop;
    }

    /**
     * Legt den Wert der dExtentTop-Eigenschaft fest.
     * 
     * @param value
     *     zulässige Objektare sind {@link BigDecimal }
     *     
     */
    public void setDExtentTop(BigDecimal value) {
        this.dExtentTop = value;
    }

    /**
     * Ruft den Wert der lExtentMeridian-Eigenschaft ab.
     * 
     */
    public long getLExtentMeridian() {
        return lExtentMeridian;
    }

    /**
     * Legt den Wert der lExtentMeridian-Eigenschaft fest.
     * 
     */
    public void setLExtentMeridian(long value) {
        this.lExtentMeridian = value;
    }

    /**
     * Ruft den Wert der image-Eigenschaft ab.
     * 
     * @return
     *     mögliche Objektare sind Byte-Array
     *     
     */
    public byte[] getImage() {
        return image;
    }

    /**
     * Legt den Wert der image-Eigenschaft fest.
     * 
     * @param value
     *     zulässige Objektare sind Byte-Array
     *     
     */
    public void setImage(byte[] value) {
        this.image = value;
    }

    /**
     * Ruft den Wert der locatorImage-Eigenschaft ab.
     * 
     * @return
     *     mögliche Objektare sind Byte-Array
     *     
     */
    public byte[] getLocatorImage() {
        return locatorImage;
    }

    /**
     * Legt den Wert der locatorImage-Eigenschaft fest.
     * 
     * @param value
     *     zulässige Objektare sind Byte-Array
     *     
     */
    public void setLocatorImage(byte[] value) {
        this.locatorImage = value;
    }

}
