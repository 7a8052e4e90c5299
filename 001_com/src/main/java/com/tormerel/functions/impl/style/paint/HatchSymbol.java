/*
 * Fills a polygon path with parallel hatch lines at a set angle and spacing, then strokes its
 * outline. The constructor builds both line symbols and an Lfs symbol description from the same
 * inputs, and getSymbol returns that description. drawHatch projects the path's bounding box onto
 * the hatch direction and its normal, clips the graphics to the path, draws one line per step
 * across the box, then restores the clip and draws the outline.
 */
package com.tormerel.functions.impl.style.paint;

import com.tormerel.comm.beans.esri.Type_Symbol;
import com.tormerel.comm.beans.ssc.Type_Symbol_Lfs;
import com.tormerel.comm.measure.angle.AngleUnitConverter;
import com.tormerel.functions.impl.symbology.LineStyle;
import com.tormerel.functions.impl.style.LineSymbol;
import com.tormerel.functions.pixel.ArgbColor;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

public class HatchSymbol extends PolygonSymbol {

    private final LineSymbol fill;
    private final LineSymbol outline;
    private final Type_Symbol_Lfs symbol;
    /**
     * Hatch direction in radians, converted from the negated degree angle; drawHatch derives the
     * line direction (cos, sin) from it.
     */
    private final double radians;

    public HatchSymbol(
    		LineStyle fillStyle, ArgbColor fillColor, double fillWidth,
    		double angle, double separation, double shift,
    		LineStyle outlineStyle, ArgbColor outlineColor, double outlineWidth) {
        super();
        this.fill = new LineSymbol(fillStyle, fillColor, fillWidth);
        this.outline = new LineSymbol(outlineStyle, outlineColor, outlineWidth);
        this.symbol = new Type_Symbol_Lfs();
        this.symbol.setAngle(angle);
        this.symbol.setSeparation(separation);
        this.symbol.setOffset(shift);
        this.symbol.setLine_Symbol(this.fill.getLineSymbol());
        // outline is assigned above, so getOutline already returns it at this point.
        this.symbol.setOutline(getOutline().getLineSymbol());
        this.symbol.getColors().addAll(fillColor.getChannels());
        this.radians = AngleUnitConverter.degree2radian(-angle);
    }

    public Type_Symbol_Lfs getLfsSymbol() {
        return symbol;
    }

	@Override
	public LineSymbol getOutline() {
		return outline;
	}

    public void drawHatch(Graphics2D graphics, GeneralPath path) {
        Rectangle2D bbox = path.getBounds2D();
        double minX = bbox.getMinX();
        double minY = bbox.getMinY();
        double dx = Math.cos(radians);
        double dy = Math.sin(radians);
        // The box corner (minX, minY) is the projection origin and projects to 0 on both axes,
        // which is why the minimums start at 0; the other three corners are folded in below.
        // valLen is the offset on the normal (-dy, dx), and valOrth the position along (dx, dy).
        double minValLen = 0;
        double maxValLen = Double.MIN_VALUE;
        double minValOrth = 0;
        double maxValOrth = Double.MIN_VALUE;

        double valLen = projectOnAxis(minX, minY, -dy, dx, bbox.getMaxX(), bbox.getMinY());
        double valOrth = projectOnAxis(minX, minY, dx, dy, bbox.getMaxX(), bbox.getMinY());
        minValLen = Math.min(minValLen, valLen);
        maxValLen = Math.max(maxValLen, valLen);
        minValOrth = Math.min(minValOrth, valOrth);
        maxValOrth = Math.max(maxValOrth, valOrth);

        valLen = projectOnAxis(minX, minY, -dy, dx, bbox.getMaxX(), bbox.getMaxY());
        valOrth = projectOnAxis(minX, minY, dx, dy, bbox.getMaxX(), bbox.getMaxY());
        minValLen = Math.min(minValLen, valLen);
        maxValLen = Math.max(maxValLen, valLen);
        minValOrth = Math.min(minValOrth, valOrth);
        maxValOrth = Math.max(maxValOrth, valOrth);

        valLen = projectOnAxis(minX, minY, -dy, dx, bbox.getMinX(), bbox.getMaxY());
        valOrth = projectOnAxis(minX, minY, dx, dy, bbox.getMinX(), bbox.getMaxY());
        minValLen = Math.min(minValLen, valLen);
        maxValLen = Math.max(maxValLen, valLen);
        minValOrth = Math.min(minValOrth, valOrth);
        maxValOrth = Math.max(maxValOrth, valOrth);

        // The clip is intersected with the path and restored before the outline is drawn.
        Shape oldClip = graphics.getClip();
        // Each line spans the whole rotated box, so clipping keeps only the parts inside the
        // polygon.
        graphics.clip(path);
    	fill.applyStyle(graphics);

        // Line spacing is 1.2 times the separation, e.g. separation 2 gives steps of 2.4; the
        // separation must be positive for l to advance and the loop to end.
        double inc = symbol.getSeparation() * 1.2;
        // For angle 0 on a 10 by 4 box at the origin, dx is 1 and dy is 0, so l runs over 0..4 and
        // each line spans x 0..10 at y = l; with steps of 2.4, lines fall at y 0 and 2.4.
        for (double l = minValLen; l <= maxValLen; l += inc) {
            GeneralPath hatchLine = new GeneralPath();
            hatchLine.moveTo(minX - dy * l + dx * minValOrth, minY + dx * l + dy * minValOrth);
            hatchLine.lineTo(minX - dy * l + dx * maxValOrth, minY + dx * l + dy * maxValOrth);
            graphics.draw(hatchLine);
        }

        graphics.setClip(oldClip);
        outline.drawPath(graphics, path);
    }

    private static double projectOnAxis(double origX, double origY, double rdx, double rdy, double valX, double valY) {
        return rdx * (valX - origX) + rdy * (valY - origY);
    }

	@Override
	protected double getOpacity() {
		return 1.0;
	}

    @Override
    public void draw(Graphics2D graphics2d, Object pathToFill) {
        // The geometry must be a GeneralPath; any other type fails the cast.
        drawHatch(graphics2d, (GeneralPath) pathToFill);
    }

    @Override
    public Type_Symbol getSymbol() {
        return getLfsSymbol();
    }

}
