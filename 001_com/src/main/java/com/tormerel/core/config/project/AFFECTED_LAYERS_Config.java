package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;
import java.util.List;

/**
 * Binds the AFFECTED_LAYERS element; each AFFECTED_LAYER child becomes one entry in
 * affected_LAYERS, and fields are bound directly rather than through getters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "affected_LAYERS" })
@XmlRootElement(name = "AFFECTED_LAYERS")
public class AFFECTED_LAYERS_Config extends LocalizedConfigParameter
		implements Serializable {
	
	// Changing this value makes earlier serialized instances unreadable.
	private static final long serialVersionUID = 44441L;
	
	// The name in propOrder must match this field name exactly, or the JAXB context fails to
	// build. "required" only marks the schema, so the list can still be empty.
	@XmlElement(name = "AFFECTED_LAYER", required = true)
	protected List<AFFECTED_LAYER_Config> affected_LAYERS = new FixedList<>();
	// JAXB does not bind a static final field, so this stays the same whatever the XML holds.
	@XmlAttribute(name = "lic")
	public static final String LIC = "WebOffice Advanced";
    // Null when the attribute is absent.
    @XmlAttribute(name = "RowID")
    protected Long rowID;
    
    /**
     * @return the affected_LAYERS
     */
    public List<AFFECTED_LAYER_Config> getAFFECTED_LAYERS() {
    	// If the list was set to null, a new empty FixedList is made here, so callers always get a
    	// list back and never null.
    	if (affected_LAYERS == null) {
    		affected_LAYERS = new FixedList<>();
    	}
    	return affected_LAYERS;
    }
    /**
     * @return the rowID
     */
    public Long getRowID() {
        return rowID;
    }
    /**
     * @param rowID the rowID to set
     */
    public void setRowID(Long rowID) {
        this.rowID = rowID;
    }
}
