/*
 * Converts analysis elements into a Data_GUI record set, with one Nettrace_Definition per element
 * in list order. A null or empty list gives a Data_GUI with no records added.
 */
package com.tormerel.functions.impl.nettrace.ui.tool;

import com.tormerel.core.connectivity.elements.AnalysisElement;
import com.tormerel.core.connectivity.tibco.Data_GUI;
import com.tormerel.core.connectivity.tibco.Nettrace_Definition;
import com.tormerel.core.connectivity.tibco.Record;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class NettraceDataBuilder {

	private NettraceDataBuilder() {
	}

	public static Data_GUI buildData(List<AnalysisElement> analyses) {
		Data_GUI data = new Data_GUI();

		if (CollectionUtils.isEmpty(analyses)) {
			return data;
		}

		analyses.forEach(item -> data.getRecords().add(toRecord(item)));
		return data;
	}

	private static Record toRecord(AnalysisElement item) {
		Nettrace_Definition record = new Nettrace_Definition();
		// The element's value becomes the record id, which NettraceToolFactory uses to preselect
		// the first analysis.
		record.setJsxid(String.valueOf(item.getValue2()));
		record.setJsxtext(item.getLabel2());
		record.setAnalysis_Type(item.getAnalysisType());
		record.setFlags_Layername(item.getStartTableName());
		record.setBarriers_Layername(item.getBarrierTableName());
		record.setHas_Snapprofiles_For_Flags(item.isHasSnapProfilesForFlags());
		record.setHas_Snapprofiles_For_Barriers(item.isHasSnapProfilesForBarriers());
		// A blank map view id leaves Syn_Repmodel unset on the record.
		if (StringUtils.isNotBlank(item.getMapViewId())) {
			record.setSyn_Repmodel(item.getMapViewId());
		}
		record.setButton_With_Focus(item.getButtonWithFocus());
		return record;
	}

}
