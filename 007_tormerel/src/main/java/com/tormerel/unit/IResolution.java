package com.tormerel.unit;

/**
 * The resolution of an output device (screen, printed page or image file) in dots per inch.
 * Instances come from {@link com.tormerel.unit.resolution.Resolutions}; the screen resolution is
 * {@link com.tormerel.unit.resolution.Resolutions#LOW}.
 */
public interface IResolution {

	/**
	 * Returns the resolution in dots per inch, always greater than zero.
	 */
	double getDpiValue();

}
