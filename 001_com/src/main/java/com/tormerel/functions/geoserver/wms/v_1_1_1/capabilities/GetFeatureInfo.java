package com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities;

import com.tormerel.functions.geoserver.wms.config.ConfigNode;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The GetFeatureInfo request; Format strings and DCPType entries share one list in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "formatOrDCPType" })
@XmlRootElement(name = "GetFeatureInfo")
public class GetFeatureInfo extends ConfigNode {

	// Format and DCPType are bound into one list in the order they appear. Each entry is either a
	// String or a DCPType.
	@XmlElements({
		@XmlElement(name = "Format", type = String.class),
		@XmlElement(name = "DCPType", type = DCPType.class)
	})
	protected List<Object> formatOrDCPType;

	// Never null and live. Readers must test each entry's type before casting it.
	public List<Object> getFormatOrDCPType() {
		if (formatOrDCPType == null) {
			formatOrDCPType = new ArrayList<Object>();
		}
		return formatOrDCPType;
	}
}
