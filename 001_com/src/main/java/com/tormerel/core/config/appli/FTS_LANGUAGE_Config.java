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
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for the FTS_LANGUAGE element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "FTS_LANGUAGE")
public class FTS_LANGUAGE_Config extends NamedParameter implements Serializable {

    // This is the shared serialVersionUID; changing it breaks deserialization of stored instances.
    private static final long serialVersionUID = 44442L;

    // These are the same two phonetic attributes that FTS_INDEX carries. Both getters return null
    // when the attribute is absent, and this class does not fall back to the values on FTS_INDEX.
    @XmlAttribute(name = "phonetic_alignment")
    protected String phonetic_Alignment;
    // ConfigTypeAdapter converts the attribute text to Language and back.
    @XmlAttribute(name = "phonetic_locale")
    @XmlJavaTypeAdapter(ConfigTypeAdapter.class)
    protected Language phonetic_Locale;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    // The attribute name must stay exactly "RowID", because JAXB matching is case-sensitive.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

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

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
