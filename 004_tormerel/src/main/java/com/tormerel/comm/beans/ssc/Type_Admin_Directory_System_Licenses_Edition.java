package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Bound by field, so JAXB reads and writes the fields directly and renaming a getter or setter
 * does not change the XML. Every attribute is optional.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_admin_directory_system_licenses_edition",
         namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Admin_Directory_System_Licenses_Edition extends AJAXBBean {

	@XmlAttribute(name = "name", required = false)
	protected String name;
	@XmlAttribute(name = "featureName", required = false)
	protected String featureName;
	@XmlAttribute(name = "version", required = false)
	protected String version;
	@XmlAttribute(name = "canExpire", required = false)
	protected Boolean canExpire;
	@XmlAttribute(name = "expiration", required = false)
	protected Long expiration;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getFeatureName() {
		return featureName;
	}

	public void setFeatureName(String value) {
		this.featureName = value;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String value) {
		this.version = value;
	}

	/**
	 * Null when the attribute was absent, so unboxing it in a condition throws
	 * NullPointerException.
	 */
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

}
