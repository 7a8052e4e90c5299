/*
 * Produces the image bytes for an image-format response. It reads the image data, its output
 * format and any description text from the single client response. With no image it draws a blank
 * canvas sized from the request; with both image and text it draws the text onto the image;
 * otherwise it sends the image unchanged. The content type follows the chosen format.
 */
package com.tormerel.core.modelandview;

import com.tormerel.comm.beans.wocomm_cs.Export_Imageformat_List;
import com.tormerel.comm.beans.wocomm_cs.MAP_EXPORT_Client;
import com.tormerel.comm.beans.wocomm_cs.META_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.filter.ImageUtils;
import com.tormerel.functions.pixel.ArgbColor;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.util.Map;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

class ImageView extends DescriptionView {

	/**
	 * Upper bound for a width or height taken from the request when no image exists; larger or
	 * non-positive values fall back to the defaults.
	 */
	private static final int MAX_FALLBACK_DIMENSION = 4096;

	@Override
	protected void renderMergedOutputModel(final Map model, final HttpServletRequest req, final HttpServletResponse res) throws Exception {
		byte[] mimedata = null;
		String errorMsg = null;
		// Only a JPG output type changes this; every other value keeps PNG8.
		EImageFormat imgOutputType = EImageFormat.PNG8; // default

		try {
			RES_Client response = getResClient(model);

			META_Client meta = response.getMETA();
			if (meta != null)
				errorMsg = buildDescriptions(meta);

			REST_Client rest = response.getREST();
			if (rest != null) {
				MAP_EXPORT_Client re = rest.getMAP_EXPORT();
				if (re != null) {
					mimedata = re.getMime_Data();

					Export_Imageformat_List it = re.getImagefile_Output_Type();
					if (!Objects.isVoid(it)) {
						switch (it) {
						case JPG:
							imgOutputType = EImageFormat.JPG;
							break;
						default:
							break;
						}
					}
				}
			} // else fail over
		} catch (final UncheckedException ue) {
			// The error id and client date become the drawn text, and with no image data read, the
			// fallback canvas below shows them.
			errorMsg = describeError(ue);
		}
		if (mimedata == null) {
			final IHttpRequestWrapper requestWrapper = HttpRequestWrapper.fromRequest(req);
			String w = requestWrapper.getParameterValueCaseInsensitive(PARAM.width);
			String h = requestWrapper.getParameterValueCaseInsensitive(PARAM.height);

			// The defaults of 640 by 400 apply when a parameter is absent, non-numeric or outside
			// 1..4096; e.g. width=5000 keeps 640.
			int width = 640;
			int height = 400;

			if (!Objects.isVoid(w)) {
				try {
					final int v = Integer.parseInt(w);
					if (v > 0 && v <= MAX_FALLBACK_DIMENSION)
						width = v;
				} catch (Throwable x) {
				}
			}
			if (!Objects.isVoid(h)) {
				try {
					final int v = Integer.parseInt(h);
					if (v > 0 && v <= MAX_FALLBACK_DIMENSION)
						height = v;
				} catch (Throwable x) {
				}
			}

			final ImageCanvas canvas = new ImageCanvas(width, height, Resolution.LOW);
			if (errorMsg != null) {
				drawErrorText(errorMsg, canvas);
			}

			// The fallback canvas is encoded as PNG8 at quality 1.0.
			mimedata = ImageUtils.toByteArray(canvas, EImageFormat.PNG8, 1.0f);
		} else if (errorMsg != null) {
			// The canvas is built from the existing image bytes with a label naming this view and
			// the request, then encoded again in the response's own format.
			final ImageCanvas canvas = new ImageCanvas(mimedata, Resolution.LOW, Optional.of(
					this.getClass().getSimpleName() + ": " + HttpRequestWrapper.fromRequest(req).toString()));
			drawErrorText(errorMsg, canvas);
			mimedata = ImageUtils.toByteArray(canvas, imgOutputType, 1.0f);
		} // else image is fine

		if (Logs.CLIENT.isDebugEnabled())
			Logs.CLIENT.debug("comm_app2wid:" + FileUtil.LINE_SEPARATOR + "image mime data (bytes: " + mimedata.length + ')' + FileUtil.LINE_SEPARATOR + "errorMsg: "
					+ errorMsg);

		res.setContentType(imgOutputType.getMimetype());
		res.getOutputStream().write(mimedata);
	}

	private static void drawErrorText(final String text, final ImageCanvas canvas) {

		int cw = -1;
		int ch = 0;
		double lastHeight = 0;
		// Each <br> starts a new line; the box is as wide as the widest line and as tall as the
		// sum of the rounded line heights.
		final String textLines[] = text.split("<br>");
		final Font font = new Font("Courier", Font.PLAIN, 10);

		final FontRenderContext frc = new FontRenderContext(null, false, false);

		for (final String s : textLines) {
			final Rectangle2D fontBounds = font.getStringBounds(s, frc);
			if (fontBounds.getWidth() > cw)
				cw = (int) Math.ceil(fontBounds.getWidth());

			lastHeight = fontBounds.getHeight();
			ch += Math.round(fontBounds.getHeight());
		}

		// A white box from (10,10), 4 pixels wider and taller than the measured text, is filled
		// first so the text stands out from the image.
		canvas.fillRect(ArgbColor.WHITE, 0.85f, 10, 10, cw + 4, ch + 4, null);

		for (int i = 0; i < textLines.length; i++) {
			// Line i is placed at 22 plus i times the last line's height, rounded; e.g. a height
			// of 11.5 gives 22, 34 (33.5 rounded up) and 45.
			canvas.drawText(textLines[i], font, ArgbColor.BLACK, 12f, (int) Math.round(22 + lastHeight * i), null);
		}
	}

	/**
	 * Joins the id and the client date with a comma; this is the text drawn when the response
	 * could not be read.
	 */
	private static String describeError(final UncheckedException err) {
		final StringBuilder sb = new StringBuilder();
		sb.append(err.getId());
		sb.append(",");
		sb.append(err.getClientDate());
		return sb.toString();
	}

}
