/*
 * Static helpers that load five kinds of projection clipboard items from ProjectionSources and
 * convert them to GUI records. One more helper groups given projections by the given categories
 * into mixed records.
 */
package com.tormerel.gui.queries;

import com.tormerel.core.config.project.PROJECTION_CATEGORY_Config;
import com.tormerel.core.connectivity.elements.ClipboardItem;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.gui.results.RecordConverter;
import com.tormerel.gui5.selection.ProjectionSources;

import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Pre-packed default category records.
 */
public class ProjectionCategoryData 
{
	/**
	 * Private constructor keeps this static helper class from being instantiated.
	 */
	private ProjectionCategoryData(){}

	public static Data_GUI getRecentCategories()
	{
		List<ClipboardItem> recent = ProjectionSources.loadPrimaryProjections();
		return toDataGuiOrNull(recent);
	}
	
	public static Data_GUI getFavouriteCategories() 
	{
		List<ClipboardItem> favourites = ProjectionSources.loadSecondaryProjections();
		return toDataGuiOrNull(favourites);
	}
	
	public static Data_GUI toDataGui(List<ClipboardItem> projections, 
			List<PROJECTION_CATEGORY_Config> categories) 
	{
		// The grouped result goes through a raw Collection cast to match the converter's
		// parameter.
		return RecordConverter.toGuiMixedRecords((Collection)ProjectionSources.groupByCategory(projections, categories));
	}
	
	public static Data_GUI getSharedCategories() 
	{
		List<ClipboardItem> tertiary = ProjectionSources.loadTertiaryProjections();
		return toDataGuiOrNull(tertiary);
	}
	
	public static Data_GUI getOwnCategories() 
	{
		List<ClipboardItem> own = ProjectionSources.loadQuaternaryProjections();
		return toDataGuiOrNull(own);
	}
	
	public static Data_GUI getPublicCategories() 
	{
		List<ClipboardItem> quinary = ProjectionSources.loadQuinaryProjections();
		return toDataGuiOrNull(quinary);
	}
	
	private static Data_GUI toDataGuiOrNull(List<ClipboardItem> data)
	{
		// CollectionUtils.isEmpty is true for both null and empty lists, so callers get null
		// rather than an empty record set when nothing was loaded.
		if(CollectionUtils.isEmpty(data))
			return null;
		else
			return RecordConverter.toGuiClipboardRecords(data);
	}
}
