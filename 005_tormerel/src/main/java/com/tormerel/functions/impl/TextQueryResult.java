package com.tormerel.functions.impl;

import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.functions.impl.querying.user.layer.AbstractQueryLayer;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Attributive query for one key value on a configured layer.
 */
public class TextQueryResult extends LayerQueryResult {

	/**
	 * Constructor
	 * 
	 * @param queryLayer     The configured layer
	 * @param queryResultCfg The configured query result
	 * @param keyValue       The value of the attributive query
	 */
	public TextQueryResult( AbstractQueryLayer queryLayer, QUERYRESULT_Config queryResultCfg, String keyValue ) {
		super( queryLayer.getGeoserverLayer(), queryLayer.getLayerConfig(), queryResultCfg, keyValue, queryLayer.getLayerConfig().getQUERY() );
	}
	
	
	@Override
	public String toString() {
		// Adds no fields, so the text shows only the class and identity.
		ToStringBuilder toStringBuilder = new ToStringBuilder( this, ToStringStyle.MULTI_LINE_STYLE );
		
		return toStringBuilder.toString();
	}

}
