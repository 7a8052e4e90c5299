package com.tormerel.functions.impl.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.Arrays;
import java.util.EnumSet;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

import com.tormerel.core.config.project.TOOLGROUP_MEASURE_Config;
import com.tormerel.core.config.project.TOOLS_Config;
import com.tormerel.gui.toolconfig.AllToolFilter;

/**
 * The user's tools, built from a project's TOOLS element: a measure group of two tools.
 */
public class ToolGroupsTest {

	private static AuthorizedToolCatalog measureTools() throws Exception {
		final TOOLS_Config tools = (TOOLS_Config) JAXBContext.newInstance(TOOLS_Config.class, TOOLGROUP_MEASURE_Config.class).createUnmarshaller()
				.unmarshal(new StringReader("<TOOLS><TOOLGROUP_MEASURE><TOOL_MEASURE_LINE id_tool_base=\"line\"/>"
						+ "<TOOL_MEASURE_AREA id_tool_base=\"area\"/></TOOLGROUP_MEASURE></TOOLS>"));
		return AuthorizedToolCatalog.create(ToolCatalog.create(tools), EnumSet.allOf(TOOL.class));
	}

	@Test
	public void ordinaryToolsAreAvailableToEveryClient() throws Exception {
		assertEquals(Arrays.asList(TOOL.MEASURE_AREA, TOOL.MEASURE_LINE),
				measureTools().getToolsAvailableTo(AllToolFilter.getInstance()));
	}

	@Test
	public void removingAGroupsLastToolRemovesTheGroup() throws Exception {
		final AuthorizedToolCatalog catalog = measureTools();
		assertTrue(catalog.iterateChildren().hasNext());
		assertTrue(catalog.removeRecursive(TOOL.MEASURE_LINE));
		assertTrue(catalog.removeRecursive(TOOL.MEASURE_AREA));
		assertFalse(catalog.describe(), catalog.iterateChildren().hasNext());
	}
}
