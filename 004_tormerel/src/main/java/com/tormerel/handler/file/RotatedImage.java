/*
 * Draws the source image rotated about a ground point onto a new canvas of the given pixel size,
 * with that point at the canvas centre and the cell size unchanged. Cell sizes, origin and corner
 * are passed through from the source, so they describe the unrotated source rather than the
 * canvas.
 */
package com.tormerel.handler.file;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.unit.IAngle;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * Support for rotating an image about a point. The resulting image is of the
 * same scale as the original image.
 *
 * @see #getOrigin()
 * @see #getCorner()
 */
final class RotatedImage implements ImageSource {

    private final ImageSource source;
    private final ICoordinate center;
    private final IAngle rotation;
    private final int width;
    private final int height;

    RotatedImage(ImageSource source,
        ICoordinate center,
        IAngle rotation,
        int spatialWidth,
        int spatialHeight) {

        this.source = source;
        this.center = center;
        this.rotation = rotation;
        this.width = spatialWidth;
        this.height = spatialHeight;
    }

    @Override
    public final BufferedImage render() {

        // dx and dy locate the centre in source pixels, with rows counted down from the upper
        // edge; origin x 100, centre x 150 and cell width 0.5 give dx 100.
        double dx = ((Double) center.getX() - (Double) source.getOrigin().getX()) / source.getCellWidth();
        double dy = ((Double) source.getCorner().getY() - (Double) center.getY()) / source.getCellHeight();

        BufferedImage rotated = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = rotated.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);

        AffineTransform transform = new AffineTransform();
        // Transforms concatenate, so the last translate acts first: source pixel (dx, dy) moves to
        // the origin, is rotated by the negated angle, then lands at the canvas centre.
        transform.translate(width / 2.0, height / 2.0);
        transform.rotate(-rotation.getRadianValue());
        transform.translate(-dx, -dy);

        g.setTransform(transform);
        g.drawImage(source.render(), null, 0, 0);
        g.dispose();

        return rotated;
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final double getCellWidth() {
        return source.getCellWidth();
    }

    @Override
    public final double getCellHeight() {
        return source.getCellHeight();
    }

    @Override
    public final ICoordinate getOrigin() {
        return source.getOrigin();
    }

    @Override
    public final ICoordinate getCorner() {
        return source.getCorner();
    }
}
