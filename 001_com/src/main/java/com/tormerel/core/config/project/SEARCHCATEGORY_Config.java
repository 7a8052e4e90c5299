/*
 * Maps one SEARCHCATEGORY XML element to a Java object through JAXB field access. It holds the
 * required searchcategory_alias child, the required id_searchcategory attribute and an optional
 * RowID attribute. Unmarshalling writes the fields directly, and the getters and setters only read
 * and write them, with no defaults or checks.
 */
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "searchcategory_Alias"
})
@XmlRootElement(name = "SEARCHCATEGORY")
public class SEARCHCATEGORY_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlElement(name = "searchcategory_alias", required = true)
    protected Searchcategory_Alias_Config searchcategory_Alias;

    // Typed as Object because the schema declares anySimpleType. Values pass through
    // AnySimpleTypeAdapter on read and write, so callers must not assume a concrete Java type.
    @XmlAttribute(name = "id_searchcategory", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object id_Searchcategory;

    // Boxed, so it stays null when the RowID attribute is absent rather than reading as zero.
    @XmlAttribute(name = "RowID")
    protected Long rowID;


    public Searchcategory_Alias_Config getSearchcategory_Alias() {
        return searchcategory_Alias;
    }

    public void setSearchcategory_Alias(final Searchcategory_Alias_Config value) {
        this.searchcategory_Alias = value;
    }

    public Object getId_Searchcategory() {
        return id_Searchcategory;
    }

    public void setId_Searchcategory(final Object value) {
        this.id_Searchcategory = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
