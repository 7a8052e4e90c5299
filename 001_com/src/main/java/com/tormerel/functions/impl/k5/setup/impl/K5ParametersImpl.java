package com.tormerel.functions.impl.k5.setup.impl;

import com.tormerel.functions.impl.k5.setup.K5Parameters;

import java.util.function.Supplier;

public class K5ParametersImpl implements K5Parameters {

	private double scale;

	/**
	 * Fills the instance the supplier yields with the scale.
	 */
	public static K5Parameters create(final Supplier<K5ParametersImpl> supplier, final double scale) {
		K5ParametersImpl result = supplier.get();
		// The scale is not checked here. createSoapService refuses zero, negative, NaN and
		// infinite values.
		result.scale = scale;
		return result;
	}

	@Override
	public double getScale() {
		return scale;
	}

	@Override
	public String toString() {
		return "K5Parameters[scale=" + scale + "]";
	}
}
