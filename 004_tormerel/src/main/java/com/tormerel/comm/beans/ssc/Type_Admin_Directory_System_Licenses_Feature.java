package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The only license type with displayName, coreCount and isValid. Bound by field, so the XML uses
 * the attribute names in the annotations, not the accessor names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_admin_directory_system_licenses_feature",
         namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Admin_Directory_System_Licenses_Feature extends AJAXBBean {

	@XmlAttribute(name = "name", required = false)
	protected String name;
	@XmlAttribute(name = "displayName", required = false)
	protected String displayName;
	/**
	 * Integer so that a missing coreCount reads as null rather than 0.
	 */
	@XmlAttribute(name = "coreCount", required = false)
	protected Integer coreCount;
	@XmlAttribute(name = "version", required = false)
	protected String version;
	@XmlAttribute(name = "canExpire", required = false)
	protected Boolean canExpire;
	@XmlAttribute(name = "expiration", required = false)
	protected Long expiration;
	@XmlAttribute(name = "isValid", required = false)
	protected Boolean isValid;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String value) {
		this.displayName = value;
	}

	public Integer getCoreCount() {
		return coreCount;
	}

	public void setCoreCount(Integer value) {
		this.coreCount = value;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String value) {
		this.version = value;
	}

	public Boolean isCanExpire() {
		return canExpire;
	}

	public void setCanExpire(Boolean value) {
		this.canExpire = value;
	}

	public Long getExpiration() {
		return expiration;
	}

	public void setExpiration(Long value) {
		this.expiration = value;
	}

	/**
	 * Null when absent. Check it before unboxing, since an absent isValid is not the same as
	 * false.
	 */
	public Boolean isIsValid() {
		return isValid;
	}

	public void setIsValid(Boolean value) {
		this.isValid = value;
	}

}
