/*
 * Resamples a source image onto a target extent: the source is rendered, then drawn with bicubic
 * interpolation through a shift and a scale computed from the two extents' ground coordinates and
 * cell sizes. Every extent query reports the target extent.
 */
package com.tormerel.handler.file;

import com.tormerel.comm.geometry.coordinate.ICoordinate;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * Support for translating and scaling an image for placement on another grid.
 */
final class ScaledImage implements ImageSource {

    private final ImageSource source;
    private final ImageExtent extent;

    ScaledImage(ImageSource source, ImageExtent extent) {
        this.source = source;
        this.extent = extent;
    }

    @Override
    public final BufferedImage render() {

        BufferedImage rawImage = source.render();
        // The output copies the pixel type of the rendered source, so an ARGB source keeps its
        // alpha.
        BufferedImage scaledImage = new BufferedImage(extent.getWidth(), extent.getHeight(), rawImage.getType());

        Graphics2D g = scaledImage.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);

        // dx and dy are the source's left and top edges measured in target pixels, and the scales
        // convert source pixels to target pixels.
        double dx = ((Double) source.getOrigin().getX() - (Double) extent.getOrigin().getX()) / extent.getCellWidth();
        double dy = ((Double) extent.getCorner().getY() - (Double) source.getCorner().getY()) / extent.getCellHeight();
        double scaleX = source.getCellWidth() / extent.getCellWidth();
        double scaleY = source.getCellHeight() / extent.getCellHeight();

        AffineTransform transform = new AffineTransform();
        transform.translate(dx, dy);
        // The scale is applied before the shift, so source pixel px lands at dx + px * scaleX;
        // with source origin x 10, target origin 0, target cell 2 and source cell 1, pixel 100
        // lands at 55.
        transform.scale(scaleX, scaleY);

        g.setTransform(transform);
        g.drawImage(rawImage, null, 0, 0);
        g.dispose();

        return scaledImage;
    }

    @Override
    public final int getWidth() {
        return extent.getWidth();
    }

    @Override
    public final int getHeight() {
        return extent.getHeight();
    }

    @Override
    public final double getCellWidth() {
        return extent.getCellWidth();
    }

    @Override
    public final double getCellHeight() {
        return extent.getCellHeight();
    }

    @Override
    public final ICoordinate getOrigin() {
        return extent.getOrigin();
    }

    @Override
    public final ICoordinate getCorner() {
        return extent.getCorner();
    }
}
