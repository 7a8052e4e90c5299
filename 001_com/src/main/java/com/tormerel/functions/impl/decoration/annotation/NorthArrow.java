/*
 * Renders a north arrow as a single glyph from a symbol font, drawn black on a transparent square
 * image and rotated against the given map angle. The font is looked up once, first among the
 * installed fonts and then from a file in the configuration directory. It is then kept in a static
 * field for later calls.
 */
package com.tormerel.functions.impl.decoration.annotation;

import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.measure.angle.AngleUnitConverter;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.impl.NorthArrowConfig;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;

/**
 * Render northarrow image
 */
public final class NorthArrow {

    /** relative path to the font */
    private static final String FONT_PATH = "fonts/esri_40.ttf";

    /**
     * Family name used to check whether the font is installed.
     */
    private static final String FONT_FAMILY = "ESRI North";

    /** store font family of north arrow */
    private static Font northArrowFont;

    // prevent creation
    private NorthArrow() {
    }

    /**
     * Returns null for a null configuration; the configured type must be a decimal code point, and
     * the size is doubled and scaled by the resolution factor.
     */
    public static ImageCanvas drawNorthArrow(NorthArrowConfig northArrowConfig, Resolution resolution, double northArrowAngele) {

        if (northArrowConfig == null) {
            return null;
        }

        // discover font
        if (northArrowFont == null) {
            Font f = new Font(FONT_FAMILY, Font.PLAIN, 1);
            // Asking for a family that is not installed yields a fallback font, so comparing the
            // family names tells whether the symbol font is available.
            if (f.getFamily().equals(FONT_FAMILY)) {
                northArrowFont = f;
            } else {
                try {
                    File font = FileUtil.resolveFile(FileUtil.BaseDirectory.CONFIGURATION.getDirectory(), FONT_PATH, false);
                    northArrowFont = Font.createFont(Font.PLAIN, font);
                } catch (Throwable th) {
                    // Any loading failure is rethrown wrapped; the field stays null, so the next
                    // call tries again.
                    throw ThrowableUtil.create("failed to load northarrow font", th);
                }
            }
        }

        double finesse = resolution.getDPI() / Resolution.LOW.getDPI();

        // The type string is parsed as an integer code point and turned into a one-character
        // string; a non-numeric type throws NumberFormatException.
        int type = Integer.parseInt(northArrowConfig.getType());
        String symbol = new String(new int[] {type}, 0, 1);

        // The point size is factor times the configured size times 2: size 10 at factor 1 gives
        // 20.
        Font deriveFont = northArrowFont.deriveFont((float)(finesse * northArrowConfig.getSize() * 2.0));

        // default frc
        FontRenderContext frc = new FontRenderContext(null, true, true);
        // simplifyed symbol bounds
        Rectangle2D symbolBounds = deriveFont.getStringBounds(symbol, frc);

        double w = symbolBounds.getWidth();
        double h = symbolBounds.getHeight();

        // image size that fits the symbol in any rotation
        int maxSize = (int) Math.ceil(Math.sqrt(w * w + h * h));

        // The square's side is the diagonal of the glyph bounds, so a 30 x 40 box gives 50, and
        // the glyph fits at any angle.
        BufferedImage bufferedImage = new BufferedImage(maxSize, maxSize, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = bufferedImage.createGraphics();

        // anti-aliasing
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // -> 0. start is in the top-left

        // rotate and set center of image
        AffineTransform transform = new AffineTransform();

        // rotate around center
        transform.translate(maxSize / 2, maxSize / 2);
        // The angle is negated before it is converted to radians, and the last translation moves
        // the centre of the glyph bounds onto the image centre, so drawing at (0, 0) rotates the
        // glyph about its own middle.
        transform.rotate(AngleUnitConverter.degree2radian(-northArrowAngele));
        transform.translate(-symbolBounds.getMinX() - symbolBounds.getWidth() / 2,
                -symbolBounds.getMinY() - symbolBounds.getHeight() / 2);

        g.setTransform(transform);
        g.setFont(deriveFont);
        g.setColor(Color.BLACK);
        g.drawString(symbol, 0, 0);

        // create arrow out of transformed image
        return new ImageCanvas(bufferedImage, Resolution.LOW);
    }
}
