/*
 * Fills a results client from a layer selection. buildResultClient sets both the record data and
 * the record metadata. addRecords appends freshly built record elements to data that must already
 * be set, for example by an earlier buildResultClient.
 */
package com.tormerel.gui.results;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.functions.selection.LayerSelection;
import com.tormerel.gui5.result.ResultClientBuilder;

public class ResultsClientPopulator extends ResultClientBuilder {

	@Override
	public void buildResultClient(RESULTS_Client v, LayerSelection selection)
	{
		v.setData(RecordBuilder.forResults(selection).build());
		v.setRECORD_METADATA(RecordMetadataBuilder.forResults(selection).build());
	}

	@Override
	public void addRecords(RESULTS_Client v, LayerSelection selection)
	{
		v.getData().getAnies().addAll(RecordBuilder.forResults(selection).build().getAnies());
	}

}
