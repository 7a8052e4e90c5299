package com.tormerel.host;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The client's raster info, ePaper and extract jobs on SampleProject (host started behind the checks by
 * {@link HostBehindChecks}).
 */
public class ClientOutputJobsTest {

	@Test
	public void rasterInfoAnswersTheHeightOfTheCellAtThePoint() throws Exception {
		// the raster info tool's layer TerrainElevation (SampleTerrain.asc, 20 x 15 cells of 200 m): column 15, row 2 holds 574 m
		final String answer = HostBehindChecks.request(HostBehindChecks.openSession("SampleProject"),
				"serveraction=GET_RASTERINFO|layerid=TerrainElevation|type=point|geometry=1003100,6002500");
		assertTrue(answer, answer.contains("<RASTERINFO unit=\"m\" value_0=\"574.00\"/>"));
	}
}
