package com.tormerel.comm.beans.wogui_5;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All four flags are Boolean, not boolean, so each is true, false, or null when absent. Callers
 * must choose a default before unboxing.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_gui5_tool_routing_stops_options", namespace = "http://www.tormerel.com/schemas/wogui_5")
public class Type_Gui5_Tool_Routing_Stops_Options extends AGui5Bean {

	/**
	 * These attribute names are camelCase and matched case-sensitively, unlike the snake_case
	 * names used elsewhere in this schema.
	 */
	@XmlAttribute(name = "findBestSequence")
	protected Boolean findBestSequence;
	@XmlAttribute(name = "preserveFirstStop")
	protected Boolean preserveFirstStop;
	@XmlAttribute(name = "preserveLastStop")
	protected Boolean preserveLastStop;
	@XmlAttribute(name = "returnToFirstStop")
	protected Boolean returnToFirstStop;

	public Boolean isFindBestSequence() {
		return findBestSequence;
	}

	public void setFindBestSequence(final Boolean value) {
		this.findBestSequence = value;
	}

	public Boolean isPreserveFirstStop() {
		return preserveFirstStop;
	}

	public void setPreserveFirstStop(final Boolean value) {
		this.preserveFirstStop = value;
	}

	public Boolean isPreserveLastStop() {
		return preserveLastStop;
	}

	public void setPreserveLastStop(final Boolean value) {
		this.preserveLastStop = value;
	}

	public Boolean isReturnToFirstStop() {
		return returnToFirstStop;
	}

	public void setReturnToFirstStop(final Boolean value) {
		this.returnToFirstStop = value;
	}
}
