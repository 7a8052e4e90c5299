package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * File upload settings: save path, quota and allowed file types.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "FILE_UPLOAD")
public class FILE_UPLOAD_Config extends LocalizedConfigParameter implements
		Serializable {

	private static final long serialVersionUID = 44441L;

	@XmlAttribute(name = "save_path", required = true)
	protected String save_Path;
	/**
	 * BigInteger so any XML integer fits without overflow; null means unset.
	 */
	@XmlAttribute(name = "quota")
	protected BigInteger quota;
	@XmlAttribute(name = "filetypes")
	protected String filetypes;
	/**
	 * Constant license tag for this feature, not configurable per instance.
	 */
	@XmlAttribute(name = "lic")
	public static final String LIC = "WebOffice Advanced";
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the save_Path property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSave_Path() {
		return save_Path;
	}

	/**
	 * Sets the value of the save_Path property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSave_Path(String value) {
		this.save_Path = value;
	}

	/**
	 * Gets the value of the quota property, 1024 if not set.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getQuota() {
		// An unset quota yields 1024; a fresh BigInteger is built on each call, so the default
		// never aliases the stored field.
		if (quota == null) {
			return new BigInteger("1024");
		} else {
			return quota;
		}
	}

	/**
	 * Sets the value of the quota property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setQuota(BigInteger value) {
		this.quota = value;
	}

	/**
	 * Gets the value of the filetypes property, a default list if not set.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFiletypes() {
		// Null alone triggers the default, so setFiletypes(null) restores it.
		if (filetypes == null) {
			// Default pipe-separated list of extensions, used only when no filetypes attribute is
			// set; an empty string set explicitly is returned as is.
			return "jpg|jpeg|png|gif|tiff|tif|doc|docx|rtf|csv|xls|xlsx|pdf|gpx|dwg|zip|rar";
		} else {
			return filetypes;
		}
	}

	/**
	 * Sets the value of the filetypes property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFiletypes(String value) {
		this.filetypes = value;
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
