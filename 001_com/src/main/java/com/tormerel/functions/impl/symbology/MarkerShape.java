/*
 * Draws simple point markers around the origin of a Graphics2D and links them to marker-type
 * settings and Esri SMS styles. Each constant implements fillMarker for the marker body and
 * strokeMarker for its outline, and the line-only shapes CROSS and X route fillMarker to
 * strokeMarker. Coordinates run from -radius to radius about (0, 0), so the graphics must already
 * be translated to the marker position. The color must also be set beforehand, since no method
 * sets it. Every strokeMarker, and CIRCLE's fillMarker, replaces the current stroke. computeExtent
 * uses the filled flag to size the area a marker needs, and the two lookups fall back to CIRCLE.
 */
package com.tormerel.functions.impl.symbology;

import com.tormerel.comm.beans.esri.Enum_Sms_Style;
import com.tormerel.comm.measure.angle.AngleUnitConverter;
import com.tormerel.core.config.project.Simplemarkertype_List;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

public enum MarkerShape {
    CIRCLE(Simplemarkertype_List.CIRCLE, Enum_Sms_Style.ESRI_SMS_CIRCLE, true) {
        @Override
        public void fillMarker(Graphics2D g, int radius, double strokeWidth) {
            // A zero-length line with round caps paints a disc whose diameter is the stroke width,
            // so radius 5 gives a 10-pixel-wide dot.
            g.setStroke(new BasicStroke(radius * 2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            g.drawLine(0, 0, 0, 0);
        }

        @Override
        public void strokeMarker(Graphics2D g, int radius, double strokeWidth) {
            // Unlike the other shapes, the width here is strokeWidth rounded to a whole number
            // rather than doubled: 1.4 gives 1 and 1.6 gives 2.
            g.setStroke(new BasicStroke((int) Math.round(strokeWidth), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            GeneralPath path = new GeneralPath();
            // 37 points at 10-degree steps approximate the circle. The point at 360 degrees
            // coincides with the start, which closes the outline.
            for (int i = 0; i <= 360; i += 10) {
                double x = Math.cos(AngleUnitConverter.degree2radian(i)) * radius;
                double y = Math.sin(AngleUnitConverter.degree2radian(i)) * radius;
                if (i == 0) {
                    path.moveTo(x, y);
                }
                else {
                    path.lineTo(x, y);
                }
            }

            g.draw(path);
        }
    },
    CROSS(Simplemarkertype_List.CROSS, Enum_Sms_Style.ESRI_SMS_CROSS, false) {
        @Override
        public void fillMarker(Graphics2D g, int radius, double strokeWidth) {
            strokeMarker(g, radius, strokeWidth);
        }

        @Override
        public void strokeMarker(Graphics2D g, int radius, double strokeWidth) {
            // The stroke is twice strokeWidth wide, so a strokeWidth of 1.5 draws 3-pixel bars.
            g.setStroke(new BasicStroke((float) (strokeWidth * 2),
                    BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));

            // horizontal bar
            g.drawLine(-radius, 0, radius, 0);
            // vertical bar
            g.drawLine(0, -radius, 0, radius);
        }
    },
    DIAMOND(Simplemarkertype_List.DIAMOND, Enum_Sms_Style.ESRI_SMS_DIAMOND, true) {
        // The vertices are (-radius, 0), (0, radius), (radius, 0) and (0, -radius). The path
        // closes by returning to the start point rather than through closePath.
        private GeneralPath diamondPath(int radius) {
            GeneralPath path = new GeneralPath();
            path.moveTo(-radius, 0);
            path.lineTo(0, radius);
            path.lineTo(radius, 0);
            path.lineTo(0, -radius);
            path.lineTo(-radius, 0);

            return path;
        }

        @Override
        public void fillMarker(Graphics2D g, int radius, double strokeWidth) {
            // Filling ignores the stroke, so the diamond's body uses only the current paint and is
            // not widened by strokeWidth.
            g.fill(diamondPath(radius));
        }

        @Override
        public void strokeMarker(Graphics2D g, int radius, double strokeWidth) {
            g.setStroke(new BasicStroke((float) (strokeWidth * 2),
                    BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            g.draw(diamondPath(radius));
        }
    },
    SQUARE(Simplemarkertype_List.SQUARE, Enum_Sms_Style.ESRI_SMS_SQUARE, true) {
        // Builds an axis-aligned square with sides of 2 * radius, centered on the origin.
        private GeneralPath squarePath(int radius) {
            GeneralPath path = new GeneralPath();
            path.moveTo(-radius, -radius);
            path.lineTo(radius, -radius);
            path.lineTo(radius, radius);
            path.lineTo(-radius, radius);
            path.lineTo(-radius, -radius);

            return path;
        }

        @Override
        public void fillMarker(Graphics2D g, int radius, double strokeWidth) {
            g.fill(squarePath(radius));
        }

        @Override
        public void strokeMarker(Graphics2D g, int radius, double strokeWidth) {
            g.setStroke(new BasicStroke((float) (strokeWidth * 2), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            g.draw(squarePath(radius));
        }
    },
    X(Simplemarkertype_List.X, Enum_Sms_Style.ESRI_SMSX, false) {
        @Override
        public void fillMarker(Graphics2D g, int radius, double strokeWidth) {
            strokeMarker(g, radius, strokeWidth);
        }

        @Override
        public void strokeMarker(Graphics2D g, int radius, double strokeWidth) {
            g.setStroke(new BasicStroke((float) (strokeWidth * 2), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            // Draws the two diagonals of the 2 * radius square from corner to corner, so each arm
            // reaches radius times the square root of two from the center.
            g.drawLine(-radius, -radius, radius, radius);
            g.drawLine(-radius, radius, radius, -radius);
        }
    };

    private final Simplemarkertype_List markerType;
    private final Enum_Sms_Style smsStyle;
    /**
     * Whether the shape is drawn filled; considered when computing the marker extent.
     */
    private final boolean filled;


    MarkerShape(Simplemarkertype_List markerType, Enum_Sms_Style smsStyle, boolean filled) {
        this.markerType = markerType;
        this.smsStyle = smsStyle;
        this.filled = filled;
    }

    public boolean isFilled() {
        return filled;
    }

    /**
     * Filled shapes report only twice the stroke width, while the others add that amount to width.
     * With width 10 and stroke width 1.5, CIRCLE, DIAMOND and SQUARE give 3, while CROSS and X
     * give 13.
     */
    public double computeExtent(double width, double strokeWidth) {
        if (filled) {
            return strokeWidth * 2;
        }
        else {
            return width + strokeWidth * 2;
        }
    }

    public Enum_Sms_Style getSmsStyle() {
        return smsStyle;
    }

    /**
     * Every constant uses this int parameter as the radius, whatever its name here.
     */
    public abstract void strokeMarker(Graphics2D g, int shapeRect, double strokeWidth);

    public abstract void fillMarker(Graphics2D g, int shapeRect, double strokeWidth);


    /**
     * The first constant whose marker type matches wins. Anything unmatched falls back to CIRCLE,
     * and forSmsStyle below does the same.
     */
    public static MarkerShape forMarkerType(Simplemarkertype_List markerType) {
        for (MarkerShape markerShape : values()) {
            if (markerShape.markerType == markerType) {
                return markerShape;
            }
        }
        return CIRCLE;
    }

    public static MarkerShape forSmsStyle(Enum_Sms_Style smsStyle) {
        for (MarkerShape markerShape : values()) {
            if (markerShape.smsStyle == smsStyle) {
                return markerShape;
            }
        }
        return CIRCLE;
    }
}
