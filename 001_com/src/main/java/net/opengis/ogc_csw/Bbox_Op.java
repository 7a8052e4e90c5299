package net.opengis.ogc_csw;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import net.opengis.gml.Envelope;

/**
 * <p>Java class for bbox_op complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="bbox_op">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.opengis.net/ogc}generic_op">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.opengis.net/ogc}PropertyName"/>
 *         &lt;element ref="{http://www.opengis.net/gml}Envelope"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bbox_op", propOrder = {
    "propertyName",
    "envelope"
})
public class Bbox_Op
    extends Generic_Op
{

    // Marked required for the schema, but nothing here rejects a null value; a missing element
    // simply leaves the field null.
    @XmlElement(name = "PropertyName", required = true)
    protected String propertyName;
    // Bound in the GML namespace, not the OGC one, so the element is only matched when the input
    // qualifies it with that namespace.
    @XmlElement(name = "Envelope", namespace = "http://www.opengis.net/gml", required = true)
    protected Envelope envelope;

    /**
     * Gets the value of the propertyName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPropertyName() {
        // Returns null when the element was absent from the input or was never set.
        return propertyName;
    }

    /**
     * Sets the value of the propertyName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPropertyName(String value) {
        this.propertyName = value;
    }

    /**
     * Gets the value of the envelope property.
     * 
     * @return
     *     possible object is
     *     {@link Envelope }
     *     
     */
    public Envelope getEnvelope() {
        // Returns null when the Envelope element was absent; callers must check before reading
        // coordinates.
        return envelope;
    }

    /**
     * Sets the value of the envelope property.
     * 
     * @param value
     *     allowed object is
     *     {@link Envelope }
     *     
     */
    public void setEnvelope(Envelope value) {
        this.envelope = value;
    }

}
