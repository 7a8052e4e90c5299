package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.UserCryptoAdapter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Defines user and pwd.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "EDITDBCONNECT")
public class EDITDBCONNECT_Config extends LocalizedConfigParameter implements Serializable
{
	/** The Constant serialVersionUID. */
	private static final long				serialVersionUID	= 44441L;
	
	/**
	 * Required in the schema; the setter still accepts null.
	 */
	@XmlAttribute(name = "user", required = true)
	protected String						user;
	
	/**
	 * The adapter converts the value between its XML form and the String held here, so this field
	 * and the XML attribute need not hold the same text.
	 */
	@XmlAttribute(name = "pwd")
	@XmlJavaTypeAdapter(UserCryptoAdapter.class)
	protected String						pwd;
	
	/**
	 * A static constant shared by all instances; it cannot be set per connection.
	 */
	@XmlAttribute(name = "lic")
	final static public String				LIC					= "WebOffice Advanced";
	
	@XmlAttribute(name = "RowID")
	protected Long							rowID;
	
	/**
	 * Gets the user.
	 *
	 * @return the user
	 */
	public String getUser()
	{
		return user;
	}
	
	/**
	 * Sets the user.
	 *
	 * @param user
	 *            the new user
	 */
	public void setUser(String user)
	{
		this.user = user;
	}
	
	/**
	 * Gets the pwd.
	 *
	 * @return the pwd
	 */
	public String getPwd()
	{
		return pwd;
	}
	
	/**
	 * Sets the pwd.
	 *
	 * @param pwd
	 *            the new pwd
	 */
	public void setPwd(String pwd)
	{
		this.pwd = pwd;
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
