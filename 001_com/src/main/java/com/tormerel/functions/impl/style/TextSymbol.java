/*
 * Builds a text symbol bean from markup text or fixed defaults, and draws the same text with AWT.
 * Markup text uses "<br>" as its line break. The constructor splits on it, stores the lines joined
 * by newlines, and keeps the line count and base y-offset that applyToMarkup needs to shift
 * multi-line text in the MXD context. The static factories choose font, size, color, alignment and
 * background, and all of them go through the one private constructor. drawText renders each stored
 * line on its own row at a point, after translating and rotating the graphics.
 */
package com.tormerel.functions.impl.style;

import com.tormerel.comm.beans.esri.Enum_Font_Decoration;
import com.tormerel.comm.beans.esri.Enum_Font_Style;
import com.tormerel.comm.beans.esri.Enum_Font_Weight;
import com.tormerel.comm.beans.esri.Enum_Horizontal_Alignment;
import com.tormerel.comm.beans.esri.Enum_Symbol_Type;
import com.tormerel.comm.beans.esri.Enum_Vertical_Alignment;
import com.tormerel.comm.beans.esri.Type_Font;
import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.esri.Type_Symbol_Ts;
import com.tormerel.comm.beans.ssc.Type_Markup_Elements;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_TEXT_Client;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.project.Fontstyle_List;
import com.tormerel.core.util.e.Markup;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.pixel.ColorConverter;
import com.tormerel.functions.impl.symbology.RenderContext;
import com.tormerel.functions.impl.markup.ColorPair;
import com.tormerel.util.FontUtil;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class TextSymbol extends SymbolRenderer {

	private final ArgbColor textColor;

	private final Type_Symbol_Ts symbol = new Type_Symbol_Ts();
	
	private static final ArgbColor DEFAULT_COLOR = new ArgbColor(255, 0, 0, 0);
	private static final double DEFAULT_FONT_SIZE = 10d;
	private static final Fontstyle_List DEFAULT_FONT_STYLE = Fontstyle_List.REGULAR;
	/**
	 * Used by scaleFontSize: size 10 at scale 2 becomes 10 × 0.71 × 2 = 14.2.
	 */
	private static final double CHAR_WIDTH_FACTOR = 0.71d;

	/**
	 * Background margins are fractions of the font size; at size 10 they are 1, 2, 0.5 and 2,
	 * added in the order top, right, bottom, left.
	 */
	private static final double MARGIN_TOP_FACTOR = 0.1;
	private static final double MARGIN_RIGHT_FACTOR = 0.2;
	private static final double MARGIN_BOTTOM_FACTOR = 0.05;
	private static final double MARGIN_LEFT_FACTOR = 0.2;
	
	/**
	 * Number of "<br>"-separated lines; 0 for blank text.
	 */
	private final int lineCount;

	/**
	 * The constructed y-offset, kept apart from the bean so that the MXD shift always starts from
	 * it.
	 */
	private final double baseYOffset;

	private TextSymbol(String text, Double angle, String fontFamily, double fontSize, double xOffset, double yOffset,
			Fontstyle_List fontStyle, ArgbColor color, Enum_Horizontal_Alignment horizontalAlignment,
			Enum_Vertical_Alignment verticalAlignment, ColorPair background) {
		symbol.setType(Enum_Symbol_Type.ESRI_TS);
		
		// Splitting "a<br>b" gives two lines stored as "a\nb" with lineCount 2. String.split drops
		// trailing empty parts, so "a<br>" counts as one line, and blank text gives empty text and
		// a count of 0.
		String[] split = splitLines(text);		
		lineCount = split.length;
		
		String lineSeparator = "";
		StringBuilder sb = new StringBuilder();
		for (String line : split) {
			sb.append(lineSeparator);
			sb.append(line);
			lineSeparator = "\n";
		}
		symbol.setText(sb.toString());

		final Type_Font font = new Type_Font();
		font.setFamily(FontUtil.validateFontFamily(fontFamily));
		font.setSize(fontSize);
		font.setDecoration(Enum_Font_Decoration.NONE);
		font.setStyle(Enum_Font_Style.NORMAL);
		font.setWeight(Enum_Font_Weight.NORMAL);
		
		// REGULAR, and any other style, keeps the normal style and weight set above; BOLDITALIC
		// sets both bold and italic.
		if (fontStyle == Fontstyle_List.ITALIC) {
			font.setStyle(Enum_Font_Style.ITALIC);
		} else if (fontStyle == Fontstyle_List.BOLD) {
			font.setWeight(Enum_Font_Weight.BOLD);
		} else if (fontStyle == Fontstyle_List.BOLDITALIC) {
			font.setWeight(Enum_Font_Weight.BOLD);
			font.setStyle(Enum_Font_Style.ITALIC);
		}
		symbol.setFont(font);

		this.textColor = color;
		this.symbol.getColors().addAll(color.getChannels());

		// A null angle leaves the bean's angle unset; placeholder relies on this.
		if (angle != null) {
			this.symbol.setAngle(angle);
		}
		this.symbol.setXoffset(xOffset);
		this.symbol.setYoffset(yOffset);
		this.baseYOffset = yOffset;

		this.symbol.setHorizontalAlignment(horizontalAlignment);
		this.symbol.setVerticalAlignment(verticalAlignment);
		
		// The pair's flag sets the border line size, its first color the background and its second
		// the border. Either color may be null and is then skipped, while the four margins are
		// always added.
		if (background != null) {
			this.symbol.setBorderLineSize(background.secondFlag());
			if (background.getFirst() != null) {
				this.symbol.getBackgroundColors().addAll(background.getFirst().getChannels());	
			}
			if (background.getSecond() != null) {
				this.symbol.getBorderLineColors().addAll(background.getSecond().getChannels());
			}
			this.symbol.getBackgroundMargin_Syns().add(fontSize * MARGIN_TOP_FACTOR);
			this.symbol.getBackgroundMargin_Syns().add(fontSize * MARGIN_RIGHT_FACTOR);
			this.symbol.getBackgroundMargin_Syns().add(fontSize * MARGIN_BOTTOM_FACTOR);
			this.symbol.getBackgroundMargin_Syns().add(fontSize * MARGIN_LEFT_FACTOR);
		}
	}
	
	private static String[] splitLines(String text) {
		return StringUtils.isBlank(text) ? new String[0] : text.split("<br>");
	}
	
	public Type_Symbol_Ts getTextSymbol() {
		return symbol;
	}
	
	@Override
	public void applyToMarkup(Type_Markup_Elements element, Markup markup, RenderContext context) {
		Type_Symbol_Ts textSymbol = getTextSymbol();
		// Only the MXD context shifts multi-line text: with 3 lines, size 10 and base offset 0,
		// the y-offset becomes 20. Other contexts and single lines keep the bean's current offset.
		if (context == RenderContext.MXD) {
			if (lineCount > 1) {
				// The shift is added to the constructed offset, so repeated MXD calls give the same result.
				textSymbol.setYoffset(baseYOffset + (lineCount-1) * textSymbol.getFont().getSize());
			}
		}
		element.setSymbol(textSymbol);
	}
	
	public void drawText(Graphics2D graphics, IPointCollSinglepoint point) {
		// Translate and rotate change the passed graphics and are not undone, so a caller that
		// needs its old transform must save it first.
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Translation is applied before rotation, so the text is rotated about its anchor point.
		graphics.translate(point.getCoordinate().getX(), point.getCoordinate().getY());
		graphics.rotate(symbol.getAngle());
		
		// A size-1 base font of the bean's family is derived with an AWT style int (0 plain, 1
		// bold, 2 italic) and the bean's font size.
		final Font base = new Font(symbol.getFont().getFamily(), 0, 1);
		final Font font;
		switch (symbol.getFont().getStyle()) {
		case ITALIC:
			font = base.deriveFont(2, symbol.getFont().getSize().floatValue());
			break;
		case OBLIQUE:
			font = base.deriveFont(1, symbol.getFont().getSize().floatValue());
			break;
		default: 
			font = base.deriveFont(0, symbol.getFont().getSize().floatValue());
			break;
		}
		graphics.setFont(font);
		graphics.setColor(ColorConverter.toAwtColor(textColor));
		// drawString does not break on newlines, so each line is drawn on its own row.
		int y = 0;
		for (String line : symbol.getText().split("\n")) {
			graphics.drawString(line, 0, y);
			// Each row moves down by the font's line height, starting at a baseline y of 0.
			y += graphics.getFontMetrics().getHeight();
		}
	}
	
	@Override
	public double getOpacity() {
		return 1d;
	}


	@Override
	public boolean isVisible() {
		return symbol != null && !Objects.isVoid(symbol.getText());
	}

	private static double scaleFontSize(double fontSize, double scale) {
		return fontSize * CHAR_WIDTH_FACTOR * scale;
	}
	
	public static TextSymbol fromMarkup(MARKUP_TEXT_Client markup) {
		final double fontSize = markup.getFont_Size().doubleValue();
		return buildFromMarkup(markup, fontSize);
	}

	/**
	 * The markup font size is scaled by 0.71 and the factor, so size 12 at scale 1 gives 8.52.
	 */
	public static TextSymbol fromMarkupScaled(MARKUP_TEXT_Client markup, double scale) {
		final double fontSize = scaleFontSize(markup.getFont_Size().doubleValue(), scale);
		return buildFromMarkup(markup, fontSize);
	}

	private static TextSymbol buildFromMarkup(MARKUP_TEXT_Client markup, double fontSize) {
		final ArgbColor color = ColorConverter.parse(markup.getFont_Color());
		
		final ColorPair background;
		// A background is set only when the markup names a background color, and it never has a
		// border color.
		if (markup.getFont_Bgcolor() != null) {
			final ArgbColor bgColor = ColorConverter.parse(markup.getFont_Bgcolor());
			background = new ColorPair(bgColor, null);
		} else {
			background = null;
		}
		
		// The markup rotation is negated, so 30 becomes -30.
		final double angle = - markup.getFont_Rotation();
		// Markup text always gets zero offsets and LEFT/BOTTOM alignment.
		final double xOffset = 0d;
		final double yOffset = 0d;
		
		final Fontstyle_List fontStyle = parseFontStyle(markup);
		
		return new TextSymbol(markup.getText(), angle, markup.getFont_Family(), fontSize, xOffset, yOffset, fontStyle, color,
				Enum_Horizontal_Alignment.LEFT, Enum_Vertical_Alignment.BOTTOM, background);
	}

	protected static Fontstyle_List parseFontStyle(MARKUP_TEXT_Client markup) {
		final Fontstyle_List fontStyle;
		// Matching is case-insensitive; a null or unrecognised style gives REGULAR.
		if ("italic".equalsIgnoreCase(markup.getFont_Style())) {
			fontStyle = Fontstyle_List.ITALIC;
		} else if ("bold".equalsIgnoreCase(markup.getFont_Style())) {
			fontStyle = Fontstyle_List.BOLD;
		} else if ("bolditalic".equalsIgnoreCase(markup.getFont_Style())) {
			fontStyle = Fontstyle_List.BOLDITALIC;
		} else {
			fontStyle = Fontstyle_List.REGULAR;
		}
		return fontStyle;
	}

	/**
	 * Uses a fixed Courier New font, zero angle and offsets, regular style and no background.
	 */
	public static TextSymbol ofText(String text, ArgbColor color, double fontSize) {

		return new TextSymbol(text, 0d, "Courier New", fontSize, 0d, 0d, Fontstyle_List.REGULAR, color,
				Enum_Horizontal_Alignment.LEFT, Enum_Vertical_Alignment.BOTTOM, null);
	}


	/**
	 * The font size is 10 × 0.71 × mxdIconScale; the angle is left unset and both alignments are
	 * passed as null.
	 */
	public static TextSymbol placeholder(ColorPair background, double mxdIconScale) {
		final double size= scaleFontSize(DEFAULT_FONT_SIZE, mxdIconScale);
		return new TextSymbol("[value provided by SOE implementation]", null, "Verdana", size, 0d, 0d,
				DEFAULT_FONT_STYLE, 
				DEFAULT_COLOR, 
				null,
				null,
				background);
	} 

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		
		builder.append("color", ColorConverter.toCsv(this.textColor));
		builder.append("lines", this.lineCount);
		builder.append("text", this.symbol.getText());
		
		return builder.toString();
	}

	@Override
	public void draw(Graphics2D graphics, Object point) {
		drawText(graphics, (IPointCollSinglepoint) point);
	}

	@Override
	public Type_Symbol getSymbol() {
		return getTextSymbol();
	}
}
