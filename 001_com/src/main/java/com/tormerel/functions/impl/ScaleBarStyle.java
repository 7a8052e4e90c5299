/*
 * Turns a scale bar configuration into ready-to-use drawing values: length as a fraction, margin,
 * bar height, colors, font, and the length unit with its label. All values are read once in the
 * constructor. The unit falls back to the display manager's unit when the configured one cannot be
 * mapped. The label falls back to that unit's own label when the configured label translates to
 * null.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.config.project.Fontstyle_List;
import com.tormerel.core.config.project.SCALEBAR_Config;
import com.tormerel.core.config.project.Scalebar_Unit_List;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.pixel.ColorConverter;
import com.tormerel.functions.impl.cache.DisplayManager;

public class ScaleBarStyle
{
    private final float length;
    private final ICoordinate<Integer> margin;
    private final int barHeight;
    private final ArgbColor backColor;
    private final ArgbColor[] barColors;
    private final String fontFamily;
    private final int fontSize;
    private final ArgbColor fontColor;
    private final Fontstyle_List fontStyle;
    private final int barCount;
    private final LengthUnit unit;
    private final String unitLabel;

    
    public ScaleBarStyle(SCALEBAR_Config c)
    {
        // Screen length is stored as a fraction, e.g. a configured 25 becomes 0.25.
        length = c.getScreenlength().floatValue() / 100f; 
        margin = Coordinate.parsePixelCoordinate(c.getMargin());
        barHeight = c.getBarheight().intValue();
        backColor = ColorConverter.parse(c.getBackcolor());
        
        // Exactly two bar colors are read, matching the fixed bar count of 2 set below.
        barColors = new ArgbColor[2];
        barColors[0] = ColorConverter.parse(c.getBarcolor1());
        barColors[1] = ColorConverter.parse(c.getBarcolor2());
        fontFamily = c.getFont_Family().value();
        fontSize = c.getFont_Size().intValue();
        fontColor = ColorConverter.parse(c.getFont_Color());
        fontStyle = c.getFont_Style();
        barCount = 2;
        // A missing or unmapped unit yields null here, and the display manager's unit is used
        // instead.
        LengthUnit u = toLengthUnit(c.getUnit());
        if(u != null)
        {
            unit = u;
        }
        else
        {
            unit = DisplayManager.getInstance().getLengthUnit2();
        }
        // The label is translated twice, once to test and once to keep. A null translation uses
        // the chosen unit's label, which is why unit must be set first.
        if(TextUtil2.translate(c.getUnit_Label()) != null)
        {
            unitLabel = TextUtil2.translate(c.getUnit_Label());
        }
        else
        {
            unitLabel = unit.getUnitLabel();
        }
    }
    
    public LengthUnit getUnit()
    {
        return unit;
    }

    /**
     * Maps the configured unit choice to a LengthUnit, with feet and miles mapping to their US
     * survey variants. A null input returns null without logging; an unhandled value logs a
     * warning and falls through to return null.
     */
    public static LengthUnit toLengthUnit(Scalebar_Unit_List u)
    {
        if(u != null)
        {
            switch (u)
            {
            case DECIMAL___DEGREE____DEG__:
                return LengthUnit.DECIMAL_DEGREE;
            case FEET____FT__:
                return LengthUnit.FOOT_US_SURVEY;
            case KILOMETERS____KM__:
                return LengthUnit.KILOMETER;
            case METERS____M__:
                return LengthUnit.METER;
            case MILES____MI__:
                return LengthUnit.MILE_US_SURVEY;
                default:
                    ThrowableUtil.logWarning(Logs.CONFIG, "ignoring unhandled scalebar unit config (" + u + ")", null);
            }
        }
        return null;
    }

    public float getLength()
    {
        return length;
    }

    public ICoordinate<Integer> getMargin()
    {
        return margin;
    }

    public int getBarHeight()
    {
        return barHeight;
    }

    public ArgbColor getBackColor()
    {
        return backColor;
    }

    public ArgbColor[] getBarColors()
    {
        // Returns the stored array itself, so writes into it change this style.
        return barColors;
    }

    public String getFontFamily()
    {
        return fontFamily;
    }

    public int getFontSize()
    {
        return fontSize;
    }

    public ArgbColor getFontColor()
    {
        return fontColor;
    }

    public Fontstyle_List getFontStyle()
    {
        return fontStyle;
    }

    public int getBarCount()
    {
        return barCount;
    }
    public String getUnitLabel()
    {
        return unitLabel;
    }
}
