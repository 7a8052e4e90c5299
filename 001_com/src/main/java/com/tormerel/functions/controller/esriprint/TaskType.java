/*
 * Lists the two print task kinds, each carrying the readable label returned by getLabel.
 */
package com.tormerel.functions.controller.esriprint;

public enum TaskType
{
	EXPORT_WEB_MAP_TASK ("Export Web Map Task"),
	GET_LAYOUT_TEMPLATES_INFO_TASK ("Get Layout Templates Info Task");


	private final String label;


	TaskType (String label)
	{
		this.label = label;
	}


	public String getLabel ()
	{
		return label;
	}
}
