package com.tormerel.comm.beans.ssc;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * XmlSeeAlso registers both subclasses with the JAXB context. That way instances of them marshal
 * and unmarshal as their own XML types when a field is declared as Type_Cleanup.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_cleanup", namespace = "http://www.tormerel.com/schemas/ags_rest_ssc")
@XmlSeeAlso({Type_Cleanup_Ags_Service.class, Type_Cleanup_Data_Share.class})
public class Type_Cleanup extends AJAXBBean {

	@XmlAttribute(name = "cancel")
	protected Boolean cancel;
	@XmlAttribute(name = "configuration_id")
	protected Long configuration_id;
	@XmlAttribute(name = "start_millis")
	protected Long start_millis;
	// Boxed like the other attributes, so it is null when absent rather than 0.
	@XmlAttribute(name = "interval_hours")
	protected Integer interval_hours;

	public Boolean isCancel() {
		return cancel;
	}

	public void setCancel(final Boolean value) {
		this.cancel = value;
	}

	public Long getConfiguration_Id() {
		return configuration_id;
	}

	public void setConfiguration_Id(final Long value) {
		this.configuration_id = value;
	}

	public Long getStart_Millis() {
		return start_millis;
	}

	public void setStart_Millis(final Long value) {
		this.start_millis = value;
	}

	public Integer getInterval_Hours() {
		return interval_hours;
	}

	public void setInterval_Hours(final Integer value) {
		this.interval_hours = value;
	}
}
