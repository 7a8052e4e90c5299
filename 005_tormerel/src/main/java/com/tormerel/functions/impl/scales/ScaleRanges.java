package com.tormerel.functions.impl.scales;

import com.tormerel.comm.beans.wocomm_cs.State_Service_Reference;
import com.tormerel.comm.measure.ScaleRange;
import com.tormerel.core.config.project.Mapservice_Reference_Base;

import java.math.BigInteger;

/**
 * Utility class to create scale ranges from multiple types.
 */
public class ScaleRanges {

	private ScaleRanges() {
	}

	/**
	 * Creates a new range of scales from the map-service.
	 * The range will be from inclusive to inclusive. 
	 * 
	 * @param mapservice the map-service to create the range for
	 * @return the range as defined in the map-service
	 */
	public static ScaleRange<Double> rangeFromMapservice(Mapservice_Reference_Base mapservice) {
		return rangeOf(mapservice.getMinscale(), mapservice.getMaxscale());
	}
	
	/**
	 * Creates a new range of scales from state-service.
	 * The range will be from inclusive to inclusive.
	 * 
	 * @param stateService the state-service to create the range for
	 * @return the range as defined in the state-service
	 */
	public static ScaleRange<Double> rangeFromStateService(State_Service_Reference stateService) {
		return rangeOf(stateService.getMinscale(), stateService.getMaxscale());
	}
	
	/**
	 * Both bounds are read with intValue, so values beyond the int range wrap around.
	 */
	private static ScaleRange<Double> rangeOf(BigInteger from, BigInteger to) {
		// Without a positive minimum scale, the range is practically unbounded
		double minscale = 1E300;
		double maxscale = 0;
		
		// A missing or non-positive minimum becomes 1E300; a missing maximum becomes 0.
		if (from != null && from.intValue() > 0)
			minscale = from.intValue();
		
		if (to != null)
			maxscale = to.intValue();
			
		return new ScaleRange<Double>(minscale, maxscale, true, true);
	}
}
