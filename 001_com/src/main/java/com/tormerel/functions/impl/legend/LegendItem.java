package com.tormerel.functions.impl.legend;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.config.project.Fontstyle_List;
import com.tormerel.core.config.project.LEGEND_DYNAMIC_SETTINGS_Config;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.e.DisplayInfo;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.pixel.ArgbColor;

import java.awt.Font;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * a {@link LegendElement} consisting of a label, a separating line and a legend image.
 */
public class LegendItem implements LegendElement {

    /**
     * the {@link ImageCanvas} holding the legend image.
     */
    private ImageCanvas image;

    /**
     * the label which is drawn above the legend image.
     */
    private final String label;

    /**
     * the cached label width and height.
     */
    private final ICoordinate<Integer> labelSize;

    /**
     * the cached font in which to draw the label.
     */
    private final Font font;

    /**
     * the cached {@link Resolution} which is used to draw the label and the {@link LegendItem#image}
     */
    private final Resolution resolution;

    /**
     * indicates if the {@link LegendItem#image} has already been scaled to fit.
     */
    private boolean fitsScaled;

    /**
     * The scale factor of the resolution relative to {@link Resolution#LOW}, used to scale the image.
     */
    private double scaleFactor;

    /**
     * creates a new {@link LegendItem}.
     */
    public LegendItem(final ImageCanvas image, final String label, final Resolution resolution, final LEGEND_DYNAMIC_SETTINGS_Config settings) {
        this.image = image;
        this.label = label;
        this.resolution = resolution;
        // Ratio of target DPI to LOW. Legend images are taken to be LOW-resolution pixels, so at
        // twice LOW's DPI they are drawn twice as large.
        this.scaleFactor = resolution.getDPI() / Resolution.LOW.getDPI();
        this.font = LegendUtil.createLegendFont(resolution, settings, Fontstyle_List.BOLD);
        this.labelSize = LegendUtil.measureText(this.label, this.font);
    }

    /**
     * creates a new {@link LegendItem}.
     */
    public LegendItem(final ImageCanvas image, final String label, final Resolution resolution, final Font font, final boolean fitsScaled) {
        this.image = image;
        this.label = label;
        this.resolution = resolution;
        this.scaleFactor = resolution.getDPI() / Resolution.LOW.getDPI();
        this.fitsScaled = fitsScaled;
        this.font = font;
        this.labelSize = LegendUtil.measureText(this.label, this.font);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ImageCanvas draw(final DisplayInfo displayInfo, final GridLayout size, final ArgbColor backgroundColor) {
        // The target must be at least as large as the computed layout; a smaller one throws
        // instead of clipping.
        if (displayInfo.getWidth2() >= size.getWidth2() && displayInfo.getHeight2() >= size.getHeight2()) {
            final ImageCanvas canvas = new ImageCanvas(displayInfo, backgroundColor);

            final int margin = LegendMargin.MARGIN_BLOCK.toPixels(this.resolution);
            // The y coordinate is the text baseline, so the label height is added to place the
            // label's top at the margin.
            canvas.drawText(this.label, this.font, ArgbColor.BLACK, margin, (float) margin + this.labelSize.getY(), null);

            // draw the line under the label which seperates the label from the legend-image
            final int labelBottom = this.labelBottom();
            canvas.drawLine(ArgbColor.BLACK, margin, labelBottom, (double) displayInfo.getWidth2() - margin, labelBottom);

            // Images that were not pre-scaled by split are stretched by scaleFactor while drawing;
            // pre-scaled ones are drawn at their own size.
            if (!this.fitsScaled) {
                // This canvas only supplies the target width and height; nothing is drawn into it.
                final ImageCanvas scaledImage = new ImageCanvas((int) (this.image.getWidth2() * this.scaleFactor), (int) (this.image.getHeight2() * this.scaleFactor),
                        this.resolution);
                canvas.drawImage(this.image, margin, this.imageTop(), scaledImage.getWidth2(), scaledImage.getHeight2());
            } else {
                canvas.drawImage(this.image, margin, this.imageTop());
            }

            return canvas;
        }
        throw UncheckedException.newMessageBuilder("invalid bounds");
    }

    @Override
    public GridLayout fitSize(final DisplayInfo upToSizeWithoutCopyrightSpace, final DisplayInfo maxSize) {
        // The size check has to match how draw will render the image: scaled by scaleFactor, or as
        // is after split.
        if (!this.fitsScaled) {
            if (upToSizeWithoutCopyrightSpace.getWidth2() >= this.scaledWidth() && upToSizeWithoutCopyrightSpace.getHeight2() >= this.scaledHeight()) {
                return new GridLayout(this.resolution, this.scaledWidth(), this.scaledHeight(), 1);
            }
        } else {
            if (upToSizeWithoutCopyrightSpace.getWidth2() >= this.fullWidth() && upToSizeWithoutCopyrightSpace.getHeight2() >= this.fullHeight()) {
                return new GridLayout(this.resolution, this.fullWidth(), this.fullHeight(), 1);
            }
        }
        // null tells the caller the element does not fit and has to be split.
        return null;
    }

    @Override
    public GridLayout preferredSize(final DisplayInfo displayInfo) {
        return this.fitSize(displayInfo, displayInfo);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<LegendElement> split(final DisplayInfo displayInfo) {

        final int margin = LegendMargin.MARGIN_BLOCK.toPixels(this.resolution);
        final int lineMargin = LegendMargin.MARGIN_LINE.toPixels(this.resolution);
        String currentText = this.label;
        // if the width of the main label is to big we first shorten the name
        if (this.labelSize.getX().intValue() > displayInfo.getWidth2() - margin) {
            currentText = LegendUtil.truncateLabel(this.label, this.font, displayInfo.getWidth2() - margin);
        }

        // the shortened label is truncated again if still too wide; that result is not used
        final ICoordinate<Integer> clientDrawnContent = LegendUtil.measureText(currentText, this.font);
        if (clientDrawnContent.getX() > displayInfo.getWidth2() - margin) {
            LegendUtil.truncateLabel(currentText, this.font, displayInfo.getWidth2() - margin);
        }

        // The scale factor is relative to the already resolution-scaled image. The height
        // subtracts two label heights as reserve for label and line. Taking the minimum keeps the
        // aspect ratio. The factor can be above 1, which enlarges small images.
        final double widthFactor = (displayInfo.getWidth2() - margin) / (this.image.getWidth2() * this.scaleFactor);
        final double heightFactor = (displayInfo.getHeight2() - margin - (2 * this.labelSize.getY()) - lineMargin) / (this.image.getHeight2() * this.scaleFactor);
        final double factor = Math.min(widthFactor, heightFactor);
        final ImageCanvas scaledImage = new ImageCanvas((int) (this.image.getWidth2() * this.scaleFactor * factor), (int) (this.image.getHeight2() * this.scaleFactor * factor),
                this.resolution);
        scaledImage.drawImage(this.image, 0, 0, scaledImage.getWidth2(), scaledImage.getHeight2());
        // This element is also marked as fitted, so later fitSize and draw calls on it use the
        // unscaled image size.
        this.fitsScaled = true;
        // The result is always exactly one element: the image is scaled, not broken into several
        // pieces.
        return Collections.singletonList((LegendElement) new LegendItem(scaledImage, currentText, this.resolution, this.font, this.fitsScaled));
    }

    /**
     * calculates y position of line below the label
     */
    private int labelBottom() {
        // Stacked layout: margin, then label height, then line margin. The separating line is
        // drawn at this y.
        return LegendMargin.MARGIN_BLOCK.toPixels(this.resolution) + this.labelSize.getY() + LegendMargin.MARGIN_LINE.toPixels(this.resolution);
    }

    /**
     * calculates y position of the image
     */
    private int imageTop() {
        final int lineMargin = LegendMargin.MARGIN_LINE.toPixels(this.resolution);
        // The image starts one line margin below the separating line.
        return this.labelBottom() + lineMargin;
    }

    /**
     * to calculate the current total height of this element when drawn at its current size.
     * 
     * @return the total height.
     */
    private int fullHeight() {
        // Does not add the line margin above the image, so this is smaller than imageTop plus
        // image height.
        return this.labelBottom() + this.image.getHeight2();
    }

    /**
     * to calculate the current total width of this element when drawn at its current size.
     * 
     * @return the total width.
     */
    private int fullWidth() {
        final int margin = LegendMargin.MARGIN_BLOCK.toPixels(this.resolution);
        // Width is set by whichever is wider, the label or the image, plus one left margin; no
        // right margin is added.
        if (this.labelSize.getX() > this.image.getWidth2()) {
            return margin + this.labelSize.getX();
        } else {
            return margin + this.image.getWidth2();
        }
    }

    /**
     * to calculate the total height of this element when the image is drawn scaled.
     * 
     * @return the total height.
     */
    private int scaledHeight() {
        return (int) (this.labelBottom() + (this.image.getHeight2() * this.scaleFactor));
    }

    /**
     * to calculate the total width of this element when the image is drawn scaled.
     * 
     * @return the total width.
     */
    private int scaledWidth() {
        final int margin = LegendMargin.MARGIN_BLOCK.toPixels(this.resolution);
        // Same rule as fullWidth, but with the image width scaled to the target resolution.
        if (this.labelSize.getX() > this.image.getWidth2() * this.scaleFactor) {
            return margin + this.labelSize.getX();
        } else {
            return (int) (margin + (this.image.getWidth2() * this.scaleFactor));
        }
    }

    @Override
    public SymbolType getSymbolType() {
        return SymbolType.ANY;
    }

    @Override
    public String toString() {
        final ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        b.append("label", this.label);
        b.append("image", this.image);
        b.append("fitsScaled", this.fitsScaled);
        b.append("scaleFactor", this.scaleFactor);
        b.append("currWidthWithLabelAndMargin", this.fullWidth());
        b.append("currHeightWithLabelAndMargin", this.fullHeight());
        return b.toString();

    }

}
