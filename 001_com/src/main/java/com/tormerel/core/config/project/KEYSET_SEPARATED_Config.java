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
 * KEYSET_SEPARATED element: a list of KEY entries, each of which may carry its own parameter name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "keies" })
@XmlRootElement(name = "KEYSET_SEPARATED")
public class KEYSET_SEPARATED_Config extends LocalizedConfigParameter implements Serializable {

    private final static long serialVersionUID = 44441L;
    // The field name keies is bound by propOrder; renaming it requires changing propOrder too.
    @XmlElement(name = "KEY", required = true)
    protected List<KEY_Config> keies         = new FixedList<KEY_Config>();
    @XmlAttribute(name = "show_fieldnames")
    protected Boolean          show_Fieldnames;
    @XmlAttribute(name = "RowID")
    protected Long             rowID;

    /**
     * Gets the value of the keies property.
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
     * getKEIES().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link KEY_Config }
     * 
     * 
     */
    public List<KEY_Config> getKEIES() {
        // Recreates the list if it was nulled, so the getter never returns null and additions stay
        // attached to this object.
        if(keies==null) {
            keies = new FixedList<KEY_Config>();
        }
        return this.keies;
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
