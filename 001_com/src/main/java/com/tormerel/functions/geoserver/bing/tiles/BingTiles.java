package com.tormerel.functions.geoserver.bing.tiles;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.parse.GetUrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ImageUrlResponse;
import com.tormerel.functions.filter.ImageUtils;
import com.tormerel.functions.geoserver.RenderedImage;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Bing Maps logo that maps drawn from Bing tiles must show. The logo is the brand image the
 * Bing imagery service publishes; it is fetched once, scaled to the requested resolution (the
 * published image is meant for screen resolution) and kept per resolution.
 */
public final class BingTiles {

	/** The brand logo the Bing imagery metadata names as "brandLogoUri". */
	static final String LOGO_URL = "https://dev.virtualearth.net/Branding/logo_powered_by.png";

	/**
	 * Optional caches failures as well: once a load fails, later calls for that resolution return
	 * null without fetching again. ConcurrentHashMap cannot hold null values.
	 */
	private static final Map<Resolution, Optional<RenderedImage>> LOGOS = new ConcurrentHashMap<>();

	private BingTiles() {
	}

	/**
	 * The Bing logo at the given resolution, or null when the logo can not be fetched.
	 */
	public static RenderedImage getLogo(final Resolution resolution) {
		// computeIfAbsent runs loadLogo at most once per resolution. Other callers for the same
		// resolution wait while it fetches.
		return LOGOS.computeIfAbsent(resolution, BingTiles::loadLogo).orElse(null);
	}

	/**
	 * The image a Bing map document shows at the given resolution: the Bing logo.
	 */
	public static RenderedImage forResolution(final Resolution resolution) {
		return getLogo(resolution);
	}

	private static Optional<RenderedImage> loadLogo(final Resolution resolution) {
		try {
			final AUrlResponse response = new GetUrlRequest(LOGO_URL, AUrlResponse.RESPONSE_TYPE.IMG).execute();
			if (!(response instanceof ImageUrlResponse)) {
				ThrowableUtil.logWarning(Logs.GEOSERVER, "no image received for the bing logo (" + LOGO_URL + ")", null);
				return Optional.empty();
			}
			final BufferedImage logo = ImageUtils.readImage(new ByteArrayInputStream(((ImageUrlResponse) response).getImageBytes()));
			// The factor is the requested DPI relative to Resolution.LOW. A resolution with twice
			// that DPI doubles the logo's width and height.
			final BufferedImage scaled = scale(logo, resolution.getDPI() / Resolution.LOW.getDPI());
			// The PNG bytes are encoded once here, so getBytes never encodes again.
			return Optional.of(new LogoImage(scaled, ImageUtils.toByteArray(scaled, EImageFormat.PNG, 1.0f)));
		} catch (Exception e) {
			ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to load the bing logo (" + LOGO_URL + ")", e);
			return Optional.empty();
		}
	}

	private static BufferedImage scale(final BufferedImage image, final double factor) {
		// Only an exact factor of 1 keeps the fetched image as it is.
		if (factor == 1.0d) {
			return image;
		}
		// Rounded, and at least one pixel: a 100 px width at factor 0.004 gives 0.4, which rounds
		// to 0 and is raised to 1.
		final int width = Math.max(1, (int) Math.round(image.getWidth() * factor));
		final int height = Math.max(1, (int) Math.round(image.getHeight() * factor));
		// ARGB keeps the transparency of the PNG logo.
		final BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		final Graphics2D g2d = scaled.createGraphics();
		g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		g2d.drawImage(image, 0, 0, width, height, null);
		g2d.dispose();
		return scaled;
	}

	/**
	 * The logo held both as image and as PNG bytes.
	 */
	private static final class LogoImage implements RenderedImage {

		private final BufferedImage image;
		private final byte[] bytes;

		LogoImage(final BufferedImage image, final byte[] bytes) {
			this.image = image;
			this.bytes = bytes;
		}

		@Override
		public BufferedImage getImage() {
			return this.image;
		}

		@Override
		public byte[] getBytes() {
			// The held array itself is returned, not a copy.
			return this.bytes;
		}

		@Override
		public EImageFormat getFormat() {
			return EImageFormat.PNG;
		}

		@Override
		public boolean isEmpty() {
			return this.image == null;
		}
	}
}
