package com.tormerel.core.connectivity.elements;

/**
 * Node for a template task that offers a choice: one child element per option, each option being
 * both value and label.
 */
public class ChoiceElement extends ElementNode {

	public ChoiceElement(Object value, String label, String[] options) {
		super(value, label);
		for (String option : options) {
			addChild(new ElementNode(option, option));
		}
	}
}
