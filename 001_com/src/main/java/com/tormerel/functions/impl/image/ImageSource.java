package com.tormerel.functions.impl.image;

import com.tormerel.comm.beans.wocomm_cs.Simple_Image_Info;
import com.tormerel.core.util.ImageData;

/**
 * Represents an image source.
 * @param <T> the concrete resource type
 */
public interface ImageSource<T extends ImageData, I extends Simple_Image_Info> {

	/** @return a resource from the image source */
	T getResource();
}
