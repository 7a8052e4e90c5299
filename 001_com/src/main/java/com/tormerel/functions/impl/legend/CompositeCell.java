/*
 * Stacks child layout cells vertically as rows, so its size is the widest row by the sum of the
 * row heights. It starts with one LeafCell, and addItem appends another only when the element's
 * fitSize accepts the height still free under the space the parent reports for this cell.
 * layoutInto measures the rows again, refuses to shrink them, and draws each row at full width
 * with its height stretched by the same vertical factor. sizeOfChild and sizeOfOther first ask the
 * parent for this cell's space and then divide that space among the rows.
 */
package com.tormerel.functions.impl.legend;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.e.DisplayInfo;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.filter.ImageDimensions;
import com.tormerel.functions.pixel.ArgbColor;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class CompositeCell extends LayoutElement {
    /**
     * Rows in top-to-bottom order; the constructor adds the first row, so the list is never empty.
     */
    private final List<LayoutElement> cells = new ArrayList<>();

    public CompositeCell(LayoutElement parent, GridLayout bounds, LegendElement block) {
        super(parent);
        cells.add(new LeafCell(this, bounds, block));
    }
    

    @Override
    public List<LegendElement> getItems() {
        List<LegendElement> result = new ArrayList<>();
        for (LayoutElement cell : cells) {
            result.addAll(cell.getItems());
        }
        return result;
    }
    
    
    @Override
    public LegendStatistics createModel() {
        return new LegendStatistics(cells);
    }


    @Override
    public DisplayInfo getBounds() {
        int width = 0;
        int height = 0;

        // For example, rows of 100x20 and 80x30 give 100 wide by 50 high.
        for (LayoutElement cell : cells) {
            DisplayInfo cellBounds = cell.getBounds();
            width = Math.max(width, cellBounds.getWidth2());
            height += cellBounds.getHeight2();
        }

        return new ImageDimensions(getResolution(), width, height);
    }
    
    
    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("rows", cells);
        return builder.toString();
    }
    
    
    @Override
    public ImageCanvas layoutInto(DisplayInfo bounds) {
        double requiredWidth = 0;
        double requiredHeight = 0;
        for (LayoutElement cell : cells) {
            DisplayInfo cellBounds = cell.getBounds();
            requiredWidth = Math.max(requiredWidth, cellBounds.getWidth2());
            requiredHeight += cellBounds.getHeight2();
        }

        // The factors compare the target area with the natural size; with 100x50 needed and
        // 200x100 given, both are 2.
        double xScale = bounds.getWidth2() / requiredWidth;
        double yScale = bounds.getHeight2() / requiredHeight;

        // The rows are only ever enlarged; a target smaller than the natural size in either
        // direction ends in the exception below.
        if (xScale >= 1. && yScale >= 1.) {
            ImageCanvas canvas = new ImageCanvas(bounds, ArgbColor.WHITE);

            double currentY = 0;
            for (LayoutElement cell : cells) {
                DisplayInfo cellBounds = cell.getBounds();
                // Each row fills the whole target width, and its height is its natural height
                // times yScale, e.g. 20 becomes 40 at a factor of 2.
                DisplayInfo cellDimensions = new ImageDimensions(getResolution(), bounds.getWidth2(),
                        (int)Math.round(cellBounds.getHeight2() * yScale));
                ImageCanvas cellImage = cell.layoutInto(cellDimensions);

                // The offset is the unscaled running height times yScale, so rounding does not
                // build up across rows; rows of 20 and 30 at a factor of 1.5 start at 0 and 30.
                canvas.drawImage(cellImage, 0, (int)Math.round(currentY * yScale));

                currentY += cellBounds.getHeight2();
            }

            return canvas;
        }

        throw UncheckedException.newMessageBuilder("invalid bounds for row model");
    }
    
    
    @Override
    public boolean addItem(LegendElement layer, SelectionOrder order) {
        DisplayInfo currentBounds = getBounds();
        DisplayInfo parentBounds = getParent().sizeOfChild(this);

        // The height left for a new row is the parent's space minus the rows already placed, e.g.
        // 500 - 120 = 380.
        int maxHeight = parentBounds.getHeight2() - currentBounds.getHeight2();

        // fitSize gets two candidate sizes with the same free height: the parent's full width and
        // this cell's current width. A null result means the element does not fit.
        GridLayout idealCell = layer.fitSize(new ImageDimensions(parentBounds.getResolution(),
                parentBounds.getWidth2(), maxHeight), new ImageDimensions(parentBounds.getResolution(),
                        currentBounds.getWidth2(), maxHeight));

        if (idealCell != null) {
            cells.add(new LeafCell(this, idealCell, layer));
            return true;
        }

        return false;
    }

    
    
    @Override
    public DisplayInfo sizeOfChild(LayoutElement child) {
        // A child's space is this cell's space from the parent minus the heights of all other
        // rows; an element that is not a row gets null.
        if (cells.contains(child)) {
            DisplayInfo parentBounds = getParent().sizeOfChild(this);
            int width = parentBounds.getWidth2();
            int height = parentBounds.getHeight2();

            for (LayoutElement cell : cells) {
                if (cell != child) {
                    height -= cell.getBounds().getHeight2();
                }
            }

            return new ImageDimensions(getResolution(), width, height);
        }

        return null;

    }

    
    
    @Override
    public DisplayInfo sizeOfOther(LayoutElement child) {
        if (cells.contains(child)) {
            DisplayInfo currentBounds = getBounds();
            DisplayInfo parentBounds = getParent().sizeOfOther(this);
            // The factor maps this cell's natural height onto the parent's height, and the child's
            // height is scaled by it and then truncated by the int cast.
            double scale = (double)parentBounds.getHeight2() / currentBounds.getHeight2();

            // The parent's width is passed as the width here, and the child's height is scaled by
            // the ratio.
            return new ImageDimensions(getResolution(), parentBounds.getWidth2(),
                    (int)(child.getBounds().getHeight2() * scale));
        }

        return null;
    }



}
