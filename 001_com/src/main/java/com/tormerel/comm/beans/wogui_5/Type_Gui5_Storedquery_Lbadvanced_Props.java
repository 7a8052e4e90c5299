package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All four attributes are optional and stay null when absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_storedquery_lbadvanced_props", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Storedquery_Lbadvanced_Props extends AGui5Bean {

	@XmlAttribute(name = "option")
	protected String option;
	@XmlAttribute(name = "tooltip")
	protected String tooltip;
	/**
	 * BigInteger accepts any integer the XML holds, including negative or very large ones. No
	 * range is checked here, so callers narrowing it to int or long must handle overflow.
	 */
	@XmlAttribute(name = "start_minlength")
	protected BigInteger start_minlength;
	@XmlAttribute(name = "timeout")
	protected BigInteger timeout;

	public String getOption() {
		return option;
	}

	public void setOption(final String value) {
		this.option = value;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(final String value) {
		this.tooltip = value;
	}

	public BigInteger getStart_Minlength() {
		return start_minlength;
	}

	public void setStart_Minlength(final BigInteger value) {
		this.start_minlength = value;
	}

	public BigInteger getTimeout() {
		return timeout;
	}

	public void setTimeout(final BigInteger value) {
		this.timeout = value;
	}
}
