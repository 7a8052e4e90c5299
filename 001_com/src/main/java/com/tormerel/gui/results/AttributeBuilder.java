package com.tormerel.gui.results;

import com.tormerel.comm.beans.wocomm_cs.ATTR_Client;
import com.tormerel.comm.beans.wocomm_cs.EXTERNALAPP_Client;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Attribute_Type;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;

/**
 * This class builds attributes containing information about {@code EXTERNALAPP} elements.
 * 
 */
public class AttributeBuilder {
	private int externalAppCount = 0;
	private int columnCount = 0;

	/**
	 * Create an {@link ATTR_Client} for the given ExternalApp {@code app}. A standalone ExternalApp gets the name
	 * {@code extapp} followed by a counter. Otherwise the label of the ExternalApp is used if its iframe is enabled,
	 * else the value given by the parameter {@code defaultName}.
	 * 
	 * @param app
	 *        the ExternalApp to provide an {@link ATTR_Client} for
	 * @param defaultName
	 *        the column name to be used if the ExternalApp is neither standalone nor iframe enabled
	 * @return the {@link ATTR_Client} for the given {@code app}
	 */
	public ATTR_Client createAttribute(ExternalAppBase<?, ?> app, String defaultName) {
		ATTR_Client result = new ATTR_Client();
		EXTERNALAPP_Client externalApp = ExternalAppsBuilder.buildExternalApp(app);
		result.setEXTERNALAPP(externalApp);
		// Standalone apps and column apps keep separate counters, so "extapp0" and "c0" can exist
		// side by side.
		if (app.isStandalone()) {
			result.setName("extapp" + externalAppCount);
			externalApp.setProvide_Buttons(true);
			// The counter advances after naming, so the first standalone app is "extapp0".
			externalAppCount++;
		} else {
			if (app.isIframeEnabled()) {
				result.setName(app.getLabel());
			} else {
				result.setName(defaultName);
			}
			externalApp.setProvide_Buttons(false);
			// A non-standalone app consumes a column number even though its name comes from its
			// label or the default name.
			columnCount++;
		}

		result.setUse_Result_Header(app.isIframeEnabled());
		result.setColumnsize(app.getDisplayOrder());
		result.setType(Enum_Gui5_Attribute_Type.STRING);
		return result;
	}

	/**
	 * Return the current name of the given ExternalApp without advancing the counter.
	 * 
	 * @param app
	 *        the ExternalApp instance to query information about
	 * @return the current name for the ExternalApp
	 */
	public String peekTargetName(ExternalAppBase<?, ?> app) {
		if (app.isStandalone()) {
			return "extapp" + externalAppCount;
		}
		// For a non-standalone app the peeked name is the next "c" column name, not the label used
		// by createAttribute.
		return "c" + columnCount;
	}

	/**
	 * Return the name with which an ExternalApp extension will be distinguished as target, i.e. the {@code target}
	 * name, and advance the counter.
	 * 
	 * @param app
	 *        the ExternalApp instance to query information about
	 * @return the target into which the ExternalApp will end up into
	 */
	public String nextTargetName(ExternalAppBase<?, ?> app) {
		if (app.isStandalone()) {
			// Post-increment: the first standalone target is "extapp0_target" and the counter then
			// moves to 1.
			return "extapp" + (externalAppCount++) + "_target";
		}
		return "c" + (columnCount++) + "_target";
	}

	/**
	 * Return the next column name.
	 * 
	 * @return the column name
	 */
	String nextColumnName() {
		return "c" + (columnCount++);
	}

	/**
	 * Return the total number of attributes currently build.
	 * 
	 * @return the total number of attributes
	 */
	int getTotalCount() {
		// Counts standalone apps and column slots together, including columns taken by
		// non-standalone apps.
		return columnCount + externalAppCount;
	}
}
