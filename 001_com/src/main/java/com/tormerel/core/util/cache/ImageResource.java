package com.tormerel.core.util.cache;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.ImageData;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.filter.ImageCanvas;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Iterator;
import java.util.Optional;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * An image written to an output folder, from where the client loads it by its URL.
 */
public class ImageResource extends OutputResource implements ImageData {

	/** The format of JPEG images, the only one written with a quality setting. */
	private static final String JPEG = "jpg";

	/** The transparent pixel that stands where no image can be made. */
	private static ImageResource empty;

	private final ImageCanvas canvas;
	private final EImageFormat format;
	private final float quality;

	/**
	 * @param type the output folder
	 * @param name the file name
	 * @param maxAge when the file may be deleted, in milliseconds since 1970
	 * @param canvas the image
	 * @param format the format of the file
	 * @param quality the quality of a JPEG file, from 0 to 1
	 */
	public ImageResource(final OutputFolder type, final String name, final long maxAge, final ImageCanvas canvas,
			final EImageFormat format, final float quality) {
		super(type, name, maxAge);
		this.canvas = canvas;
		this.format = format;
		this.quality = quality;
	}

	/**
	 * The transparent image of one pixel that is shown where an image cannot be made; it is created
	 * once and kept for the life of the application.
	 */
	public static synchronized ImageResource getInstance() {
		// Built again when the file is gone from the folder, so callers never get an instance
		// whose URL points to nothing; synchronized so two threads do not both create it.
		if (empty == null || !empty.exists()) {
			final ImageCanvas pixel = new ImageCanvas(1, 1, Resolution.LOW);
			empty = OutputManager.createNamedImage(pixel, EImageFormat.PNG24, 1.0f, OutputManager.LONG_LIFETIME_MILLIS,
					OutputFolder.OUTPUT, OutputFolder.OUTPUT.getPrefix() + "empty_");
		}
		return empty;
	}

	/** The image, if the resource has one. */
	public Optional<ImageCanvas> getImage() {
		return Optional.ofNullable(canvas);
	}

	/** Same as {@link #getImage()}. */
	@Override
	public Optional<ImageCanvas> getFunction() {
		return getImage();
	}

	/** The name of the image is the URL under which the client loads it (see {@link #getKey()}). */
	@Override
	public String getName() {
		return getKey();
	}

	@Override
	public Resolution getResolution() {
		// Without an image the resource reports the lowest resolution and a size of 0.
		return canvas != null ? canvas.getResolution() : Resolution.LOW;
	}

	@Override
	public int getWidth2() {
		return canvas != null ? canvas.getWidth2() : 0;
	}

	@Override
	public int getHeight2() {
		return canvas != null ? canvas.getHeight2() : 0;
	}

	public EImageFormat getFormat() {
		return format;
	}

	/** The number of pictures the image holds: one (none without an image), it is no sprite. */
	public int getItemCount() {
		// A canvas without pixels counts as no picture, the same case in which persist refuses to
		// write.
		return canvas != null && canvas.hasImage() ? 1 : 0;
	}

	/** The position of the picture in the image: the image holds it alone, at 0. */
	public int getItemIndex() {
		return 0;
	}

	/** The URL under which the client loads the image. */
	public String getKey() {
		return OutputManager.getUrl(this);
	}

	/** Whether the file is (still) in the output folder. */
	public boolean exists() {
		return getFile().exists();
	}

	/** Writes the file again if it has been removed meanwhile (e.g. by the cleanup). */
	public void ensurePersisted() {
		if (!exists()) {
			persist();
		}
	}

	@Override
	protected void persist() {
		// Nothing can be written without pixels; the null cause marks this as a state error, not
		// an I/O failure.
		if (canvas == null || !canvas.hasImage()) {
			throw ThrowableUtil.create("No image to persist: " + getAbsolutePath2(), null);
		}
		final String fileFormat = format.getFileFormat();
		try {
			// Both spellings of the format go through the JPEG writer, since ImageIO.write offers
			// no way to set the compression quality.
			if (JPEG.equalsIgnoreCase(fileFormat) || "jpeg".equalsIgnoreCase(fileFormat)) {
				writeJpeg(canvas.getImage());
			} else if (!ImageIO.write(canvas.getImage(), fileFormat, getFile())) {
				throw ThrowableUtil.create("No writer for the image format " + fileFormat, null);
			}
		} catch (final IOException e) {
			throw ThrowableUtil.create("failed to persist the image: " + getAbsolutePath2(), e);
		}
	}

	private void writeJpeg(final BufferedImage image) throws IOException {
		// JPEG has no alpha channel, so the image is drawn onto an opaque one first.
		final BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
		// Transparent pixels end up white, because the white background fills them while drawing.
		rgb.createGraphics().drawImage(image, 0, 0, java.awt.Color.WHITE, null);
		final Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("jpeg");
		if (!writers.hasNext()) {
			throw ThrowableUtil.create("No writer for the image format jpeg", null);
		}
		final ImageWriter writer = writers.next();
		final ImageWriteParam param = writer.getDefaultWriteParam();
		param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		// A quality outside 0 to 1 is clamped rather than rejected: 1.5 gives 1.0 and -0.2 gives
		// 0.
		param.setCompressionQuality(Math.max(0f, Math.min(1f, quality)));
		try (ImageOutputStream out = ImageIO.createImageOutputStream(getFile())) {
			writer.setOutput(out);
			writer.write(null, new IIOImage(rgb, null, null), param);
		} finally {
			// Disposed in finally, so the writer is released even when opening the stream or
			// writing fails.
			writer.dispose();
		}
	}
}
