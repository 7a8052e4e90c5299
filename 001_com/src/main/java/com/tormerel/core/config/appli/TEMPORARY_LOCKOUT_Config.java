package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="NamedParameter"&gt;
 *       &lt;attribute name="lower_failure_count_limit"&gt;
 *         &lt;simpleType&gt;
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *           &lt;/restriction&gt;
 *         &lt;/simpleType&gt;
 *       &lt;/attribute&gt;
 *       &lt;attribute name="wait_time_in_seconds"&gt;
 *         &lt;simpleType&gt;
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *           &lt;/restriction&gt;
 *         &lt;/simpleType&gt;
 *       &lt;/attribute&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "TEMPORARY_LOCKOUT")
public class TEMPORARY_LOCKOUT_Config extends NamedParameter implements Serializable {

	/**
	 * All these config classes share the same serialVersionUID value.
	 */
	private static final long serialVersionUID = 44442L;

	/**
	 * Maps the XML attribute lower_failure_count_limit; null when the attribute is absent, and no
	 * default is applied here.
	 */
	@XmlAttribute(name = "lower_failure_count_limit")
	protected Integer lower_Failure_Count_Limit;

	/**
	 * The value is in seconds, as the attribute name states; null when absent, with no default
	 * here.
	 */
	@XmlAttribute(name = "wait_time_in_seconds")
	protected Integer wait_Time_In_Seconds;

	/**
	 * RowID is mapped as an attribute even though the schema fragment above does not list it.
	 */
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the lower_Failure_Count_Limit property.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public Integer getLower_Failure_Count_Limit() {
		return lower_Failure_Count_Limit;
	}

	/**
	 * Sets the value of the lower_Failure_Count_Limit property.
	 *
	 * @param lower_Failure_Count_Limit allowed object is {@link Integer }
	 *
	 */
	public void setLower_Failure_Count_Limit(Integer lower_Failure_Count_Limit) {
		this.lower_Failure_Count_Limit = lower_Failure_Count_Limit;
	}

	/**
	 * Gets the value of the wait_Time_In_Seconds property.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public Integer getWait_Time_In_Seconds() {
		return wait_Time_In_Seconds;
	}

	/**
	 * Sets the value of the wait_Time_In_Seconds property.
	 *
	 * @param wait_Time_In_Seconds allowed object is {@link Integer }
	 *
	 */
	public void setWait_Time_In_Seconds(Integer wait_Time_In_Seconds) {
		this.wait_Time_In_Seconds = wait_Time_In_Seconds;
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
	 * @param value allowed object is {@link Long }
	 *
	 */
	public void setRowID(Long value) {
		this.rowID = value;
	}

}
