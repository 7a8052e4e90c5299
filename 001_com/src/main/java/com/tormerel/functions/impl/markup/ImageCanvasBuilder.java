package com.tormerel.functions.impl.markup;

import com.tormerel.comm.beans.wocomm_cs.MARKUP_IMAGE_Client;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.impl.symbology.MarkupUtil;

/**
 * Builds the picture of an image markup. The picture comes from the markup's image content, its
 * image URL or the meeting point symbol it names, in that order (see {@link MarkupUtil}).
 */
public class ImageCanvasBuilder {

	private MARKUP_IMAGE_Client source;


	/**
	 * Takes the picture of an image markup the client sent.
	 */
	public ImageCanvasBuilder fromClient(MARKUP_IMAGE_Client image) {
		// This method and fromMarkup set the same field, so a later call replaces an earlier
		// source.
		this.source = image;
		return this;
	}


	/**
	 * Takes the picture of an image markup stored with a markup.
	 */
	public ImageCanvasBuilder fromMarkup(MARKUP_IMAGE_Client image) {
		this.source = image;
		return this;
	}


	/**
	 * @return the picture of the image markup
	 * @throws com.tormerel.core.util.UncheckedException when no source was given or no picture
	 *                                                    could be obtained from it
	 */
	public ImageCanvas build() {
		if (source == null) {
			throw ThrowableUtil.create("no image markup given to build the image from");
		}
		// A new MarkupUtil is created on each build, so no state carries over between builds.
		ImageCanvas image = new MarkupUtil().setMarkupImage(source).getMarkupImage2();
		// A null canvas and a canvas without an image fail in the same way.
		if (image == null || !image.hasImage()) {
			throw ThrowableUtil.create("no image available for the image markup (id: " + source.getId_Image()
					+ ", url: " + source.getMeetingptsymimage() + ")");
		}
		return image;
	}
}
