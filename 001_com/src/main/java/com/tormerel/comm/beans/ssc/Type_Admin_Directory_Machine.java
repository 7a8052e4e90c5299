package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_admin_directory_machine", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
public class Type_Admin_Directory_Machine extends AJAXBBean {

	/**
	 * The XML names come from the annotations and are camelCase. All three are optional, and
	 * socMaxHeapSize is null when absent, so check before unboxing.
	 */
	@XmlAttribute(name = "socMaxHeapSize")
	protected Integer socMaxHeapSize;
	@XmlAttribute(name = "machineName")
	protected String machineName;
	@XmlAttribute(name = "platform")
	protected String platform;

	public Integer getSocMaxHeapSize() {
		return socMaxHeapSize;
	}

	public void setSocMaxHeapSize(final Integer value) {
		this.socMaxHeapSize = value;
	}

	public String getMachineName() {
		return machineName;
	}

	public void setMachineName(final String value) {
		this.machineName = value;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(final String value) {
		this.platform = value;
	}
}
