/*
 * A leaf of the layout tree that holds one legend element with its fixed grid size. It has no
 * children, so it refuses new items, returns null for both size queries and returns null from
 * createModel. Drawing is handed to the element with a white background, or in debug mode with a
 * grey shade.
 */
package com.tormerel.functions.impl.legend;

import com.tormerel.core.util.e.DisplayInfo;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.impl.cache.DisplayManager;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class LeafCell extends LayoutElement {
    private final GridLayout bounds;
    private final LegendElement block;

    public LeafCell(LayoutElement parent, GridLayout bounds, LegendElement block) {
        super(parent);
        this.bounds = bounds;
        this.block = block;
    }
    
    
    @Override
    public DisplayInfo getBounds() {
        return bounds;
    }
    

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("legendBlockBounds", bounds);
        builder.append("legendBlock", block);
        return builder.toString();
    }

    
    
    @Override
    public List<LegendElement> getItems() {
        return Collections.singletonList(block);
    }

      
    
    @Override
    public LegendStatistics createModel() {
        return null;
    }

    
    
    @Override
    public ImageCanvas layoutInto(DisplayInfo bounds) {
        ArgbColor fillColor = ArgbColor.WHITE;
        if (DisplayManager.getInstance().isDebugMode()) {
            // shade the background by how much of the page is filled
            int c = (int) (256 - 256 * getFillRatio());
            fillColor = new ArgbColor(c, c, c);
        }

        // The argument is the area to draw into, and the field is this cell's own grid size.
        return block.draw(bounds, this.bounds, fillColor);
    }


    
    
    @Override
    public boolean addItem(LegendElement layer, SelectionOrder order) {
        return false;
    }


    @Override
    public DisplayInfo sizeOfChild(LayoutElement child) {
        return null;
    }


    @Override
    public DisplayInfo sizeOfOther(LayoutElement child) {
        return null;
    }
}
