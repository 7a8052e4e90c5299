/*
 * Builds a RestrictionForLayersHolder from the aggregation rules config and hands it only the
 * restriction-for-layers part. Calling setConfig is optional: without it, or with null, build
 * still returns a holder, but one whose config is null.
 */
package com.tormerel.core.authorization.rules;

import com.tormerel.core.authorization.rules.filter.RestrictionForLayersHolder;
import com.tormerel.core.config.appli.USERMANAGEMENT_RIGHTS_AGGREGATION_RULES_Config;

import java.util.Optional;

public class RestrictionForLayersResolver {

    private Optional<USERMANAGEMENT_RIGHTS_AGGREGATION_RULES_Config> config = Optional.empty();

    /*
        fluent builder methods - public
        ---------------------------------------------------------------------------------------------------------------------------
    */

    public RestrictionForLayersResolver setConfig(USERMANAGEMENT_RIGHTS_AGGREGATION_RULES_Config config) {
        // Null is stored as an empty Optional, so build can map without a null check.
        this.config = Optional.ofNullable(config);
        return this;
    }

    /*
        execution - public
        ---------------------------------------------------------------------------------------------------------------------------
    */

    public RestrictionForLayersHolder build() {
        // Each call creates a new holder, so repeated builds share nothing.
        var result = new RestrictionForLayersHolder();
        var subConfig = config.map(USERMANAGEMENT_RIGHTS_AGGREGATION_RULES_Config::getUSERMANAGEMENT_RIGHTS_AGGREGATION_RULES_RESTRICTION_FOR_LAYERS);
        result.setConfig(subConfig.orElse(null));
        return result;
    }
}
