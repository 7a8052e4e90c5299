package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Defines the field that stores the actual filename.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "FILENAMEFIELD")
public class FILENAMEFIELD_Config extends LocalizedConfigParameter implements
		Serializable {

	private static final long serialVersionUID = 44441L;

	/**
	 * Required name of the field whose value is the stored filename.
	 */
	@XmlAttribute(name = "selfield", required = true)
	protected String selfield;
	/**
	 * Identifies the result field; held as an adapted Object of any simple type.
	 */
	@XmlAttribute(name = "id_resultfield", required = true)
	@XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
	@XmlSchemaType(name = "anySimpleType")
	protected Object id_Resultfield;
	/**
	 * Constant license tag; being static it is not read from or tied to any instance.
	 */
	@XmlAttribute(name = "lic")
	public static final String LIC = "WebOffice Standard";
	/**
	 * Optional row identifier, null when the attribute is absent.
	 */
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the selfield property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSelfield() {
		return selfield;
	}

	/**
	 * Sets the value of the selfield property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSelfield(String value) {
		this.selfield = value;
	}

	/**
	 * Gets the value of the id_Resultfield property.
	 * 
	 * @return possible object is {@link Object }
	 * 
	 */
	public Object getId_Resultfield() {
		return id_Resultfield;
	}

	/**
	 * Sets the value of the id_Resultfield property.
	 * 
	 * @param value
	 *            allowed object is {@link Object }
	 * 
	 */
	public void setId_Resultfield(Object value) {
		this.id_Resultfield = value;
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
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setRowID(Long value) {
		this.rowID = value;
	}

}
