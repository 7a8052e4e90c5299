/*
 * Reads one markup element out of a flat parameter list that holds several elements back to back.
 * The element begins at a given index whose parameter value names its geometry type. Its
 * attributes are the parameters that follow, up to the next "type" parameter or the end of the
 * list. Colors pass through ColorConverter, opacities are scaled to whole percentages and flags
 * are parsed as booleans. An element without geometry text is dropped by returning null, which
 * MarkupParser skips for plain geometry elements.
 */
package com.tormerel.core.connectivity.e.markup;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_ELEMENT_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.util.NumberParser;
import com.tormerel.functions.pixel.ColorConverter;

/**
 * Helper class for {@link MarkupParser} that builds a {@link MARKUP_ELEMENT_Client}
 */
class MarkupElementBuilder {

    private static final String FILL_COLOR_KEY = "fill_color";
    private static final String FILL_OPACITY_KEY = "fill_opacity";
    private static final String SHOW_DIMENSION_KEY = "show_dimension";
    private static final String DIMENSION_MODE_KEY = "dimension_mode";
    private static final String SHOW_SUBTOTALS_KEY = "show_subtotals";
    private static final String SHOW_VERTICES_KEY = "show_vertices";
    private static final String SHOW_DIMENSION_PARTIAL_KEY = "show_dimension_partial";
    private static final String MARKER_SYMBOL_KEY = "marker_symbol";
    private static final String MEASURE_BG_COLOR_KEY = "measure_bg_color";
    private static final String MEASURE_BORDER_COLOR_KEY = "measure_border_color";


    private MarkupElementBuilder() {
    }

    /**
     * startIndex must point at the element's own type parameter. The empty-list check runs before
     * get(startIndex), and that case yields an empty element rather than null.
     */
    public static MARKUP_ELEMENT_Client buildMarkupElement(final int startIndex, final ParameterList markupElementParameters) {
        if (markupElementParameters.isEmpty()) {
            return new MARKUP_ELEMENT_Client();
        }
        final MARKUP_ELEMENT_Client markupElement = new MARKUP_ELEMENT_Client();
        final GEOMETRY geometry = new GEOMETRY();
        // The start parameter's value is the type, for example "polygon". "label" is mapped to
        // "line" before the enum lookup, so a label's element gets a line geometry.
        String type = markupElementParameters.get(startIndex).getValue();
        if (type.equals(MarkupParser.LABEL_TYPE)) {
            type = "line";
        }
        geometry.setType(Geometry_Type_List.fromValue(type));
        // Scanning starts after the type parameter, and names not listed below are skipped.
        // Example: for [type=polygon, geometry=G1, fill_opacity=0.5, type=point, geometry=G2] with
        // startIndex 0, the element gets G1 and fill opacity 50. The scan stops at index 3, so G2
        // belongs to the next element.
        for (int i = startIndex + 1; i < markupElementParameters.size(); i++) {
            final Parameter2 iParam = markupElementParameters.get(i);
            if ("geometry".equals(iParam.getName())) {
                geometry.setGeometry(iParam.getValue());
            } else if ("stroke_color".equals(iParam.getName())) {
                markupElement.setStroke_Color(ColorConverter.toCsvFromString(iParam.getValue()));
            } else if ("stroke_width".equals(iParam.getName())) {
                markupElement.setStroke_Width(Double.valueOf(iParam.getValue()));
            } else if ("stroke_opacity".equals(iParam.getName())) {
                markupElement.setStroke_Opacity(parseOpacity(iParam));
            } else if (FILL_COLOR_KEY.equals(iParam.getName())) {
                markupElement.setFill_Color(ColorConverter.toCsvFromString(iParam.getValue()));
            } else if (FILL_OPACITY_KEY.equals(iParam.getName())) {
                markupElement.setFill_Opacity(parseOpacity(iParam));
            } else if (SHOW_DIMENSION_KEY.equals(iParam.getName())) {
                applyDimension(iParam, markupElement);
            } else if (DIMENSION_MODE_KEY.equals(iParam.getName())) {
                markupElement.setDimension_Mode(iParam.getValue());
            } else if (SHOW_SUBTOTALS_KEY.equals(iParam.getName())) {
                markupElement.setShow_Subtotals(Boolean.valueOf(iParam.getValue()));
            } else if (SHOW_VERTICES_KEY.equals(iParam.getName())) {
                markupElement.setShow_Vertices(Boolean.valueOf(iParam.getValue()));
            } else if (SHOW_DIMENSION_PARTIAL_KEY.equals(iParam.getName())) {
                markupElement.setShow_Dimension_Partial(Boolean.valueOf(iParam.getValue()));
            } else if (MARKER_SYMBOL_KEY.equals(iParam.getName())) {
                markupElement.setMarker_Symbol(iParam.getValue());
            } else if (MEASURE_BG_COLOR_KEY.equals(iParam.getName())) {
                // A value that Objects.isVoid reports as void leaves the measure background color
                // unset instead of reaching the converter.
                if (!Objects.isVoid(iParam.getValue())) {
                    markupElement.setMeasure_Bg_Color(ColorConverter.toCsvFromString(iParam.getValue()));
                }
            } else if (MEASURE_BORDER_COLOR_KEY.equals(iParam.getName())) {
                if (!Objects.isVoid(iParam.getValue())) {
                    markupElement.setMeasure_Border_Color(ColorConverter.toCsvFromString(iParam.getValue()));
                }
            } else if ("type".equals(iParam.getName())) {
                break;
            }
        }
        // No geometry text means no element: null is returned and any styling read above is
        // discarded.
        if (Objects.isVoid(geometry.getGeometry())) {
            return null;
        }
        markupElement.setGEOMETRY(geometry);
        return markupElement;
    }

    /**
     * The parameter's value becomes the dimension text, and the show flag is set to true whatever
     * that value is.
     */
    private static void applyDimension(final Parameter2 parameter, final MARKUP_ELEMENT_Client markupElement) {
        markupElement.setText_Dimension(parameter.getValue());
        markupElement.setShow_Dimension(true);
    }

    /**
     * Converts a fraction to a whole percentage by multiplying by 100 and rounding half up, so 0.5
     * gives 50 and 0.125 gives 13.
     */
    private static int parseOpacity(final Parameter2 parameter) {
        return (int) Math.round(NumberParser.parseDouble(parameter.getValue()) * 100);
    }

}
