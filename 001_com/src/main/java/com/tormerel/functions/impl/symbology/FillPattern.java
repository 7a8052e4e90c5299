/*
 * Turns fill-type settings and Esri SFS fill styles into AWT Paint objects for filling areas. Each
 * constant holds its fill-type value, its SFS style and a solid flag. Hatched constants draw one
 * small tile in paintTile and give its edge length in getTileSize. createPaint picks one of three
 * results: the plain foreground color when solid, a TexturePaint built from the drawn tile when
 * the tile size is positive, and a transparent color otherwise, which is the HOLLOW case.
 * forFilltype and forSfsStyle map the external values back to a constant and fall back to SOLID.
 */
package com.tormerel.functions.impl.symbology;

import com.tormerel.comm.beans.esri.Enum_Sfs_Style;
import com.tormerel.core.config.project.Filltype_List;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.pixel.ColorConverter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.TexturePaint;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

public enum FillPattern {
    /**
     * SOLID never reaches paintTile or uses its tile size, because createPaint checks the solid
     * flag first and returns the foreground color.
     */
    SOLID(Filltype_List.SOLID, Enum_Sfs_Style.ESRI_SFS_SOLID, true) {
        @Override
        public Rectangle2D paintTile(Graphics2D g) {
            return null;
        }

        @Override
        protected int getTileSize() {
            return 0;
        }
    },
    DIAGONAL_BACKWARD(Filltype_List.BACKWARD___DIAGONAL, Enum_Sfs_Style.ESRI_SFS_BACKWARD_DIAGONAL, false) {
        @Override
        public Rectangle2D paintTile(Graphics2D g) {
            // Draws a diagonal from the top-left to the bottom-right corner, so tiles laid edge to
            // edge join into continuous slanted lines.
            g.drawLine(0, 0, getTileSize(), getTileSize());

            // The anchor rectangle matches the image size, so TexturePaint repeats the tile at its
            // natural scale every 10 pixels.
            return new Rectangle2D.Double(0, 0, getTileSize(), getTileSize());
        }

        @Override
        protected int getTileSize() {
            return largeTileSize;
        }
    },
    DIAGONAL_FORWARD(Filltype_List.FORWARD___DIAGONAL, Enum_Sfs_Style.ESRI_SFS_FORWARD_DIAGONAL, false) {
        @Override
        public Rectangle2D paintTile(Graphics2D g) {
            // For a 10-pixel tile this runs from (0, 9) to (9, 0), the bottom-left to top-right
            // pixels, which slants the other way from DIAGONAL_BACKWARD.
            g.drawLine(0, getTileSize() - 1, getTileSize() - 1, 0);

            return new Rectangle2D.Double(0, 0, getTileSize(), getTileSize());
        }

        @Override
        protected int getTileSize() {
            return largeTileSize;
        }
    },
    CROSS(Filltype_List.CROSS, Enum_Sfs_Style.ESRI_SFS_CROSS, false) {
        @Override
        public Rectangle2D paintTile(Graphics2D g) {
            // Only the top and left edges are drawn. The neighbouring tiles supply the other
            // edges, giving a grid with a 7-pixel pitch.
            g.drawLine(0, 0, getTileSize(), 0);
            g.drawLine(0, 0, 0, getTileSize());

            return new Rectangle2D.Double(0, 0, getTileSize(), getTileSize());
        }

        @Override
        protected int getTileSize() {
            return smallTileSize;
        }
    },
    DIAGONAL_CROSS(Filltype_List.DIAGONAL___CROSS, Enum_Sfs_Style.ESRI_SFS_DIAGONAL_CROSS, false) {
        @Override
        public Rectangle2D paintTile(Graphics2D g) {
            // Both diagonals of the tile are drawn, so repeated tiles form a lattice of diamonds.
            g.drawLine(0, 0, getTileSize(), getTileSize());
            g.drawLine(0, getTileSize(), getTileSize(), 0);

            return new Rectangle2D.Double(0, 0, getTileSize(), getTileSize());
        }

        @Override
        protected int getTileSize() {
            return largeTileSize;
        }
    },
    HORIZONTAL(Filltype_List.HORIZONTAL, Enum_Sfs_Style.ESRI_SFS_HORIZONTAL, false) {
        @Override
        public Rectangle2D paintTile(Graphics2D g) {
            g.drawLine(0, 0, getTileSize(), 0);

            return new Rectangle2D.Double(0, 0, getTileSize(), getTileSize());
        }

        @Override
        protected int getTileSize() {
            return smallTileSize;
        }
    },
    VERTICAL(Filltype_List.VERTICAL, Enum_Sfs_Style.ESRI_SFS_VERTICAL, false) {
        @Override
        public Rectangle2D paintTile(Graphics2D g) {
            g.drawLine(0, 0, 0, getTileSize());

            return new Rectangle2D.Double(0, 0, getTileSize(), getTileSize());
        }

        @Override
        protected int getTileSize() {
            return smallTileSize;
        }
    },
    HOLLOW(Filltype_List.HOLLOW, Enum_Sfs_Style.ESRI_SFS_NULL, false) {
        @Override
        public Rectangle2D paintTile(Graphics2D g) {
            // HOLLOW's zero tile size makes createPaint return a transparent color, so this null
            // is never handed to TexturePaint.
            return null;
        }

        @Override
        protected int getTileSize() {
            return 0;
        }
    };

    /**
     * Tile edge lengths are in pixels. The orthogonal hatches use the small size and the diagonal
     * ones the large size.
     */
    private static final int smallTileSize = 7;
    private static final int largeTileSize = 10;


    private final Filltype_List filltype;
    private final boolean solid;
    private final Enum_Sfs_Style sfsStyle;


    FillPattern(Filltype_List filltype, Enum_Sfs_Style sfsStyle, boolean solid) {
        this.filltype = filltype;
        this.sfsStyle = sfsStyle;
        this.solid = solid;
    }

    /**
     * Draws one hatch tile with the graphics' current color onto a blank image that is getTileSize
     * pixels square, and returns the anchor rectangle for TexturePaint. Constants without a tile
     * return null.
     */
    protected abstract Rectangle2D paintTile(Graphics2D g);

    protected abstract int getTileSize();


    public boolean isSolid() {
        return solid;
    }

    public Enum_Sfs_Style getSfsStyle() {
        return sfsStyle;
    }

    public Paint createPaint(Color foregroundColor) {
        if (solid) {
            return foregroundColor;
        }
        else if (getTileSize() > 0) {
            // An ARGB image starts fully transparent, so only the drawn hatch lines cover what
            // lies beneath the fill.
            BufferedImage imageTile = new BufferedImage(getTileSize(), getTileSize(), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g2d = imageTile.createGraphics();
            // The color is set before paintTile runs because the tile methods only draw lines and
            // rely on the current color.
            g2d.setColor(foregroundColor);
            Rectangle2D textureRect = paintTile(g2d);
            Paint paint = new TexturePaint(imageTile, textureRect);
            return paint;
        }
        else {
            // Reached only by a non-solid pattern with no tile, giving a fill that paints nothing
            // visible.
            return ColorConverter.toAwtColor(ArgbColor.TRANSPARENT_WHITE);
        }
    }

    /**
     * Scans all constants in a linear pass and compares by identity. The first match wins, and any
     * value that matches none yields SOLID rather than null.
     */
    public static FillPattern forFilltype(Filltype_List filltype) {
        for (FillPattern lineStyle : values()) {
            if (lineStyle.filltype == filltype) {
                return lineStyle;
            }
        }
        return SOLID;
    }

    /**
     * Uses the same scan keyed on the SFS style, so an unmapped style is also filled as SOLID.
     */
    public static FillPattern forSfsStyle(Enum_Sfs_Style fillStyle) {
        for (FillPattern lineStyle : values()) {
            if (lineStyle.sfsStyle == fillStyle) {
                return lineStyle;
            }
        }
        return SOLID;
    }

}
