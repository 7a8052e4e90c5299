/*
 * Turns a snap item into a node: identifier as value, name as label, enabled state frozen as
 * checked.
 */
package com.tormerel.core.connectivity.elements;

import com.tormerel.functions.impl.snap.SnapItem;

public class CheckedElement extends ElementNode{

	private final boolean checked;
	
	public CheckedElement(SnapItem profile) {
		super(profile.getIdentifier(), profile.getName());
		checked = profile.isEnabled();
	}

	public boolean isChecked() {
		return checked;
	}
}
