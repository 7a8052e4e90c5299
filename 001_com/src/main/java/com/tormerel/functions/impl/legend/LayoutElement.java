package com.tormerel.functions.impl.legend;

import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.util.e.DisplayInfo;
import com.tormerel.functions.filter.ImageCanvas;

import java.util.List;

/**
* a portion of the legend.
*/
public abstract class LayoutElement 
{
	protected LayoutElement parent;

	public LayoutElement(LayoutElement parent) 
	{
		this.parent = parent;
	}
	
	public LayoutElement getParent() 
	{
		return parent;
	}

	public Resolution getResolution() 
	{
		// Delegates up the parent chain, so some element above must override this or the root hits
		// a null parent.
		return getParent().getResolution();
	}
	
	/**
	* create a statistics model for this layout element.
	*/
	public abstract LegendStatistics createModel();
	
	/**
	* @return a list of all descendant {@link LegendElement}s.
	*/
	public abstract List<LegendElement> getItems();
	
	/**
	* @return the type of symbol of the last item appended to this legend. may
	* be null, if no items have been added so far.
	*/
	public SymbolType getLastSpec() 
	{
		// Items are in insertion order, so the last element is the most recently appended one.
		List<LegendElement> items = getItems();
		if (!items.isEmpty()) 
		{
			LegendElement lastItem = items.get(items.size() - 1);
			return lastItem.getSymbolType();
		}
		return null;
	}

	/**
	* get an image canvas containing the layed-out item.
	*
	* @param display the display to layout into.
	* @return an image
	*/
	public abstract ImageCanvas layoutInto(DisplayInfo display);

	/**
	* calculated the available space for a child element in this element.
	*
	* @param child the child to calculate the space for
	* @return the bounds available for the child (ie. this element minus the
	* boundaries of all other children), or null if the item is not child of
	* this layout element.
	*/
	public abstract DisplayInfo sizeOfChild(LayoutElement child);

	/**
	* calculates the share of this element's space that is taken up by the
	* provided child.
	*
	* @param child a child item to find the space for
	* @return the bounds of the child scaled to the space of this element, or
	* null if the item is not child of this layout element.
	*/
	public abstract DisplayInfo sizeOfOther(LayoutElement child);

	/**
	* @return the bounds of this layout element.
	*/
	public abstract DisplayInfo getBounds();
	
	/**
	* @return the percentage of bounds to given extend that this layout element
	* is filling up ([0..1]).
	*/
	public double getFillRatio() 
	{
		DisplayInfo div = getBounds();
		// Asks the parent for the share of its space this element takes; the parent must know this
		// element as a child, or null comes back.
		DisplayInfo containingElement = getParent().sizeOfOther(this);
		// Ratio of areas, e.g. 100x50 in 200x100 gives 0.25; the float cast lowers precision, and
		// a zero-area container gives infinity or NaN.
		return (float) (div.getWidth2() * div.getHeight2())
				/ (containingElement.getWidth2() * containingElement.getHeight2());
	}
	
	/**
	* attempts to add an item to this layout element. this method will attempt
	* to add the item in as tight as possible a space to avoid unnecessary
	* white space.
	*
	* @param item  the item to add to this layout element.
	* @param order the order to process this element in; see {@link SelectionOrder}
	*
	* @return true, when the item was added; false otherwise.
	*/
	public abstract boolean addItem(LegendElement item, SelectionOrder order);
}
