package com.tormerel.core.util.xml;

import static org.junit.Assert.assertEquals;

import com.tormerel.comm.fields.EGenericType;

import org.junit.Test;

public class XsdTypeTest {

	@Test
	public void doubleAndDecimalAreFloatingNumbers() {
		assertEquals(EGenericType.NUMBER_FLOATING, XsdType.xsd_double.getGenericType());
		assertEquals(EGenericType.NUMBER_FLOATING, XsdType.xsd_decimal.getGenericType());
	}
}
