/*
 * Builds net trace analyses for a project from its enabled ANALYSIS_USECASE_NETTRACE configs.
 * Nothing is cached, so each call loads the configs and creates new instances. Lookups by type
 * validate each instance and disable the config of any that fails, so containsType and
 * hasValidAnalysis can change the project config as a side effect. findByIdentifier does not
 * validate and throws NetTraceException when nothing matches.
 */
package com.tormerel.functions.impl.nettrace.analysis3;

import com.tormerel.core.application.Project;
import com.tormerel.core.config.project.ANALYSIS_USECASE_NETTRACE_Config;
import com.tormerel.core.config.project.Nettrace_Type_List;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.nettraceerrors.NetTraceException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class NettraceAnalysisRegistry {

	private Project project;

	private NettraceAnalysisRegistry(Project project) {
		this.project = project;
	}

	public static NettraceAnalysisRegistry of(Project project) {
		return new NettraceAnalysisRegistry(project);
	}

	/**
	 * Checks all well configured analyses of a particular connectivity type.
	 *
	 * @param type
	 *            One of {@link Nettrace_Type_List}
	 */
	public boolean containsType(Nettrace_Type_List type) {
		return getAllAnalyses().stream().anyMatch(a -> a.getType() == type);
	}

	public List<NettraceAnalysis<?>> getAnalysesOfType(Nettrace_Type_List type) {
		List<NettraceAnalysis<?>> analyses = new ArrayList<>();
		ANALYSIS_USECASE_NETTRACE_Config[] configs = loadConfigs();
		for (ANALYSIS_USECASE_NETTRACE_Config config : configs) {
			if (config.getType() == type) {
				NettraceAnalysis<?> conn = NettraceAnalysis.create(project, config);
				// An invalid analysis has its config disabled with INVALID_CONFIG and is left out
				// of the returned list.
				if (!conn.isValid()) {
					config.disable("Net trace analysis is not valid", null, LOG_ERROR_CODE.INVALID_CONFIG);
				} else {
					analyses.add(conn);
				}
			}
		}
		return analyses;
	}

	/**
	 * Find the net trace analysis by it's identifier
	 * ({@link NettraceAnalysis#getIdentifier()}).
	 *
	 * @throws NetTraceException
	 *             when no analysis could be found
	 */
	public NettraceAnalysis<? extends ServiceType> findByIdentifier(String identifier) {
		ANALYSIS_USECASE_NETTRACE_Config[] configs = loadConfigs();
		if (ArrayUtils.isEmpty(configs)) {
			throw NetTraceException.create("There are no analysis configured in the project");
		}

		for (ANALYSIS_USECASE_NETTRACE_Config config : configs) {
			// Other types are skipped because NettraceAnalysis.create would throw for them.
			if (config.getType() != Nettrace_Type_List.FIND___CONNECTED
					&& config.getType() != Nettrace_Type_List.FIND___DISCONNECTED) {
				continue;
			}
			NettraceAnalysis<?> analysis = NettraceAnalysis.create(project, config);
			if (analysis.getIdentifier().equals(identifier)) {
				return analysis;
			}
		}

		// Reached when configs exist but none has the given identifier; configs of unsupported
		// type are skipped.
		throw NetTraceException.create(String.format("Analysis identified by %s not found in current project!", identifier));
	}

	private ANALYSIS_USECASE_NETTRACE_Config[] loadConfigs() {
		// A null project yields no configs, so findByIdentifier throws "no analysis configured"
		// and the type queries return empty lists.
		if (project == null) {
			return new ANALYSIS_USECASE_NETTRACE_Config[] {};
		}
		return project.getEnabledParameters(ANALYSIS_USECASE_NETTRACE_Config.class);
	}

	public boolean hasValidAnalysis() {
		// Every listed analysis already passed isValid in getAnalysesOfType, which runs here a
		// second time; the result is true when any connected or disconnected analysis is valid.
		return getAllAnalyses().stream().anyMatch(NettraceAnalysis::isValid);
	}

	private List<NettraceAnalysis<?>> getAllAnalyses() {
		List<NettraceAnalysis<?>> analyses = new ArrayList<>();
		// Connected analyses come first in the list, then disconnected ones.
		analyses.addAll(getAnalysesOfType(Nettrace_Type_List.FIND___CONNECTED));
		analyses.addAll(getAnalysesOfType(Nettrace_Type_List.FIND___DISCONNECTED));
		return analyses;
	}

}
