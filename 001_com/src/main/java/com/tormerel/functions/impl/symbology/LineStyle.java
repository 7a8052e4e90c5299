/*
 * Links line-type settings, Esri SLS styles and GUI stroke styles to one enum whose constants each
 * return a dash pattern scaled by the stroke width. Each constant holds one value of each external
 * type, so the three lookup methods convert among them, and each falls back to SOLID when nothing
 * matches.
 */
package com.tormerel.functions.impl.symbology;

import com.tormerel.comm.beans.esri.Enum_Sls_Style;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Stroke_Style;
import com.tormerel.core.config.project.Linetype_List;

public enum LineStyle {
    SOLID(Linetype_List.SOLID, Enum_Sls_Style.ESRI_SLS_SOLID, Enum_Gui5_Stroke_Style.SOLID, true) {
        @Override
        public float[] getDashArray(float strokeWidth) {
            // SOLID gives an empty array rather than null, so every constant returns an array.
            // isSolid tells callers that no dashing applies.
            return new float[0];
        }
    },
    DASH(Linetype_List.DASH, Enum_Sls_Style.ESRI_SLS_DASH, Enum_Gui5_Stroke_Style.DASH, false) {
        @Override
        public float[] getDashArray(float strokeWidth) {
            // Lengths alternate on and off and scale with the stroke width: a width of 2 gives a
            // 36-unit dash and then a 12-unit gap.
            return new float[]{18 * strokeWidth, 6 * strokeWidth};
        }
    },
    DOT(Linetype_List.DOT, Enum_Sls_Style.ESRI_SLS_DOT, Enum_Gui5_Stroke_Style.DOT, false) {
        @Override
        public float[] getDashArray(float strokeWidth) {
            // The dot and the gap are equal, each three stroke widths long.
            return new float[]{3 * strokeWidth, 3 * strokeWidth};
        }
    },
    DASH_DOT(Linetype_List.DASH___DOT, Enum_Sls_Style.ESRI_SLS_DASH_DOT, Enum_Gui5_Stroke_Style.DASH___DOT, false) {
        @Override
        public float[] getDashArray(float strokeWidth) {
            // The cycle is a short dash of 3 widths, a gap of 6, a long dash of 9 and a gap of 6,
            // so at width 1 it repeats every 24 units.
            return new float[]{3 * strokeWidth, 6 * strokeWidth, 9 * strokeWidth, 6 * strokeWidth};
        }
    },
    DASH_DOT_DOT(Linetype_List.DASH___DOT___DOT, Enum_Sls_Style.ESRI_SLS_DASH_DOT_DOT, Enum_Gui5_Stroke_Style.DASH___DOT___DOT, false) {
        @Override
        public float[] getDashArray(float strokeWidth) {
            // A 9-width dash is followed by two 3-width dots, with a 3-width gap after each part,
            // so the cycle is 24 widths long.
            return new float[]{9 * strokeWidth, 3 * strokeWidth, 3 * strokeWidth, 3 * strokeWidth, 3 * strokeWidth, 3 * strokeWidth};
        }
    };


    private final Linetype_List linetype;
    private final boolean solid;
    private final Enum_Sls_Style slsStyle;
    private final Enum_Gui5_Stroke_Style guiStyle;


    LineStyle(Linetype_List linetype, Enum_Sls_Style slsStyle, Enum_Gui5_Stroke_Style guiStyle, boolean solid) {
        this.linetype = linetype;
        this.slsStyle = slsStyle;
        this.guiStyle = guiStyle;
        this.solid = solid;
    }

    /**
     * Returns alternating on and off lengths in the same unit as strokeWidth, so patterns keep
     * their proportions as lines get thicker.
     */
    public abstract float[] getDashArray(float strokeWidth);

    public boolean isSolid() {
        return solid;
    }

    public Enum_Sls_Style getSlsStyle() {
        return slsStyle;
    }

    /**
     * Scans all constants in a linear pass and compares by identity. An unmatched value yields
     * SOLID instead of null.
     */
    public static LineStyle forLinetype(Linetype_List linetype) {
        for (LineStyle lineStyle : values()) {
            if (lineStyle.linetype == linetype) {
                return lineStyle;
            }
        }
        return SOLID;
    }

    public static LineStyle forSlsStyle(Enum_Sls_Style slsStyle) {
        for (LineStyle lineStyle : values()) {
            if (lineStyle.slsStyle == slsStyle) {
                return lineStyle;
            }
        }
        return SOLID;
    }

    /**
     * Despite its parameter name, this compares the GUI stroke style. An unmatched value also
     * yields SOLID.
     */
    public static LineStyle forGuiStyle(Enum_Gui5_Stroke_Style linetype) {
        for (LineStyle lineStyle : values()) {
            if (lineStyle.guiStyle == linetype) {
                return lineStyle;
            }
        }
        return SOLID;
    }

}
