/*
 * Describes a layer as seen by a query: its relation, table, filter, data and extra-data columns,
 * and flags for selection, activity and editing.
 */
package com.tormerel.functions.impl;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.RELATION;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.functions.lookup.SelectableResource;
import com.tormerel.functions.attributive.AttributiveTable;

public interface QueryContext extends QueryLayer
{

	RELATION getRelation();


	TABLE_Config getTable();


	AttributiveTable getFilter();


	/**
	 * Each display target can have its own result config.
	 */
	QUERYRESULT_Config getQueryConfig(DisplayTarget target);


	DataColumn getData();


	String getName();


	DataColumn getExtraData();


	boolean isSelectable();


	ApplicationLayer getApplication();


	SelectableResource getLayer();


	boolean isActive();


	boolean isEditableFlag();


	String getTitle();


	String getSubtitle();

}
