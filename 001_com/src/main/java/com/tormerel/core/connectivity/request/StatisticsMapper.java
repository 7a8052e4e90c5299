/*
 * Builds a statistics request with an aggregation function, a selection, and a list of filters
 * built from consecutive "column", "operator" and "value" parameters.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.Aggregation_Function;
import com.tormerel.comm.beans.wocomm_cs.GET_STATISTICS_Client;
import com.tormerel.comm.beans.wocomm_cs.STAT_FILTER_Client;
import com.tormerel.comm.beans.wocomm_cs.Statistics_Operator;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class StatisticsMapper {

	private StatisticsMapper() { super(); }

	static GET_STATISTICS_Client toStatisticsClient(final ParameterList parameters) {
		final GET_STATISTICS_Client client = new GET_STATISTICS_Client();

		// Holds the filter being assembled. "column" opens a new one, "operator" fills it, and
		// "value" completes it, adds it to the request and clears it. The sequence column=pop,
		// operator, value=1000 adds one filter. A column with no value is dropped when the next
		// column replaces it, and an operator or value needs a column before it to have a filter
		// to fill.
		STAT_FILTER_Client filter = null;
		for (final Parameter2 parameter : parameters) {
			if ("column".equals(parameter.getName())) {
				filter = new STAT_FILTER_Client();
				filter.setColumn(parameter.getValue());
			} else if ("operator".equals(parameter.getName()))
				filter.setOperator(Statistics_Operator.fromValue(parameter.getValue()));
			else if ("value".equals(parameter.getName())) {
				filter.setValue(parameter.getValue());
				client.getSTAT_FILTERS().add(filter);
				// Reset Filter
				filter = null;
			} else if ("function".equals(parameter.getName()))
				client.setFunction(Aggregation_Function.fromValue(parameter.getValue()));
			else if ("select".equals(parameter.getName())) client.setSelect(parameter.getValue());
		}

		return client;
	}
}
