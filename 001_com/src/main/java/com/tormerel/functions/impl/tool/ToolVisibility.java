/*
 * Decides whether a tool is shown in the toolbar. Tools of a non-hideable type are always visible;
 * for hideable ones the flag is read by reflection, and any failure is logged and the tool stays
 * visible.
 */
package com.tormerel.functions.impl.tool;

import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import java.lang.reflect.Method;

/**
 * Read toolbar visibility from the dynamic {@code isShow_In_Toolbar} property
 * that hideable tool configurations carry.
 */
public class ToolVisibility {

	private ToolVisibility() {
	}

	public static boolean isVisible(Tool_Base tool_Base, TOOL fnc) {
		if (!fnc.isHideable()) {
			return true;
		}

		try {
			// getMethod finds only public methods, including inherited ones, so the configuration
			// class must expose isShow_In_Toolbar publicly.
			Method toolbarMethod = tool_Base.getClass()
					.getMethod("isShow_In_Toolbar");
			// A null Boolean throws a NullPointerException on unboxing, which the catch below
			// turns into a visible tool.
			return (Boolean) toolbarMethod.invoke(tool_Base);
		} catch (Exception e) {
			ThrowableUtil.logWarning(Logs.GEOSERVER,
					"Failed to invoke isShow_In_Toolbar on a tool that is of a hideable type: "
					+ fnc.name() + ":  " + tool_Base.getDisplayName()
					+ ", tool will not be hidden",
					e);
		}
		return true;
	}

}
