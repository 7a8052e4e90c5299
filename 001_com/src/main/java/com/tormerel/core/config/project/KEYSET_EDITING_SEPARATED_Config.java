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
 * KEYSET_EDITING_SEPARATED element: a list of KEY_EDITING entries, each carrying its own input
 * field reference and parameter name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "key_EDITINGS" })
@XmlRootElement(name = "KEYSET_EDITING_SEPARATED")
public class KEYSET_EDITING_SEPARATED_Config extends LocalizedConfigParameter implements Serializable {

    private final static long serialVersionUID = 44441L;
    @XmlElement(name = "KEY_EDITING", required = true)
    protected List<KEY_EDITING_Config> key_EDITINGS = new FixedList<KEY_EDITING_Config>();
    @XmlAttribute(name = "RowID")
    protected Long            rowID;

    /**
     * Gets the value of the key_EDITINGS property.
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
     * getKEY_EDITINGS().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link KEY_EDITING_Config
     * }
     * 
     * 
     */
    public List<KEY_EDITING_Config> getKEY_EDITINGS() {
        // Recreates the list if it was nulled, so the getter never returns null and additions stay
        // attached to this object.
        if(key_EDITINGS==null) {
            key_EDITINGS = new FixedList<KEY_EDITING_Config>();
        }
        return this.key_EDITINGS;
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
