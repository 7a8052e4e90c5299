/*
 * Result-field query for one feature id of a user query layer, taking the layer config as both the
 * parameter and the source of the QUERY config.
 */
package com.tormerel.functions.impl;

import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class StringQueryResultFields extends ResultFieldsQueryConfig {

    public StringQueryResultFields(UserQueryLayer userQuery, QUERYRESULT_Config selectedQueryResult, String featureId) {
        super(userQuery.getFeatureLayer(), userQuery.getLayerConfig(), selectedQueryResult, featureId, userQuery.getLayerConfig().getQUERY());        
    }

    @Override
    public String toString()
    {
        // No fields are appended, so the text holds only the class name and identity hash.
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();        
    }
    
    

}
