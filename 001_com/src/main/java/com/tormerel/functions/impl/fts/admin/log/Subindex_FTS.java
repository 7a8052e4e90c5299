package com.tormerel.functions.impl.fts.admin.log;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type</p>.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "Subindex")
public class Subindex_FTS {

    /**
     * The Boolean wrapper lets the attribute be absent; the getter treats absent as false.
     */
    @XmlAttribute(name = "missedDeltaChanges")
    protected Boolean missedDeltaChanges;
    @XmlAttribute(name = "missedExternalChanges")
    protected Boolean missedExternalChanges;
    @XmlAttribute(name = "phoneticAlignment")
    protected String phoneticAlignment;
    @XmlAttribute(name = "phoneticLocale")
    protected String phoneticLocale;
    @XmlAttribute(name = "ftsSynonyms")
    protected String ftsSynonyms;
    @XmlAttribute(name = "wordDelimiters")
    protected String wordDelimiters;
    @XmlAttribute(name = "objectnameConcatenator")
    protected String objectnameConcatenator;
    @XmlAttribute(name = "definitionQuery")
    protected String definitionQuery;
    @XmlAttribute(name = "filterFields")
    protected String filterFields;
    @XmlAttribute(name = "resultFields")
    protected String resultFields;
    @XmlAttribute(name = "searchFields")
    protected String searchFields;
    @XmlAttribute(name = "dateFormat")
    protected String dateFormat;
    /**
     * The three error attributes are only meant to be set when the index has an error.
     */
    @XmlAttribute(name = "errorMessage")
    protected String errorMessage;
    @XmlAttribute(name = "errorId")
    protected String errorId;
    @XmlAttribute(name = "errorTime")
    protected String errorTime;
    /**
     * Stored as text exactly as given; this class sets no unit or format.
     */
    @XmlAttribute(name = "createDuration")
    protected String createDuration;
    @XmlAttribute(name = "createdAt")
    protected String createdAt;
    /**
     * Stored as text, not as a number, so no numeric check happens on marshalling.
     */
    @XmlAttribute(name = "indexedObjects")
    protected String indexedObjects;
    @XmlAttribute(name = "indexedLanguages")
    protected String indexedLanguages;
    @XmlAttribute(name = "name")
    protected String name;
    /**
     * Stored as raw text in the form SUBINDEXNAME:INT; this class neither parses nor checks it.
     */
    @XmlAttribute(name = "weighting")
    protected String weighting;

    /**
     * its true if the index missed delta changes.
     *
     * @return possible object is {@link boolean }
     *
     */
    public boolean isMissedDeltaChanges() {
        // Absent attribute maps to false, so callers never get a null here.
        if (missedDeltaChanges == null) {
            return false;
        }
        return missedDeltaChanges;
    }

    /**
     * Sets the value of the missedDeltaChanges property.
     *
     * @param value allowed object is {@link boolean }
     *
     */
    public void setMissedDeltaChanges(Boolean value) {
        // Passing null removes the attribute from the XML, which the getter then reports as false.
        this.missedDeltaChanges = value;
    }

    /**
     * its true if the index missed at least one external change.
     *
     * @return possible object is {@link boolean }
     *
     */
    public boolean isMissedExternalChanges() {
        // Absent attribute maps to false, so callers never get a null here.
        if (missedExternalChanges == null) {
            return false;
        }
        return missedExternalChanges;
    }

    /**
     * Sets the value of the missedExternalChanges property.
     *
     * @param value allowed object is {@link boolean }
     *
     */
    public void setMissedExternalChanges(Boolean value) {
        // Passing null removes the attribute from the XML, which the getter then reports as false.
        this.missedExternalChanges = value;
    }

    /**
     * [optional] rules to align numbers to improve their search ranking.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPhoneticAlignment() {
        return phoneticAlignment;
    }

    /**
     * Sets the value of the phoneticAlignment property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPhoneticAlignment(String value) {
        this.phoneticAlignment = value;
    }

    /**
     * [optional] (ICU) Locale that is taken into account (for example: de) to increase similarity (phonetic).
     *
     * @return possible object is {@link String }
     *
     */
    public String getPhoneticLocale() {
        return phoneticLocale;
    }

    /**
     * Sets the value of the phoneticLocale property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPhoneticLocale(String value) {
        this.phoneticLocale = value;
    }

    /**
     * [optional] Comma separated list of words treated as synonyms, for example Straße,Strasse,Street.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFtsSynonyms() {
        return ftsSynonyms;
    }

    /**
     * Sets the value of the ftsSynonyms property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setFtsSynonyms(String value) {
        this.ftsSynonyms = value;
    }

    /**
     * [optional] Comma separated list of chars taken as word delimiters.
     *
     * @return possible object is {@link String }
     *
     */
    public String getWordDelimiters() {
        return wordDelimiters;
    }

    /**
     * Sets the value of the wordDelimiters property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setWordDelimiters(String value) {
        this.wordDelimiters = value;
    }

    /**
     * [optional] Specifies the string used to concatenate the text fields of the objectname.
     *
     * @return possible object is {@link String }
     *
     */
    public String getObjectnameConcatenator() {
        return objectnameConcatenator;
    }

    /**
     * Sets the value of the objectnameConcatenator property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setObjectnameConcatenator(String value) {
        this.objectnameConcatenator = value;
    }

    /**
     * Gets the value of the definitionQuery property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDefinitionQuery() {
        return definitionQuery;
    }

    /**
     * Sets the value of the definitionQuery property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDefinitionQuery(String value) {
        this.definitionQuery = value;
    }

    /**
     * [optional] enable customizing filter functions.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFilterFields() {
        return filterFields;
    }

    /**
     * Sets the value of the filterFields property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setFilterFields(String value) {
        this.filterFields = value;
    }

    /**
     * [optional] all fields mentioned here will be added to the result.
     *
     * @return possible object is {@link String }
     *
     */
    public String getResultFields() {
        return resultFields;
    }

    /**
     * Sets the value of the resultFields property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setResultFields(String value) {
        this.resultFields = value;
    }

    /**
     * [optional] enable customizing new search fields.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSearchFields() {
        return searchFields;
    }

    /**
     * Sets the value of the searchFields property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSearchFields(String value) {
        this.searchFields = value;
    }

    /**
     * format of the date and/or datetime the fts-index treatens date values from the database.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDateFormat() {
        return dateFormat;
    }

    /**
     * Sets the value of the dateFormat property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDateFormat(String value) {
        this.dateFormat = value;
    }

    /**
     * if the index has an error - this property specified the reason.
     *
     * @return possible object is {@link String }
     *
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Sets the value of the errorMessage property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setErrorMessage(String value) {
        this.errorMessage = value;
    }

    /**
     * if the index has an error - this property specified the id of the error in the log-file.
     *
     * @return possible object is {@link String }
     *
     */
    public String getErrorId() {
        return errorId;
    }

    /**
     * Sets the value of the errorId property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setErrorId(String value) {
        this.errorId = value;
    }

    /**
     * if the index has an error - this property specified the time of the occure in the log-file.
     *
     * @return possible object is {@link String }
     *
     */
    public String getErrorTime() {
        return errorTime;
    }

    /**
     * Sets the value of the errorTime property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setErrorTime(String value) {
        this.errorTime = value;
    }

    /**
     * duration of the last indexing.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCreateDuration() {
        return createDuration;
    }

    /**
     * Sets the value of the createDuration property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCreateDuration(String value) {
        this.createDuration = value;
    }

    /**
     * date-time-value of the first creation of the index.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Sets the value of the createdAt property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setCreatedAt(String value) {
        this.createdAt = value;
    }

    /**
     * Number of objects that have been indexed.
     *
     * @return possible object is {@link String }
     *
     */
    public String getIndexedObjects() {
        return indexedObjects;
    }

    /**
     * Sets the value of the indexedObjects property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setIndexedObjects(String value) {
        this.indexedObjects = value;
    }

    /**
     * Languages that have been indexed comma separated.
     *
     * @return possible object is {@link String }
     *
     */
    public String getIndexedLanguages() {
        return indexedLanguages;
    }

    /**
     * Sets the value of the indexedLanguages property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setIndexedLanguages(String value) {
        this.indexedLanguages = value;
    }

    /**
     * name of the index (fts-index name)
     *
     * @return possible object is {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * [optional] with format SUBINDEXNAME:INT weights a subindex in the search ranking. The lower the int value, the more
     * important identified objects of the named subindex are.
     *
     * @return possible object is {@link String }
     *
     */
    public String getWeighting() {
        return weighting;
    }

    /**
     * Sets the value of the weighting property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setWeighting(String value) {
        this.weighting = value;
    }

}
