/*
 * Decides, for each display target, whether a query result config may be shown there. The decision
 * depends on the config's restriction type. It also builds the message used when a config cannot
 * be used for a target.
 */
package com.tormerel.functions.impl;

import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.Queryresult_Restriction_Type_List;
import com.tormerel.core.util.ThrowableUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * The possible display targets.
 *
 */
public enum DisplayTarget
{
	MAPTIP, RESULTS, BUFFER, EDITFORM, LABEL, K5LABEL, IDENTIFY, TRACKVIEW, INTERNAL;

	public boolean isDisplayedFor(QUERYRESULT_Config config)
	{
		// A null or disabled config is never displayed, for any target.
		if (config != null && !config.isDisabled())
		{
			Queryresult_Restriction_Type_List resType = config.getRestricted_For();
			boolean displayed;
			switch (this)
			{
			case EDITFORM:
				displayed = resType == null;
				break;

			case LABEL:
				displayed = (resType == Queryresult_Restriction_Type_List.FREE___LABELING);
				break;

			case K5LABEL:
				displayed = (resType == Queryresult_Restriction_Type_List.K_5___LABELING);
				break;

			case RESULTS:
				displayed = resType == null;
				break;

			case MAPTIP:
				// Map tips accept both unrestricted configs and configs restricted to map tips;
				// EDITFORM, RESULTS and IDENTIFY accept only unrestricted ones.
				displayed = (resType == Queryresult_Restriction_Type_List.MAP___TIP) || (resType == null);
				break;

			case IDENTIFY:
				displayed = resType == null;
				break;

			case BUFFER:
			// These targets never show a config, whatever its restriction.
			case TRACKVIEW:
			case INTERNAL:
				displayed = false;
				break;

			default:
				throw ThrowableUtil.create("unhandled targetDisplay enumeration type (" + this.name() + ")", null);
			}

			return displayed;
		}
		else
		{
			return false;
		}
	}

	public String describeRestriction(QUERYRESULT_Config config, String configFile)
	{
		final StringBuilder builder = new StringBuilder("can not use ");
		builder.append(config.toString());
		builder.append(" for displaying ");
		builder.append(this.toString());
		builder.append(" results");

		if (StringUtils.isNotBlank(configFile))
		{
			builder.append(" (configured in ").append(configFile).append(")");
		}

		return builder.toString();
	}
}
