/*
 * Binds one SEARCHFIELD element: the selected field name, optional synonym references and alias,
 * and attributes that control sort mode, case handling and external-only use. Optional attributes
 * are held as boxed values, so an absent attribute stays null. The is and get methods then apply
 * fixed defaults, so only the case flag, through its isSet and unset methods, lets callers tell an
 * absent attribute from one that holds the default.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "synonym_REVES",
    "selfieldalias"
})
@XmlRootElement(name = "SEARCHFIELD")
public class SEARCHFIELD_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    // Starts as an empty list, so a field with no SYNONYM_REF children still yields an empty
    // collection.
    @XmlElement(name = "SYNONYM_REF")
    protected List<SYNONYM_REF_Config> synonym_REVES = new FixedList<SYNONYM_REF_Config>();

    // Has no JAXB annotation, so with field access it binds as an element named selfieldalias,
    // second in propOrder.
    protected Selfieldalias_Config selfieldalias;

    @XmlAttribute(name = "selfield", required = true)
    protected String selfield;

    @XmlAttribute(name = "sortmode")
    protected Sortalgorithm_List sortmode;

    @XmlAttribute(name = "search_case_insensitive")
    protected Boolean search_Case_Insensitive;

    @XmlAttribute(name = "externalcall_only")
    protected Boolean externalcall_Only;

    @XmlAttribute(name = "id_searchfield", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object id_Searchfield;

    @XmlAttribute(name = "RowID")
    protected Long rowID;


    // Returns the live list and recreates an empty one when the field is null, so callers can add
    // synonyms directly.
    public List<SYNONYM_REF_Config> getSYNONYM_REVES() {
        if (synonym_REVES == null) {
            synonym_REVES = new FixedList<SYNONYM_REF_Config>();
        }
        return this.synonym_REVES;
    }

    public Selfieldalias_Config getSelfieldalias() {
        return selfieldalias;
    }

    public void setSelfieldalias(final Selfieldalias_Config value) {
        this.selfieldalias = value;
    }

    public String getSelfield() {
        return selfield;
    }

    public void setSelfield(final String value) {
        this.selfield = value;
    }

    // An absent sortmode reads as FIELDTYPE, and setting null restores that default.
    public Sortalgorithm_List getSortmode() {
        if (sortmode == null) {
            return Sortalgorithm_List.FIELDTYPE;
        }
        return sortmode;
    }

    public void setSortmode(final Sortalgorithm_List value) {
        this.sortmode = value;
    }

    // Null means the attribute was absent and reads as true, so searches are case-insensitive
    // unless the XML says false.
    public boolean isSearch_Case_Insensitive() {
        if (search_Case_Insensitive == null) {
            return true;
        }
        return search_Case_Insensitive;
    }

    public void setSearch_Case_Insensitive(final boolean value) {
        this.search_Case_Insensitive = value;
    }

    // Lets callers tell an explicit value from the default, since the getter returns true for both
    // an absent attribute and an explicit true.
    public boolean isSetSearch_Case_Insensitive() {
        return search_Case_Insensitive!= null;
    }

    // Clears the value, so the attribute is left out on marshalling and the getter falls back to
    // true.
    public void unsetSearch_Case_Insensitive() {
        this.search_Case_Insensitive = null;
    }

    // An absent attribute reads as false. Unlike the case flag, the setter accepts null, which
    // restores that default.
    public boolean isExternalcall_Only() {
        if (externalcall_Only == null) {
            return false;
        }
        return externalcall_Only;
    }

    public void setExternalcall_Only(Boolean value) {
        this.externalcall_Only = value;
    }

    public Object getId_Searchfield() {
        return id_Searchfield;
    }

    public void setId_Searchfield(final Object value) {
        this.id_Searchfield = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
