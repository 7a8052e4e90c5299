package com.tormerel.functions.controller.doc.json.resource;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Collection der Features einer Rest-Antwort; count ist die Anzahl der Features.
 */
public class RestResourceFeatureCollImpl {

	// ----------------- Member -----------------
	@Expose
	@SerializedName(value = "count")
	private long count;

	/**
	 * The empty default stays when the key is absent, and an explicit JSON null is caught by the
	 * getter.
	 */
	@Expose
	@SerializedName(value = "features")
	private RestResourceFeatureImpl[] features = new RestResourceFeatureImpl[0];

	// ----------------- Methoden -----------------
	public long getCount() {
		return count;
	}

	/**
	 * Never null; a collection read without features gives an empty array.
	 */
	public RestResourceFeatureImpl[] getFeatures() {
		return features != null ? features : new RestResourceFeatureImpl[0];
	}

	/**
	 * Sets the features and the count with them; null is taken as no features.
	 */
	public void setFeatures(final RestResourceFeatureImpl[] features) {
		// The count is kept equal to the array length here, while a collection read from JSON
		// keeps the count as sent.
		this.features = features != null ? features : new RestResourceFeatureImpl[0];
		this.count = this.features.length;
	}

	@Override
	public String toString() {
		ToStringBuilder toBuilder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		toBuilder.append("count", count);
		toBuilder.append("features", features);
		return toBuilder.toString();
	}
}
