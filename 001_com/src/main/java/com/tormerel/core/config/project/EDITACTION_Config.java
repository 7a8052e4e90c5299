package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Performed edit action.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "EDITACTION")
public class EDITACTION_Config extends LocalizedConfigParameter implements Serializable
{
	/** The Constant serialVersionUID. */
	private static final long	serialVersionUID	= 44441L;
	
	/**
	 * Required in the schema, but nothing here stops it being null when the object is built in
	 * code.
	 */
	@XmlAttribute(name = "action_name", required = true)
	protected Editaction_List	action_Name;
	
	/**
	 * Kept as a Boolean so an absent attribute stays null and can be told apart from an explicit
	 * false.
	 */
	@XmlAttribute(name = "default_action")
	protected Boolean			default_Action;
	
	/**
	 * A static constant shared by all instances; it cannot be set per action.
	 */
	@XmlAttribute(name = "lic")
	final static public String	LIC					= "WebOffice Advanced";
	
	@XmlAttribute(name = "RowID")
	protected Long				rowID;
	
	/**
	 * Gets the action name.
	 *
	 * @return the action name
	 */
	public Editaction_List getAction_Name()
	{
		return action_Name;
	}
	
	/**
	 * Sets the action name.
	 *
	 * @param action_Name
	 *            the new action name
	 */
	public void setAction_Name(Editaction_List action_Name)
	{
		this.action_Name = action_Name;
	}
	
	/**
	 * Checks if is default action.
	 *
	 * @return true, if is default action
	 */
	public boolean isDefault_Action()
	{
		// An absent attribute reads as false, so callers cannot tell "not set" from "false"
		// through this getter.
		if (default_Action == null)
			return false;
		return default_Action;
	}
	
	/**
	 * Sets the default action.
	 *
	 * @param default_Action
	 *            the new default action
	 */
	public void setDefault_Action(Boolean default_Action)
	{
		this.default_Action = default_Action;
	}
	
	/**
	 * Gets the row id.
	 *
	 * @return the row id
	 */
	public Long getRowID()
	{
		return rowID;
	}
	
	/**
	 * Sets the row id.
	 *
	 * @param rowID
	 *            the new row id
	 */
	public void setRowID(Long rowID)
	{
		this.rowID = rowID;
	}
	
}
