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
 * <p>
 * Java class for OBJECT_ASSIGNMENT_LAYERS_Config complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "object_ASSIGNMENT_LAYERS" })
@XmlRootElement(name = "OBJECT_ASSIGNMENT_LAYERS")
public class OBJECT_ASSIGNMENT_LAYERS_Config extends LocalizedConfigParameter implements Serializable {
	private static final long serialVersionUID = 44441L;

	// Initialised eagerly so the getter rarely needs its null check; JAXB fills this list in
	// place.
	@XmlElement(name = "OBJECT_ASSIGNMENT_LAYER")
	protected List<OBJECT_ASSIGNMENT_LAYER_Config> object_ASSIGNMENT_LAYERS = new FixedList<>();
	@XmlAttribute(name = "lic")
	public static final String LIC = "WebOffice Advanced";

	// Optional attribute; stays null when absent from the XML.
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the object_ASSIGNMENT_LAYERS property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a set method for the
	 * object_ASSIGNMENT_LAYERS property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getOBJECT_ASSIGNMENT_LAYERS().add(newItem);
	 * </pre>
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link OBJECT_ASSIGNMENT_LAYER_Config }
	 *
	 * @return the OBJECT_ASSIGNMENT_LAYER_Config list (a live list)
	 */
	public List<OBJECT_ASSIGNMENT_LAYER_Config> getOBJECT_ASSIGNMENT_LAYERS() {
		// Guards against the field having been nulled, for example by deserialization, so callers
		// always get a list.
		if (object_ASSIGNMENT_LAYERS == null) {
			object_ASSIGNMENT_LAYERS = new FixedList<>();
		}
		return this.object_ASSIGNMENT_LAYERS;
	}
	
	public Long getRowID() {
		return rowID;
	}

	public void setRowID(Long rowID) {
		this.rowID = rowID;
	}
}
