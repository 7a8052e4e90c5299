/*
 * Static builders for layer identifiers. The text, object and name builders return null for blank
 * input instead of throwing, so the identifier constructors' own blank checks are never hit
 * through these methods. parseNumber and viewIdentifierText throw IllegalArgumentException on bad
 * input.
 */
package com.tormerel.functions.geoserver.agsrest.layers.lookup;

import com.tormerel.core.data.ViewId;
import com.tormerel.core.util.L;

import org.apache.commons.lang3.StringUtils;

public class IdentifierFactory {

	private IdentifierFactory() {
	}


	public static TextIdentifier ofText(final String text) {
		if (StringUtils.isBlank(text)) {
			return null;
		} else {
			return new TextIdentifier(text);
		}
	}


	public static TextIdentifier ofObject(final Object o) {
		if (o == null) {
			return null;
		} else if (StringUtils.isBlank(o.toString()))
		{
			return null;
		} else {
			return new TextIdentifier(o);
		}
	}


	public static LayerNameIdentifier ofName(final String text) {
		if (StringUtils.isBlank(text)) {
			return null;
		} else {
			return new LayerNameIdentifier(text);
		}
	}


	public static LayerId ofNumber(final int value) {
		// No range check is made here.
		return new LayerId(value);
	}


	public static LayerId parseNumber(final String text) {
		if (StringUtils.isBlank(text)) {
			return null;
		}
		try {
			// The text is trimmed first, so " 12 " gives LayerId 12.
			final LayerId id = new LayerId(Integer.parseInt(text.trim()));
			return id;
		} catch (final NumberFormatException e) {
			// The NumberFormatException is passed to L.handleThrowable before being replaced by an
			// IllegalArgumentException.
			L.handleThrowable(e);
			throw new IllegalArgumentException("Not valid layer identifier: " + text + ". Integer number expected!");
		}
	}


	public static String viewIdentifierText(final ViewId viewId) {
		if (viewId == null) {
			// Unlike the other builders, a null argument throws here instead of returning null.
			throw new IllegalArgumentException("View identifier argument cannot be null");
		}
		return viewId.toString();
	}

}
