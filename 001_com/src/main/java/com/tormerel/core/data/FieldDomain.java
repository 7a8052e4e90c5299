package com.tormerel.core.data;

import com.tormerel.comm.measure.Range;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Range domain of a numeric field: the range that the service defines for the field, and the
 * ranges that the subtypes define for it. The subtype ranges depend on the value of the subtype
 * (super type) field, they are looked up by the subtype's name.
 */
public class FieldDomain {

	/**
	 * The subtype ranges keep the order they were put in. Putting a second range for the same
	 * subtype name replaces the first.
	 */
	private final Range<Double> range;
	private final String fieldName;
	private final Map<String, Range<Double>> subtypeRanges = new LinkedHashMap<>();

	/**
	 * A domain with the range of the service as its base.
	 */
	public FieldDomain(final Range<Double> range) {
		this.range = range;
		this.fieldName = null;
	}

	/**
	 * A domain without a base range whose ranges depend on the value of the given subtype field.
	 */
	public FieldDomain(final String subtypeFieldName) {
		this.range = null;
		this.fieldName = subtypeFieldName;
	}

	/**
	 * Sets the range that the subtype of the given name defines for the field.
	 */
	public void putSubtypeRange(final String subtypeName, final Range<Double> subtypeRange) {
		this.subtypeRanges.put(subtypeName, subtypeRange);
	}

	/**
	 * @return whether the range depends on the value of the subtype field
	 */
	public boolean isDependent() {
		// A domain built from a base range keeps a null field name, so it is never dependent, even
		// after subtype ranges are put.
		return this.fieldName != null && !this.subtypeRanges.isEmpty();
	}

	/**
	 * @return the range that does not depend on a subtype, null if none
	 */
	public Range<Double> getRange() {
		return this.range;
	}

	/**
	 * @return the name of the subtype field the ranges depend on, null for a base range only
	 */
	public String getFieldName() {
		return this.fieldName;
	}

	/**
	 * @return the range of the subtype of the given name, else the base range (null if none)
	 */
	public Range<Double> getRange(final String subtypeName) {
		final Range<Double> subtypeRange = this.subtypeRanges.get(subtypeName);
		// A subtype without its own range falls back to the base range. For a domain built from a
		// subtype field name, that base is null.
		return subtypeRange != null ? subtypeRange : this.range;
	}
}
