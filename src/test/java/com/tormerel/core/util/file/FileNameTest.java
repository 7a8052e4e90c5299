package com.tormerel.core.util.file;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FileNameTest {

	@Test
	public void fullNameJoinsBaseNameAndExtension() {
		assertEquals("plan.pdf", new FileName("uploads/plan.PDF").getFullName());
		assertEquals("README", new FileName("README").getFullName());
	}
}
