/*
 * Holds the attributive filter rule list handed down by RestrictionForLayersHolder.
 */
package com.tormerel.core.authorization.rules.filter;

import com.tormerel.core.config.appli.USERMANAGEMENT_RIGHTS_AGGREGATION_RULES_RESTRICTION_FOR_LAYERS_Config;
import com.tormerel.core.config.appli.Usermanagement_Rights_Aggregation_Rule_List;

public class RuleListHolder {

    private Usermanagement_Rights_Aggregation_Rule_List ruleList;

    public RuleListHolder setRuleList(Usermanagement_Rights_Aggregation_Rule_List ruleList) {
        this.ruleList = ruleList;
        return this;
    }

    public Usermanagement_Rights_Aggregation_Rule_List getRuleList() {
        // A missing list is replaced, on every call, by the attributive filter of a newly
        // constructed config. Callers therefore get that default even when no config reached the
        // chain.
        return ruleList == null ? new USERMANAGEMENT_RIGHTS_AGGREGATION_RULES_RESTRICTION_FOR_LAYERS_Config().getFilter_Attributive() : ruleList;
    }
}
