/*
 * Turns one shape's style and free-label text into a MARKUP_LABEL_Client. A stroke becomes a line
 * element and a font becomes a text element, and both use the shape's own geometry string. The
 * converter is bound to one shape when it is constructed, and build() reads that shape's fields
 * again on each call.
 */
package com.tormerel.gui5.markup;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_ELEMENT_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_LABEL_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_TEXT_Client;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Font;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Labels;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Stroke;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Style;
import com.tormerel.functions.pixel.ColorConverter;

import org.apache.commons.lang3.BooleanUtils;

/**
 * ShapeMarkupConverter creates one of these for each FREELABEL shape and adds the built label to
 * the markup.
 */
class LabelConverter {

	private final Type_Gui5_Shape shape;

	LabelConverter(Type_Gui5_Shape pShape) {
		shape = pShape;
	}

	/**
	 * Each part is left unset when the style, stroke or font is missing, so a shape without a
	 * style yields an empty label rather than null.
	 */
	MARKUP_LABEL_Client build() {
		MARKUP_LABEL_Client lClient = new MARKUP_LABEL_Client();
		Type_Gui5_Shape_Style lStyle = shape.getStyle();
		if (lStyle != null) {
			Type_Gui5_Shape_Stroke lStroke = lStyle.getStroke();
			if (lStroke != null) {
				lClient.setMARKUP_ELEMENT(strokeElement(lStroke));
			}
			Type_Gui5_Shape_Font lFont = lStyle.getFont();
			if (lFont != null) {
				lClient.setMARKUP_TEXT(fontText(lFont));
			}
		}
		return lClient;
	}

	private MARKUP_ELEMENT_Client strokeElement(Type_Gui5_Shape_Stroke pStroke) {
		MARKUP_ELEMENT_Client lStrokeElement = new MARKUP_ELEMENT_Client();
		GEOMETRY lGeom = new GEOMETRY();
		lGeom.setType(Geometry_Type_List.LINE);
		// The stroke line and the text share the same geometry string, typed LINE here and POINT
		// for the text.
		lGeom.setGeometry(shape.getGeometry());
		lStrokeElement.setGEOMETRY(lGeom);
		applyStroke(pStroke, lStrokeElement);
		return lStrokeElement;
	}

	private MARKUP_TEXT_Client fontText(Type_Gui5_Shape_Font pFont) {
		MARKUP_TEXT_Client lFontText = new MARKUP_TEXT_Client();
		GEOMETRY lGeom = new GEOMETRY();
		lGeom.setType(Geometry_Type_List.POINT);
		lGeom.setGeometry(shape.getGeometry());
		lFontText.setGEOMETRY(lGeom);
		// isTrue treats a null flag as false, so the background colour is written only when the
		// flag is explicitly true.
		if (BooleanUtils.isTrue(pFont.isEnableBackground())) {
			lFontText.setFont_Bgcolor(ColorConverter.toHexSafe(pFont.getBackground()));
		}
		
		lFontText.setFont_Color(ColorConverter.toHexSafe(pFont.getColor()));
		lFontText.setFont_Size(pFont.getSize());
		if (pFont.getStyle() != null) {
			lFontText.setFont_Style(pFont.getStyle().value());
		}
		lFontText.setFont_Family(pFont.getFamily().value());
		lFontText.setFont_Rotation(shape.getRotation());

		applyLabelText(lFontText);
		return lFontText;
	}

	private void applyLabelText(MARKUP_TEXT_Client pFont) {
		Type_Gui5_Shape_Labels lLabels = shape.getLabels();
		if (lLabels != null) {
			// Non-breaking spaces become plain spaces and every "<br/>" becomes "<br>". Neither
			// pattern holds a regex metacharacter, so replaceAll matches them literally. A shape
			// without labels leaves the text unset.
			pFont.setText(lLabels.getFree_Label().replaceAll("\u00A0", " ").replaceAll("<br/>", "<br>"));
		}
	}

	/**
	 * Applies the properties of the defined stroke to the client.
	 * @param pClient The object to update.
	 * @param pStroke The currently used stroke.
	 */
	private static void applyStroke(Type_Gui5_Shape_Stroke pStroke, MARKUP_ELEMENT_Client pClient) {
	
		if (pStroke.getColor() != null) {
			pClient.setStroke_Color(ColorConverter.toHexSafe(pStroke.getColor()));
		}
		pClient.setStroke_Width(pStroke.getWidth());
		
		if (pStroke.getOpacity() != null) {
			// Opacity arrives as a fraction and is stored as a rounded percent, so 0.25 becomes
			// 25. A missing opacity falls back to 100, fully opaque.
			pClient.setStroke_Opacity((int) Math.round(pStroke.getOpacity().doubleValue() * 100));
		} else {
			pClient.setStroke_Opacity(100);
		}
		
		if (pStroke.getStyle() != null) {
			pClient.setStroke_Style(pStroke.getStyle().value());
		}
	}
}
