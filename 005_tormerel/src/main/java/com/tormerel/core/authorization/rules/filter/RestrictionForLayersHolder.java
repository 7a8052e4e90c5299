/*
 * Builds a RuleListHolder from the attributive filter of the restriction-for-layers config, and
 * passes null when no config was set.
 */
package com.tormerel.core.authorization.rules.filter;

import com.tormerel.core.config.appli.USERMANAGEMENT_RIGHTS_AGGREGATION_RULES_RESTRICTION_FOR_LAYERS_Config;

import java.util.Optional;

public class RestrictionForLayersHolder {

    private Optional<USERMANAGEMENT_RIGHTS_AGGREGATION_RULES_RESTRICTION_FOR_LAYERS_Config> config = Optional.empty();

    public RestrictionForLayersHolder setConfig(USERMANAGEMENT_RIGHTS_AGGREGATION_RULES_RESTRICTION_FOR_LAYERS_Config config) {
        // A null config becomes an empty Optional, so build then passes a null rule list on.
        this.config = Optional.ofNullable(config);
        return this;
    }

    public RuleListHolder build() {
        var result = new RuleListHolder();
        var subConfig = config.map(USERMANAGEMENT_RIGHTS_AGGREGATION_RULES_RESTRICTION_FOR_LAYERS_Config::getFilter_Attributive);
        result.setRuleList(subConfig.orElse(null));
        return result;
    }
}
