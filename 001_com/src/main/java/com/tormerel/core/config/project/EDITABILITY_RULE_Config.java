package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "EDITABILITY_RULE")
public class EDITABILITY_RULE_Config extends LocalizedConfigParameter implements Serializable {

	private static final long serialVersionUID = 44441L;

	/**
	 * Marked required in the schema, but the getter returns null if the attribute is absent,
	 * because no default is applied.
	 */
	@XmlAttribute(name = "action_name", required = true)
	protected Editaction_Editability_List action_Name;

	@XmlAttribute(name = "editable")
	protected Boolean editable;

	@XmlAttribute(name = "lic")
	public static final String LIC = "WebOffice Advanced";

	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the actionName property.
	 * 
	 * @return
	 *         possible object is {@link Editaction_Editability_List }
	 * 
	 */
	public Editaction_Editability_List getAction_Name() {
		return action_Name;
	}

	/**
	 * Sets the value of the actionName property.
	 * 
	 * @param value
	 *            allowed object is {@link Editaction_Editability_List }
	 * 
	 */
	public void setAction_Name(Editaction_Editability_List value) {
		this.action_Name = value;
	}

	/**
	 * Gets the value of the editable property.
	 * 
	 * @return
	 *         possible object is {@link Boolean }
	 * 
	 */
	public boolean isEditable() {
		// An absent editable attribute means the action is allowed, so the default is true. To
		// forbid an action, editable must be set to false explicitly.
		if (editable == null) {
			return true;
		} else {
			return editable;
		}
	}

	/**
	 * Sets the value of the editable property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setEditable(Boolean value) {
		this.editable = value;
	}

	/**
	 * Gets the value of the rowID property.
	 * 
	 * @return
	 *         possible object is {@link Long }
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
