package com.tormerel.functions.geoserver.wms.v_1_1_0.capabilities;

import com.tormerel.functions.geoserver.wms.config.ConfigNode;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * A layer of the capabilities; its child elements (Name, Title, SRS, boxes, styles, nested layers) stay
 * in one list in document order. Absent boolean attributes read as false.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "any" })
@XmlRootElement(name = "Layer")
@XmlSeeAlso({ Name.class, Title.class, Abstract.class, SRS.class, LatLonBoundingBox.class, BoundingBox.class, ScaleHint.class, Style.class })
public class Layer extends ConfigNode {

	@XmlAttribute(name = "queryable")
	protected Boolean queryable;
	@XmlAttribute(name = "cascaded")
	protected BigInteger cascaded;
	@XmlAttribute(name = "opaque")
	protected Boolean opaque;
	@XmlAttribute(name = "noSubsets")
	protected Boolean noSubsets;
	@XmlAttribute(name = "fixedWidth")
	protected BigInteger fixedWidth;
	@XmlAttribute(name = "fixedHeight")
	protected BigInteger fixedHeight;
	@XmlAnyElement(lax = true)
	protected List<Object> any;

	public boolean isQueryable() {
		return queryable == null ? false : queryable;
	}

	public void setQueryable(final Boolean value) {
		this.queryable = value;
	}

	public BigInteger getCascaded() {
		return cascaded;
	}

	public void setCascaded(final BigInteger value) {
		this.cascaded = value;
	}

	public boolean isOpaque() {
		return opaque == null ? false : opaque;
	}

	public void setOpaque(final Boolean value) {
		this.opaque = value;
	}

	public boolean isNoSubsets() {
		return noSubsets == null ? false : noSubsets;
	}

	public void setNoSubsets(final Boolean value) {
		this.noSubsets = value;
	}

	public BigInteger getFixedWidth() {
		return fixedWidth;
	}

	public void setFixedWidth(final BigInteger value) {
		this.fixedWidth = value;
	}

	public BigInteger getFixedHeight() {
		return fixedHeight;
	}

	public void setFixedHeight(final BigInteger value) {
		this.fixedHeight = value;
	}

	public List<Object> getAny() {
		if (any == null) {
			any = new ArrayList<Object>();
		}
		return any;
	}
}
