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

/**
* a container layout element containing multiple neighboring columns.
*/
public class ColumnLayout extends LayoutElement {

	/** list of column elements */
	private final List<LayoutElement> columnsList = new ArrayList<LayoutElement>();

	public ColumnLayout(LayoutElement parent) 
	{
		super(parent);
	}
	
	@Override
	public String toString() 
	{
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("columns", columnsList);
		return builder.toString();
	}
	
	@Override
	public LegendStatistics createModel() 
	{
		return new LegendStatistics(columnsList);
	}

	@Override
	public List<LegendElement> getItems() 
	{
		List<LegendElement> ret = new ArrayList<LegendElement>();
		for (LayoutElement column : columnsList) 
		{
			ret.addAll(column.getItems());
		}
		return ret;
	}

	@Override
	public ImageCanvas layoutInto(DisplayInfo bounds) 
	{
		// get max bounds for each child and determine the total width
		double totalWidth = 0;
		double maxHeight = 0;
		for (LayoutElement col : columnsList) 
		{
			DisplayInfo maxBounds = col.getBounds();
			totalWidth += maxBounds.getWidth2();
			maxHeight = Math.max(maxHeight, maxBounds.getHeight2());
		}
		// check whether the available column bounds fit the bounds
		double dWidth = bounds.getWidth2();
		double dHeight = bounds.getHeight2();
		// Both scales must be at least 1: the columns are stretched to fill the bounds and never
		// shrunk. No columns makes totalWidth 0 and both scales infinite.
		double hScale = dWidth / totalWidth;
		double vScale = dHeight / maxHeight;
		if (!((hScale >= 1) && (vScale >= 1))) 
		{
			throw UncheckedException.ni("invalid bounds for column model");
		}

		ImageCanvas ret = new ImageCanvas(bounds, ArgbColor.WHITE);
		
		// draw blocks
		double currentX = 0;
		for (LayoutElement col : columnsList) 
		{
			DisplayInfo maxBounds = col.getBounds();
			ImageCanvas colImage = col.layoutInto(new ImageDimensions(getResolution(),
					(int) Math.round(maxBounds.getWidth2() * hScale), bounds
							.getHeight2()));
			// Each x offset is scaled so the columns stay in proportion when the space is wider.
			ret.drawImage(colImage, (int) Math.round(currentX * hScale), 0);
			currentX += maxBounds.getWidth2();
		}

		return ret;
	}

	@Override
	public DisplayInfo getBounds() 
	{
		int totalWidth = 0;
		int maxHeight = 0;
		for (LayoutElement col : columnsList) 
		{
			DisplayInfo maxBounds = col.getBounds();
			totalWidth += maxBounds.getWidth2();
			maxHeight = Math.max(maxHeight, maxBounds.getHeight2());
		}
		return new ImageDimensions(getResolution(), totalWidth, maxHeight);
	}

	@Override
	public boolean addItem(LegendElement element, SelectionOrder selectionOrder) 
	{
		DisplayInfo totalBounds = getBounds();
		// The parent must know this layout as a child, or a null here makes the subtraction below
		// fail.
		DisplayInfo axAvailableSpace = getParent().sizeOfChild(this);

		// In strict order only the last column may take the element, which keeps items in
		// sequence; otherwise any column that accepts it is used.
		if (selectionOrder == SelectionOrder.ORDERED_STRICTLY) 
		{
			// check if the last column may hold the element
			if (columnsList.size() > 0) 
			{
				LayoutElement last = columnsList.get(columnsList.size() - 1);
				// if the last entry accepts the element, we process it there
				if (last.addItem(element, selectionOrder)) 
				{
					return true;
				}
			}
		} 
		else 
		{
			for (LayoutElement col : columnsList) 
			{
				if (col.addItem(element, selectionOrder)) 
				{
					return true;
				}
			}
		}

		// A new column can use only the width that the existing columns leave free.
		DisplayInfo availableSpace = new ImageDimensions(axAvailableSpace.getResolution(),
				axAvailableSpace.getWidth2() - totalBounds.getWidth2(), axAvailableSpace
				.getHeight2());

		GridLayout cellSize = element.preferredSize(availableSpace);

		// check if the item fits into the new column
		if (cellSize != null) 
		{
			CompositeCell cell = new CompositeCell(this, cellSize, element);
			columnsList.add(cell);
			return true;
		}

		return false;
	}

	@Override
	public DisplayInfo sizeOfChild(LayoutElement child) 
	{
		// check if the provided item belongs to this element
		if (columnsList.contains(child)) 
		{
			// create one new item with the full width (minus the sibling
			// element's width)
			DisplayInfo available = getParent().sizeOfChild(this);
			int remainingWidth = available.getWidth2();
			int remainingHeight = available.getHeight2();
			for (LayoutElement c : columnsList) 
			{
				if (c != child) 
				{
					// The child's own width does not count against it, so the result is the width
					// it could grow to.
					remainingWidth -= c.getBounds().getWidth2();
				}
			}
			return new ImageDimensions(getResolution(), remainingWidth, remainingHeight);
		}
		return null;
	}
	
	@Override
	public DisplayInfo sizeOfOther(LayoutElement child) 
	{
		if (columnsList.contains(child)) 
		{
			// scale the provided bounds so that they reflect the space
			// that would be occupied by the child
			DisplayInfo current = getBounds();
			DisplayInfo provided = getParent().sizeOfOther(this);
			// Widths are scaled in proportion to the parent's share; height is passed through
			// unchanged.
			double hScale = (double) provided.getWidth2() / current.getWidth2();
			return new ImageDimensions(getResolution(),
					(int) (hScale * child.getBounds().getWidth2()), provided.getHeight2());
		}
		return null;
	}
}
