package com.tormerel.functions.selection2;

import com.tormerel.functions.impl.maptipbase.FieldUsage;

/**
 * Target for data from a selection. The data is extracted from the specified
 * field source and labeled by the specified label.
 *
 */
public class SelectionTarget {
	// Identifier of the target
	private final String key;

	// Descriptive name of the target.
	private final String label;

	// Description, which data has to be extracted from the selected components
	// for inclusion into this target.
	private final FieldUsage source;

	/**
	 * Plain value holder; none of the values are checked for null.
	 */
	public SelectionTarget(String identifier, String label, FieldUsage source) {
		this.key = identifier;
		this.label = label;
		this.source = source;
	}

	public String getKey() {
		return key;
	}

	public String getLabel() {
		return label;
	}

	public FieldUsage getSource() {
		return source;
	}
}
