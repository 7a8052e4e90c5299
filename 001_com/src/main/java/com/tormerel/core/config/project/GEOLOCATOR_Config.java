package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for geolocator complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "geolocator", propOrder = {
"geolocator_SERVICE",
"query",
"pointsymbol_SELECTION",
"mbr",
"table_Name"
})
@XmlRootElement(name = "GEOLOCATOR")
public class GEOLOCATOR_Config
    extends LocalizedConfigParameter
    implements Serializable{
	private static final long serialVersionUID = 44441l;

	@XmlElement(name = "GEOLOCATOR_SERVICE", required = true)
    protected GEOLOCATOR_SERVICE_Config geolocator_SERVICE;
    @XmlElement(name = "QUERY", required = true)
    protected QUERY_Config query;
    @XmlElement(name = "POINTSYMBOL_SELECTION")
    protected POINTSYMBOL_SELECTION_Config pointsymbol_SELECTION;
    // Optional element; it stays null when MBR is absent, and callers must check for that.
    @XmlElement(name = "MBR")
    protected Extent mbr;
    @XmlElement(name = "table_name", required = true)
    protected Table_Name_Config table_Name;
    // The Boolean fields below stay null when their attribute is absent; their getters turn null
    // into a fixed default.
    @XmlAttribute(name = "use_fullextent_mbr")
    protected Boolean use_Fullextent_Mbr;
    @XmlAttribute(name = "ref_repmodel")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Repmodel;
    @XmlAttribute(name = "datum_string")
    protected String datum_String;
    @XmlAttribute(name = "country")
    protected String country;
    @XmlAttribute(name = "scale")
    protected BigInteger scale;
    @XmlAttribute(name = "use_dynamicselection")
    protected Boolean use_Dynamicselection;
    // Required by the schema, but it is not checked here, so it can still be null after a lenient
    // unmarshal.
    @XmlAttribute(name = "id_storedquery", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object id_Storedquery;
    @XmlAttribute(name = "score_threshold")
    protected Integer score_Threshold;
    @XmlAttribute(name = "use_reverseGeocoding")
    protected Boolean use_ReverseGeocoding;
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the geolocator_SERVICE property.
     *
     * @return
     *     possible object is
     *     {@link GEOLOCATOR_SERVICE_Config }
     *
     */
    public GEOLOCATOR_SERVICE_Config getGEOLOCATOR_SERVICE() {
        return geolocator_SERVICE;
    }

    /**
     * Sets the value of the geolocator_SERVICE property.
     *
     * @param value
     *     allowed object is
     *     {@link GEOLOCATOR_SERVICE_Config }
     *
     */
    public void setGEOLOCATOR_SERVICE(GEOLOCATOR_SERVICE_Config value) {
        this.geolocator_SERVICE = value;
    }

    /**
     * Gets the value of the query property.
     *
     * @return
     *     possible object is
     *     {@link QUERY_Config }
     *
     */
    public QUERY_Config getQUERY() {
        return query;
    }

    /**
     * Sets the value of the query property.
     *
     * @param value
     *     allowed object is
     *     {@link QUERY_Config }
     *
     */
    public void setQUERY(QUERY_Config value) {
        this.query = value;
    }

    /**
     * Gets the value of the pointsymbol_SELECTION property.
     *
     * @return
     *     possible object is
     *     {@link POINTSYMBOL_SELECTION_Config }
     *
     */
    public POINTSYMBOL_SELECTION_Config getPOINTSYMBOL_SELECTION() {
        return pointsymbol_SELECTION;
    }

    /**
     * Sets the value of the pointsymbol_SELECTION property.
     *
     * @param value
     *     allowed object is
     *     {@link POINTSYMBOL_SELECTION_Config }
     *
     */
    public void setPOINTSYMBOL_SELECTION(POINTSYMBOL_SELECTION_Config value) {
        this.pointsymbol_SELECTION = value;
    }

    /**
     * Gets the value of the mbr property.
     *
     * @return
     *     possible object is
     *     {@link Extent }
     *
     */
    public Extent getMBR() {
        return mbr;
    }

    /**
     * Sets the value of the mbr property.
     *
     * @param value
     *     allowed object is
     *     {@link Extent }
     *
     */
    public void setMBR(Extent value) {
        this.mbr = value;
    }

    /**
     * Gets the value of the tableName property.
     *
     * @return
     *     possible object is
     *     {@link Table_Name_Config }
     *
     */
    public Table_Name_Config getTable_Name() {
        return table_Name;
    }

    /**
     * Sets the value of the tableName property.
     *
     * @param value
     *     allowed object is
     *     {@link Table_Name_Config }
     *
     */
    public void setTable_Name(Table_Name_Config value) {
        this.table_Name = value;
    }

    /**
     * Gets the value of the useFullextentMbr property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public boolean isUse_Fullextent_Mbr() {
    	if(use_Fullextent_Mbr==null)
    		return false;
        return use_Fullextent_Mbr;
    }

    /**
     * Sets the value of the useFullextentMbr property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setUse_Fullextent_Mbr(Boolean value) {
        this.use_Fullextent_Mbr = value;
    }

    /**
     * Gets the value of the refRepmodel property.
     *
     * @return
     *     possible object is
     *     {@link Object }
     *
     */
    public Object getRef_Repmodel() {
        return ref_Repmodel;
    }

    /**
     * Sets the value of the refRepmodel property.
     *
     * @param value
     *     allowed object is
     *     {@link Object }
     *
     */
    public void setRef_Repmodel(Object value) {
        this.ref_Repmodel = value;
    }

    /**
     * Gets the value of the datumString property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDatum_String() {
        return datum_String;
    }

    /**
     * Sets the value of the datumString property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDatum_String(String value) {
        this.datum_String = value;
    }

    /**
     * Gets the value of the country property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCountry() {
    	if(country==null)
    		return "*";
        return country;
    }

    /**
     * Sets the value of the country property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCountry(String value) {
        this.country = value;
    }

    /**
     * Gets the value of the scale property.
     *
     * @return
     *     possible object is
     *     {@link BigInteger }
     *
     */
    public BigInteger getScale() {
        return scale;
    }

    /**
     * Sets the value of the scale property.
     *
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *
     */
    public void setScale(BigInteger value) {
        this.scale = value;
    }

    /**
     * Gets the value of the useDynamicselection property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public boolean isUse_Dynamicselection() {
    	if(use_Dynamicselection==null)
    		return false;
        return use_Dynamicselection;
    }

    /**
     * Sets the value of the useDynamicselection property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setUse_Dynamicselection(Boolean value) {
        this.use_Dynamicselection = value;
    }

    /**
     * Gets the value of the idStoredquery property.
     *
     * @return
     *     possible object is
     *     {@link Object }
     *
     */
    public Object getId_Storedquery() {
        return id_Storedquery;
    }

    /**
     * Sets the value of the idStoredquery property.
     *
     * @param value
     *     allowed object is
     *     {@link Object }
     *
     */
    public void setId_Storedquery(Object value) {
        this.id_Storedquery = value;
    }

    /**
     * Gets the value of the scoreThreshold property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public int getScore_Threshold() {
    	if(score_Threshold==null)
    		return 85;
        return score_Threshold;
    }

    /**
     * Sets the value of the scoreThreshold property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setScore_Threshold(Integer value) {
        this.score_Threshold = value;
    }

    /**
     * Gets the value of the useReverseGeocoding property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    public boolean isUse_ReverseGeocoding() {
    	if(use_ReverseGeocoding==null)
    		return true;
        return use_ReverseGeocoding;
    }

    /**
     * Sets the value of the useReverseGeocoding property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setUse_ReverseGeocoding(Boolean value) {
        this.use_ReverseGeocoding = value;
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
