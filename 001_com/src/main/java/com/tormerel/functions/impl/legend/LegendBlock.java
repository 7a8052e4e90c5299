/*
 * Measures and draws one legend entry: an icon taken from the layer's filter image, followed by
 * the layer's service URL as a text label. The base width and the icon size are scaled by the
 * ratio of the target DPI to the DPI of Resolution.LOW. The natural width is the scaled base width
 * plus two icon-to-text margins plus the text width, and the height is the larger of the icon and
 * text heights. buildLegend shortens the label when it is asked for less than the natural width.
 */
package com.tormerel.functions.impl.legend;

import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.e.DisplayInfo;
import com.tormerel.functions.geoserver.LayerDescriptor;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.pixel.ArgbColor;

import java.awt.Font;

public class LegendBlock implements DisplayInfo {

    private final LayerDescriptor item;
    private final Resolution resolution;
    private final Font font;

    private final int baseWidth;

    private final ICoordinate<Integer> iconSize;
    private final ICoordinate<Integer> textSize;

    private final int width;
    private final int height;

    public LegendBlock(LayerDescriptor item, Resolution resolution,
            int baseWidth, Font font) {
        this.item = item;
        this.resolution = resolution;
        this.font = font;

        // For example, at twice the DPI of LOW a base width of 20 becomes 40.
        double scale = resolution.getDPI() / Resolution.LOW.getDPI();
        this.baseWidth = (int)Math.ceil(baseWidth * scale);

        this.textSize = LegendUtil.measureText(this.item.getServiceUrl(), font);
        this.iconSize = Coordinate.xy(
                (int)(Math.ceil(this.item.getFilter().getWidth2() * scale)),
                (int)(Math.ceil(this.item.getFilter().getHeight2() * scale)));

        // For example, a base width of 40, a margin of 5 and text 100 wide give 150.
        width = this.baseWidth + LegendMargin.MARGIN_ICON_TEXT.toPixels(this.resolution) * 2 + textSize.getX();
        height = Math.max(this.iconSize.getY(), this.textSize.getY());
    }

    public ImageCanvas buildLegend(int width) {
        String legendText = item.getServiceUrl();
        if (width < this.width) {
            // The text may use only what is left after the icon column and both margins.
            int panelWidth = width - baseWidth -
                    LegendMargin.MARGIN_ICON_TEXT.toPixels(resolution) * 2;

            legendText = LegendUtil.truncateLabel(legendText, font, panelWidth);
        }

        // The canvas takes the requested width but always keeps the measured height.
        ImageCanvas canvas = new ImageCanvas(width, height, resolution);

        canvas.drawImage(item.getFilter(),
                0, 0,
                iconSize.getX(),
                iconSize.getY());

        // The label starts one margin past the base width, and the measured text height is passed
        // as the vertical position.
        canvas.drawText(legendText, font, ArgbColor.BLACK,
                baseWidth + LegendMargin.MARGIN_ICON_TEXT.toPixels(resolution),
                textSize.getY(),
                null);

        return canvas;
    }

    @Override
    public Resolution getResolution() {
        return resolution;
    }



    @Override
    public int getWidth2() {
        return width;
    }

    @Override
    public int getHeight2() {
        return height;
    }

}
