package com.tormerel.functions.impl.k5.setup;

/**
 * Parameters of one K5 connection: the map scale the labels are rendered for.
 */
public interface K5Parameters {

	/**
	 * createSoapService accepts only finite values above zero; NaN is refused as well.
	 */
	double getScale();
}
