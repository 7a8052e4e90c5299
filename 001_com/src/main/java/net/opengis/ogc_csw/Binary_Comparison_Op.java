package net.opengis.ogc_csw;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for binary_comparison_op complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="binary_comparison_op">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.opengis.net/ogc}generic_op">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.opengis.net/ogc}PropertyName"/>
 *         &lt;element ref="{http://www.opengis.net/ogc}Literal"/>
 *       &lt;/sequence>
 *       &lt;attribute name="matchCase" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "binary_comparison_op", propOrder = {
    "propertyName",
    "literal"
})
@XmlSeeAlso({
    // Lists the concrete subclasses so the JAXB context knows them when it is built from this
    // type. Without this, instances of these classes cannot be mapped to their schema types.
    Is_Equal_Op.class,
    Is_Not_Equal_Op.class,
    Is_Like_Op.class,
    Is_Less_Than_Op.class,
    Is_Greater_Than_Op.class,
    Is_Less_Than_Or_Equal_Op.class,
    Is_Greater_Than_Or_Equal_Op.class
})
public abstract class Binary_Comparison_Op
    extends Generic_Op
{

    @XmlElement(name = "PropertyName", namespace = "http://www.opengis.net/ogc", required = true)
    protected String propertyName;
    // Kept as a plain string, so numeric or date comparison depends on whoever reads it; no
    // parsing happens here.
    @XmlElement(name = "Literal", namespace = "http://www.opengis.net/ogc", required = true)
    protected String literal;
    // Boxed Boolean so an absent attribute stays null and is not written back on output, while the
    // getter still reports the schema default.
    @XmlAttribute(name = "matchCase")
    protected Boolean matchCase;

    /**
     * Gets the value of the propertyName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPropertyName() {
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
     * Gets the value of the literal property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLiteral() {
        return literal;
    }

    /**
     * Sets the value of the literal property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLiteral(String value) {
        this.literal = value;
    }

    /**
     * Gets the value of the matchCase property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isMatchCase() {
        // A missing attribute means true, matching the schema default; only an explicit false
        // turns case matching off.
        if (matchCase == null) {
            return true;
        } else {
            return matchCase;
        }
    }

    /**
     * Sets the value of the matchCase property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setMatchCase(Boolean value) {
        this.matchCase = value;
    }

}
