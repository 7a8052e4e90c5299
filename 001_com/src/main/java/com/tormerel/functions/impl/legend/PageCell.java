/*
 * The root of the layout tree, holding the page size and a single ColumnLayout to which adding,
 * listing, statistics and drawing are handed. It has no parent, and it is the point where the
 * chain of sizeOfChild calls ends. A scale below 1 shrinks only the height offered to the column,
 * while render still draws into the full page bounds. The fill ratio is the column's area divided
 * by the page area.
 */
package com.tormerel.functions.impl.legend;

import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.e.DisplayInfo;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.filter.ImageDimensions;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class PageCell extends LayoutElement {
    private final DisplayInfo pageBounds;
    private final DisplayInfo scaledBounds;
    private final ColumnLayout rootCell;
    private final double scale;
    
    

    
    public PageCell(DisplayInfo pageBounds) {
        this(pageBounds, 1.);
    }

    
    public PageCell(DisplayInfo pageBounds, double scale) {
        // This element has no parent.
        super(null);

        this.pageBounds = pageBounds;
        this.rootCell = new ColumnLayout(this);
        this.scale= scale;
        // Scales of 1 or more are ignored; a page 1000 high at 0.8 offers the column 800.
        if (this.scale < 1.0) {
            // getResolution reads pageBounds, so pageBounds must be assigned before this line.
            scaledBounds = new ImageDimensions(getResolution(), 
                    this.pageBounds.getWidth2(), 
                    (int)((double)this.pageBounds.getHeight2() * scale));
        } else {
            scaledBounds = this.pageBounds;
        }
    }

    
    @Override
    public Resolution getResolution() {
        return pageBounds.getResolution();
    }
    
    
    
    
    public ImageCanvas render() {
        // Draws into the full page bounds, not the scaled ones.
        return layoutInto(pageBounds);
    }

    @Override
    public boolean addItem(LegendElement layer, SelectionOrder order) {
        return rootCell.addItem(layer, order);
    }

    
    
    @Override
    public List<LegendElement> getItems() {
        return rootCell.getItems();
    }

    
    @Override
    public LegendStatistics createModel() {
        return rootCell.createModel();
    }

    
    
    
    
    @Override
    public DisplayInfo sizeOfChild(LayoutElement child) {
        // Only the root column is given space; any other element gets null.
        if (child == rootCell) {
            return scaledBounds;
        }

        return null;
    }

    
    
    
    @Override
    public DisplayInfo sizeOfOther(LayoutElement child) {
        // The root column gets the same space for both kinds of size query.
        return sizeOfChild(child);
    }



    @Override
    public DisplayInfo getBounds() {
        return pageBounds;
    }
    
    
    


    @Override
    public ImageCanvas layoutInto(DisplayInfo position) {
        return rootCell.layoutInto(position);
    }

    
    
    
    @Override
    public double getFillRatio() {
        DisplayInfo bounds = rootCell.getBounds();
        // For example, a column of 400x300 on an 800x600 page gives 0.25.
        return (bounds.getWidth2() * bounds.getHeight2()) /
                (double)(pageBounds.getWidth2() * pageBounds.getHeight2());
    } 

    
    
    
    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("pageBounds", pageBounds);
        builder.append("rootCell", rootCell);
        return builder.toString();
    }

   
}
