package com.tormerel.functions.impl.legend;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.config.project.Fontstyle_List;
import com.tormerel.core.config.project.LEGEND_DYNAMIC_SETTINGS_Config;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.e.DisplayInfo;
import com.tormerel.functions.geoserver.LayerDescriptor;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.filter.ImageDimensions;
import com.tormerel.functions.pixel.ArgbColor;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * a block containing a captioned visual element.
 */
public class LabelBlock implements LegendElement {

    private final SymbolType owner;
    private final String label;
    private final ICoordinate<Integer> labelSize;
    private final List<LegendBlock> items;
    private final int maxItemHeight;
    private final Resolution resolution;
    private final Font labelFont;

    public LabelBlock(SymbolType owner, String label,
            List<? extends LayerDescriptor> items, Resolution resolution, int maxTrimPercent, LEGEND_DYNAMIC_SETTINGS_Config settings) {
        this.owner = owner;
        this.label = label;
        this.resolution = resolution;
        this.labelFont = LegendUtil.createLegendFont(resolution, settings, Fontstyle_List.BOLD);
        Font itemFont = LegendUtil.createLegendFont(resolution, settings, Fontstyle_List.REGULAR);

        this.labelSize = LegendUtil.measureText(this.label, labelFont);

        // "normalize" the width of all legend item cells so that they have the
        // same width.
        int allCellsWidth = 0;
        for (LayerDescriptor eachItem : items) {
            // Every cell gets the width of the widest filter, so all item cells line up.
            allCellsWidth = Math.max(eachItem.getFilter().getWidth2(), allCellsWidth);
        }
        this.items = new ArrayList<LegendBlock>();
        for (LayerDescriptor eachItem : items) {
            this.items.add(new LegendBlock(eachItem, resolution, allCellsWidth, itemFont));
        }
        // sort in decreasing order
        List<LegendBlock> sortedItems = new ArrayList<LegendBlock>();
        sortedItems.addAll(this.items);
        Collections.sort(sortedItems, new Comparator() {

            public int compareBlocks(LegendBlock lhs, LegendBlock rhs) {
                // Sorts widest first; the subtraction is safe because widths are non-negative
                // pixel sizes.
                return rhs.getWidth2() - lhs.getWidth2();
            }

            @Override
            public int compare(Object lhs, Object rhs) {
                return compareBlocks((LegendBlock) lhs, (LegendBlock) rhs);
            }
        });
        // the widest items (up to the trim percentage) are cut to this width
        int cutoff = (int) Math.floor(maxTrimPercent * 0.01 * this.items.size());
        if (cutoff < sortedItems.size()) {
            // This field holds a width cap despite its name; every column width is limited by it.
            this.maxItemHeight = sortedItems.get(cutoff).getWidth2();
        } else if (!sortedItems.isEmpty()) {
            // Reached only with cutoff at or past the end (percentage of 100 or more), where the
            // cap becomes the narrowest width.
            this.maxItemHeight = sortedItems.get(sortedItems.size() - 1).getWidth2();
        } else {
            this.maxItemHeight = 0;
        }
    }

    private LabelBlock(SymbolType lastSymbol, String label,
            List<LegendBlock> boxes, Resolution resolution, Font labelFont, int itemsSize) {
        this.owner = lastSymbol;
        this.label = label;
        this.resolution = resolution;
        this.labelFont = labelFont;

        // The split blocks inherit the cap that was already reduced to the cell width.
        this.maxItemHeight = itemsSize;

        this.labelSize = LegendUtil.measureText(this.label, this.labelFont);

        this.items = boxes;
    }

    @Override
    public List<LegendElement> split(DisplayInfo bounds) {
        int axMargin = LegendMargin.MARGIN_BLOCK.toPixels(resolution);

        // truncate title so that it fits into the cell
        String title = label;
        // Width left for the label once the margins on both sides are removed.
        int axSize = bounds.getWidth2() - 2 * axMargin;
        if (this.labelSize.getX() > axSize) {
            // truncate title
            title = LegendUtil.truncateLabel(this.label, labelFont, axSize);
        }

        ICoordinate<Integer> txtSize = LegendUtil.measureText(title, labelFont);
        if (txtSize.getX() > axSize) {
            // still too large
            LegendUtil.truncateLabel(title, this.labelFont,
                    bounds.getWidth2() - 2 * axMargin);
        }

        // processing items
        List<LegendElement> items = new ArrayList<LegendElement>();
        LabelBlock smallestBlock = null;
        // determine which ones can be fitted into this grid cell
        List<LegendBlock> fittedItems = new ArrayList<LegendBlock>();
        // max item height is either the configured max item size or the bounds
        int itemsSize = Math.min(bounds.getWidth2() - 2 * axMargin, maxItemHeight);
        // Adds items one at a time until no grid fits; then the prefix that did fit becomes its
        // own block and the loop starts again at the item that overflowed.
        for (int i = 0; i < this.items.size(); i++) {
            fittedItems.add(this.items.get(i));
            // try to find a grid layout that can be fitted into an area
            smallestBlock = new LabelBlock(this.owner,
                    title, fittedItems, resolution, labelFont,
                    itemsSize);
            GridLayout cellModel = smallestBlock.preferredSize(bounds);
            // check if the layout fits
            if (cellModel == null) {
                // decrease items by one and split remaining work
                if (fittedItems.size() > 1) {
                    fittedItems.remove(fittedItems.size() - 1);
                    items.add(new LabelBlock(this.owner, title, fittedItems, resolution, labelFont, itemsSize));
                    //reset fittedItems list
                    fittedItems = new ArrayList<LegendBlock>();
                    // next round, go back to current position
                    i--;
                } else {
                    // An item that does not fit even alone would otherwise make the loop run
                    // forever, so it throws.
                    throw UncheckedException.thisShouldNeverHappen("at least one item should fit");
                }
            }
        }

        // add the last item block
        if (smallestBlock != null) {
            // The last block holds the items that remain once every earlier block has been closed
            // off.
            items.add(smallestBlock);
        }

        return items;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("label", label);
        builder.append("items", items.size());
        return builder.toString();
    }

    private int getLabelTop() {
        // Bottom of the label line: the outer margin, then the text height, then one line margin;
        // the separator is drawn here.
        return LegendMargin.MARGIN_BLOCK.toPixels(resolution)
                + labelSize.getY() + LegendMargin.MARGIN_LINE.toPixels(resolution);
    }

    private int getItemTop() {
        int lineMargin = LegendMargin.MARGIN_LINE.toPixels(resolution);
        return getLabelTop() + lineMargin;
    }

    @Override
    public ImageCanvas draw(DisplayInfo bounds, GridLayout model, ArgbColor backgroundColor) {
        // The bounds must be at least as large as the layout chosen for them.
        if (bounds.getWidth2() < model.getWidth2() || bounds.getHeight2() < model.getHeight2()) {
            throw UncheckedException.ni("invalid bounds");
        }

        ImageCanvas ret = new ImageCanvas(bounds, backgroundColor);
        int axMargin = LegendMargin.MARGIN_BLOCK.toPixels(resolution);
        // bounds without the outer margin
        DisplayInfo innerBounds = new ImageDimensions(resolution,
                bounds.getWidth2() - 2 * axMargin,
                bounds.getHeight2() - 2 * axMargin);

        // draw the label
        ret.drawText(label, labelFont, ArgbColor.BLACK, axMargin,
                axMargin + labelSize.getY(), null);
        if (!items.isEmpty()) {
            // draw separator line
            int labelBottom = getLabelTop();
            ret.drawLine(ArgbColor.BLACK, axMargin, labelBottom,
                    bounds.getWidth2() - axMargin, labelBottom);
            // draw each item
            int columns = model.getColumns();
            int itemRows = itemRowCount(columns);
            // Names aside, these are column widths. They are scaled by hScale so the columns fill
            // the inner width.
            int[] maxWidths = columnHeights(columns);

            int itemsWidth = innerBounds.getWidth2();
            // total width of all columns
            double usedWidth = 0;
            for (int i = 0; i < columns; i++) {
                usedWidth += (double) maxWidths[i];
            }
            // Every item is taken to be as tall as the first one.
            int itemHeight = items.get(0).getHeight2();
            double hScale = itemsWidth / usedWidth;
            int xPosition = 0;
            for (int col = 0; col < columns; col++) {
                int yPosition = getItemTop();
                for (int row = 0; row < itemRows; row++) {
                    LegendBlock item = itemAt(itemRows, col, row);
                    if (item != null) {
                        ImageCanvas itemImage = item.buildLegend((int) Math.round(maxWidths[col] * hScale));
                        ret.drawImage(itemImage,
                                axMargin + (int) Math.round(xPosition * hScale),
                                yPosition);
                        // adjust maxWidth (if item is larger than maxWidth)
                        maxWidths[col] = Math.max(maxWidths[col], Math.min(item.getWidth2(), maxItemHeight));
                        yPosition += itemHeight;
                    }
                }
                xPosition += maxWidths[col];
            }
        }
        return ret;
    }

    @Override
    public GridLayout preferredSize(DisplayInfo bounds) {
        // try to find the smallest possible grid layout
        return fitSizeUsing(bounds, bounds, MatchPolicy.FIRST_RESULT);
    }

    @Override
    public GridLayout fitSize(DisplayInfo bounds, DisplayInfo maxBounds) {
        // try to find the best fitting grid layout
        return fitSizeUsing(bounds, maxBounds, MatchPolicy.BEST_RESULT);
    }

    public GridLayout fitSizeUsing(DisplayInfo bounds, DisplayInfo maxBounds, MatchPolicy policy) {
        // try to find the smallest possible grid layout
        int maxColumns = 10;
        GridLayout bestFit = null;
        for (int i = 1; i <= maxColumns; i++) {
            GridLayout currentFit = fitColumns(bounds, maxBounds, i);
            if (currentFit != null) {
                bestFit = currentFit;
                if (policy == MatchPolicy.FIRST_RESULT) {
                    return bestFit;
                }
            }
        }

        return bestFit;
    }

    /**
     * determine the row count for a specific column count.
     */
    private int itemRowCount(int columns) {
        // Example: 7 items in 3 columns gives 3 rows.
        return (int) Math.ceil(((double) items.size() / (double) columns));
    }

    private LegendBlock itemAt(int itemRows, int col, int row) {
        // Items fill a column before moving to the next: with 3 rows, item 4 goes to column 1, row
        // 1.
        int itemPos = row + itemRows * col;
        if (itemPos < this.items.size()) {
            return this.items.get(itemPos);
        }
        return null;
    }

    /**
     * determine the individual column widths for a specific column count.
     *
     * @param columns number of columns
     * @return array of column widths
     */
    private int[] columnHeights(int columns) {
        int itemRows = itemRowCount(columns);
        int[] maxWidths = new int[columns];
        for (int col = 0; col < columns; col++) {
            // determine max width for current column
            for (int row = 0; row < itemRows; row++) {
                LegendBlock item = itemAt(itemRows, col, row);
                if (item != null) {
                    // adjust maxWidth (if item is larger than maxWidth)
                    maxWidths[col] = Math.max(maxWidths[col], Math.min(item.getWidth2(), maxItemHeight));
                }
            }
        }
        return maxWidths;
    }

    /**
     * fit this label block into the provided bounds trying to arrange the items
     * into the provided number of columns.
     *
     * @param bounds bounds to fit the block into
     * @param maxBounds txtBounds of the enclosing area (necessary to ensure that long
     * columns are not used in case a block takes most of the layout element's
     * width.
     * @param columns number of columns to fit items into.
     * @return a patrially filled cell model or null.
     */
    private GridLayout fitColumns(DisplayInfo bounds, DisplayInfo maxBounds, int columns) {
        int axMargin = LegendMargin.MARGIN_BLOCK.toPixels(resolution);
        int itemRows = itemRowCount(columns);
        // determine the max width for each column and sum up the
        // column widths
        int[] maxWidths = columnHeights(columns);
        // An empty block still needs room for its label and the margins.
        int maxHeight = getItemTop() + axMargin;
        int maxWidth = 0;
        if (!items.isEmpty()) {
            int itemHeight = items.get(0).getHeight2();
            maxHeight = maxHeight + itemRows * itemHeight;
            for (int i = 0; i < columns; i++) {
                maxWidth += maxWidths[i];
            }
        }
        // check if the layout fits
        if (maxHeight > bounds.getHeight2()) {
            return null;
        }
        maxWidth = Math.max(labelSize.getX(), maxWidth) + 2 * axMargin;
        if (maxWidth > bounds.getWidth2()) {
            return null;
        }
        // with more than one column, the block must also fit into the
        // width of the enclosing area.
        if (columns > 1 && maxWidth > maxBounds.getWidth2()) {
            return null;
        }

        return new GridLayout(resolution, maxWidth, maxHeight, columns);
    }

    @Override
    public SymbolType getSymbolType() {
        return owner;
    }
}
