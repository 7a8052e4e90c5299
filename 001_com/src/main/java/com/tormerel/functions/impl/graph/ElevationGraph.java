/*
 * Renders a terrain profile as an elevation chart image, with an optional legend band below it.
 * The constructor sizes the plot, then computeAxes picks rounded tick steps, measures the y labels
 * to set the left margin, and builds the two AxisScale objects whose tick lists the drawing code
 * reads. render draws the background, grid and labels, then every valid group's DTM and optional
 * DSM fills and outlines, then the frame, and finally the legend. Every data-to-pixel conversion
 * goes through toScreen and the axes, so the axes must exist before any drawing.
 */
package com.tormerel.functions.impl.graph;

import com.tormerel.comm.geometry.coordinate.CoordinateBuilder;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.format.MeasureLabelBuilder;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.impl.legend.LegendUtil;
import com.tormerel.functions.impl.profile.model.TerrainProfile;
import com.tormerel.functions.impl.style.LineSymbol;
import com.tormerel.functions.impl.style.paint.SimpleFillSymbol;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ElevationGraph {

	private static final Font labelFont = new Font("Verdana", Font.PLAIN, 10);

	private static final Font boldFont = new Font("Verdana", Font.BOLD, 10);

	/**
	 * Measures text without a Graphics, using an identity transform, antialiasing and integer
	 * metrics; computeAxes and drawYTicks both use it, so the label widths they compute agree.
	 */
	private static final FontRenderContext fontRenderContext = new FontRenderContext(null, true, false);

	private static final int padding = 3;

	/**
	 * A y span below this counts as flat and is replaced by defaultSpan, so niceStep and the tick
	 * loop get a nonzero range.
	 */
	private static final double epsilon = 1e-10;

	private static final double defaultSpan = 1;

	private static final Color backgroundColor = Color.WHITE;

	private static final int legendHeight = 45;

	private AxisScale xAxis;
	private AxisScale yAxis;
	private final Dimension size;
	private final Dimension plotSize;
	private final Rectangle2D.Double legendArea;
	private final int precision;
	private final LengthUnit unit;
	/**
	 * Widest y-axis label in pixels, found in computeAxes; it sets the plot's left edge and is
	 * used to right-align the y labels.
	 */
	private double maxLabelWidth;
	private final boolean hasLegend;

	private final TerrainProfile profile;

	public ElevationGraph(TerrainProfile profile, int width, int height, int xTicks, int yTicks, int precision,
			LengthUnit unit, int legendCount) {
		this.precision = precision;
		this.unit = unit;
		this.profile = profile;
		this.size = new Dimension(width, height);
		// A legend appears only when more than one group is reported, and it takes a 45 px band
		// off the bottom of the image.
		this.hasLegend = legendCount > 1;
		int plotHeight = height;
		if (hasLegend) {
			plotHeight -= legendHeight;
		}
		this.plotSize = new Dimension(width, plotHeight);
		if (hasLegend) {
			this.legendArea = new Rectangle2D.Double(0, plotSize.height, width, legendHeight);
		} else {
			this.legendArea = null;
		}
		// Runs last because computeAxes reads plotSize, unit and precision, which are assigned
		// above.
		computeAxes(profile.getBounds(), xTicks, yTicks);
	}

	/**
	 * Picks tick steps for both axes, then fixes the plot rectangle. The y axis is widened outward
	 * to whole steps, while the x axis keeps the raw data range and only places ticks at step
	 * multiples inside it.
	 */
	private void computeAxes(Rectangle2D.Double bounds, int maximumAbscissa, int maximumOrdinate) {
		double ySpan = bounds.height;
		if (ySpan < epsilon) {
			ySpan = defaultSpan;
		}

		double sx = niceStep(bounds.width, maximumAbscissa);
		double sy = niceStep(ySpan, maximumOrdinate);
		Rectangle2D zeroSize = labelFont.getStringBounds("0" + unit.getUnitLabel(), fontRenderContext);
		maxLabelWidth = 0;
		double minY = bounds.y;
		double maxY = bounds.y + ySpan;
		// Java's % keeps the sign of the dividend, so this rounds toward zero. For a negative
		// value it lands above minY and is pushed down one step: minY -130 with sy 50 gives -100,
		// then -150. For minY 130 it gives 100.
		double ymin = minY - (minY % sy);
		if (ymin > minY) {
			ymin -= sy;
		}
		double ymax = ymin;
		final int maxIterations = 1000;
		int count = 0;
		// Grows ymax by whole steps until it reaches maxY, measuring each label on the way; from
		// -150 with maxY 370 it stops at 400. More than 1000 steps throws instead of running on
		// when the step is tiny relative to the span.
		while (ymax < maxY) {
			ymax += sy;
			String st = new MeasureLabelBuilder().setValue(ymax).setDecimals(precision).setUnit(unit.getUnitLabel())
					.build();
			Rectangle2D r = labelFont.getStringBounds(st, fontRenderContext);
			if (r.getWidth() > maxLabelWidth) {
				maxLabelWidth = r.getWidth();
			}
			count++;
			if (count > maxIterations) {
				throw ThrowableUtil.create("ElevationGraph: failed to calculate y tick steps");
			}
		}
		double minX = bounds.x;
		double maxX = bounds.x + bounds.width;
		// First multiple of sx at or above minX: minX 130 with sx 50 gives 100, then 150. For a
		// positive maxX, xmax is the last multiple at or below it.
		double xmin = minX - (minX % sx);
		if (xmin < minX) {
			xmin += sx;
		}
		double xmax = maxX - (maxX % sx);
		// Plot rectangle in image pixels, with the y labels left of plotLeft and the x labels
		// below plotBottom.
		int plotLeft = (int) Math.ceil(maxLabelWidth) + padding;
		int plotTop = padding;
		int plotRight = plotSize.width - 1 - padding;
		int plotBottom = plotSize.height - (int) Math.ceil(zeroSize.getHeight()) - padding;
		// The x scale spans the raw data range, so its edge ticks need not meet the frame; the y
		// scale spans the rounded ymin..ymax.
		this.xAxis = new AxisScale(minX, maxX, plotLeft, plotRight);
		this.yAxis = new AxisScale(ymin, ymax, plotTop, plotBottom);

		// canAdvance ends the loop once adding the step no longer changes v in floating point, a
		// case that would otherwise never terminate.
		for (double v = xmin; v <= xmax; v += sx) {
			if (canAdvance(v, sx)) {
				xAxis.getTicks().add(v);
			} else {
				break;
			}
		}

		for (double v = ymin; v <= ymax; v += sy) {
			if (canAdvance(v, sy)) {
				yAxis.getTicks().add(v);
			} else {
				break;
			}
		}
	}

	private static boolean canAdvance(double next, double step) {
		if (next + step > next) {
			return true;
		}
		ThrowableUtil.logDebug(Logs.CLIENT, "Measure3D ElevationGraph: loop variable check failed.", null);
		return false;
	}

	/**
	 * Draws into a full-size ARGB image: the plot first, then the legend band, which drawFrame's
	 * background does not cover.
	 */
	public ImageCanvas render() {
		BufferedImage img = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = (Graphics2D) img.getGraphics();
		drawFrame(g2d);
		if (hasLegend) {
			drawLegend(g2d);
		}
		return new ImageCanvas(img, Resolution.LOW);
	}

	/**
	 * Grid lines and labels go first so the series fill over them, and the dark border is drawn
	 * last, on top.
	 */
	private void drawFrame(Graphics2D g2d) {
		fillBackground(g2d, plotSize, backgroundColor);
		g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g2d.setFont(labelFont);
		drawYTicks(g2d);
		drawXTicks(g2d);
		drawAllSeries(g2d);
		g2d.setStroke(new BasicStroke(1));
		g2d.setColor(Color.DARK_GRAY);
		g2d.drawRect(xAxis.getStart(), yAxis.getStart(), xAxis.getLength(), yAxis.getLength());
	}

	private void drawAllSeries(Graphics2D g2d) {
		for (int index = 0; index < profile.getValidGroupCount(); index++) {
			drawSeries(g2d, index);
		}
	}

	/**
	 * Every DTM area of the group is subtracted from each DSM area, so the DSM style shows only
	 * where the surface rises above the terrain. DSM is painted before DTM so the DTM fills and
	 * outlines sit on top, and the group's line-style markers come last.
	 */
	private void drawSeries(Graphics2D g2d, int index) {
		List<List<ICoordinate<Double>>> coordinates = profile.getDtmCoordinates(index);
		List<GeneralPath> paths = toPaths(coordinates);
		List<Area> areas = toAreas(paths, coordinates);
		if (profile.hasDsm(index)) {
			List<List<ICoordinate<Double>>> dsmCoordinates = profile.getDsmCoordinates(index).get();
			List<GeneralPath> dsmPaths = toPaths(dsmCoordinates);
			List<Area> dsmAreas = toAreas(dsmPaths, dsmCoordinates);
			for (Area dsm : dsmAreas) {
				subtractAreas(dsm, areas);
			}
			fillAreas(g2d, dsmAreas, profile.getEndMeasure(index));
			drawPaths(g2d, dsmPaths, profile.getEndMeasure(index));
		}
		fillAreas(g2d, areas, profile.getStartMeasure(index));
		drawPaths(g2d, paths, profile.getStartMeasure(index));
		for (List<ICoordinate<Double>> lines : coordinates) {
			drawLineLayer(g2d, lines, profile.getGroupStyle(index));
		}
	}

	/**
	 * Applies the symbol's paint once, then fills each area with it.
	 */
	private static void fillAreas(Graphics2D g2d, List<Area> areas, SimpleFillSymbol measure) {
		measure.applyPaint(g2d);
		for (Area area : areas) {
			g2d.fill(area);
		}
	}

	private List<GeneralPath> toPaths(List<List<ICoordinate<Double>>> coordinates) {
		List<GeneralPath> paths = new ArrayList<>();
		for (List<ICoordinate<Double>> coordinateList : coordinates) {
			paths.add(toPath(coordinateList));
		}
		return paths;
	}

	private static void subtractAreas(Area initial, List<Area> areas) {
		for (Area area : areas) {
			initial.subtract(area);
		}
	}

	/**
	 * Copies the path so the outline drawn later stays open while the filled area is closed down
	 * to the plot bottom.
	 */
	private Area toClosedArea(GeneralPath path, List<ICoordinate<Double>> coordinates) {
		GeneralPath closed = new GeneralPath(path);
		closeToBaseline(closed, coordinates);
		return new Area(closed);
	}

	/**
	 * Closes the path down to the rectangle's bottom edge across its full width; the legend
	 * swatches use this.
	 */
	private static Area toBoundedArea(GeneralPath path, Rectangle2D.Double bounds) {
		GeneralPath bounded = new GeneralPath(path);
		closeBottomEdge(bounded, bounds.x, bounds.x + bounds.width, bounds.y + bounds.height);
		return new Area(bounded);
	}

	private List<Area> toAreas(List<GeneralPath> paths, List<List<ICoordinate<Double>>> allCoordinates) {
		List<Area> areas = new ArrayList<>();
		// Pairs paths with coordinate lists by index and stops at the shorter list.
		for (int i = 0; i < paths.size() && i < allCoordinates.size(); i++) {
			areas.add(toClosedArea(paths.get(i), allCoordinates.get(i)));
		}
		return areas;
	}

	private static void drawPaths(Graphics2D g2d, List<GeneralPath> paths, SimpleFillSymbol measure) {
		measure.getOutline().applyStyle(g2d);
		for (GeneralPath path : paths) {
			g2d.draw(path);
		}
	}

	/**
	 * Uses the screen x of the first and last points and the plot bottom as the baseline; an empty
	 * list makes get throw IndexOutOfBoundsException.
	 */
	private void closeToBaseline(GeneralPath path, List<ICoordinate<Double>> coordinates) {
		ICoordinate<Double> lastCoordinate = coordinates.get(coordinates.size() - 1);
		double endX = toScreen(lastCoordinate).getX();
		ICoordinate<Double> firstCoordinate = coordinates.get(0);
		double startX = toScreen(firstCoordinate).getX();
		double baseline = yAxis.getEnd();
		closeBottomEdge(path, startX, endX, baseline);
	}

	private static void closeBottomEdge(GeneralPath path, double startX, double endX, double baseline) {
		path.lineTo(endX, baseline);
		path.lineTo(startX, baseline);
		path.closePath();
	}

	/**
	 * Each tick's y is measured up from the plot bottom because image y grows downward. Only
	 * interior ticks get a light grid line, and h places the baseline 1, 6 or 3 px below the tick
	 * for the bottom, top and interior ticks.
	 */
	private void drawYTicks(Graphics2D g2d) {
		int index = 0;
		for (double v : yAxis.getTicks()) {
			int y = yAxis.getEnd() - (int) (Math.round(yAxis.toPixel(v)));
			int h;
			if (v == yAxis.getMin()) {
				h = 2;
			} else if (v == yAxis.getMax()) {
				h = 7;
			} else {
				h = 4;
				g2d.setColor(Color.LIGHT_GRAY);
				g2d.drawLine(xAxis.getStart(), y, xAxis.getEnd(), y);
			}
			String st = new MeasureLabelBuilder().setValue(v).setDecimals(precision).setUnit(unit.getUnitLabel())
					.build();
			Rectangle2D r = labelFont.getStringBounds(st, fontRenderContext);
			// Right-aligns each label to the widest one measured in computeAxes.
			int x = (int) (maxLabelWidth - r.getWidth()) + 1;
			g2d.setColor(Color.BLACK);
			g2d.drawString(st, x, y + h - 1);
		}
	}

	/**
	 * The label of a tick equal to the axis minimum starts at the tick, and the others are centred
	 * on it. A label that would pass the plot's right end is shifted left to end there: with x
	 * 590, width 40 and end 596, deltaX 20 grows by 14 to 34.
	 */
	private void drawXTicks(Graphics2D g2d) {
		int index = 0;
		for (double v : xAxis.getTicks()) {
			int x = xAxis.getStart() + (int) (Math.round(xAxis.toPixel(v)));
			String st = new MeasureLabelBuilder().setValue(v).setDecimals(precision).setUnit(unit.getUnitLabel())
					.build();
			Rectangle2D r = labelFont.getStringBounds(st, fontRenderContext);
			int deltaX;
			if (v == xAxis.getMin()) {
				deltaX = 0;
			} else {
				deltaX = (int) (r.getWidth() / 2.0);
			}
			if (x - deltaX + r.getWidth() > xAxis.getEnd()) {
				deltaX += x - deltaX + r.getWidth() - xAxis.getEnd();
			}
			g2d.setColor(Color.LIGHT_GRAY);
			g2d.drawLine(x, yAxis.getStart(), x, yAxis.getEnd());
			g2d.setColor(Color.BLACK);
			g2d.drawString(st, x - deltaX, plotSize.height - 5);
		}
	}

	/**
	 * Draws a zero-length segment with the line style's stroke at each coordinate whose identifier
	 * is ORIGINAL_SEGMENT_MARKER. Empty lists and invisible styles draw nothing.
	 */
	private void drawLineLayer(Graphics2D g2d, List<ICoordinate<Double>> coordinates, LineSymbol lineStyle) {
		if (Objects.isVoid(coordinates)) {
			return;
		}
		if (!lineStyle.isVisible()) {
			return;
		}
		GeneralPath path = new GeneralPath();
		List<GeneralPath> paths = new ArrayList<GeneralPath>();
		for (ICoordinate<Double> coordinate : coordinates) {
			ICoordinate<Double> clone = toScreen(coordinate);
			if (coordinate.getIdentifier() == PointColl.ORIGINAL_SEGMENT_MARKER) {
				path = new GeneralPath();
				path.moveTo(clone.getX(), clone.getY());
				path.lineTo(clone.getX(), clone.getY());
				paths.add(path);
			}
		}
		lineStyle.applyStyle(g2d);
		for (GeneralPath p : paths) {
			g2d.draw(p);
		}
	}

	/**
	 * The first coordinate starts the path and the rest extend it; an empty list yields an empty
	 * path.
	 */
	private GeneralPath toPath(List<ICoordinate<Double>> coordinates) {
		GeneralPath path = new GeneralPath();
		boolean first = true;
		for (ICoordinate<Double> coordinate : coordinates) {
			ICoordinate<Double> clone = toScreen(coordinate);
			if (first) {
				first = false;
				path.moveTo(clone.getX(), clone.getY());
				continue;
			}
			path.lineTo(clone.getX(), clone.getY());
		}
		return path;
	}

	/**
	 * Screen y is measured up from the plot bottom because image y grows downward, and the
	 * identifier is copied onto the new coordinate.
	 */
	private ICoordinate<Double> toScreen(ICoordinate<Double> coordinate) {
		double x_s = xAxis.getStart() + xAxis.toPixel(coordinate.getX());
		double y_s = yAxis.getEnd() - yAxis.toPixel(coordinate.getY());
		return CoordinateBuilder.xy(x_s, y_s).id(coordinate.getIdentifier()).build();
	}

	/**
	 * Divides data units per pixel on x by those on y: an x range of 1000 over 500 px and a y
	 * range of 100 over 200 px give 2 / 0.5 = 4.
	 */
	public double getAspectRatio() {
		return (xAxis.getRange() * (yAxis.getEnd() - yAxis.getStart()) * 1.0)
				/ (xAxis.getEnd() - xAxis.getStart()) / yAxis.getRange();
	}

	/**
	 * Calculates a nice step for axis ticks given a span and a desired number of
	 * ticks. The result is one of 0.1, 0.2, 0.25, 0.5 or 1 times a power of ten.
	 *
	 * @param span     range of values for which a step is needed
	 * @param desired  desired number of steps (ticks)
	 * @return         a step value for the given range
	 */
	private static double niceStep(double span, int desired) {
		double[] steps = { 0.1, 0.2, 0.25, 0.5, 1.0 };
		// Scales the span to about 1 by its rounded power of ten, then takes the listed factor
		// nearest to span per tick: span 1234 with desired 5 gives n 3, step 0.2468, best 0.25,
		// result 250.
		double n = Math.round(Math.log10(span));
		double step = span / Math.pow(10, n) / desired;
		double current = 100000;
		double best = step;
		for (double s : steps) {
			double diff = Math.abs(step - s);
			if (diff < current) {
				current = diff;
				best = s;
			}
		}
		return best * Math.pow(10, n);
	}

	protected void drawLegend(Graphics2D g2d) {
		fillShape(g2d, legendArea, Color.WHITE);
		final double groupLegendWidth = 80;
		List<Integer> indexes = profile.getDtmGroupIndices();
		int groupCount = indexes.size();
		// Tiles share the band evenly but are never narrower than 80 px; a 400 px band with 3
		// groups gives 133 px tiles laid left to right.
		int maxGroupWidth = (int) Math.max(groupLegendWidth, legendArea.width / groupCount);
		Dimension legendTileSize = new Dimension(maxGroupWidth, (int) legendArea.height);
		for (int i = 0; i < indexes.size(); i++) {
			Rectangle2D.Double boundary = new Rectangle2D.Double(legendArea.x + legendTileSize.width * i, legendArea.y,
					legendTileSize.width, legendTileSize.height);
			drawLegendEntry(g2d, boundary, indexes.get(i));
		}
	}

	/**
	 * The swatch sits 10 px in from the tile's top-left corner, with the caption to its right. The
	 * end-measure style is passed only when hasLabel is true; otherwise the swatch shows just the
	 * front contour.
	 */
	private void drawLegendEntry(Graphics2D g2d, Rectangle2D.Double boundary, int groupIndex) {
		final int swatchWidth = 40;
		final int swatchHeight = 25;
		final int padding = 10;
		Rectangle2D.Double swatchBounds = new Rectangle2D.Double(boundary.x + padding, boundary.y + padding, swatchWidth,
				swatchHeight);
		Rectangle2D.Double labelBounds = new Rectangle2D.Double(swatchBounds.x + swatchBounds.width, boundary.y + padding,
				boundary.width - swatchBounds.width, boundary.height - padding * 2);
		// Set the style
		SimpleFillSymbol groupFill = profile.getStartMeasure(groupIndex);
		SimpleFillSymbol groupDsm = null;
		if (profile.hasLabel(groupIndex)) {
			groupDsm = profile.getEndMeasure(groupIndex);
		}
		drawSwatch(g2d, swatchBounds, groupFill, groupDsm);
		// Draw a label for the group to the right of the swatch
		drawCaption(g2d, labelBounds, profile.getGroupName(groupIndex));
	}

	/**
	 * Draws a miniature of the chart. A back contour peaking at 20% of the height is filled in the
	 * DSM style with the front area cut out, then a front contour peaking at 37% is filled in the
	 * group's style.
	 */
	private static void drawSwatch(Graphics2D g2d, Rectangle2D.Double bounds, SimpleFillSymbol measure, SimpleFillSymbol dsm) {
		// Clear the swatch with white
		g2d.setColor(Color.WHITE);
		g2d.fill(bounds);
		// Build the two mountain contours
		double peakHeight1 = bounds.height * 0.4;
		GeneralPath mountainPath = new GeneralPath();
		mountainPath.moveTo(bounds.x, bounds.y + peakHeight1);
		mountainPath.lineTo(bounds.x + bounds.width * 0.5, bounds.y + bounds.height * 0.2);
		mountainPath.lineTo(bounds.x + bounds.width * 0.6, bounds.y + peakHeight1);
		mountainPath.lineTo(bounds.x + bounds.width, bounds.y + peakHeight1);
		double peakHeight2 = bounds.height * 0.75;
		GeneralPath mountainPath2 = new GeneralPath();
		mountainPath2.moveTo(bounds.x, bounds.y + peakHeight2);
		mountainPath2.lineTo(bounds.x + bounds.width * 0.45, bounds.y + bounds.height * 0.37);
		mountainPath2.lineTo(bounds.x + bounds.width * 0.7, bounds.y + peakHeight2);
		mountainPath2.lineTo(bounds.x + bounds.width, bounds.y + peakHeight2);
		// Close the front contour into an area down to the bottom edge
		Area area2 = toBoundedArea(mountainPath2, bounds);
		// If a dsm style is present, fill the back contour without the front area in that style
		if (dsm != null) {
			Area area1 = toBoundedArea(mountainPath, bounds);
			area1.subtract(area2);
			fillAreas(g2d, Collections.singletonList(area1), dsm);
			drawPaths(g2d, Collections.singletonList(mountainPath), dsm);
		}
		fillAreas(g2d, Collections.singletonList(area2), measure);
		drawPaths(g2d, Collections.singletonList(mountainPath2), measure);
		// Finally, change color to black and draw the border
		g2d.setColor(Color.BLACK);
		g2d.setStroke(new BasicStroke());
		g2d.draw(bounds);
	}

	/**
	 * Truncates the text through LegendUtil when it is wider than the box less 3 px on each side.
	 * The baseline is the box top plus the ascent, so the text's top meets the box top; null text
	 * draws nothing.
	 */
	private static void drawCaption(Graphics2D g2d, Rectangle2D.Double canvasDim, String text) {
		if (text == null) {
			return;
		}
		final double textPadding = 3;
		int labelWidth = (int) (canvasDim.width - 2 * textPadding);
		Font font = boldFont;
		String drawText = text;
		Rectangle2D labelDim = font.getStringBounds(drawText, g2d.getFontRenderContext());
		double labelWidthPx = labelDim.getWidth();
		if (labelWidthPx > labelWidth) {
			drawText = LegendUtil.truncateLabel(text, font, labelWidth);
		}
		g2d.setFont(font);
		g2d.setColor(Color.BLACK);
		double h = font.getLineMetrics(drawText, g2d.getFontRenderContext()).getAscent();
		int xOffset = (int) (canvasDim.x + textPadding);
		int yOffset = (int) (canvasDim.y + h);
		g2d.drawString(drawText, xOffset, yOffset);
	}

	private static void fillBackground(Graphics2D g2d, Dimension size, Color color) {
		fillShape(g2d, new Rectangle2D.Double(0, 0, size.width, size.height), color);
	}

	/**
	 * Also sets the background color, which later clearRect calls on this Graphics use.
	 */
	private static void fillShape(Graphics2D g2d, Shape shape, Color color) {
		g2d.setBackground(color);
		g2d.setColor(color);
		g2d.fill(shape);
	}
}
