package com.tormerel.functions.impl.nettrace.geonis.definitions;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.GEONIS_NETTRACE_Config;
import com.tormerel.core.config.project.GEONIS_NETTRACE_LAYER_BARRIER_Config;
import com.tormerel.core.config.project.GEONIS_NETTRACE_LAYER_RESULT_Config;
import com.tormerel.core.config.project.GEONIS_NETTRACE_LAYER_START_Config;
import com.tormerel.functions.impl.nettrace.geonis.definitions.tables.TraceSpec;
import com.tormerel.functions.layermapping.LayerMappingFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * A network definition of the GEONIS net trace service together with its configuration in the
 * project (GEONIS_NETTRACE whose id is the definition's network id or title): the start, barrier
 * and result tables of a trace.
 */
public class NetworkTraceDefinition {

	private final NetworkDefinition definition;
	private final GEONIS_NETTRACE_Config config;
	private final List<TraceSpec> startTables;
	private final List<TraceSpec> barrierTables;
	private final List<TraceSpec> resultTables;

	public NetworkTraceDefinition(final NetworkDefinition definition, final ProjectSession session) {
		this.definition = definition;
		// The config must be found before the table lists are built. When no config matches, all
		// three lists stay empty, so isValid returns false and getName falls back to the network
		// id.
		this.config = findConfig(definition, session);
		final List<TraceSpec> starts = new ArrayList<>();
		final List<TraceSpec> barriers = new ArrayList<>();
		final List<TraceSpec> results = new ArrayList<>();
		if (config != null) {
			final GEONIS_NETTRACE_LAYER_START_Config start = config.getGEONIS_NETTRACE_LAYER_START();
			// A disabled start layer adds no start table, which alone makes isValid false.
			if (start != null && !start.isDisabled()) {
				starts.add(new TraceSpec(start.getName(), LayerMappingFactory.createMapping(start)));
			}
			final GEONIS_NETTRACE_LAYER_BARRIER_Config barrier = config.getGEONIS_NETTRACE_LAYER_BARRIER();
			// The barrier is optional: without one, hasBarriers is false and isValid is not
			// affected.
			if (barrier != null) {
				barriers.add(new TraceSpec(barrier.getName(), LayerMappingFactory.createMapping(barrier)));
			}
			for (final GEONIS_NETTRACE_LAYER_RESULT_Config result : config.getGEONIS_NETTRACE_LAYER_RESULTS()) {
				results.add(new TraceSpec(result.getName(), LayerMappingFactory.createMapping(result)));
			}
		}
		// The lists are wrapped once here, so the getters can hand them out without copying and
		// callers cannot change them.
		this.startTables = Collections.unmodifiableList(starts);
		this.barrierTables = Collections.unmodifiableList(barriers);
		this.resultTables = Collections.unmodifiableList(results);
	}

	private static GEONIS_NETTRACE_Config findConfig(final NetworkDefinition definition, final ProjectSession session) {
		// Only enabled configurations are searched.
		final GEONIS_NETTRACE_Config[] configs = session.getProject().getEnabledParameters(GEONIS_NETTRACE_Config.class);
		if (configs == null) {
			return null;
		}
		// The first configuration in array order whose id equals either the network id or the
		// title wins; a network id match is not preferred over an earlier title match.
		for (final GEONIS_NETTRACE_Config candidate : configs) {
			if (candidate.getId() != null
					&& (candidate.getId().equals(definition.getNetworkId()) || candidate.getId().equals(definition.getTitle()))) {
				return candidate;
			}
		}
		return null;
	}

	/**
	 * @return whether the project configures the definition with a resolvable start table and at
	 *         least one resolvable result table
	 */
	public boolean isValid() {
		// Barrier tables are never checked here, so an unresolvable barrier layer does not make
		// the definition invalid.
		if (config == null || startTables.isEmpty() || resultTables.isEmpty()) {
			return false;
		}
		// Each check calls TraceSpec.getLayer, so the first isValid call may resolve every start
		// and result layer.
		for (final TraceSpec table : startTables) {
			if (!table.isValid()) {
				return false;
			}
		}
		for (final TraceSpec table : resultTables) {
			if (!table.isValid()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @return the name clients select the definition by: the id of its project configuration
	 */
	public String getName() {
		return config != null ? config.getId() : definition.getNetworkId();
	}

	public String getNetworkId() {
		return definition.getNetworkId();
	}

	public String getLabel() {
		return definition.getTitle();
	}

	public int getMaxElements() {
		return definition.getMaxElements();
	}

	public NetworkDefinition getDefinition() {
		return definition;
	}

	public boolean hasBarriers() {
		return !barrierTables.isEmpty();
	}

	public List<TraceSpec> getStartTables() {
		return startTables;
	}

	public List<TraceSpec> getBarrierTables() {
		return barrierTables;
	}

	public List<TraceSpec> getResultTables() {
		return resultTables;
	}

	@Override
	public int hashCode() {
		// Both hashCode and equals use the network id and getName. Since config is fixed at
		// construction, the hash stays stable. Two definitions with the same network id but
		// different matched configurations are not equal.
		return Objects.hash(definition.getNetworkId(), getName());
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof NetworkTraceDefinition)) {
			return false;
		}
		final NetworkTraceDefinition other = (NetworkTraceDefinition) obj;
		return Objects.equals(definition.getNetworkId(), other.definition.getNetworkId()) && Objects.equals(getName(), other.getName());
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("name", getName());
		builder.append("definition", definition);
		builder.append("startTables", startTables);
		builder.append("barrierTables", barrierTables);
		builder.append("resultTables", resultTables);
		return builder.toString();
	}
}
