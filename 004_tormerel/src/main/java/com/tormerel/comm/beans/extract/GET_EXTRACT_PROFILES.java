package com.tormerel.comm.beans.extract;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Asks the WO_EXT extract component for the extract profiles of a user, group and project.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "GET_EXTRACT_PROFILES", namespace = "http://www.tormerel.com/schemas/extract_communication")
public class GET_EXTRACT_PROFILES extends AJAXBBean {

	/**
	 * Every attribute is optional. Unset ones are not written at all, so the component sees them
	 * as absent rather than empty.
	 */
	@XmlAttribute(name = "user")
	protected String user;
	@XmlAttribute(name = "group")
	protected String group;
	@XmlAttribute(name = "projectid")
	protected String projectid;
	/**
	 * The um_ values are five separate attributes. Each is set on its own, and none is checked
	 * against the others here.
	 */
	@XmlAttribute(name = "um_driver")
	protected String um_driver;
	@XmlAttribute(name = "um_hostname")
	protected String um_hostname;
	@XmlAttribute(name = "um_base_dn")
	protected String um_base_dn;
	@XmlAttribute(name = "um_username")
	protected String um_username;
	@XmlAttribute(name = "um_password")
	protected String um_password;
	/**
	 * Boolean wrapper: null leaves use_sso out of the XML, which is not the same as sending false.
	 */
	@XmlAttribute(name = "use_sso")
	protected Boolean use_sso;
	@XmlAttribute(name = "configuration_path")
	protected String configuration_path;

	public String getUser() {
		return user;
	}

	public void setUser(final String value) {
		this.user = value;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(final String value) {
		this.group = value;
	}

	public String getProjectid() {
		return projectid;
	}

	public void setProjectid(final String value) {
		this.projectid = value;
	}

	public String getUm_Driver() {
		return um_driver;
	}

	public void setUm_Driver(final String value) {
		this.um_driver = value;
	}

	public String getUm_Hostname() {
		return um_hostname;
	}

	public void setUm_Hostname(final String value) {
		this.um_hostname = value;
	}

	public String getUm_Base_Dn() {
		return um_base_dn;
	}

	public void setUm_Base_Dn(final String value) {
		this.um_base_dn = value;
	}

	public String getUm_Username() {
		return um_username;
	}

	public void setUm_Username(final String value) {
		this.um_username = value;
	}

	public String getUm_Password() {
		return um_password;
	}

	public void setUm_Password(final String value) {
		this.um_password = value;
	}

	public Boolean getUse_Sso() {
		return use_sso;
	}

	public void setUse_Sso(final Boolean value) {
		this.use_sso = value;
	}

	public String getConfiguration_Path() {
		return configuration_path;
	}

	public void setConfiguration_Path(final String value) {
		this.configuration_path = value;
	}
}
