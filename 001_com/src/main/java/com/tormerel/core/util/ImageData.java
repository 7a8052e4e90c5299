/*
 * Display information for an image, with its name and an optional canvas.
 */
package com.tormerel.core.util;

import com.tormerel.core.util.e.DisplayInfo;
import com.tormerel.functions.filter.ImageCanvas;

import java.util.Optional;

public interface ImageData extends DisplayInfo {

	String getName();

	Optional<ImageCanvas> getFunction();

}
