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
import javax.xml.bind.annotation.XmlType;

/**
 * KEYSET_CONCATENATED element: an ordered list of KEY_SIMPLE keys joined into one value under a
 * single parameter name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "key_SIMPLES" })
@XmlRootElement(name = "KEYSET_CONCATENATED")
public class KEYSET_CONCATENATED_Config extends LocalizedConfigParameter implements Serializable {

    private final static long serialVersionUID = 44441L;
    // Element name is KEY_SIMPLE but entries are typed as the Key base class, so any Key subtype
    // listed in its XmlSeeAlso can appear.
    @XmlElement(name = "KEY_SIMPLE", required = true)
    protected List<Key>       key_SIMPLES      = new FixedList<Key>();
    @XmlAttribute(name = "parametername", required = true)
    protected String          parametername;
    @XmlAttribute(name = "show_fieldnames")
    protected Boolean         show_Fieldnames;
    @XmlAttribute(name = "delimiter")
    protected String          delimiter;
    @XmlAttribute(name = "RowID")
    protected Long            rowID;

    /**
     * Gets the value of the key_SIMPLES property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getKEY_SIMPLES().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Key
     * }
     * 
     * 
     */
    public List<Key> getKEY_SIMPLES() {
        // Recreates the list if it was nulled, so callers never receive null and additions always
        // land in this object.
        if(key_SIMPLES==null) {
            key_SIMPLES = new FixedList<Key>();
        }
        return this.key_SIMPLES;
    }

    /**
     * Gets the value of the parametername property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getParametername() {
        return parametername;
    }

    /**
     * Sets the value of the parametername property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setParametername(String value) {
        this.parametername = value;
    }

    /**
     * Gets the value of the show_Fieldnames property; true if unset.
     * 
     */
    public boolean isShow_Fieldnames() {
        // An absent show_fieldnames attribute means field names are shown.
        if (show_Fieldnames == null) {
            return true;
        } else {
            return show_Fieldnames;
        }
    }

    /**
     * Sets the value of the show_Fieldnames property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setShow_Fieldnames(Boolean value) {
        this.show_Fieldnames = value;
    }

    /**
     * Gets the value of the delimiter property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDelimiter() {
        // An absent delimiter yields ";", for example keys "a" and "b" would join as "a;b". An
        // explicit empty string is returned as is, not replaced.
        if (delimiter == null) {
            return ";";
        } else {
            return delimiter;
        }
    }

    /**
     * Sets the value of the delimiter property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDelimiter(String value) {
        this.delimiter = value;
    }

    /**
     * Gets the value of the rowID property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getRowID() {
        return rowID;
    }

    /**
     * Sets the value of the rowID property.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    public void setRowID(Long value) {
        this.rowID = value;
    }

}
