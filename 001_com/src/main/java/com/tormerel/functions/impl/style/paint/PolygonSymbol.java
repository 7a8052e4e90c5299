/*
 * Base for symbols that render a GeneralPath as a polygon, with static factories that turn a
 * client markup element or a buffer config into a SimpleFillSymbol. applyToMarkup stores whatever
 * getSymbol returns on the markup, so each subclass only has to supply its symbol description.
 */
package com.tormerel.functions.impl.style.paint;

import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.ssc.Type_Markup_Elements;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_ELEMENT_Client;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Stroke_Style;
import com.tormerel.core.config.project.POLYGONSYMBOL_BUFFER_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.e.Markup;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.symbology.FillPattern;
import com.tormerel.functions.impl.symbology.LineStyle;
import com.tormerel.functions.impl.symbology.RenderContext;
import com.tormerel.functions.impl.style.LineSymbol;
import com.tormerel.functions.impl.style.SymbolRenderer;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.pixel.ColorConverter;

import java.awt.geom.GeneralPath;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class PolygonSymbol<S extends Type_Symbol> extends SymbolRenderer<S, GeneralPath> {

    @Override
    public boolean isVisible() {
        // Visible unless a subclass overrides this.
        return true;
    }

    public abstract LineSymbol getOutline();

    public static SimpleFillSymbol fromClient(MARKUP_ELEMENT_Client markupElement) {

        ArgbColor outlineColor = ColorConverter.parse(markupElement.getStroke_Color());
        ArgbColor fillColor = ColorConverter.parse(markupElement.getFill_Color());
        // Fill opacity is scaled by 2.55 into an alpha, replacing the alpha parsed from the fill
        // color; e.g. 50 gives 127.5, which rounds to 128.
        fillColor.setAlpha((int) Math.round((markupElement.getFill_Opacity() * 2.55d)));

        // SOLID stays in place when the stroke style is blank, or when mapping it throws, because
        // lineStyle is only assigned after both calls succeed; the failure is logged as a warning.
        LineStyle lineStyle = LineStyle.SOLID;
        if (StringUtils.isNotBlank(markupElement.getStroke_Style())) {
            try {
                Enum_Gui5_Stroke_Style e = Enum_Gui5_Stroke_Style.fromValue(markupElement.getStroke_Style());
                lineStyle = LineStyle.forGuiStyle(e);
            } catch (Exception e) {
                ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to map line style to a valid constant value ("+markupElement.getStroke_Style()+")", e);
            }
        }

        return new SimpleFillSymbol(FillPattern.SOLID, fillColor, lineStyle, outlineColor, markupElement.getStroke_Width());

    }

    public static SimpleFillSymbol fromConfig(POLYGONSYMBOL_BUFFER_Config config) {

        FillPattern fillStyle = FillPattern.forFilltype(config.getFilltype());
        ArgbColor fillColor = ColorConverter.parse(config.getFillcolor());
        LineStyle outlineStyle = LineStyle.forLinetype(config.getOutlinetype());
        ArgbColor outlineColor = ColorConverter.parse(config.getOutlinecolor());
        // The config must supply an outline width; a missing one fails at this unboxing.
        float outlineWidth = config.getOutlinewidth().floatValue();

        // Without a transparency the parsed fill alpha is kept; otherwise alpha is 255 minus 2.55
        // times the truncated integer transparency, e.g. 40 gives 153.
        if (config.getTransparency() != null) {
            fillColor.setAlpha((int) Math.round((255 - config.getTransparency().intValue()*2.55)));
        }

        return new SimpleFillSymbol(fillStyle, fillColor, outlineStyle, outlineColor, outlineWidth);

    }

    @Override
    public void applyToMarkup(Type_Markup_Elements markup, Markup m, RenderContext renderContext) {
        markup.setSymbol(getSymbol());
    }

    @Override
    public String toString() {
        ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        b.appendSuper(super.toString());
        return b.toString();
    }
}
