package com.tormerel.core.config.appli;

import com.tormerel.core.config.ConfigTypeAdapter;
import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.util.FixedList;
import com.tormerel.core.util.language.Language;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for the FTS_INDEX element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"fts_languages", "fts_synonyms", "content"})
@XmlRootElement(name = "FTS_INDEX")
public class FTS_INDEX_Config extends NamedParameter implements Serializable {

    // This is the same serialVersionUID as the other configuration classes; changing it breaks
    // deserialization of stored instances.
    private static final long serialVersionUID = 44442L;

    // propOrder writes every FTS_LANGUAGE child first, then every FTS_SYNONYM child, then the
    // generic children. A new element field must also be added to propOrder, or JAXB rejects the
    // class when it builds its context.
    @XmlElement(name = "FTS_LANGUAGE")
    protected List<FTS_LANGUAGE_Config> fts_languages = new FixedList<FTS_LANGUAGE_Config>();
    @XmlElement(name = "FTS_SYNONYM")
    protected List<FTS_SYNONYM_Config> fts_synonyms = new FixedList<FTS_SYNONYM_Config>();
    // Attributes are boxed, so null means absent. The primitive getters map an absent attribute to
    // 0, 0.0 or false, so callers cannot tell "absent" from an explicit zero or false. The String
    // and Language getters return null when absent.
    @XmlAttribute(name = "indexing_time")
    protected String indexing_Time;
    @XmlAttribute(name = "fuzzy_proximity_factor")
    protected Double fuzzy_Proximity_Factor;
    @XmlAttribute(name = "phonetic_alignment")
    protected String phonetic_Alignment;
    // ConfigTypeAdapter converts between the attribute text and Language, both when reading and
    // when writing.
    @XmlAttribute(name = "phonetic_locale")
    @XmlJavaTypeAdapter(ConfigTypeAdapter.class)
    protected Language phonetic_Locale;
    @XmlAttribute(name = "word_delimiters")
    protected String word_Delimiters;
    @XmlAttribute(name = "server_url")
    protected String server_Url;
    @XmlAttribute(name = "delayed_commit")
    protected Boolean delayed_Commit;
    @XmlAttribute(name = "max_allowed_timeout")
    protected Integer max_Allowed_Timeout;
    @XmlAttribute(name = "max_concurrent_threads")
    protected Integer max_Concurrent_Threads;
    @XmlAttribute(name = "indexing_block_size")
    protected Integer indexing_Block_Size;
    @XmlAttribute(name = "max_allowed_indexing_duration")
    protected Integer max_Allowed_Indexing_Duration;
    @XmlAttribute(name = "max_allowed_latency")
    protected Integer max_Allowed_Latency;
    @XmlAttribute(name = "use_assistance_exact")
    protected Boolean use_Assistance_Exact;
    @XmlAttribute(name = "use_assistance_fuzzy")
    protected Boolean use_Assistance_Fuzzy;
    @XmlAttribute(name = "use_assistance_wildcard")
    protected Boolean use_Assistance_Wildcard;
    @XmlAttribute(name = "use_assistance_like")
    protected Boolean use_Assistance_Like;
    @XmlAttribute(name = "use_combined_suggestions")
    protected Boolean use_Combined_Suggestions;
    @XmlAttribute(name = "use_separator_for_suggestions")
    protected Boolean use_Separator_For_Suggestions;
    @XmlAttribute(name = "support_all_field_types")
    protected Boolean support_All_Field_Types;
    @XmlAttribute(name = "dateformat")
    protected String dateformat;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // If the list has been set to null, this recreates it, so callers always get a list. There is
    // no setter: the list returned is the field itself, and callers add or remove languages
    // through it.
    public List<FTS_LANGUAGE_Config> getFTS_LANGUAGES() {
        if (fts_languages == null) {
            fts_languages = new FixedList<FTS_LANGUAGE_Config>();
        }
        return this.fts_languages;
    }

    // This works like getFTS_LANGUAGES, for the FTS_SYNONYM children.
    public List<FTS_SYNONYM_Config> getFTS_SYNONYMS() {
        if (fts_synonyms == null) {
            fts_synonyms = new FixedList<FTS_SYNONYM_Config>();
        }
        return this.fts_synonyms;
    }

    public String getIndexing_Time() {
        return indexing_Time;
    }

    public void setIndexing_Time(String value) {
        this.indexing_Time = value;
    }

    // Returns 0.0 when the attribute is absent. Nothing here checks the range of the factor.
    public double getFuzzy_Proximity_Factor() {
        if (fuzzy_Proximity_Factor == null) {
            return 0.0;
        } else {
            return fuzzy_Proximity_Factor;
        }
    }

    public void setFuzzy_Proximity_Factor(Double value) {
        this.fuzzy_Proximity_Factor = value;
    }

    public String getPhonetic_Alignment() {
        return phonetic_Alignment;
    }

    public void setPhonetic_Alignment(String value) {
        this.phonetic_Alignment = value;
    }

    public Language getPhonetic_Locale() {
        return phonetic_Locale;
    }

    public void setPhonetic_Locale(Language value) {
        this.phonetic_Locale = value;
    }

    public String getWord_Delimiters() {
        return word_Delimiters;
    }

    public void setWord_Delimiters(String value) {
        this.word_Delimiters = value;
    }

    public String getServer_Url() {
        return server_Url;
    }

    public void setServer_Url(String value) {
        this.server_Url = value;
    }

    // Returns false when absent. The same holds for every use_* flag and for
    // support_all_field_types, so each behaviour stays off unless the attribute is "true".
    public boolean isDelayed_Commit() {
        if (delayed_Commit == null) {
            return false;
        } else {
            return delayed_Commit;
        }
    }

    public void setDelayed_Commit(Boolean value) {
        this.delayed_Commit = value;
    }

    // Returns 0 when absent. The same holds for the other limits below: max_concurrent_threads,
    // indexing_block_size, max_allowed_indexing_duration and max_allowed_latency. A 0 from any of
    // them may mean "not configured" rather than a real limit of zero.
    public int getMax_Allowed_Timeout() {
        if (max_Allowed_Timeout == null) {
            return 0;
        } else {
            return max_Allowed_Timeout;
        }
    }

    public void setMax_Allowed_Timeout(Integer value) {
        this.max_Allowed_Timeout = value;
    }

    public int getMax_Concurrent_Threads() {
        if (max_Concurrent_Threads == null) {
            return 0;
        } else {
            return max_Concurrent_Threads;
        }
    }

    public void setMax_Concurrent_Threads(Integer value) {
        this.max_Concurrent_Threads = value;
    }

    public int getIndexing_Block_Size() {
        if (indexing_Block_Size == null) {
            return 0;
        } else {
            return indexing_Block_Size;
        }
    }

    public void setIndexing_Block_Size(Integer value) {
        this.indexing_Block_Size = value;
    }

    public int getMax_Allowed_Indexing_Duration() {
        if (max_Allowed_Indexing_Duration == null) {
            return 0;
        } else {
            return max_Allowed_Indexing_Duration;
        }
    }

    public void setMax_Allowed_Indexing_Duration(Integer value) {
        this.max_Allowed_Indexing_Duration = value;
    }

    public int getMax_Allowed_Latency() {
        if (max_Allowed_Latency == null) {
            return 0;
        } else {
            return max_Allowed_Latency;
        }
    }

    public void setMax_Allowed_Latency(Integer value) {
        this.max_Allowed_Latency = value;
    }

    public boolean isUse_Assistance_Exact() {
        if (use_Assistance_Exact == null) {
            return false;
        } else {
            return use_Assistance_Exact;
        }
    }

    public void setUse_Assistance_Exact(Boolean value) {
        this.use_Assistance_Exact = value;
    }

    public boolean isUse_Assistance_Fuzzy() {
        if (use_Assistance_Fuzzy == null) {
            return false;
        } else {
            return use_Assistance_Fuzzy;
        }
    }

    public void setUse_Assistance_Fuzzy(Boolean value) {
        this.use_Assistance_Fuzzy = value;
    }

    public boolean isUse_Assistance_Wildcard() {
        if (use_Assistance_Wildcard == null) {
            return false;
        } else {
            return use_Assistance_Wildcard;
        }
    }

    public void setUse_Assistance_Wildcard(Boolean value) {
        this.use_Assistance_Wildcard = value;
    }

    public boolean isUse_Assistance_Like() {
        if (use_Assistance_Like == null) {
            return false;
        } else {
            return use_Assistance_Like;
        }
    }

    public void setUse_Assistance_Like(Boolean value) {
        this.use_Assistance_Like = value;
    }

    public boolean isUse_Combined_Suggestions() {
        if (use_Combined_Suggestions == null) {
            return false;
        } else {
            return use_Combined_Suggestions;
        }
    }

    public void setUse_Combined_Suggestions(Boolean value) {
        this.use_Combined_Suggestions = value;
    }

    public boolean isUse_Separator_For_Suggestions() {
        if (use_Separator_For_Suggestions == null) {
            return false;
        } else {
            return use_Separator_For_Suggestions;
        }
    }

    public void setUse_Separator_For_Suggestions(Boolean value) {
        this.use_Separator_For_Suggestions = value;
    }

    public boolean isSupport_All_Field_Types() {
        if (support_All_Field_Types == null) {
            return false;
        } else {
            return support_All_Field_Types;
        }
    }

    public void setSupport_All_Field_Types(Boolean value) {
        this.support_All_Field_Types = value;
    }

    public String getDateformat() {
        return dateformat;
    }

    public void setDateformat(String value) {
        this.dateformat = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
