package com.tormerel.functions.geoserver.wms.v_1_1_1.capabilities;

import com.tormerel.functions.geoserver.wms.config.ConfigNode;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A style offered for a layer.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "title", "abstract_", "legendURL" })
@XmlRootElement(name = "Style")
public class Style extends ConfigNode {

	@XmlElement(name = "Name")
	protected Name name;
	@XmlElement(name = "Title")
	protected Title title;
	@XmlElement(name = "Abstract")
	protected String abstract_;
	// Each LegendURL element in the document becomes one list entry, kept in document order.
	@XmlElement(name = "LegendURL")
	protected List<LegendURL> legendURL;

	public Name getName() {
		return name;
	}

	public void setName(final Name value) {
		this.name = value;
	}

	public Title getTitle() {
		return title;
	}

	public void setTitle(final Title value) {
		this.title = value;
	}

	public String getAbstract() {
		return abstract_;
	}

	public void setAbstract(final String value) {
		this.abstract_ = value;
	}

	// Creates the list on first call so it is never null; there is no setter, so add entries to
	// the returned live list.
	public List<LegendURL> getLegendURL() {
		if (legendURL == null) {
			legendURL = new ArrayList<LegendURL>();
		}
		return legendURL;
	}
}
