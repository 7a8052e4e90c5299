/*
 * Reads row and list-value limits from the LIMITS configuration in the application context on
 * every call and casts them to int. The list-value total is ten times the count, so a count of 200
 * gives a total of 2000.
 */
package com.tormerel.core.data.query;

import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.config.appli.LIMITS;

public class QueryLimits {

	private static final int	multiplier	= 10;


	private QueryLimits() {
	}


	public static int getMaxListValueCount() {
		return (int) getLimits().getMax_Listvalue_Count();
	}


	public static int getMaxListValueTotal() {
		return getMaxListValueCount() * multiplier;
	}


	public static int getMaxRowCount() {
		return (int) getLimits().getMax_Row_Count();
	}


	private static LIMITS getLimits() {
		return ApplicationContext2.getInstance().getConfigParameter(LIMITS.class);
	}
}
