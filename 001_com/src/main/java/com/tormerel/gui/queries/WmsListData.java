/*
 * Converts WMS services into URL records for the GUI, either those loaded for the current project
 * session or those defined by a given WMS list config.
 */
package com.tormerel.gui.queries;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.WMS_LIST_Config;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.gui.results.RecordConverter;
import com.tormerel.gui5.selection.ServiceSources;

/**
 * Factory for records that represent WMS services and their {@link WMS_LIST_Config configurations}.
 */
public class WmsListData
{
	/**
	 * Private constructor; only the static factories are used.
	 */
	private WmsListData() {}

	public static Data_GUI getUserQueryData()
	{
		return RecordConverter.toGuiUrlRecords(ServiceSources.loadWmsServices(ProjectSession.getCurrent()));
	}

	public static Data_GUI getWmsListData(WMS_LIST_Config config)
	{
		return RecordConverter.toGuiUrlRecords(ServiceSources.fromWmsConfig(config));
	}
}
