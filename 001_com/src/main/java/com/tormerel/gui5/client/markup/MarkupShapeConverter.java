package com.tormerel.gui5.client.markup;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_ELEMENT_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_LABEL_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_TEXT_Client;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Font_Family;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Font_Style;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Shape_Marker_Type;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Shape_Type;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Stroke_Style;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Fill;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Font;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Markers;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Stroke;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Style;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.pixel.ColorConverter;

import org.apache.commons.lang3.StringUtils;

/**
 * Converts the MARKUP_*_Client beans of a markup into Type_Gui5_Shape objects, the form in which
 * the core and FlexJS clients draw markup; the counterpart of
 * {@link com.tormerel.gui5.markup.ShapeMarkupConverter}.
 * <p>
 * The converted beans are removed from the markup, the shapes are added to its shape list.
 */
public final class MarkupShapeConverter {

	private MarkupShapeConverter() {
	}

	/**
	 * Converts the images, texts, elements and image labels of the markup into shapes on the same
	 * markup and empties the converted lists. A bean that cannot be converted is logged and
	 * dropped, the others are still converted.
	 */
	public static void convert(final MARKUP_Client markup) {
		if (markup == null) {
			return;
		}
		// Shapes are appended after any already in the shape list, in this order: images, texts,
		// elements, then labels.
		for (final MARKUP_IMAGE_Client image : markup.getMARKUP_IMAGES()) {
			addShape(markup, toImageShape(image, Enum_Gui5_Shape_Type.IMAGE));
		}
		for (final MARKUP_TEXT_Client text : markup.getMARKUP_TEXTS()) {
			addShape(markup, toTextShape(text));
		}
		for (final MARKUP_ELEMENT_Client element : markup.getMARKUP_ELEMENTS()) {
			addShape(markup, toElementShape(element));
		}
		for (final MARKUP_LABEL_Client label : markup.getMARKUP_LABELS()) {
			addShape(markup, toLabelShape(label));
		}
		// The lists are cleared only after all four loops have run. Beans that were dropped are
		// cleared too, so a bean that cannot be converted is gone from the markup afterwards.
		markup.getMARKUP_IMAGES().clear();
		markup.getMARKUP_TEXTS().clear();
		markup.getMARKUP_ELEMENTS().clear();
		markup.getMARKUP_LABELS().clear();
	}

	private static void addShape(final MARKUP_Client markup, final Type_Gui5_Shape shape) {
		if (shape != null) {
			markup.getSHAPES().add(shape);
		}
	}

	private static Type_Gui5_Shape toImageShape(final MARKUP_IMAGE_Client image, final Enum_Gui5_Shape_Type type) {
		// An image needs both a non-blank geometry and a non-blank symbol URL. Without either,
		// null is returned, and addShape skips it.
		if (image == null || !hasGeometry(image.getGEOMETRY()) || StringUtils.isBlank(image.getMeetingptsymimage())) {
			ThrowableUtil.logWarning(Logs.CLIENT, "ignoring markup image without geometry or image url", null);
			return null;
		}
		final Type_Gui5_Shape shape = new Type_Gui5_Shape();
		shape.setType(type);
		shape.setGeometry(trimTerminator(image.getGEOMETRY().getGeometry()));
		shape.setUrl(image.getMeetingptsymimage());
		shape.setId(image.getId_Image());
		// The offset goes back into the "x;y" form in whole pixels.
		if (image.getMp_Offset_X_Px() != null && image.getMp_Offset_Y_Px() != null) {
			shape.setOffset(image.getMp_Offset_X_Px() + ";" + image.getMp_Offset_Y_Px());
		}
		return shape;
	}

	private static Type_Gui5_Shape toTextShape(final MARKUP_TEXT_Client text) {
		if (text == null || !hasGeometry(text.getGEOMETRY())) {
			ThrowableUtil.logWarning(Logs.CLIENT, "ignoring markup text without geometry", null);
			return null;
		}
		final Type_Gui5_Shape shape = new Type_Gui5_Shape();
		shape.setType(Enum_Gui5_Shape_Type.TEXT);
		shape.setGeometry(trimTerminator(text.getGEOMETRY().getGeometry()));
		shape.setText(text.getText());
		shape.setRotation(text.getFont_Rotation());

		final Type_Gui5_Shape_Font font = new Type_Gui5_Shape_Font();
		font.setFamily(parse(Enum_Gui5_Font_Family.class, text.getFont_Family()));
		font.setSize(text.getFont_Size());
		font.setColor(ColorConverter.normalize(text.getFont_Color()));
		font.setBackground(ColorConverter.normalize(text.getFont_Bgcolor()));
		// The background is switched on only when the source color is non-blank, whatever
		// normalize returns for it.
		font.setEnableBackground(StringUtils.isNotBlank(text.getFont_Bgcolor()));
		font.setStyle(parse(Enum_Gui5_Font_Style.class, text.getFont_Style()));

		final Type_Gui5_Shape_Style style = new Type_Gui5_Shape_Style();
		style.setFont(font);
		shape.setStyle(style);
		return shape;
	}

	private static Type_Gui5_Shape toElementShape(final MARKUP_ELEMENT_Client element) {
		// The null type is rejected here because a switch on a null enum throws a
		// NullPointerException.
		if (element == null || !hasGeometry(element.getGEOMETRY()) || element.getGEOMETRY().getType() == null) {
			ThrowableUtil.logWarning(Logs.CLIENT, "ignoring markup element without geometry", null);
			return null;
		}
		final Type_Gui5_Shape shape = new Type_Gui5_Shape();
		final GEOMETRY geometry = element.getGEOMETRY();
		// Only point geometries lose their trailing ";". Line and polygon geometries are passed on
		// as they are.
		switch (geometry.getType()) {
		case POINT:
			shape.setType(Enum_Gui5_Shape_Type.POINT);
			shape.setGeometry(trimTerminator(geometry.getGeometry()));
			break;
		case LINE:
			shape.setType(Enum_Gui5_Shape_Type.POLYLINE);
			shape.setGeometry(geometry.getGeometry());
			break;
		case POLYGON:
			shape.setType(Enum_Gui5_Shape_Type.POLYGON);
			shape.setGeometry(geometry.getGeometry());
			break;
		default:
			ThrowableUtil.logWarning(Logs.CLIENT, "ignoring markup element of geometry type " + geometry.getType(), null);
			return null;
		}

		// The markup knows one arrow symbol only; it is put on the end of the line.
		if (StringUtils.isNotBlank(element.getMarker_Symbol())) {
			final Type_Gui5_Shape_Markers markers = new Type_Gui5_Shape_Markers();
			markers.setEnd(Enum_Gui5_Shape_Marker_Type.ARROW);
			shape.setMarkers(markers);
		}

		final Type_Gui5_Shape_Style style = new Type_Gui5_Shape_Style();
		// A fill is made when either the color or the opacity is set. A color without an opacity
		// becomes fully opaque (1.0).
		if (element.getFill_Color() != null || element.getFill_Opacity() != null) {
			final Type_Gui5_Shape_Fill fill = new Type_Gui5_Shape_Fill();
			fill.setColor(ColorConverter.normalize(element.getFill_Color()));
			// Percent back to a fraction, e.g. 46 gives 0.46; no opacity means opaque.
			fill.setOpacity(toFraction(element.getFill_Opacity()));
			style.setFill(fill);
		}
		// A stroke opacity or style alone does not make a stroke. It needs a color or a width.
		if (element.getStroke_Color() != null || element.getStroke_Width() != null) {
			final Type_Gui5_Shape_Stroke stroke = new Type_Gui5_Shape_Stroke();
			stroke.setColor(ColorConverter.normalize(element.getStroke_Color()));
			stroke.setWidth(element.getStroke_Width());
			stroke.setOpacity(toFraction(element.getStroke_Opacity()));
			stroke.setStyle(parse(Enum_Gui5_Stroke_Style.class, element.getStroke_Style()));
			style.setStroke(stroke);
		}
		shape.setStyle(style);
		return shape;
	}

	/**
	 * A label that carries an image is a K5 label (image at the label position); free labels have
	 * no image and are not drawn as shapes.
	 */
	private static Type_Gui5_Shape toLabelShape(final MARKUP_LABEL_Client label) {
		if (label == null || label.getMARKUP_IMAGE() == null) {
			Logs.CLIENT.debug("markup label without image is not converted into a shape");
			return null;
		}
		// The label's element gives only its style. Its geometry and markers are discarded, and an
		// element that fails conversion leaves the image shape without a style.
		final Type_Gui5_Shape shape = toImageShape(label.getMARKUP_IMAGE(), Enum_Gui5_Shape_Type.K_5_LABEL);
		if (shape != null && label.getMARKUP_ELEMENT() != null) {
			final Type_Gui5_Shape line = toElementShape(label.getMARKUP_ELEMENT());
			if (line != null) {
				shape.setStyle(line.getStyle());
			}
		}
		return shape;
	}

	private static boolean hasGeometry(final GEOMETRY geometry) {
		return geometry != null && StringUtils.isNotBlank(geometry.getGeometry());
	}

	/** Point geometries of the markup end with ";", those of the shapes do not. */
	private static String trimTerminator(final String geometry) {
		return StringUtils.removeEnd(geometry, ";");
	}

	/**
	 * Dividing by 100.0 rather than 100 avoids integer division, e.g. 46 gives 0.46 and not 0.
	 */
	private static Double toFraction(final Integer percent) {
		return percent != null ? Double.valueOf(percent.intValue() / 100.0) : Double.valueOf(1.0);
	}

	/** The enum constant of the value, null for a blank or unknown value. */
	private static <E extends Enum<E>> E parse(final Class<E> type, final String value) {
		if (StringUtils.isBlank(value)) {
			return null;
		}
		for (final E constant : type.getEnumConstants()) {
			// Both the constant's name and the string of its value() method are compared, ignoring
			// case. The first match in declaration order wins.
			if (value.equalsIgnoreCase(constant.name()) || value.equalsIgnoreCase(valueOf(constant))) {
				return constant;
			}
		}
		return null;
	}

	private static String valueOf(final Enum<?> constant) {
		try {
			// getMethod finds public methods only. Enums without a public value() fall back to
			// name(), so both comparisons then test the same string.
			return String.valueOf(constant.getClass().getMethod("value").invoke(constant));
		} catch (final ReflectiveOperationException e) {
			return constant.name();
		}
	}
}
