package com.tormerel.comm.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tormerel.comm.BindEventHandler;
import com.tormerel.comm.beans.sgc.Enum_Log_Category;
import com.tormerel.comm.beans.sgc.Enum_Log_Level;
import com.tormerel.comm.beans.sgc.SYN_STATE;
import com.tormerel.comm.beans.sgc.Type_Logger;
import com.tormerel.comm.beans.sgc.Type_Subresponse_Log_Status;
import com.tormerel.handler.GatewayContext;

import org.junit.Test;

public class JSONBinderTest {

	private final GatewayContext context = new GatewayContext();

	@Test
	public void stateOfTheGatewayGoesToJsonAndBack() {
		final JSONBinder<SYN_STATE> binder = new JSONBinder<SYN_STATE>(context, SYN_STATE.class);
		final Type_Logger logger = new Type_Logger();
		// The first constants are used so the test does not depend on the constants' names.
		logger.setLog_Category(Enum_Log_Category.values()[0]);
		logger.setLog_Level(Enum_Log_Level.values()[0]);
		final Type_Subresponse_Log_Status status = new Type_Subresponse_Log_Status();
		status.getLoggers().add(logger);
		final SYN_STATE state = new SYN_STATE();
		state.setLog_Status(status);

		// Unbinding wraps the object in an object keyed by its root element, SYN_STATE.
		final String json = binder.unbindType(context, state);
		assertTrue(json, json.startsWith("{\"SYN_STATE\":"));

		// The values are bound back with a new event handler, and the logger's fields are then
		// compared one by one.
		final SYN_STATE bound = binder.bindType(context, new BindEventHandler(), json);
		final Type_Logger boundLogger = bound.getLog_Status().getLoggers().get(0);
		assertEquals(logger.getLog_Category(), boundLogger.getLog_Category());
		assertEquals(logger.getLog_Level(), boundLogger.getLog_Level());
	}

	@Test
	public void jsonWithoutTheRootElementIsRefused() {
		final JSONBinder<SYN_STATE> binder = new JSONBinder<SYN_STATE>(context, SYN_STATE.class);
		try {
			// A JSON object whose only key is not SYN_STATE must not bind.
			binder.bindType(context, new BindEventHandler(), "{\"OTHER\":{}}");
			fail("expected the binding to fail");
		} catch (RuntimeException e) {
			// String.valueOf turns a null message into "null", so the assertion fails instead of
			// throwing a NullPointerException.
			assertTrue(e.toString(), String.valueOf(e.getMessage()).contains("failed to bind JSON"));
		}
	}
}
