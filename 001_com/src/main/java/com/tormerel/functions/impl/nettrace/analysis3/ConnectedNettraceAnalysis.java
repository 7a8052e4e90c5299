/*
 * Fixes the trace type of an analysis to FIND___CONNECTED, ignoring the type in the config.
 * NettraceAnalysis.create returns this class when the config asks for that type.
 */
package com.tormerel.functions.impl.nettrace.analysis3;

import com.tormerel.core.application.Project;
import com.tormerel.core.config.project.ANALYSIS_USECASE_NETTRACE_Config;
import com.tormerel.core.config.project.Nettrace_Type_List;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

public class ConnectedNettraceAnalysis extends NettraceAnalysis<LocalServiceType> {

	public ConnectedNettraceAnalysis(Project project, ANALYSIS_USECASE_NETTRACE_Config config) {
		super(project, config);
	}

	@Override
	public Nettrace_Type_List getType() {
		return Nettrace_Type_List.FIND___CONNECTED;
	}

}
