/*
 * Turns the request's rendered content into a one-page PDF and replaces the request's content and
 * format with it. The content is first stored as a JPEG output resource. It is written as-is when
 * the format ends in a JPEG extension, and otherwise re-encoded at the configured JPEG quality.
 * toPdfBytes then sizes a page to the image in points at the given resolution and places the
 * scaled image on it with no margins.
 */
package com.tormerel.functions.impl.output.export;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.config.appli.IMAGE_BLENDING;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.cache.OutputResource;
import com.tormerel.core.util.file.FileOps;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.geoserver.agsrest.map.request.ExportRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Optional;

/**
 * Converts the rendered image into PDF document.
 */
public class PdfExport implements ExportStep {
	/**
	 * PDF page sizes are measured in points, 72 per inch.
	 */
	private static final float POINTS_PER_INCH = 72f;

	@Override
	public void export(final ExportRequest request, final Resolution resolution) {
		// get image resource
		final OutputResource imageResource;
		// Only a format ending in .jpg or .jpeg, in any case, skips re-encoding; a bare jpg
		// without the dot is re-encoded.
		if (isJpegFile(request.getFormat())) {
			final String filename = FileOps.generateFileName(null, null, EImageFormat.JPG.getFileFormat());
			imageResource = OutputManager.createBytesFile(request.getContent(), OutputFolder.OUTPUT, filename, 3600000L);
		} else {
			final ImageCanvas image = new ImageCanvas(request.getContent(), Resolution.LOW, Optional.of(getClass().getSimpleName() + ": " + request.getRequestedName()));
			final ApplicationContext2 appContext = ApplicationContext2.getInstance();
			final IMAGE_BLENDING imageConfig = appContext.getConfigParameter(IMAGE_BLENDING.class);
			// The configured quality is a percentage, e.g. 85 becomes 0.85.
			imageResource = OutputManager.createImage(image, EImageFormat.JPG, imageConfig.getJpg_Quality()/ 100f, 3600000L, OutputFolder.OUTPUT);
		}

		// convert image into pdf
		final byte[] pdfBytes = toPdfBytes(imageResource, resolution);
		request.setContent(pdfBytes);

		// update format to indicate pdf bytes
		request.setFormat("pdf");
	}

	private static boolean isJpegFile(final String fileName) {
		final String fileNameLowerCase = fileName.toLowerCase();
		return fileNameLowerCase.endsWith(".jpg") || fileNameLowerCase.endsWith(".jpeg");
	}

	/** Returns the given resource encoded into PDF. */
	public static byte[] toPdfBytes(final OutputResource resource, final Resolution resolution) {
		try (ByteArrayOutputStream output = new ByteArrayOutputStream()) {
			// set size as pixels @ 72dpi
			final float scalingFactor = (float) (POINTS_PER_INCH / resolution.getDPI());
			final Image image = Image.getInstance(resource.getAbsolutePath2());
			final Rectangle layout = new Rectangle(image.getWidth() * scalingFactor, image.getHeight() * scalingFactor);
			final Document pdfDoc = new Document(layout);
			pdfDoc.setMargins(0, 0, 0, 0);
			// The writer must be attached before open so that the page content goes to the output
			// stream.
			PdfWriter.getInstance(pdfDoc, output);
			pdfDoc.open();
			pdfDoc.addCreationDate();

			// scale iText image
			image.scalePercent(scalingFactor * 100);

			// add image to PDF page
			pdfDoc.add(image);
			// Closing finishes the PDF, so the bytes are read from the stream only after it.
			pdfDoc.close();

			return output.toByteArray();

		} catch (IOException | DocumentException ex) {
			// Read and document errors are rethrown unchecked, naming the resource path.
			throw ThrowableUtil.create("failed to read the resource: " + resource.getAbsolutePath2(), ex);
		}
	}
}
