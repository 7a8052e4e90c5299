/*
 * Turns a flat client parameter list into a MARKUP_Client that holds geometry elements, labels,
 * images, texts and shapes. parse walks the list once, and each "type" parameter opens a block. A
 * helper scans forward from that block's index to the next "type" to fill one object, while unit
 * settings and the shapes JSON are read wherever they occur. A label block is read three times
 * from the same index, once each for element, text and image, so one set of parameters feeds all
 * three. When nothing at all was collected, the result is an empty Optional.
 */
package com.tormerel.core.connectivity.e.markup;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_ELEMENT_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_LABEL_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_TEXT_Client;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Font_Background_Type;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.IntegerParser;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.pixel.ColorConverter;

import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Parser class for {@link MARKUP_Client}
 *
 */
public class MarkupParser {

    /**
     * Membership is tested with String.contains against this comma-joined string, not by splitting
     * it into entries.
     */
    private static final String GEOMETRY_TYPE_LIST = "polygon,polyline,point";
    private static final String TEXT_TYPE = "text";
    private static final String IMAGE_TYPE = "image";
    /**
     * Public because MarkupElementBuilder compares against it to map labels to line geometry.
     */
    public static final String LABEL_TYPE = "label";
    private static final String UNIT_FACTOR_KEY = "unitfactor";
    private static final String UNIT_LENGTH_KEY = "unit_length";
    private static final String UNIT_AREA_KEY = "unit_area";
    private static final String TEXT_KEY = "text";
    private static final String FONT_FAMILY_KEY = "font_family";
    private static final String FONT_SIZE_KEY = "font_size";
    private static final String FONT_COLOR_KEY = "font_color";
    private static final String FONT_STYLE_KEY = "font_style";
    private static final String FONT_ROTATION_KEY = "font_rotation";
    private static final String BG_COLOR_KEY = "bg_color";
    private static final String BG_TYPE_KEY = "bg_type";
    private static final String IMAGE_ID_KEY = "image_id";
    private static final String IMAGE_URL_KEY = "image_url";
    private static final String XOFFSET_KEY = "xoffset";
    private static final String YOFFSET_KEY = "yoffset";
    /**
     * Zero or more digits. Used with find to take the digit run at the start of a font size such
     * as "12px".
     */
    private static final Pattern DIGITS_PATTERN = Pattern.compile("\\d*");
    private static final String SHAPES_KEY = "shapes";

    private MarkupParser() {
    }

    /**
     * Every index is visited, including those a block has already consumed. Only the keys tested
     * here act at this level, so block attributes such as geometry are ignored by this loop.
     * Repeated unit keys keep their last value.
     */
    public static Optional<MARKUP_Client> parse(final ParameterList parameters) {
        final MARKUP_Client wogui5Markup = new MARKUP_Client();
        for (int i = 0; i < parameters.size(); i++) {
            final Parameter2 iParam = parameters.get(i);
            if (UNIT_FACTOR_KEY.equals(iParam.getName())) {
                // A non-numeric unitfactor makes Double.parseDouble throw NumberFormatException,
                // which ends parsing.
                wogui5Markup.setUnitfactor(Double.parseDouble(iParam.getValue()));
            } else if (UNIT_LENGTH_KEY.equals(iParam.getName())) {
                wogui5Markup.setUnit_Length(iParam.getValue());
            } else if (UNIT_AREA_KEY.equals(iParam.getName())) {
                wogui5Markup.setUnit_Area(iParam.getValue());
            } else if ("type".equals(iParam.getName())) {
                final String markupType = iParam.getValue();
                // polygon, polyline and point blocks become standalone elements. A block without
                // geometry comes back null and is not added.
                if (GEOMETRY_TYPE_LIST.contains(markupType)) {
                    final MARKUP_ELEMENT_Client markupElementParser = MarkupElementBuilder
                            .buildMarkupElement(i, parameters);
                    if (markupElementParser != null) {
                        wogui5Markup.getMARKUP_ELEMENTS().add(markupElementParser);
                    }
                } else if (LABEL_TYPE.equals(markupType)) {
                    // The element can be null when the label block had no geometry; it is set on
                    // the label as it is.
                    final MARKUP_ELEMENT_Client markupElementParser = MarkupElementBuilder.buildMarkupElement(i, parameters);
                    final MARKUP_TEXT_Client markupTextParser = buildText(i, parameters);
                    final MARKUP_IMAGE_Client markupImageParser = buildImage(i, parameters);
                    final MARKUP_LABEL_Client label = new MARKUP_LABEL_Client();
                    label.setMARKUP_ELEMENT(markupElementParser);
                    // Text and image are always built but are attached only when they carry
                    // non-blank text or a non-blank image URL, so a label can consist of its
                    // element alone.
                    if (StringUtils.isNotBlank(markupTextParser.getText())) {
                        label.setMARKUP_TEXT(markupTextParser);
                    }
                    if (StringUtils.isNotBlank(markupImageParser.getMeetingptsymimage())) {
                        label.setMARKUP_IMAGE(markupImageParser);
                    }
                    wogui5Markup.getMARKUP_LABELS().add(label);
                } else if (IMAGE_TYPE.equals(markupType)) {
                    // Image blocks are added whatever they contain, even without a URL or
                    // geometry.
                    final MARKUP_IMAGE_Client markupImageParser = buildImage(i, parameters);
                    wogui5Markup.getMARKUP_IMAGES().add(markupImageParser);
                } else if (TEXT_TYPE.equals(markupType)) {
                    final MARKUP_TEXT_Client markupTextParser = buildText(i, parameters);
                    wogui5Markup.getMARKUP_TEXTS().add(markupTextParser);
                } else {
                    // Any other type value aborts the whole parse with the created throwable, and
                    // the elements gathered so far are lost.
                    throw ThrowableUtil.create("unrecognized geometry type: " + markupType, null);
                }
            } else if (SHAPES_KEY.equals(iParam.getName())) {
                // ShapesParser returns an empty or partial list rather than failing, and repeated
                // shapes parameters accumulate in the same list.
                wogui5Markup.getSHAPES().addAll(ShapesParser.parseShapes(iParam.getValue()));
            }
        }
        // Each list is tested for emptiness, and only when all five are empty is Optional.empty
        // returned, so unit settings alone do not produce a markup.
        if (!CollectionUtils.isNotEmpty(wogui5Markup.getMARKUP_ELEMENTS())
                && !CollectionUtils.isNotEmpty(wogui5Markup.getMARKUP_TEXTS())
                && !CollectionUtils.isNotEmpty(wogui5Markup.getMARKUP_IMAGES())
                && !CollectionUtils.isNotEmpty(wogui5Markup.getMARKUP_LABELS())
                && !CollectionUtils.isNotEmpty(wogui5Markup.getSHAPES())
        ) {
            return Optional.empty();
        }
        return Optional.of(wogui5Markup);
    }

    /**
     * Reads an image from the parameters after startIndex up to the next "type". It always has a
     * point geometry, and it takes the image URL, the image ID and integer pixel offsets parsed by
     * IntegerParser. The geometry text stays unset if the block has none.
     */
    private static MARKUP_IMAGE_Client buildImage(final int startIndex, final ParameterList markupParameters) {
        final MARKUP_IMAGE_Client wogui5Image = new MARKUP_IMAGE_Client();
        final GEOMETRY geometry = new GEOMETRY();
        geometry.setType(Geometry_Type_List.POINT);
        wogui5Image.setGEOMETRY(geometry);
        for (int i = startIndex + 1; i < markupParameters.size(); i++) {
            final Parameter2 iParam = markupParameters.get(i);
            if ("geometry".equals(iParam.getName())) {
                geometry.setGeometry(iParam.getValue());
            } else if (IMAGE_URL_KEY.equals(iParam.getName())) {
                wogui5Image.setMeetingptsymimage(iParam.getValue());
            } else if (IMAGE_ID_KEY.equals(iParam.getName())) {
                wogui5Image.setId_Image(iParam.getValue());
            } else if (XOFFSET_KEY.equals(iParam.getName())) {
                wogui5Image.setMp_Offset_X_Px(IntegerParser.parseIntegerParameter(iParam));
            } else if (YOFFSET_KEY.equals(iParam.getName())) {
                wogui5Image.setMp_Offset_Y_Px(IntegerParser.parseIntegerParameter(iParam));
            } else if ("type".equals(iParam.getName())) {
                break;
            }
        }
        return wogui5Image;
    }

    /**
     * Reads a text from the parameters after startIndex up to the next "type", with a point
     * geometry. A later duplicate of a key overwrites the earlier one.
     */
    private static MARKUP_TEXT_Client buildText(final int startIndex, final ParameterList markupParameters) {
        final MARKUP_TEXT_Client markupText = new MARKUP_TEXT_Client();
        final GEOMETRY geometry = new GEOMETRY();
        geometry.setType(Geometry_Type_List.POINT);
        markupText.setGEOMETRY(geometry);
        for (int i = startIndex + 1; i < markupParameters.size(); i++) {
            final Parameter2 iParam = markupParameters.get(i);
            if ("geometry".equals(iParam.getName())) {
                geometry.setGeometry(iParam.getValue());
            } else if (TEXT_KEY.equals(iParam.getName())) {
                markupText.setText(iParam.getValue());
            } else if (FONT_FAMILY_KEY.equals(iParam.getName())) {
                markupText.setFont_Family(iParam.getValue());
            } else if (FONT_SIZE_KEY.equals(iParam.getName())) {
                final Matcher sizeMatcher = DIGITS_PATTERN.matcher(iParam.getValue());
                // For "12px" the match is "12", which becomes the font size. If find reports no
                // match, a warning is logged and the size stays unset.
                if (sizeMatcher.find()) {
                    markupText.setFont_Size(IntegerParser.parseInteger(sizeMatcher.group()));
                } else {
                    ThrowableUtil.handleWarning(Logs.CLIENT, "failed to parse font size from given parameter (" + iParam.getValue()
                            + "), continuing with default font size", null);
                }
            } else if (FONT_COLOR_KEY.equals(iParam.getName())) {
                markupText.setFont_Color(ColorConverter.toCsvFromString(iParam.getValue()));
            } else if (FONT_STYLE_KEY.equals(iParam.getName())) {
                markupText.setFont_Style(iParam.getValue());
            } else if (FONT_ROTATION_KEY.equals(iParam.getName())) {
                // Rotation is parsed with Double.valueOf, so a non-numeric value throws
                // NumberFormatException out of parse.
                markupText.setFont_Rotation(Double.valueOf(iParam.getValue()));
            } else if (BG_COLOR_KEY.equals(iParam.getName())) {
                if (!Objects.isVoid(iParam.getValue())) {
                    markupText.setFont_Bgcolor(ColorConverter.toCsvFromString(iParam.getValue()));
                }
            } else if (BG_TYPE_KEY.equals(iParam.getName())) {
                // A void bg_type falls back to RECTANGLE. A given value is upper-cased before
                // valueOf, so "rectangle" resolves to RECTANGLE.
                if (!Objects.isVoid(iParam.getValue())) {
                    Enum_Gui5_Font_Background_Type bgType;
                    try {
                        bgType = Enum_Gui5_Font_Background_Type.valueOf(iParam.getValue().toUpperCase());
                    } catch (final Exception e) {
                        ThrowableUtil.handleWarning(Logs.CLIENT, "failed to parse font background type from given parameter (" + iParam.getValue()
                                + "), continuing with default background type", null);
                        bgType = Enum_Gui5_Font_Background_Type.RECTANGLE;
                        ErrorHandler2.handleThrowable(e);
                    }
                    markupText.setFont_Bgtype(bgType);
                } else {
                    markupText.setFont_Bgtype(Enum_Gui5_Font_Background_Type.RECTANGLE);
                }
            } else if ("type".equals(iParam.getName())) {
                break;
            }
        }
        return markupText;
    }

}
