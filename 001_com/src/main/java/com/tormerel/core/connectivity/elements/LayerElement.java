/*
 * Node for a map layer. One constructor sets only value, label and style and leaves every layer
 * setting null. The other sets timeouts, scale range, geometry kind and initial visibility and
 * leaves style null. All fields are final, so a node keeps the form it was built with.
 */
package com.tormerel.core.connectivity.elements;

import java.math.BigInteger;

import com.tormerel.functions.region.SymbolKind;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class LayerElement extends ElementNode{

	
	/**
	 * Boxed types let the style-only constructor leave every setting null.
	 */
	private final BigInteger fetchTimeout;
	private final BigInteger removeTimeout;
	private final Double minScale;
	private final Double maxScale;
	private final Boolean initVisible;
	private final SymbolKind geometryType;

	public LayerElement(Object value, String label, String style) {
		super(value, label, style);
		this.fetchTimeout = null;
		this.removeTimeout = null;
		this.minScale = null;
		this.maxScale = null;
		this.initVisible = null;
		this.geometryType = null;
	}
	
	/**
	 * Note that geometryType comes before initVisible in the parameter list, unlike the field
	 * order.
	 */
	public LayerElement(Object value, String label, BigInteger fetchTimeout, BigInteger removeTimeout, Double minScale, Double maxScale,
			SymbolKind geometryType, Boolean initVisible) {
		super(value, label);
		this.fetchTimeout = fetchTimeout;
		this.removeTimeout = removeTimeout;
		this.minScale = minScale;
		this.maxScale = maxScale;
		this.geometryType = geometryType;
		this.initVisible = initVisible;
	}
	
	public BigInteger getFetchTimeout() {
		return fetchTimeout;
	}

	public BigInteger getRemoveTimeout() {
		return removeTimeout;
	}

	public Double getMinScale() {
		return minScale;
	}

	public Double getMaxScale() {
		return maxScale;
	}

	/**
	 * Returns a Boolean that is null for style-only layers, so unboxing it directly in a condition
	 * would throw NullPointerException.
	 */
	public Boolean isInitVisible() {
		return this.initVisible;
	}

	public SymbolKind getGeometryType() {
		return geometryType;
	}

	@Override
	public String toString() {
		ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		tsb.appendSuper(super.toString());
		tsb.append("fetchTimeout", fetchTimeout);
		tsb.append("removeTimeout", removeTimeout);
		tsb.append("minScale", minScale);
		tsb.append("maxScale", maxScale);
		// Printed under the short key initvis rather than the field name.
		tsb.append("initvis", initVisible);
		tsb.append("geometryType", geometryType);
		return tsb.toString();
	}
	
}
