package com.tormerel.functions.region;

import static org.junit.Assert.assertEquals;

import com.tormerel.core.config.project.POLYGONSYMBOL_SELECTION_Config;
import com.tormerel.core.config.project.SELECTION_SYMBOLOGY_Config;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.pixel.ColorBits;

import java.math.BigInteger;

import org.junit.Test;

/**
 * Selection symbols of the project's selection symbology.
 */
public class SymbolKindTest {

	/** A transparent fill whose colour does not parse (it becomes black) leaves the shared black opaque. */
	@Test
	public void transparentUnparsableFillLeavesBlackOpaque() {
		final POLYGONSYMBOL_SELECTION_Config polygon = new POLYGONSYMBOL_SELECTION_Config();
		polygon.setFillcolor("");
		polygon.setTransparency(BigInteger.valueOf(100));
		final SELECTION_SYMBOLOGY_Config config = new SELECTION_SYMBOLOGY_Config();
		config.setPOLYGONSYMBOL_SELECTION(polygon);

		SymbolKind.POLYGON.symbolForSelection(config, null);

		assertEquals(255, ColorBits.alphaOf(ArgbColor.BLACK.getArgb()));
	}
}
