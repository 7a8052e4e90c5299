/*
 * Maps a FILTER_FUNCTION_Config to OperatorSettings. The another-filter setting may choose AND or
 * OR, while the three other settings can only be switched off or use AND.
 */
package com.tormerel.functions.impl.filter.set;

import com.tormerel.core.config.project.Boolean_Operator_List;
import com.tormerel.core.config.project.FILTER_FUNCTION_Config;
import com.tormerel.core.config.project.On_Off_List;
import com.tormerel.functions.impl.filter.FilterCombineMode;

public class OperatorSettingsFactory {

	private OperatorSettingsFactory() {

	}

	public static OperatorSettings fromConfig(FILTER_FUNCTION_Config configFilterFunction) {
		FILTER_FUNCTION_Config config = configFilterFunction;
		if (configFilterFunction == null) {
			// A missing config is replaced by a newly constructed one, and its getters then decide
			// the modes.
			config = new FILTER_FUNCTION_Config();
		}
		return new OperatorSettings(//
				fromBooleanOperator(config.getOperator_With_Another_Filter()), //
				fromOnOffList(config.getOperator_With_Search()), //
				fromOnOffList(config.getOperator_With_Spatial_Selection()), //
				fromOnOffList(config.getOperator_With_Editing()) //
		);
	}

	private static FilterCombineMode fromBooleanOperator(Boolean_Operator_List operator) {
		// Only an explicit OR gives the OR mode; AND and null both give AND.
		if (operator == Boolean_Operator_List.OR) {
			return FilterCombineMode.COMBINE_WITH_OTHER_FILTER_USING_OR_OPERATOR;
		}
		return FilterCombineMode.COMBINE_WITH_OTHER_FILTER_USING_AND_OPERATOR;
	}

	private static FilterCombineMode fromOnOffList(On_Off_List onOffList) {
		// OFF disables combining. Any other value, including null, gives AND, so search, spatial
		// and editing never combine with OR.
		if (onOffList == On_Off_List.OFF) {
			return FilterCombineMode.DO_NOT_COMBINE_WITH_OTHER_FILTER;
		}
		return fromBooleanOperator(Boolean_Operator_List.AND);
	}

}
