/*
 * Holds the dimension labels of a polyline and converts them between two forms: the GUI shape
 * label model and the markup element's flat ';'-separated dimension text and mode. fromShape and
 * fromMarkup parse either form into an instance through the private constructor. applyShape and
 * writeToMarkup write the instance back out. Label order in the text is vertex labels, then
 * segment labels, then the overall label, and the mode lists the groups present in that same
 * order. fromMarkup relies on that order and on label counts derived from the point count, and
 * falls back to an empty measure with no markers when the text does not fit.
 */
package com.tormerel.functions.impl.dimension;

import com.tormerel.comm.beans.wocomm_cs.MARKUP_ELEMENT_Client;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Shape_Marker_Type;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Target_Type;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Font;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Labels;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Markers;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Stroke;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Style;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.pixel.ColorConverter;
import com.tormerel.functions.impl.markup.ColorPair;
import com.tormerel.functions.impl.markup.LabelScope;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.BooleanUtils;

/**
 * Labels, markers and colours live in the superclass. This class adds the polyline and the two
 * vertex display flags, which only the shape label flags and the markup show-flags carry.
 */
public class PolylineDimensions extends AbstractMeasureMarkup {

    private final IPointCollPolyline polyline;
    /**
     * Sent out as the vertex-coordinates flag in applyShape and the show-vertices flag in
     * writeToMarkup.
     */
    private final boolean showVertices;
    /**
     * Sent out as the vertex-subtotals flag in applyShape and the show-subtotals flag in
     * writeToMarkup.
     */
    private final boolean showSubtotals;

    private PolylineDimensions(final IPointCollPolyline polyline, final String overall, final String[] segmentLabels, String[] vertexLabels,
                               final EndpointMarkers markers, final ColorPair colorPair, ArgbColor backgroundColor,
                               ArgbColor borderColor, final boolean showVertices, final boolean showSubtotals) {
        super(overall, segmentLabels, vertexLabels, markers, colorPair, backgroundColor, borderColor);
        this.polyline = polyline;
        this.showVertices = showVertices;
        this.showSubtotals = showSubtotals;
    }

    @Override
    protected Iterator<ICoordinate<Double>> coordinates() {
        return polyline.getPointCollIterator();
    }

    /**
     * Creates the label object only when there is at least one label or flag to store. The target
     * is MEASURE when labels exist and MARKUP otherwise.
     */
    @Override
    public void applyShape(final Type_Gui5_Shape shape) {

        Type_Gui5_Shape_Labels labels = null;
        final String[] segmentLabels = getSegmentLabels();
        if (segmentLabels != null && segmentLabels.length > 0) {
            labels = labels != null ? labels : new Type_Gui5_Shape_Labels();
            labels.getSegment_Labels().addAll(Arrays.asList(segmentLabels));
        }
        final String[] vertexLabels = getVertexLabels();
        if (vertexLabels != null && vertexLabels.length > 0) {
            labels = labels != null ? labels : new Type_Gui5_Shape_Labels();
            labels.getVertex_Labels().addAll(Arrays.asList(vertexLabels));
        }
        if (getOverallLabel() != null) {
            labels = labels != null ? labels : new Type_Gui5_Shape_Labels();
            labels.setOverall_Label(getOverallLabel());
        }
        if (showSubtotals) {
            labels = labels != null ? labels : new Type_Gui5_Shape_Labels();
            labels.setIs_Vertex_Subtotals(true);
        }
        if (showVertices) {
            labels = labels != null ? labels : new Type_Gui5_Shape_Labels();
            labels.setIs_Vertex_Coords(true);
        }
        if (labels != null) {
            shape.setTarget(Enum_Gui5_Target_Type.MEASURE);
        } else {
            shape.setTarget(Enum_Gui5_Target_Type.MARKUP);
        }
        // A null label object is also written, which clears any labels the shape already had.
        shape.setLabels(labels);
        // The markers are always copied, even when there are no labels.
        shape.setMarkers(getMarkers().getMarkers());
    }

    @Override
    public void applyElement(final MARKUP_ELEMENT_Client client) {
        writeToMarkup(client);
    }

    /**
     * Vertex labels are written first, then segment labels, then the overall label, and the mode
     * names each group in the same order. For example, vertices a,b,c, segments d,e and overall f
     * give the mode groups vertex, segment, overall and the texts a..f, which fromMarkup splits on
     * ';' and reads by position.
     */
    public void writeToMarkup(final MARKUP_ELEMENT_Client client) {
        // Insertion order keeps the mode groups in text order, and the set stops the vertex entry
        // from being added twice.
        final Set<String> modes = new LinkedHashSet<>();
        final List<String> texts = new ArrayList<>();
        boolean show = false;
        boolean partial = false;
        final String[] lbl = getVertexLabels();
        if (lbl != null && lbl.length > 0) {
            modes.add(LabelScope.VERTEX.lowerName());
            texts.addAll(Arrays.asList(lbl));
            show = true;
        }
        final String[] sgl = getSegmentLabels();
        if (sgl != null && sgl.length > 0) {
            texts.addAll(Arrays.asList(sgl));
            modes.add(LabelScope.SEGMENT.lowerName());
            show = true;
            // Only segment labels mark the dimension as partial.
            partial = true;
        }
        if (getOverallLabel() != null) {
            texts.add(getOverallLabel());
            modes.add(LabelScope.OVERALL.lowerName());
            show = true;
        }
        if (showSubtotals) {
            client.setShow_Subtotals(true);
            show = true;
            // With flags but no labels, "vertex" is still written as the mode, so the mode is not
            // empty for the flags alone.
            if (modes.isEmpty()) {
                modes.add(LabelScope.VERTEX.lowerName());
            }
        }
        if (showVertices) {
            client.setShow_Vertices(true);
            show = true;
            if (modes.isEmpty()) {
                modes.add(LabelScope.VERTEX.lowerName());
            }
        }
        // Labels only in the shared client settings are applied when something is shown. The flags
        // below are still written every time.
        if (show) {
            applyToClient(client);
        }

        // The arrow symbol is written whenever any marker is set, whatever marker type is stored.
        if (getMarkers().hasAnyMarker()) {
            client.setMarker_Symbol(Enum_Gui5_Shape_Marker_Type.ARROW.value());
            client.setMARKERS(getMarkers().getMarkers());
        }

        client.setShow_Dimension(show);
        client.setShow_Dimension_Partial(partial);
        // Empty collections still overwrite the client's earlier mode and text.
        client.setDimension_Mode(StringUtil.concat(";", "", "", "", "", modes.toArray()));
        client.setText_Dimension(StringUtil.concat(";", "", "", "", "", texts.toArray()));
    }

    /**
     * Unlike the polygon shape path, labels are read whether or not an area label exists. Each
     * list is taken only when it is present and not empty.
     */
    public static PolylineDimensions fromShape(final IPointCollPolyline polyline, final Type_Gui5_Shape shape) {
        boolean showVertices = false;
        boolean showSubtotals = false;
        String overall = null;
        String[] segmentLabels = null;
        String[] vertexLabels = null;
        ArgbColor strokeColor = null;
        ArgbColor backgroundColor = null;
        ColorPair colorPair = null;

        if (shape.getLabels() != null) {
            Type_Gui5_Shape_Labels labels = shape.getLabels();
            showVertices = BooleanUtils.isTrue(labels.isIs_Vertex_Coords());
            showSubtotals = BooleanUtils.isTrue(labels.isIs_Vertex_Subtotals());

            if (labels.getVertex_Labels() != null && !labels.getVertex_Labels().isEmpty()) {
                vertexLabels = labels.getVertex_Labels().toArray(new String[labels.getVertex_Labels().size()]);
            }
            if (labels.getSegment_Labels() != null && !labels.getSegment_Labels().isEmpty()) {
                segmentLabels = labels.getSegment_Labels().toArray(new String[labels.getSegment_Labels().size()]);
            }
            if (labels.getOverall_Label() != null) {
                overall = labels.getOverall_Label();
            }
        }

        if (shape.getStyle() != null) {
            Type_Gui5_Shape_Style style = shape.getStyle();
            Type_Gui5_Shape_Stroke stroke = style.getStroke();
            Type_Gui5_Shape_Font font = style.getFont();

            if (stroke != null && stroke.getColor() != null) {
                strokeColor = ColorConverter.parse(stroke.getColor());
            }
            if (font != null && BooleanUtils.isTrue(font.isEnableBackground()) && font.getBackground() != null) {
                backgroundColor = ColorConverter.parse(font.getBackground());
                colorPair = new ColorPair(backgroundColor, backgroundColor);
            }
        }

        final EndpointMarkers markers;
        if (shape.getMarkers() != null) {
            markers = new EndpointMarkers(strokeColor, shape.getMarkers());
        } else {
            markers = new EndpointMarkers(strokeColor, new Type_Gui5_Shape_Markers());
        }

        // The font background is used as both background and border colour, just as in the shape
        // colour pair.
        return new PolylineDimensions(polyline, overall, segmentLabels, vertexLabels, markers, colorPair,
                backgroundColor, backgroundColor, showVertices, showSubtotals);
    }

    /**
     * Used when the markup names the arrow symbol but carries no marker object of its own.
     */
    protected static Type_Gui5_Shape_Markers createArrowMarkers() {
        final Type_Gui5_Shape_Markers markers = new Type_Gui5_Shape_Markers();
        markers.setStart(Enum_Gui5_Shape_Marker_Type.ARROW);
        markers.setEnd(Enum_Gui5_Shape_Marker_Type.ARROW);

        return markers;
    }

    /**
     * The mode decides which groups the split text holds and how many entries each needs, based on
     * the point count n. Without a mode, the partial flag picks between a single overall text and
     * the segment-based layouts. Any mismatch logs a warning and ends in the empty fallback at the
     * bottom.
     */
    public static PolylineDimensions fromMarkup(final IPointCollPolyline polyline, final MARKUP_ELEMENT_Client client) {
        // The limit -1 keeps trailing empty strings, so "a;b;" gives three entries. Positional
        // counts then see a blank trailing label instead of losing it.
        final String[] texts =
                client.getText_Dimension() != null ? client.getText_Dimension().split(";", -1) : new String[0];
        final int pointCount = polyline.getPointCount();
        ArgbColor backgroundColor = null;
        if (client.getMeasure_Bg_Color() != null) {
            backgroundColor = ColorConverter.parse(client.getMeasure_Bg_Color());
        }
        ArgbColor borderColor = null;
        if (client.getMeasure_Border_Color() != null) {
            borderColor = ColorConverter.parse(client.getMeasure_Border_Color());
        }
        // The markers default to empty with transparent white. They become arrows only when the
        // symbol equals the arrow value, using the client's own markers if it has any.
        EndpointMarkers markers = new EndpointMarkers(ArgbColor.TRANSPARENT_WHITE, new Type_Gui5_Shape_Markers());
        if (client.getMarker_Symbol() != null
            && client.getMarker_Symbol().equals(Enum_Gui5_Shape_Marker_Type.ARROW.value())) {
            if (client.getMARKERS() != null) {
                markers = new EndpointMarkers(ColorConverter.parse(client.getStroke_Color()), client.getMARKERS());
            } else {
                markers = new EndpointMarkers(ColorConverter.parse(client.getStroke_Color()), createArrowMarkers());
            }
        }
        ColorPair colorPair = null;
        // The pair's colours are parsed separately from backgroundColor and borderColor but from
        // the same two client values.
        if (client.getMeasure_Bg_Color() != null && client.getMeasure_Border_Color() != null) {
            final ArgbColor pairBackground = ColorConverter.parse(client.getMeasure_Bg_Color());
            final ArgbColor pairBorder = ColorConverter.parse(client.getMeasure_Border_Color());
            colorPair = new ColorPair(pairBackground, pairBorder);
        }
        if (client.getDimension_Mode() != null) {
            final String mode = client.getDimension_Mode();
            boolean hasOverall = mode.endsWith(LabelScope.OVERALL.lowerName());
            final boolean showVertices = BooleanUtils.isTrue(client.isShow_Vertices());
            final boolean showSubtotals = BooleanUtils.isTrue(client.isShow_Subtotals());
            // A two-point line whose mode includes segments never has an overall label, even if
            // the mode ends with "overall".
            hasOverall = pointCount == 2 && mode.contains(LabelScope.SEGMENT.lowerName()) ? false : hasOverall;
            // The overall label is always the last text.
            final String overall = hasOverall && texts.length > 0 ? texts[texts.length - 1] : null;
            // True only when the two-point rule above has switched off an overall label that the
            // mode named.
            final boolean overallChanged = hasOverall != mode.endsWith(LabelScope.OVERALL.lowerName());
            if (mode.startsWith(LabelScope.VERTEX.lowerName())
                && mode.contains(LabelScope.SEGMENT.lowerName())) {
                /*
                 * Check for vertex and segment labels
                 */
                final int expected = pointCount * 2 - 1 + (hasOverall ? 1 : 0);
                // The expected count is n vertices plus n-1 segments, plus one when overall is
                // kept. For example, 3 points in "vertex;segment;overall" need 6 texts. A
                // two-point line whose overall was switched off also accepts one extra, ignored
                // text: 3 or 4 entries.
                if (texts.length == expected || (overallChanged && texts.length == expected + 1)) {
                    final String[] vertexLabels = new String[pointCount];
                    final String[] segmentLabels = new String[pointCount - 1];
                    // Segment labels follow the n vertex labels, so segment i is texts[n + i].
                    for (int index = 0; index < pointCount - 1; index++) {
                        segmentLabels[index] = texts[index + pointCount];
                    }
                    for (int index = 0; index < pointCount; index++) {
                        vertexLabels[index] = texts[index];
                    }
                    return new PolylineDimensions(polyline, overall, segmentLabels, vertexLabels, markers, colorPair,
                            backgroundColor, borderColor, showVertices, showSubtotals);
                }
                ThrowableUtil.logWarning(Logs.CLIENT, "invalid count of dimension labels (expected: " + expected
                        + ", found: " + texts.length + ", value: " + client.getText_Dimension() + ")",
                        null);
            } else if (mode.startsWith(LabelScope.VERTEX.lowerName())) {
                /*
                 * Check for vertex labels
                 */
                final int expected = pointCount + (hasOverall ? 1 : 0);
                // With vertices but no segments, the overall rule cannot have been switched off,
                // so no extra text is tolerated.
                if (texts.length == expected) {
                    final String[] vertexLabels = new String[pointCount];
                    for (int index = 0; index < pointCount; index++) {
                        vertexLabels[index] = texts[index];
                    }
                    return new PolylineDimensions(polyline, overall, null, vertexLabels, markers, colorPair,
                            backgroundColor, borderColor, showVertices, showSubtotals);
                }
                ThrowableUtil
                        .logWarning(Logs.CLIENT,
                                "invalid count of dimension labels (expected: " + expected + ", found: "
                                + texts.length + ", value: " + client.getText_Dimension() + ")",
                        null);
            } else if (mode.startsWith(LabelScope.SEGMENT.lowerName())) {
                /*
                 * Check for segment labels
                 */
                final int expected = pointCount - 1 + (hasOverall ? 1 : 0);
                // Segment i is texts[i]. For a two-point line with a switched-off overall, one
                // trailing text is tolerated and ignored.
                if (texts.length == expected || (overallChanged && texts.length == expected + 1)) {
                    final String[] segmentLabels = new String[pointCount - 1];
                    for (int index = 0; index < pointCount - 1; index++) {
                        segmentLabels[index] = texts[index];
                    }
                    return new PolylineDimensions(polyline, overall, segmentLabels, null, markers, colorPair,
                            backgroundColor, borderColor, showVertices, showSubtotals);
                }
                ThrowableUtil
                        .logWarning(Logs.CLIENT,
                                "invalid count of dimension labels (expected: " + expected + ", found: "
                                + texts.length + ", value: " + client.getText_Dimension() + ")",
                        null);
            } else if (mode.equals(LabelScope.OVERALL.lowerName())) {
                // An exact "overall" mode accepts any number of texts and keeps only the last one,
                // or null if there are none.
                return new PolylineDimensions(polyline, overall, null, null, markers, colorPair, backgroundColor,
                        borderColor, showVertices, showSubtotals);
            }
        } else {
            // Not partial means the whole unsplit text becomes the overall label and both vertex
            // flags are off.
            if (!client.isShow_Dimension_Partial()) {
                return new PolylineDimensions(polyline, client.getText_Dimension(), null, null, markers, colorPair,
                        backgroundColor, borderColor, false, false);
            } else {
                // A two-point line with three texts reads them as both vertex labels followed by
                // the single segment label, with no overall label.
                if (pointCount == 2 && texts.length == 3) {
                    final String[] vertexLabels = new String[2];
                    vertexLabels[0] = texts[0];
                    vertexLabels[1] = texts[1];
                    final String[] segmentLabels = new String[1];
                    segmentLabels[0] = texts[2];
                    // The start marker is removed for this two-point case, leaving any end marker
                    // in place.
                    markers.clearStart();
                    return new PolylineDimensions(polyline, null, segmentLabels, vertexLabels, markers, colorPair,
                            backgroundColor, borderColor, false, false);
                } else if (pointCount == 2 && texts.length == 1 && Objects.isVoid(texts[0])) {
                    // This check must come before the generic branch below, which would otherwise
                    // accept a single void text as a segment label. The colours are dropped as
                    // well.
                    markers.clearStart();
                    return new PolylineDimensions(polyline, null, null, null, markers, null, null, null, false, false);
                } else if (texts.length >= pointCount - 1) {
                    // one label per segment
                    final String[] segmentLabels = new String[pointCount - 1];
                    for (int i = 0; i < pointCount - 1; i++) {
                        segmentLabels[i] = texts[i];
                    }
                    // the overall label follows the segment labels, if present
                    final String overall = texts.length >= pointCount ? texts[pointCount - 1] : null;

                    // For example, 4 points with texts "3;4;5;12" give segments 3, 4 and 5 and the
                    // overall label 12. Texts after index n-1 are ignored, and with exactly n-1
                    // texts there is no overall label.
                    return new PolylineDimensions(polyline, overall, segmentLabels, null, markers, colorPair,
                            backgroundColor, borderColor, false, false);
                }

                // Reached only when fewer than n-1 texts exist. The warning then falls through to
                // the empty result below.
                ThrowableUtil.logWarning(Logs.CLIENT,
                        "invalid count of dimension labels (expected: " + pointCount + ", found: " + texts.length
                        + ", value: " + client.getText_Dimension() + ")",
                        null);
            }
        }
        // Reached after any logged mismatch or an unrecognised mode. Both end markers are cleared
        // and no labels or colours are kept.
        markers.clearStart();
        markers.clearEnd();
        return new PolylineDimensions(polyline, null, null, null, markers, null, null, null, false, false);
    }
}
