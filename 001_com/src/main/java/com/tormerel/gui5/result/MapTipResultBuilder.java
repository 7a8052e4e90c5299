/*
 * Fills a result client's header and body for a maptip record set, taking both from the provider
 * that ResultProvider creates for it.
 */
package com.tormerel.gui5.result;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.core.config.project.MAPTIP_Config;
import com.tormerel.functions.selection.MapTipRecordSet;

public class MapTipResultBuilder extends MaptipHandler
{
	@Override
	public void fillResults(RESULTS_Client client, final MapTipRecordSet maptipRecordSet)
	{
		// A new provider is created on each call, and its header and body are set onto the client
		// over whatever it held before.
		HeaderBodyProvider body = ResultProvider.create(maptipRecordSet);

		client.setHeader(body.getHeader());
		client.setBody(body.getBody());
	}

	@Override
	public void fillResultsWithMaptip(RESULTS_Client result, final MapTipRecordSet maptipRecordSet, MAPTIP_Config maptip)
	{
	}
}
