package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for query complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "searchfields",
    "storedqueries",
    "queryresults",
    "lookup_LIST",
    "m_VALUE_TRANSLATION",
    "object_ASSIGNMENT",
    "thematic_FTS",
    "copy_CENTROID_TO_CLIPBOARD",
    "query_Name"
})
@XmlRootElement(name = "QUERY")
@SuppressWarnings("all")
public class QUERY_Config extends LocalizedConfigParameter implements Serializable {
    // The serialVersionUID must stay fixed while serialized instances may still be read back;
    // changing it makes those streams fail to deserialize with an InvalidClassException.
    private final static long serialVersionUID = 44441L;
    // Field access is used, so JAXB reads and writes these fields directly and the getters'
    // defaults never reach the XML. The element order on output follows propOrder, not the order
    // of these declarations.
    @XmlElement(name = "SEARCHFIELDS")
    protected SEARCHFIELDS_Config searchfields;
    @XmlElement(name = "STOREDQUERIES")
    protected STOREDQUERIES_Config storedqueries;
    @XmlElement(name = "QUERYRESULTS")
    protected QUERYRESULTS_Config queryresults;
    @XmlElement(name = "LOOKUP_LIST")
    protected LOOKUP_LIST_Config lookup_LIST;
    @XmlElement(name = "M_VALUE_TRANSLATION")
    protected M_VALUE_TRANSLATION_Config m_VALUE_TRANSLATION;
    @XmlElement(name = "OBJECT_ASSIGNMENT")
    protected OBJECT_ASSIGNMENT_Config object_ASSIGNMENT;
    @XmlElement(name = "THEMATIC_FTS")
    protected THEMATIC_FTS_Config thematic_FTS;
    @XmlElement(name = "COPY_CENTROID_TO_CLIPBOARD")
    protected COPY_CENTROID_TO_CLIPBOARD_Config copy_CENTROID_TO_CLIPBOARD;
    // Marked required for schema generation only; JAXB does not reject a document that lacks
    // query_name, so this field can still be null after unmarshalling.
    @XmlElement(name = "query_name", required = true)
    protected Query_Name_Config query_Name;
    // Kept as Object through AnySimpleTypeAdapter, so callers must not assume a String or a number
    // here; compare references by their string form if needed.
    @XmlAttribute(name = "ref_storedquery")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Storedquery;
    // A null Boolean means the attribute was absent; isQuerybuilder turns that into false, but
    // marshalling writes nothing for it.
    @XmlAttribute(name = "querybuilder")
    protected Boolean querybuilder;
    @XmlAttribute(name = "um_acc_flag_id")
    protected String um_Acc_Flag_Id;
    @XmlAttribute(name = "ref_queryresult")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Queryresult;
    @XmlAttribute(name = "ref_searchcategory")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Searchcategory;
    // BigInteger has no upper bound, so a very large value in the XML is kept as given; converting
    // it to int or long can overflow.
    @XmlAttribute(name = "maxfeaturesreturned")
    protected java.math.BigInteger maxfeaturesreturned;
    @XmlAttribute(name = "enable_fts")
    protected Boolean enable_Fts;
    @XmlAttribute(name = "fts_weighting")
    protected Double fts_Weighting;
    @XmlAttribute(name = "extcallid")
    protected String extcallid;
    @XmlAttribute(name = "extcall_check_consistency")
    protected Boolean extcall_Check_Consistency;
    @XmlAttribute(name = "cache_search_values")
    protected Boolean cache_Search_Values;
    // Required like query_name, and equally not enforced on unmarshal, so the id may be null.
    @XmlAttribute(name = "id_query", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object id_Query;
    @XmlAttribute(name = "use_search_as_filter")
    protected Boolean use_Search_As_Filter;
    // Left null until assigned; the getter applies no default.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the searchfields property.
     * 
     * @return
     *     possible object is
     *     {@link SEARCHFIELDS_Config }
     *     
     */
    public SEARCHFIELDS_Config getSEARCHFIELDS() {
        return searchfields;
    }

    /**
     * Sets the value of the searchfields property.
     * 
     * @param value
     *     allowed object is
     *     {@link SEARCHFIELDS_Config }
     *     
     */
    public void setSEARCHFIELDS(SEARCHFIELDS_Config value) {
        this.searchfields = value;
    }

    /**
     * Gets the value of the storedqueries property.
     * 
     * @return
     *     possible object is
     *     {@link STOREDQUERIES_Config }
     *     
     */
    public STOREDQUERIES_Config getSTOREDQUERIES() {
        return storedqueries;
    }

    /**
     * Sets the value of the storedqueries property.
     * 
     * @param value
     *     allowed object is
     *     {@link STOREDQUERIES_Config }
     *     
     */
    public void setSTOREDQUERIES(STOREDQUERIES_Config value) {
        this.storedqueries = value;
    }

    /**
     * Gets the value of the queryresults property.
     * 
     * @return
     *     possible object is
     *     {@link QUERYRESULTS_Config }
     *     
     */
    public QUERYRESULTS_Config getQUERYRESULTS() {
        return queryresults;
    }

    /**
     * Sets the value of the queryresults property.
     * 
     * @param value
     *     allowed object is
     *     {@link QUERYRESULTS_Config }
     *     
     */
    public void setQUERYRESULTS(QUERYRESULTS_Config value) {
        this.queryresults = value;
    }

    /**
     * Gets the value of the lookup_LIST property.
     * 
     * @return
     *     possible object is
     *     {@link LOOKUP_LIST_Config }
     *     
     */
    public LOOKUP_LIST_Config getLOOKUP_LIST() {
        return lookup_LIST;
    }

    /**
     * Sets the value of the lookup_LIST property.
     * 
     * @param value
     *     allowed object is
     *     {@link LOOKUP_LIST_Config }
     *     
     */
    public void setLOOKUP_LIST(LOOKUP_LIST_Config value) {
        this.lookup_LIST = value;
    }

    /**
     * Gets the value of the m_VALUE_TRANSLATION property.
     * 
     * @return
     *     possible object is
     *     {@link M_VALUE_TRANSLATION_Config }
     *     
     */
    public M_VALUE_TRANSLATION_Config getM_VALUE_TRANSLATION() {
        return m_VALUE_TRANSLATION;
    }

    /**
     * Sets the value of the m_VALUE_TRANSLATION property.
     * 
     * @param value
     *     allowed object is
     *     {@link M_VALUE_TRANSLATION_Config }
     *     
     */
    public void setM_VALUE_TRANSLATION(M_VALUE_TRANSLATION_Config value) {
        this.m_VALUE_TRANSLATION = value;
    }

    /**
     * Gets the value of the object_ASSIGNMENT property.
     * 
     * @return
     *     possible object is
     *     {@link OBJECT_ASSIGNMENT_Config }
     *     
     */
    public OBJECT_ASSIGNMENT_Config getOBJECT_ASSIGNMENT() {
        return object_ASSIGNMENT;
    }

    /**
     * Sets the value of the object_ASSIGNMENT property.
     * 
     * @param value
     *     allowed object is
     *     {@link OBJECT_ASSIGNMENT_Config }
     *     
     */
    public void setOBJECT_ASSIGNMENT(OBJECT_ASSIGNMENT_Config value) {
        this.object_ASSIGNMENT = value;
    }

    /**
     * Gets the value of the thematic_FTS property.
     * 
     * @return
     *     possible object is
     *     {@link THEMATIC_FTS_Config }
     *     
     */
    public THEMATIC_FTS_Config getTHEMATIC_FTS() {
        return thematic_FTS;
    }

    /**
     * Sets the value of the thematic_FTS property.
     * 
     * @param value
     *     allowed object is
     *     {@link THEMATIC_FTS_Config }
     *     
     */
    public void setTHEMATIC_FTS(THEMATIC_FTS_Config value) {
        this.thematic_FTS = value;
    }

    /**
     * Gets the value of the copy_CENTROID_TO_CLIPBOARD property.
     * 
     * @return
     *     possible object is
     *     {@link COPY_CENTROID_TO_CLIPBOARD_Config }
     *     
     */
    public COPY_CENTROID_TO_CLIPBOARD_Config getCOPY_CENTROID_TO_CLIPBOARD() {
        return copy_CENTROID_TO_CLIPBOARD;
    }

    /**
     * Sets the value of the copy_CENTROID_TO_CLIPBOARD property.
     * 
     * @param value
     *     allowed object is
     *     {@link COPY_CENTROID_TO_CLIPBOARD_Config }
     *     
     */
    public void setCOPY_CENTROID_TO_CLIPBOARD(COPY_CENTROID_TO_CLIPBOARD_Config value) {
        this.copy_CENTROID_TO_CLIPBOARD = value;
    }

    /**
     * Gets the value of the query_Name property.
     * 
     * @return
     *     possible object is
     *     {@link Query_Name_Config }
     *     
     */
    public Query_Name_Config getQuery_Name() {
        return query_Name;
    }

    /**
     * Sets the value of the query_Name property.
     * 
     * @param value
     *     allowed object is
     *     {@link Query_Name_Config }
     *     
     */
    public void setQuery_Name(Query_Name_Config value) {
        this.query_Name = value;
    }

    /**
     * Gets the value of the ref_Storedquery property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getRef_Storedquery() {
        return ref_Storedquery;
    }

    /**
     * Sets the value of the ref_Storedquery property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setRef_Storedquery(Object value) {
        this.ref_Storedquery = value;
    }

    /**
     * Gets the value of the querybuilder property.
     * 
     */
    public boolean isQuerybuilder() {
        // An absent attribute reads as false.
        if (querybuilder == null) {
            return false;
        } else {
            return querybuilder;
        }
    }

    /**
     * Sets the value of the querybuilder property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setQuerybuilder(Boolean value) {
        this.querybuilder = value;
    }

    /**
     * Gets the value of the um_Acc_Flag_Id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUm_Acc_Flag_Id() {
        return um_Acc_Flag_Id;
    }

    /**
     * Sets the value of the um_Acc_Flag_Id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUm_Acc_Flag_Id(String value) {
        this.um_Acc_Flag_Id = value;
    }

    /**
     * Gets the value of the ref_Queryresult property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getRef_Queryresult() {
        return ref_Queryresult;
    }

    /**
     * Sets the value of the ref_Queryresult property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setRef_Queryresult(Object value) {
        this.ref_Queryresult = value;
    }

    /**
     * Gets the value of the ref_Searchcategory property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getRef_Searchcategory() {
        return ref_Searchcategory;
    }

    /**
     * Sets the value of the ref_Searchcategory property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setRef_Searchcategory(Object value) {
        this.ref_Searchcategory = value;
    }

    /**
     * Gets the value of the maxfeaturesreturned property.
     * 
     * @return
     *     possible object is
     *     {@link java.math.BigInteger }
     *     
     */
    public java.math.BigInteger getMaxfeaturesreturned() {
        // A fresh BigInteger of 300 is returned on every call while the attribute is unset, and it
        // is not stored. Use isSetMaxfeaturesreturned to tell an explicit 300 from the default.
        if (maxfeaturesreturned == null) {
            return new java.math.BigInteger("300");
        } else {
            return maxfeaturesreturned;
        }
    }

    /**
     * Sets the value of the maxfeaturesreturned property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.math.BigInteger }
     *     
     */
    public void setMaxfeaturesreturned(java.math.BigInteger value) {
        this.maxfeaturesreturned = value;
    }

    /**
     * Checks whether the maxfeaturesreturned property is set.
     * 
     */
    public boolean isSetMaxfeaturesreturned() {
        // True only for an explicit value. For example, after setMaxfeaturesreturned(null) this
        // returns false while the getter still returns 300.
        return (this.maxfeaturesreturned!= null);
    }

    /**
     * Gets the value of the enable_Fts property.
     * 
     */
    public boolean isEnable_Fts() {
        // An absent attribute reads as true, so full-text search is on unless it is switched off
        // explicitly.
        if (enable_Fts == null) {
            return true;
        } else {
            return enable_Fts;
        }
    }

    /**
     * Sets the value of the enable_Fts property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnable_Fts(Boolean value) {
        this.enable_Fts = value;
    }

    /**
     * Gets the value of the fts_Weighting property.
     * 
     */
    public double getFts_Weighting() {
        // An absent attribute reads as a weighting of 1.0; an explicit value is returned
        // unchanged, including zero or a negative number.
        if (fts_Weighting == null) {
            return  1.0D;
        } else {
            return fts_Weighting;
        }
    }

    /**
     * Sets the value of the fts_Weighting property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setFts_Weighting(Double value) {
        this.fts_Weighting = value;
    }

    /**
     * Gets the value of the extcallid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExtcallid() {
        return extcallid;
    }

    /**
     * Sets the value of the extcallid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExtcallid(String value) {
        this.extcallid = value;
    }

    /**
     * Gets the value of the extcall_Check_Consistency property.
     * 
     */
    public boolean isExtcall_Check_Consistency() {
        // An absent attribute reads as false.
        if (extcall_Check_Consistency == null) {
            return false;
        } else {
            return extcall_Check_Consistency;
        }
    }

    /**
     * Sets the value of the extcall_Check_Consistency property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setExtcall_Check_Consistency(Boolean value) {
        this.extcall_Check_Consistency = value;
    }

    /**
     * Gets the value of the cache_Search_Values property.
     * 
     */
    public boolean isCache_Search_Values() {
        // An absent attribute reads as true, so search values are cached unless this is set to
        // false.
        if (cache_Search_Values == null) {
            return true;
        } else {
            return cache_Search_Values;
        }
    }

    /**
     * Sets the value of the cache_Search_Values property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCache_Search_Values(Boolean value) {
        this.cache_Search_Values = value;
    }

    /**
     * Gets the value of the id_Query property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getId_Query() {
        return id_Query;
    }

    /**
     * Sets the value of the id_Query property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setId_Query(Object value) {
        this.id_Query = value;
    }

    /**
     * Gets the value of the use_Search_As_Filter property.
     * 
     */
    public boolean isUse_Search_As_Filter() {
        // An absent attribute reads as false.
        if (use_Search_As_Filter == null) {
            return false;
        } else {
            return use_Search_As_Filter;
        }
    }

    /**
     * Sets the value of the use_Search_As_Filter property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUse_Search_As_Filter(Boolean value) {
        this.use_Search_As_Filter = value;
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
