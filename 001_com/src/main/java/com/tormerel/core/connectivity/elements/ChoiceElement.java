package com.tormerel.core.connectivity.elements;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Node for a template task that offers a choice: the task's id as value, its label, and the
 * options that can be chosen.
 */
public class ChoiceElement extends ElementNode {

	private final List<String> displayValues;

	public ChoiceElement(Object value, String label, String[] options) {
		super(value, label);
		// Arrays.asList wraps options without copying, so later writes to that array show through
		// this view. A null array throws NullPointerException.
		this.displayValues = Collections.unmodifiableList(Arrays.asList(options));
	}

	/**
	 * @return the options of the choice, in their configured order
	 */
	public List<String> getDisplayValues() {
		return displayValues;
	}
}
