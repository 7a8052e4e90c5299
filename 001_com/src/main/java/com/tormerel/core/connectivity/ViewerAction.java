/*
 * Parses a viewer action name into one of ten constants, ignoring case. A null name yields null,
 * and an unknown name is logged as a warning and mapped to UNRECOGNIZED_ACTION.
 */
package com.tormerel.core.connectivity;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

public enum ViewerAction {

	GEOLOCATE_CENTER,
	GET_MAPTIP,
	UNRECOGNIZED_ACTION,
	INIT_MWM,
	IMAGE_MWM,
	TILE_MWM,
	ASSETS_MWM,
	FEATURE_MWM,
	REPROJECT,
	MULTILAYER;

	public static ViewerAction fromName(Object actionName) {

		ViewerAction result = null;

		if(actionName == null) {
			return null;
		}
		else {
			for (ViewerAction action : ViewerAction.values()) {
				// Any object is turned into text by String.valueOf before comparing, so "tile_mwm"
				// gives TILE_MWM.
				if (action.name().equalsIgnoreCase(String.valueOf(actionName))) {
					result = action;
					break;
				}
			}
			if(result == null) {
				ThrowableUtil.logWarning(Logs.GEOSERVER, "The given value '" + actionName + "' could not be recognized as a valid action. Most likely, the REST request will subsequently fail.", null);
				result = UNRECOGNIZED_ACTION;
			}
		}

		return result;
	}



}
