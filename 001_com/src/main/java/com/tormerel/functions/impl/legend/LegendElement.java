package com.tormerel.functions.impl.legend;

import com.tormerel.core.util.e.DisplayInfo;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.pixel.ArgbColor;

import java.util.List;

/**
 * a LegendElement represents a legend element with a symbol type which can be one of {@link SymbolType}.
 * <p>
 * Has capabilities to fit on a defined canvas and, if it does not fit, to be scaled or broken up into LegendElements which will fit.
 */
public interface LegendElement {

    /**
     * @return returns the {@link SymbolType} of the {@link LegendElement}
     */
    public SymbolType getSymbolType();

    /**
     * Creates an {@link ImageCanvas} representing this {@link LegendElement} within the given boundary.
     * 
     * @param boundary
     *        the boundary in which to draw the element.
     * @param size
     *        the size calculated for this element, e.g. by {@link LegendElement#fitSize(DisplayInfo, DisplayInfo)}.
     * @param backgroundColor
     *        the background color of the canvas.
     * @return the {@link ImageCanvas}.
     */
    public ImageCanvas draw(final DisplayInfo boundary, final GridLayout size, final ArgbColor backgroundColor);

    /**
     * Calculates the size in which this element would be able to be drawn. If the element can not be drawn within the given size this method returns null.
     * 
     * @return the {@link GridLayout} of this element, or null.
     */
    public GridLayout fitSize(final DisplayInfo resolutionTocRespectingMask, final DisplayInfo targetSize);

    /**
     * creates a preferred size for this {@link LegendElement}.
     * 
     * @return the preferred size
     */
    public GridLayout preferredSize(final DisplayInfo resolutionTocRespectingMask);

    /**
     * Splits or scales this element so that it can fit in the given {@link DisplayInfo}.
     * 
     * @return a list of this element split up.
     */
    public List<LegendElement> split(final DisplayInfo boundary);
}
