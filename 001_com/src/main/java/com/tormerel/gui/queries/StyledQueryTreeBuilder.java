package com.tormerel.gui.queries;

import com.tormerel.comm.beans.wocomm_cs.QUERY_NAME_Client;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.client.resolver.GuiClient;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.LAYERLIST_Config;
import com.tormerel.core.config.project.STOREDQUERY_Config;
import com.tormerel.functions.pixel.ColorConverter;

/**
 * Query tree builder that considers design customization. What affects are:
 * - header colors are appended to query name client, falling back to the
 *   colors of the layer list
 * - search icons are appended to query name client
 * - provide_Values is set for queries that do not belong to a geolocator
 */
public class StyledQueryTreeBuilder extends ProjectQueryTreeBuilder
{
	private String headerBgFrom;
	private String headerBgTo;
	private String headerColor;
	private String headerHoverColor;
	
	public StyledQueryTreeBuilder(LAYERLIST_Config styles)
	{
		GuiClient.flexflash.traceMessage("stored query configuration");
		// Without a layer list the fallback colors stay null, so queries without their own colors
		// get no header colors.
		if(styles == null)
			return;
		this.headerBgFrom = normalizeColor(styles.getSearch_Header_Bgcolor_From());
		this.headerBgTo = normalizeColor(styles.getSearch_Header_Bgcolor_To());
		this.headerColor = normalizeColor(styles.getSearch_Header_Color());
		this.headerHoverColor = normalizeColor(styles.getSearch_Header_Hovercolor());
	}
	
	@Override
	protected QUERY_NAME_Client toStoredQueryClient(STOREDQUERY_Config config)
	{
		// use the query's own header colors, else the defaults of the layer list
		QUERY_NAME_Client query = super.toStoredQueryClient(config);
		query.setProvide_Suggestions(config.isConcatenated());
		// Values are provided only for queries that have no geolocator ancestor.
		query.setProvide_Values(config.getAncestor(GEOLOCATOR_Config.class) == null);
		query.setSearch_Icon(config.getSearch_Icon());
		
		// Each color falls back separately, so a query may set only some colors and inherit the
		// rest from the layer list.
		String fromValue = normalizeColor(config.getSearch_Header_Bgcolor_From());
		if(Objects.isVoid(fromValue))
			fromValue = this.headerBgFrom;
		query.setSearch_Header_Bgcolor_From(fromValue);
		
		String toValue = normalizeColor(config.getSearch_Header_Bgcolor_To());
		if(Objects.isVoid(toValue))
			toValue = this.headerBgTo;
		query.setSearch_Header_Bgcolor_To(toValue);
		
		String textValue = normalizeColor(config.getSearch_Header_Color());
		if(Objects.isVoid(textValue))
			textValue = this.headerColor;
		query.setSearch_Header_Color(textValue);
		
		String hoverValue = normalizeColor(config.getSearch_Header_Hovercolor());
		if(Objects.isVoid(hoverValue))
			hoverValue = this.headerHoverColor;
		query.setSearch_Header_Hovercolor(hoverValue);
		
		return query;
	}
	
	/**
	 * Returns null for void input, otherwise the parsed color as upper-case CSV text, so own and
	 * fallback colors share one format.
	 */
	private static String normalizeColor(String color)
	{
		if(Objects.isVoid(color))
			return null;
		return ColorConverter.toCsv(ColorConverter.parse(color)).toUpperCase();
	}
}
