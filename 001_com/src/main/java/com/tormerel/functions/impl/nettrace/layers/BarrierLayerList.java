/*
 * Supplies the barrier layers of a net-trace configuration to AbstractLayerList, which resolves
 * them while the object is built.
 */
package com.tormerel.functions.impl.nettrace.layers;

import com.tormerel.core.config.project.ANALYSIS_USECASE_NETTRACE_Config;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;

import java.util.List;
import java.util.stream.Collectors;

public class BarrierLayerList extends AbstractLayerList {

	public BarrierLayerList(ANALYSIS_USECASE_NETTRACE_Config config) {
		super(config);
	}

	@Override
	protected List<LayerMapping> fetchLayerSources(ANALYSIS_USECASE_NETTRACE_Config config) {
		// Each configured barrier entry becomes one LayerMapping, in configuration order;
		// duplicates are not removed.
		return config.getNETTRACE_LAYER_BARRIERS().stream().map(c -> LayerMappingFactory.createMapping(c))
				.collect(Collectors.toList());
	}

}
