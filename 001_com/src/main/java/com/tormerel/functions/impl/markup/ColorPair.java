/*
 * Immutable pair of colors, either of which may be null; the constructor's second argument becomes
 * the second color.
 */
package com.tormerel.functions.impl.markup;

import com.tormerel.functions.pixel.ArgbColor;

public class ColorPair {

	private final ArgbColor first;
	private final ArgbColor second;

	public ColorPair(ArgbColor first, ArgbColor localImgColor) {
		super();
		this.first = first;
		this.second = localImgColor;
	}

	public ArgbColor getFirst() {
		return first;
	}

	public ArgbColor getSecond() {
		return second;
	}

	// 1.0 when a second color is present, otherwise 0.0
	public double secondFlag() {
		return (getSecond() != null) ? 1.0 : 0.0;
	}
}
