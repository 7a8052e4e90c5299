/*
 * Turns a closed polygon plus either a markup element or a GUI shape into a PolygonMeasure holding
 * its dimension labels, endpoint markers and label colours. Callers set the polygon and at least
 * one source through the chained setters, then call build(). When both sources are set, the markup
 * wins. On the markup path, the ';'-separated dimension text is split into vertex, segment,
 * overall and total labels by position, and the dimension mode or the label count decides which
 * groups are there. On the shape path, the labels and colours are copied from the shape's label
 * and style objects.
 */
package com.tormerel.functions.impl.dimension;

import com.tormerel.comm.beans.wocomm_cs.MARKUP_ELEMENT_Client;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Shape_Marker_Type;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Font;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Labels;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Markers;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Stroke;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Style;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.pixel.ColorConverter;
import com.tormerel.functions.impl.markup.ColorPair;
import com.tormerel.functions.impl.markup.LabelScope;

import java.util.stream.Stream;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Holds no state besides the three inputs, which nothing resets, so a second build() on the same
 * builder reuses whatever was set before.
 */
public class PolygonDimensionBuilder {

    private IPointCollPolygon polygon;
    private MARKUP_ELEMENT_Client markup;
    private Type_Gui5_Shape shape;

    public PolygonDimensionBuilder setPolygon(IPointCollPolygon polygon) {
        this.polygon = polygon;
        return this;
    }

    public PolygonDimensionBuilder setMarkup(MARKUP_ELEMENT_Client markup) {
        this.markup = markup;
        return this;
    }

    public PolygonDimensionBuilder setShape(Type_Gui5_Shape shape) {
        this.shape = shape;
        return this;
    }

    /**
     * The polygon is required in every case, because each PolygonMeasure is built around it. A
     * missing source is reported only after the polygon check has passed.
     */
    public PolygonMeasure build() {
        if (polygon == null) {
            throw new IllegalArgumentException("Geometry is missing! Dimensions of the polygon cannot be built!");
        }

        // The markup is checked first, so a shape set alongside a markup is ignored.
        if (markup != null) {
            return buildFromMarkup();
        } else if (shape != null) {
            return buildFromShape();
        } else {
            throw new IllegalArgumentException(
                    "Markup is missing! Dimensions of the polygon cannot be built!");
        }
    }

    private PolygonMeasure buildFromMarkup() {
        // With dimensions switched off, only the measure background and border colours are kept.
        // Markers, colour pair and all labels stay null.
        if (!markup.isShow_Dimension()) {
            return buildWithoutDimension();
        } else {
            return buildWithDimension();
        }
    }

    private PolygonMeasure buildWithoutDimension() {
        return new PolygonMeasure(polygon, null, null, null, null, null, null, createBackgroundColor(),
                createBorderColor());
    }

    /**
     * Labels sit in a fixed order: one per vertex, one per segment, then the overall label, then
     * the total as the last entry. For example, a 4-point polygon in "vertex;segment;overall" mode
     * needs 10 labels: labels[0..3] are vertices, labels[4..7] are segments, labels[8] is overall
     * and labels[9] is total.
     */
    private PolygonMeasure buildWithDimension() {
        String overall = null;
        String total = null;
        String[] segments = null;
        String[] vertices = null;
        String[] labels = splitDimensionText();

        boolean showVertices = false;
        boolean showSegments = false;
        if (markup.getDimension_Mode() != null) {
            String dimension_Mode = markup.getDimension_Mode();
            // the mode names the label groups contained in the dimension text
            showVertices = dimension_Mode.contains(LabelScope.VERTEX.lowerName());
            showSegments = dimension_Mode.contains(LabelScope.SEGMENT.lowerName());
        } else if (labels.length > 1) {
            // without a mode, several labels mean vertex, segment and overall labels
            showSegments = true;
            showVertices = true;
        }
        // Uses the same rule as the flags above: the mode string if present, otherwise more than
        // one label.
        boolean hasOverall = isOverall(labels);
        if (showVertices || showSegments || hasOverall) {
            int pointCount = polygon.getPointCount();
            // The expected count always includes one slot for the total. For example, 5 points
            // with segments only and no overall give 5 + 1 = 6.
            int expected = countLabels(pointCount, showVertices, showSegments, hasOverall);
            if (labels.length == expected) {
                if (showVertices) {
                    vertices = new String[pointCount];
                    for (int i = 0; i < pointCount; i++) {
                        vertices[i] = labels[i];
                    }
                }
                if (showSegments) {
                    // A polygon gets as many segment labels as points. When vertex labels are
                    // present, the segment labels start right after them.
                    segments = new String[pointCount];
                    int offset = showVertices ? pointCount : 0;
                    int end = offset + pointCount;
                    for (int index = offset; index < end; index++) {
                        segments[index - offset] = labels[index];
                    }
                }

                // The total is always the last label. The overall label, when present, is the one
                // just before it.
                final int last = labels.length - 1;
                if (hasOverall) {
                    overall = labels[last - 1];
                }
                total = labels[last];
            } else {
                // On a count mismatch every label stays null, yet markers and colours are still
                // built and returned.
                ThrowableUtil.logWarning(Logs.CLIENT, "invalid count of dimension labels (expected: " + expected
                        + " (vertices, segment lengths, total length, area), found: " + labels.length + ", value: "
                        + markup.getText_Dimension() + ")", null);
            }
        } else {
            // With no group selected, the whole unsplit text becomes the total, including any ';'
            // in it.
            total = markup.getText_Dimension();
        }

        return new PolygonMeasure(polygon, overall, total, segments, vertices, createMarkerStyle(), createColorPair(),
                createBackgroundColor(), createBorderColor());
    }

    /**
     * An explicit mode decides alone. Without a mode, any multi-label text is treated as having an
     * overall label.
     */
    private boolean isOverall(String[] labels) {
        if (markup.getDimension_Mode() != null) {
            return markup.getDimension_Mode().contains(LabelScope.OVERALL.lowerName());
        } else if (labels.length > 1) {
            return true;
        }

        return false;
    }

    /**
     * Creates a new instance of {@link EndpointMarkers} that is configured according to
     * the parsed text in {@link MARKUP_ELEMENT_Client#getMarker_Symbol()}.
     *
     * @return the new instance of {@link EndpointMarkers}
     */
    protected EndpointMarkers createMarkerStyle() {
        // set default values for markers
        ArgbColor color = ArgbColor.TRANSPARENT_WHITE;
        // Without an arrow symbol, the markers stay empty and the colour is transparent white.
        final Type_Gui5_Shape_Markers markers = new Type_Gui5_Shape_Markers();

        // check if a marker is required
        if (markup.getMarker_Symbol() != null
            && markup.getMarker_Symbol().equals(Enum_Gui5_Shape_Marker_Type.ARROW.value())) {
            // match required markers to required color
            color = ColorConverter.parse(markup.getStroke_Color());
            markers.setStart(Enum_Gui5_Shape_Marker_Type.ARROW);
            markers.setEnd(Enum_Gui5_Shape_Marker_Type.ARROW);
        }

        return new EndpointMarkers(color, markers);
    }

    /**
     * A pair is made only when both measure colours are set. Each colour is parsed again through
     * the two helpers below.
     */
    private ColorPair createColorPair() {
        if (markup.getMeasure_Bg_Color() != null && markup.getMeasure_Border_Color() != null) {
            return new ColorPair(createBackgroundColor(), createBorderColor());
        } else {
            return null;
        }
    }

    private ArgbColor createBorderColor() {
        if (markup.getMeasure_Border_Color() != null) {
            return ColorConverter.parse(markup.getMeasure_Border_Color());
        } else {
            return null;
        }
    }

    private ArgbColor createBackgroundColor() {
        if (markup.getMeasure_Bg_Color() != null) {
            return ColorConverter.parse(markup.getMeasure_Bg_Color());
        } else {
            return null;
        }
    }

    /**
     * A void text gives no labels. Blank pieces are dropped, so "a;;b" yields two labels and the
     * later positional indexing never sees empty entries.
     */
    private String[] splitDimensionText() {
        if (Objects.isVoid(markup.getText_Dimension())) {
            return new String[0];
        } else {
            return Stream.of(markup.getText_Dimension().split(";")).filter(StringUtils::isNotBlank)
                    .toArray(size -> new String[size]);
        }
    }

    /**
     * Sums count per enabled group and 1 for overall, then adds 1 for the always-present total.
     * For example, count 3 with vertices and overall gives 3 + 0 + 1 + 1 = 5.
     */
    private static int countLabels(int count, boolean vertices, boolean segments, boolean overall) {
        return (vertices ? count : 0) + (segments ? count : 0) + (overall ? 1 : 0) + 1;
    }

    /**
     * Labels are taken only when the shape carries an area label, which becomes the total. The
     * style supplies the stroke colour for the markers and an optional label background.
     */
    private PolygonMeasure buildFromShape() {
        String overall = null;
        String total = null;
        String[] segments = null;
        String[] vertices = null;
        ArgbColor strokeColor = null;
        ArgbColor backgroundColor = null;
        ColorPair colorPair = null;

        if (shape.getLabels() != null) {
            Type_Gui5_Shape_Labels labels = shape.getLabels();
            if (labels.getArea_Label() != null) {
                // Vertex, segment and overall labels are copied only if at least one vertex or
                // segment label exists. An overall label on its own is dropped here.
                if (!labels.getVertex_Labels().isEmpty()
                    || !labels.getSegment_Labels().isEmpty()) {
                    segments = labels.getSegment_Labels().toArray(new String[labels.getSegment_Labels().size()]);
                    vertices = labels.getVertex_Labels().toArray(new String[labels.getVertex_Labels().size()]);
                    overall = labels.getOverall_Label();
                }
                total = labels.getArea_Label();
            }
        }

        if (shape.getStyle() != null) {
            Type_Gui5_Shape_Style style = shape.getStyle();
            Type_Gui5_Shape_Stroke stroke = style.getStroke();
            Type_Gui5_Shape_Font font = style.getFont();

            if (stroke != null && stroke.getColor() != null) {
                strokeColor = ColorConverter.parse(stroke.getColor());
            }
            // The background counts only when it is explicitly enabled and a colour is given. The
            // same colour then fills both halves of the pair.
            if (font != null && BooleanUtils.isTrue(font.isEnableBackground()) && font.getBackground() != null) {
                backgroundColor = ColorConverter.parse(font.getBackground());
                colorPair = new ColorPair(backgroundColor, backgroundColor);
            }
        }

        EndpointMarkers markers;
        if (shape.getMarkers() != null) {
            markers = new EndpointMarkers(strokeColor, shape.getMarkers());
        } else {
            markers = new EndpointMarkers(strokeColor, new Type_Gui5_Shape_Markers());
        }

        // The background colour is passed for both the background and the border, so the shape
        // path never has a distinct border colour.
        return new PolygonMeasure(polygon, overall, total, segments, vertices, markers, colorPair, backgroundColor,
                backgroundColor);
    }

}
