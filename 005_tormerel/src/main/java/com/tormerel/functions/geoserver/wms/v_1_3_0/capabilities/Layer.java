package com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities;

import com.tormerel.functions.geoserver.wms.common.WmsElement;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java Klasse für anonymous complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;choice maxOccurs="unbounded" minOccurs="0">
 *     &lt;element ref="{http://www.opengis.net/wms}Identifier"/>
 *     &lt;element ref="{http://www.opengis.net/wms}SRS"/>
 *     &lt;element ref="{http://www.opengis.net/wms}FeatureListURL"/>
 *     &lt;element ref="{http://www.opengis.net/wms}KeywordList"/>
 *     &lt;element ref="{http://www.opengis.net/wms}Attribution"/>
 *     &lt;element ref="{http://www.opengis.net/wms}MinScaleDenominator"/>
 *     &lt;element ref="{http://www.opengis.net/wms}BoundingBox"/>
 *     &lt;element ref="{http://www.opengis.net/wms}MetadataURL"/>
 *     &lt;element ref="{http://www.opengis.net/wms}AuthorityURL"/>
 *     &lt;element ref="{http://www.opengis.net/wms}Name"/>
 *     &lt;element ref="{http://www.opengis.net/wms}Dimension"/>
 *     &lt;element ref="{http://www.opengis.net/wms}DataURL"/>
 *     &lt;element ref="{http://www.opengis.net/wms}Abstract"/>
 *     &lt;element ref="{http://www.opengis.net/wms}Title"/>
 *     &lt;element ref="{http://www.opengis.net/wms}EX_GeographicBoundingBox"/>
 *     &lt;element ref="{http://www.opengis.net/wms}Style"/>
 *     &lt;element ref="{http://www.opengis.net/wms}MaxScaleDenominator"/>
 *     &lt;element ref="{http://www.opengis.net/wms}CRS"/>
 *     &lt;element ref="{http://www.opengis.net/wms}Layer"/>
 *   &lt;/choice>
 *   &lt;attribute name="queryable" type="{http://www.w3.org/2001/XMLSchema}boolean" default="0" />
 *   &lt;attribute name="cascaded" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" />
 *   &lt;attribute name="opaque" type="{http://www.w3.org/2001/XMLSchema}boolean" default="0" />
 *   &lt;attribute name="noSubsets" type="{http://www.w3.org/2001/XMLSchema}boolean" default="0" />
 *   &lt;attribute name="fixedWidth" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" />
 *   &lt;attribute name="fixedHeight" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" />
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "nameOrTitleOrAbstract" })
@XmlRootElement(name = "Layer")
public class Layer extends WmsElement {

    // One mixed list holds every child element in document order, so the order of Name, Title,
    // Style, nested Layer and the others is preserved on a round trip. KeywordList and
    // AuthorityURL are mapped as JAXBElement rather than their own classes, so entries for them
    // must be wrapped in a JAXBElement carrying the element name. A nested Layer lands in the same
    // list, which is how the layer tree is represented.
    @XmlElementRefs({ @XmlElementRef(name = "Identifier", namespace = "http://www.opengis.net/wms", type = Identifier.class, required = false), @XmlElementRef(name = "SRS", namespace = "http://www.opengis.net/wms", type = SRS.class, required = false),
            @XmlElementRef(name = "FeatureListURL", namespace = "http://www.opengis.net/wms", type = FeatureListURL.class, required = false), @XmlElementRef(name = "KeywordList", namespace = "http://www.opengis.net/wms", type = JAXBElement.class, required = false),
            @XmlElementRef(name = "Attribution", namespace = "http://www.opengis.net/wms", type = Attribution.class, required = false), @XmlElementRef(name = "MinScaleDenominator", namespace = "http://www.opengis.net/wms", type = MinScaleDenominator.class, required = false),
            @XmlElementRef(name = "BoundingBox", namespace = "http://www.opengis.net/wms", type = BoundingBox.class, required = false), @XmlElementRef(name = "MetadataURL", namespace = "http://www.opengis.net/wms", type = MetadataURL.class, required = false),
            @XmlElementRef(name = "AuthorityURL", namespace = "http://www.opengis.net/wms", type = JAXBElement.class, required = false), @XmlElementRef(name = "Name", namespace = "http://www.opengis.net/wms", type = Name.class, required = false),
            @XmlElementRef(name = "Dimension", namespace = "http://www.opengis.net/wms", type = Dimension.class, required = false), @XmlElementRef(name = "DataURL", namespace = "http://www.opengis.net/wms", type = DataURL.class, required = false),
            @XmlElementRef(name = "Abstract", namespace = "http://www.opengis.net/wms", type = Abstract.class, required = false), @XmlElementRef(name = "Title", namespace = "http://www.opengis.net/wms", type = Title.class, required = false),
            @XmlElementRef(name = "EX_GeographicBoundingBox", namespace = "http://www.opengis.net/wms", type = EX_GeographicBoundingBox.class, required = false), @XmlElementRef(name = "Style", namespace = "http://www.opengis.net/wms", type = Style.class, required = false),
            @XmlElementRef(name = "MaxScaleDenominator", namespace = "http://www.opengis.net/wms", type = MaxScaleDenominator.class, required = false), @XmlElementRef(name = "CRS", namespace = "http://www.opengis.net/wms", type = CRS.class, required = false),
            @XmlElementRef(name = "Layer", namespace = "http://www.opengis.net/wms", type = Layer.class, required = false) })
    protected List<Object> nameOrTitleOrAbstract;
    @XmlAttribute(name = "queryable")
    protected Boolean queryable;
    @XmlAttribute(name = "cascaded")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger cascaded;
    @XmlAttribute(name = "opaque")
    protected Boolean opaque;
    @XmlAttribute(name = "noSubsets")
    protected Boolean noSubsets;
    @XmlAttribute(name = "fixedWidth")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger fixedWidth;
    @XmlAttribute(name = "fixedHeight")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger fixedHeight;

    /**
     * Gets the value of the nameOrTitleOrAbstract property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the nameOrTitleOrAbstract property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getNameOrTitleOrAbstract().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Identifier }
     * {@link SRS }
     * {@link FeatureListURL }
     * {@link javax.xml.bind.JAXBElement }
     * {@link Attribution }
     * {@link MinScaleDenominator }
     * {@link BoundingBox }
     * {@link MetadataURL }
     * {@link JAXBElement }
     * {@link Name }
     * {@link Dimension }
     * {@link DataURL }
     * {@link Abstract }
     * {@link Title }
     * {@link EX_GeographicBoundingBox }
     * {@link Style }
     * {@link MaxScaleDenominator }
     * {@link CRS }
     * {@link Layer }
     * 
     * 
     */
    public List<Object> getNameOrTitleOrAbstract() {
        // The list is created lazily, so a layer read without any child elements has a null field
        // until first access. Callers always get a non-null, live list, and additions go straight
        // into the object that will be marshalled.
        if (nameOrTitleOrAbstract == null) {
            nameOrTitleOrAbstract = new ArrayList<Object>();
        }
        return this.nameOrTitleOrAbstract;
    }

    /**
     * Ruft den Wert der queryable-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isQueryable() {
        // A missing queryable attribute reads as false, matching the schema default of 0. The
        // field stays null, so marshalling still omits the attribute unless it was set explicitly.
        if (queryable == null) {
            return false;
        } else {
            return queryable;
        }
    }

    /**
     * Legt den Wert der queryable-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setQueryable(Boolean value) {
        // Passing null restores the "absent" state, so the attribute is omitted on output and the
        // getter reports false.
        this.queryable = value;
    }

    /**
     * Ruft den Wert der cascaded-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getCascaded() {
        // Null when the attribute is absent; there is no default here. The schema restricts it to
        // a non-negative integer, but this setter and getter do not check the sign.
        return cascaded;
    }

    /**
     * Legt den Wert der cascaded-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setCascaded(BigInteger value) {
        this.cascaded = value;
    }

    /**
     * Ruft den Wert der opaque-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isOpaque() {
        // An absent opaque attribute is treated as false, the schema default, while the field
        // keeps null.
        if (opaque == null) {
            return false;
        } else {
            return opaque;
        }
    }

    /**
     * Legt den Wert der opaque-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setOpaque(Boolean value) {
        this.opaque = value;
    }

    /**
     * Ruft den Wert der noSubsets-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isNoSubsets() {
        // An absent noSubsets attribute is treated as false, the schema default, while the field
        // keeps null.
        if (noSubsets == null) {
            return false;
        } else {
            return noSubsets;
        }
    }

    /**
     * Legt den Wert der noSubsets-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNoSubsets(Boolean value) {
        this.noSubsets = value;
    }

    /**
     * Ruft den Wert der fixedWidth-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getFixedWidth() {
        // Null when the layer does not declare a fixed width. The schema allows only non-negative
        // values, which this accessor does not enforce.
        return fixedWidth;
    }

    /**
     * Legt den Wert der fixedWidth-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setFixedWidth(BigInteger value) {
        this.fixedWidth = value;
    }

    /**
     * Ruft den Wert der fixedHeight-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getFixedHeight() {
        // Null when the layer does not declare a fixed height. The schema allows only non-negative
        // values, which this accessor does not enforce.
        return fixedHeight;
    }

    /**
     * Legt den Wert der fixedHeight-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setFixedHeight(BigInteger value) {
        this.fixedHeight = value;
    }

}
