package com.tormerel.gui.results;

import com.tormerel.comm.beans.wocomm_cs.RECORD_METADATA_Client;
import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.core.config.project.MAPTIP_Config;
import com.tormerel.functions.selection.MapTipRecordSet;
import com.tormerel.gui5.result.MaptipHandler;

import java.util.TimeZone;

/**
 * Builds {@link RESULTS_Client} records from {@link MapTipRecordSet}s.
 * <p>
 * Two result forms are produced:
 * <ul>
 *     <li><b>Plain results</b> – the full field values of every record</li>
 *     <li><b>Results with MapTip</b> – field meta data prepared for the MapTip display</li>
 * </ul>
 */
public class ResultsRecordBuilder extends MaptipHandler {

	/**
	 * Fills a single {@link RESULTS_Client} from a {@link MapTipRecordSet}.
	 * <p>
	 * Builds a {@link RecordBuilder} for the given record set, applies the local default time zone,
	 * and stores the resulting data objects on the client.
	 * </p>
	 *
	 * @param client    the target client to populate
	 * @param recordSet the source record set containing the result rows
	 */
	@Override
	public void fillResults(RESULTS_Client client, MapTipRecordSet recordSet) {
		// Times are rendered in the server's default time zone, so output depends on the JVM
		// setting.
		DataProvider builder = RecordBuilder.forResultsWithZone(recordSet, TimeZone.getDefault());
		client.setData(builder.build());
	}

	/**
	 * Fills a single {@link RESULTS_Client} with MapTip-specific metadata.
	 * <p>
	 * Unlike the plain {@link #fillResults(RESULTS_Client, MapTipRecordSet)} method,
	 * this variant builds {@link RECORD_METADATA_Client} instead of full data objects.
	 * It also propagates the {@code maptip_Showfieldnames} flag from the supplied configuration.
	 * </p>
	 *
	 * @param client   the target client to populate
	 * @param recordSet the source record set
	 * @param maptip   the MapTip configuration carrying the display flag
	 */
	@Override
	public void fillResultsWithMaptip(RESULTS_Client client, MapTipRecordSet recordSet, MAPTIP_Config maptip) {
		RecordMetadataBuilder builder = RecordMetadataBuilder.forResults(recordSet);
		RECORD_METADATA_Client metadata = builder.build();
		// The flag is copied after build, overriding whatever value the builder set on the
		// metadata.
		metadata.setMaptip_Showfieldnames(maptip.isMaptip_Showfieldnames());
		client.setRECORD_METADATA(metadata);
	}

}
