package com.tormerel.core.util.cache;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.tormerel.comm.beans.wocomm_cs.ROUTE_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.ROUTING_DIRECTIONS_Config;
import com.tormerel.core.config.project.ROUTING_PROFILE_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.url.UrlFactory;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * PDF of the directions of a solved route: the header logo, the profile's name, the route's
 * summary (length, drive time, start and end time), the map image of the route and one row per
 * manoeuvre, closed by the footer logo. Logos and coordinates follow the profile's DIRECTIONS
 * configuration.
 */
public class RoutePrintDocument extends PdfOutputResource {

	private static final Font TITLE_FONT = FontFactory.getFont(FontFactory.HELVETICA_BOLD, 14);
	private static final Font TEXT_FONT = FontFactory.getFont(FontFactory.HELVETICA, 10);
	private static final Font STOP_FONT = FontFactory.getFont(FontFactory.HELVETICA_BOLD, 10);

	private final ROUTE_Client route;
	private final String mapImageUrl;
	private final ROUTING_PROFILE_Config profile;

	/**
	 * @param folder the output folder the PDF is written to
	 * @param fileName the file name of the PDF
	 * @param route the solved route with its direction records
	 * @param mapImageUrl the URL of the map image of the route; null for none
	 * @param profile the routing profile the route was solved with; null if it is no longer configured
	 */
	public RoutePrintDocument(final OutputFolder folder, final String fileName, final ROUTE_Client route, final String mapImageUrl,
			final ROUTING_PROFILE_Config profile) {
		super(folder, fileName);
		this.route = route;
		this.mapImageUrl = mapImageUrl;
		this.profile = profile;
	}

	@Override
	protected void writeContent() throws Exception {
		// Without a profile there are no logos and no coordinate column; the rest of the document
		// is written anyway.
		final ROUTING_DIRECTIONS_Config directions = profile != null ? profile.getROUTING_DIRECTIONS() : null;

		if (directions != null) {
			addLogo(directions.getPdfHeaderLogo());
		}

		final Paragraph title = new Paragraph(getTitle(), TITLE_FONT);
		title.setSpacingAfter(8f);
		document.add(title);

		for (final String line : getSummary()) {
			document.add(new Paragraph(line, TEXT_FONT));
		}

		// Unlike the logos, a map image that cannot be loaded is not caught and fails the whole
		// document.
		if (!Objects.isVoid(mapImageUrl)) {
			final Image map = Image.getInstance(new URL(mapImageUrl));
			fitToPage(map);
			map.setSpacingBefore(8f);
			document.add(map);
		}

		final boolean showCoordinates = directions != null && directions.isShowPdfCoordinates();
		document.add(createDirectionsTable(showCoordinates));

		if (directions != null) {
			addLogo(directions.getPdfFooterLogo());
		}
	}

	/**
	 * The name of the profile in the user's language; the profile id without a name.
	 */
	private String getTitle() {
		String name = null;
		if (profile != null && profile.getRouting_Profile_Alias() != null) {
			name = TextUtil2.resolve(profile.getRouting_Profile_Alias());
		}
		if (Objects.isVoid(name)) {
			// The route's profile id stands in for a missing or empty alias, and "Route" stands in
			// for both.
			name = Objects.isVoid(route.getProfileId()) ? "Route" : route.getProfileId();
		}
		return name;
	}

	/**
	 * Length with its unit, the drive time where the route includes it, start and end time where
	 * they are known.
	 */
	private List<String> getSummary() {
		final List<String> lines = new ArrayList<>();
		if (!Objects.isVoid(route.getTotalLength())) {
			lines.add(route.getTotalLength() + (Objects.isVoid(route.getLengthUnit()) ? "" : " " + route.getLengthUnit()));
		}
		// The drive time is printed only when the route includes it, the same flag that adds the
		// time column to the table.
		if (Boolean.TRUE.equals(route.getIncludeDriveTime()) && !Objects.isVoid(route.getTotalDriveTime())) {
			lines.add(route.getTotalDriveTime());
		}
		if (!Objects.isVoid(route.getStartTime())) {
			lines.add(route.getStartTime() + (Objects.isVoid(route.getEndTime()) ? "" : " - " + route.getEndTime()));
		}
		return lines;
	}

	/**
	 * One row per direction record: its number, the stop label (bold) or the manoeuvre text, the
	 * length and, where the route includes drive times, the time; with coordinates shown, the
	 * manoeuvre's location too.
	 */
	private PdfPTable createDirectionsTable(final boolean showCoordinates) throws DocumentException {
		final boolean withTime = Boolean.TRUE.equals(route.getIncludeDriveTime());
		// Between 3 and 5 columns; getColumnWidths must return exactly this many widths, in the
		// same order as the cells added per row.
		final int columns = 3 + (withTime ? 1 : 0) + (showCoordinates ? 1 : 0);
		final PdfPTable table = new PdfPTable(columns);
		table.setWidthPercentage(100f);
		table.setSpacingBefore(8f);
		table.setWidths(getColumnWidths(withTime, showCoordinates));

		// Without direction data the table has its column layout but no rows.
		if (route.getData() == null) {
			return table;
		}
		int number = 0;
		for (final Object item : route.getData().getAnies()) {
			// Nodes other than elements, such as whitespace text, are skipped and do not advance
			// the row number.
			if (!(item instanceof org.w3c.dom.Element)) {
				continue;
			}
			final org.w3c.dom.Element record = (org.w3c.dom.Element) item;
			number++;
			final String stopLabel = record.getAttribute("stopLabel");
			final boolean isStop = !Objects.isVoid(stopLabel);
			final String text = record.getAttribute("text");

			addCell(table, String.valueOf(number), TEXT_FONT, Element.ALIGN_RIGHT);
			// A stop shows its label in bold, followed by ": " and the manoeuvre text when there
			// is one.
			addCell(table, isStop ? stopLabel + (Objects.isVoid(text) ? "" : ": " + text) : text, isStop ? STOP_FONT : TEXT_FONT,
					Element.ALIGN_LEFT);
			addCell(table, formatLength(record.getAttribute("length")), TEXT_FONT, Element.ALIGN_RIGHT);
			if (withTime) {
				addCell(table, formatTime(record.getAttribute("time")), TEXT_FONT, Element.ALIGN_RIGHT);
			}
			if (showCoordinates) {
				addCell(table, record.getAttribute("locationPosition"), TEXT_FONT, Element.ALIGN_LEFT);
			}
		}
		return table;
	}

	private static float[] getColumnWidths(final boolean withTime, final boolean showCoordinates) {
		final List<Float> widths = new ArrayList<>();
		widths.add(1f);
		// The text column shrinks from 10 to 7 parts to make room for coordinates; e.g. with time
		// and coordinates the widths are 1:7:2:3:4.
		widths.add(showCoordinates ? 7f : 10f);
		widths.add(2f);
		if (withTime) {
			widths.add(3f);
		}
		if (showCoordinates) {
			widths.add(4f);
		}
		final float[] result = new float[widths.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = widths.get(i);
		}
		return result;
	}

	private static void addCell(final PdfPTable table, final String text, final Font font, final int alignment) {
		// A missing attribute becomes an empty cell, so every row keeps the full number of cells.
		final PdfPCell cell = new PdfPCell(new Phrase(text == null ? "" : text, font));
		cell.setHorizontalAlignment(alignment);
		cell.setBorderWidth(0.5f);
		table.addCell(cell);
	}

	/**
	 * The length of a manoeuvre with two decimals and the route's unit; the text as it is if it is
	 * no number.
	 */
	private String formatLength(final String length) {
		if (Objects.isVoid(length)) {
			return "";
		}
		try {
			// Formatted with the default locale, so the decimal separator follows it; e.g.
			// "1234.5" with unit km gives "1234.50 km" where the separator is a point.
			final String value = String.format("%.2f", Double.parseDouble(length));
			return Objects.isVoid(route.getLengthUnit()) ? value : value + " " + route.getLengthUnit();
		} catch (final NumberFormatException e) {
			return length;
		}
	}

	/**
	 * The drive time of a manoeuvre, given in minutes, as a duration; the text as it is if it is no
	 * number.
	 */
	private static String formatTime(final String minutes) {
		if (Objects.isVoid(minutes)) {
			return "";
		}
		try {
			// Rounded to whole minutes, e.g. "90.4" gives 90 and thus "1h 30m 00.000s".
			return DateFormatter.formatMinutes((int) Math.round(Double.parseDouble(minutes)));
		} catch (final NumberFormatException e) {
			return minutes;
		}
	}

	/**
	 * Adds the configured logo, a URL (starting with "http") or a path relative to the application;
	 * a logo that cannot be read is logged and left out, so the directions are printed anyway.
	 */
	private void addLogo(final String logoPath) {
		if (Objects.isVoid(logoPath)) {
			return;
		}
		try {
			// The "http" prefix also covers "https"; any other value is taken as a path relative
			// to the application.
			final String resolved = logoPath.startsWith("http") ? UrlFactory.INSTANCE.parseUrl(logoPath).getUrl()
					: FileUtil.resolveRelative(logoPath).getAbsolutePath();
			final Image logo = Image.getInstance(resolved);
			fitToPage(logo);
			document.add(logo);
		} catch (final Exception e) {
			ThrowableUtil.logWarning(Logs.UTIL, "The logo '" + logoPath + "' of the route directions could not be added to the PDF", e);
		}
	}

	private void fitToPage(final Image image) {
		final float width = document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin();
		// Images are only shrunk, never enlarged; the page height bounds them as well so a tall
		// image still fits.
		if (image.getWidth() > width) {
			image.scaleToFit(width, document.getPageSize().getHeight());
		}
		image.setAlignment(Image.ALIGN_CENTER);
	}
}
