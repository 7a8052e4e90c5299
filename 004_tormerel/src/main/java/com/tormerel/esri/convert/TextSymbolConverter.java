/*
 * Converts text symbols both ways between ArcObjects ITextSymbol and Type_Symbol_Ts beans, going
 * through the Converters facade for colors and for the background fill symbol. Reading a symbol
 * copies the font name and size, angle, colors, offsets, kerning and any balloon callout
 * background. Building one sets the font, alignment, angle, offsets, right-to-left flag, color and
 * an optional balloon callout with margins. The bean-building path reports failures as reverse
 * errors and the symbol-building path as forward errors, both as ConversionException.
 */
package com.tormerel.esri.convert;

import com.esri.arcgis.display.BalloonCallout;
import com.esri.arcgis.display.IBalloonCallout;
import com.esri.arcgis.display.IColor;
import com.esri.arcgis.display.IFillSymbol;
import com.esri.arcgis.display.IFormattedTextSymbol;
import com.esri.arcgis.display.ILineSymbol;
import com.esri.arcgis.display.ISimpleTextSymbol;
import com.esri.arcgis.display.ITextBackground;
import com.esri.arcgis.display.ITextMargins;
import com.esri.arcgis.display.ITextSymbol;
import com.esri.arcgis.display.TextSymbol;
import com.esri.arcgis.support.ms.stdole.Font;
import com.esri.arcgis.support.ms.stdole.StdFont;
import com.tormerel.comm.beans.esri.Enum_Font_Decoration;
import com.tormerel.comm.beans.esri.Enum_Font_Style;
import com.tormerel.comm.beans.esri.Enum_Font_Weight;
import com.tormerel.comm.beans.esri.Enum_Horizontal_Alignment;
import com.tormerel.comm.beans.esri.Enum_Sfs_Style;
import com.tormerel.comm.beans.esri.Enum_Sls_Style;
import com.tormerel.comm.beans.esri.Enum_Symbol_Type;
import com.tormerel.comm.beans.esri.Enum_Vertical_Alignment;
import com.tormerel.comm.beans.esri.Type_Font;
import com.tormerel.comm.beans.esri.Type_Symbol_Sfs;
import com.tormerel.comm.beans.esri.Type_Symbol_Sls;
import com.tormerel.comm.beans.esri.Type_Symbol_Ts;
import com.tormerel.handler.ISoeContext;
import com.tormerel.util.FontUtil;

import java.util.List;

class TextSymbolConverter extends TwoWayConverter {

    TextSymbolConverter() {
        super(ITextSymbol.class, Type_Symbol_Ts.class);
    }

    /**
     * Offsets are read only when the symbol also implements ISimpleTextSymbol, and background and
     * kerning only when it implements IFormattedTextSymbol. Alignment, font weight, style,
     * decoration, right-to-left and margins are not read into the bean.
     */
    final Type_Symbol_Ts toTypeSymbolTs(ITextSymbol symbol, ISoeContext context) {
        try {
            Type_Symbol_Ts target = new Type_Symbol_Ts();
            target.setType(Enum_Symbol_Type.ESRI_TS);

            Type_Font font = new Type_Font();
            font.setFamily(symbol.getFont().getName());
            // the font size arrives scaled by 10000
            font.setSize(symbol.getFont().getSize() / 10000.0);
            target.setFont(font);

            // Simple Properties
            target.setAngle(symbol.getAngle());
            IColor color = symbol.getColor();

            List temp = Converters.toTypeColors(color, context);
            // Colors are appended to the list returned by getColors instead of being set.
            target.getColors().addAll(temp);

            if (symbol instanceof ISimpleTextSymbol) {
                ISimpleTextSymbol st = (ISimpleTextSymbol) symbol;
                target.setXoffset(st.getXOffset());
                target.setYoffset(st.getYOffset());
            }

            if (symbol instanceof IFormattedTextSymbol) {
                IFormattedTextSymbol ft = (IFormattedTextSymbol) symbol;
                ITextBackground tb = ft.getBackground();
                // Only a balloon callout background is read; another background type, or null,
                // leaves the background and border lists untouched.
                if (tb instanceof IBalloonCallout) {
                    IBalloonCallout balloon = (IBalloonCallout) tb;

                    // A callout without a fill symbol fails on getColor and ends in the reverse
                    // error.
                    IFillSymbol fill = balloon.getSymbol();
                    color = fill.getColor();
                    temp = Converters.toTypeColors(color, context);
                    target.getBackgroundColors().addAll(temp);

                    ILineSymbol line = fill.getOutline();
                    // With no outline, neither border colors nor border size are copied.
                    if (line != null) {
                        color = line.getColor();
                        temp = Converters.toTypeColors(color, context);
                        target.getBorderLineColors().addAll(temp);

                        target.setBorderLineSize(line.getWidth());
                    }
                }
                // Kerning is read for every formatted symbol, with or without a balloon
                // background.
                target.setKerning(ft.isKerning());
            }

            return target;
        } catch (Exception ex) {
            throw this.reverseError(ex);
        }
    }

    final ITextSymbol toTextSymbolFromTs(Type_Symbol_Ts symbol, ISoeContext context) {
        try {
            // The one object created through the context is seen as ITextSymbol, ISimpleTextSymbol
            // and IFormattedTextSymbol. The casts only change the view, so anything set through st
            // or ft lands on the returned target.
            ITextSymbol target = context.createObject(ITextSymbol.class, TextSymbol.class);
            ISimpleTextSymbol st = (ISimpleTextSymbol) target;
            IFormattedTextSymbol ft = (IFormattedTextSymbol) target;

            // Font handling
            if (symbol.getFont() == null) {
                Type_Font newFont = new Type_Font();
                newFont.setSize(new Double(10));
                newFont.setFamily("Verdana");
                // The default font is stored on the caller's bean, so the input is changed and
                // later reads see Verdana at size 10.
                symbol.setFont(newFont);
            }

            Font font = new StdFont();
            font.setName(FontUtil.validateFontFamily(symbol.getFont().getFamily()));
            // Only BOLD gives bold; any other weight, or null, gives normal.
            font.setBold(symbol.getFont().getWeight() == Enum_Font_Weight.BOLD);
            font.setItalic(symbol.getFont().getStyle() == Enum_Font_Style.ITALIC);
            // Decoration holds a single value, so at most one of strikethrough and underline is
            // set.
            font.setStrikethrough(symbol.getFont().getDecoration() == Enum_Font_Decoration.LINE___THROUGH);
            font.setUnderline(symbol.getFont().getDecoration() == Enum_Font_Decoration.UNDERLINE);
            target.setFont(font);
            // The bean size goes to the symbol's own size property, not to the font object, and is
            // not multiplied by 10000.
            target.setSize(symbol.getFont().getSize());

            // Alignment
            int alignment;
            // Example: RIGHT gives 2. A null or unlisted value gives 0, the same as LEFT.
            Enum_Horizontal_Alignment ha = symbol.getHorizontalAlignment();
            if (ha != null) {
                switch (ha) {
                    case CENTER:
                        alignment = 1;
                        break;
                    case LEFT:
                        alignment = 0;
                        break;
                    case RIGHT:
                        alignment = 2;
                        break;
                    case JUSTIFY:
                        alignment = 3;
                        break;
                    default:
                        alignment = 0;
                }
            } else {
                alignment = 0;
            }
            target.setHorizontalAlignment(alignment);

            int ah;
            // Example: BOTTOM gives 3. A null or unlisted value gives 2, the same as BASELINE.
            Enum_Vertical_Alignment va = symbol.getVerticalAlignment();
            if (va != null) {
                switch (va) {
                    case TOP:
                        ah = 0;
                        break;
                    case MIDDLE:
                        ah = 1;
                        break;
                    case BASELINE:
                        ah = 2;
                        break;
                    case BOTTOM:
                        ah = 3;
                        break;
                    default:
                        ah = 2;
                }

            } else {
                ah = 2;
            }
            target.setVerticalAlignment(ah);

            target.setAngle(symbol.getAngle());
            st.setXOffset(symbol.getXoffset());
            st.setYOffset(symbol.getYoffset());
            // The flag is true only when the bean value equals Boolean.TRUE.
            target.setRightToLeft(symbol.isRightToLeft() == Boolean.TRUE);

            // Color
            target.setColor(Converters.toColor(symbol.getColors(), context));

            // Background formatting
            if (symbol.getBackgroundColors().size() > 0 || symbol.getBorderLineColors().size() > 0) {
                IBalloonCallout backdrop = context.createObject(IBalloonCallout.class, BalloonCallout.class);
                ITextMargins margins = (ITextMargins) backdrop;

                ITextBackground tb = (ITextBackground) backdrop;
                // Margins need at least four values, in the order top, right, bottom, left. With
                // three or fewer none are set, and values past the fourth are ignored.
                if (symbol.getBackgroundMargin_Syns().size() >= 4) {
                    margins.setTopMargin(symbol.getBackgroundMargin_Syns().get(0));
                    margins.setRightMargin(symbol.getBackgroundMargin_Syns().get(1));
                    margins.setBottomMargin(symbol.getBackgroundMargin_Syns().get(2));
                    margins.setLeftMargin(symbol.getBackgroundMargin_Syns().get(3));
                }

                // Fill
                Type_Symbol_Sfs fillBean = new Type_Symbol_Sfs();
                fillBean.getColors().addAll(symbol.getBackgroundColors());
                fillBean.setStyle(Enum_Sfs_Style.ESRI_SFS_SOLID);

                // Border
                Type_Symbol_Sls borderBean = new Type_Symbol_Sls();
                // The outline is built whenever a callout is made, even when only background
                // colors were given, in which case its color list is empty.
                borderBean.setStyle(Enum_Sls_Style.ESRI_SLS_SOLID);
                borderBean.getColors().addAll(symbol.getBorderLineColors());
                borderBean.setWidth(new Double(symbol.getBorderLineSize()));
                fillBean.setOutline(borderBean);

                // Going through Converters turns the fill bean, outline included, into an
                // IFillSymbol using the cached FillSymbolConverter.
                IFillSymbol fs = Converters.toFillSymbol(fillBean, context);
                backdrop.setSymbolByRef(fs);
                // The fill is placed on the callout first, and the callout is then attached as the
                // text background through the formatted-text view.
                ft.setBackgroundByRef(tb);
            }

            return target;
        } catch (Exception ex) {
            // Failures are reported with the forward message "from ITextSymbol to Type_Symbol_Ts".
            throw this.forwardError(ex);
        }
    }
}
