/*
 * Holds a QrPair for the forward view; render returns null, so no render string is stored.
 */
package com.tormerel.core.modelandview;

import com.tormerel.gui5.QrPair;

public class Gui5ModelHolder extends ModelHolder<QrPair> {

	public Gui5ModelHolder(final QrPair object) {
		super(object);
	}

	@Override
	String render(final QrPair object) {
		return null;
	}

}
