package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * A feature type, referencing its namespace and map service.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "feature_type")
@XmlRootElement(name = "FEATURE_TYPE")
public class FEATURE_TYPE_Config extends Dataset implements Serializable {

	private static final long serialVersionUID = 44441L;

	/**
	 * Both references are required; the adapter keeps whatever simple value the XML holds.
	 */
	@XmlAttribute(name = "ref_namespace", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Namespace;
	/**
	 * Shares the map service reference form used by the layer id mapping.
	 */
	@XmlAttribute(name = "ref_mapservice", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object ref_Mapservice;

	/**
	 * Gets the value of the ref_Namespace property.
	 * 
	 * @return possible object is {@link Object }
	 * 
	 */
	public Object getRef_Namespace() {
		// May be null if the attribute was absent, since no validation is enforced here.
		return ref_Namespace;
	}

	/**
	 * Sets the value of the ref_Namespace property.
	 * 
	 * @param value
	 *            allowed object is {@link Object }
	 * 
	 */
	public void setRef_Namespace(Object value) {
		this.ref_Namespace = value;
	}

	/**
	 * Gets the value of the ref_Mapservice property.
	 * 
	 * @return possible object is {@link Object }
	 * 
	 */
	public Object getRef_Mapservice() {
		return ref_Mapservice;
	}

	/**
	 * Sets the value of the ref_Mapservice property.
	 * 
	 * @param value
	 *            allowed object is {@link Object }
	 * 
	 */
	public void setRef_Mapservice(Object value) {
		// No check that the referenced map service exists; callers resolve it.
		this.ref_Mapservice = value;
	}

}
