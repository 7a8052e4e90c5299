package com.tormerel.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.ssc.Type_Spatial_Reference_Syn;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Spatial_Reference_Info;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Spatial_Reference_Info;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ILog;
import com.tormerel.log.ILogCode;

import org.junit.Test;

/**
 * Tests that each answer carries the id of the reference it answers, and that a request without
 * references is refused.
 */
public class SpatialReferenceInfoHandlerTest {

	/** The context that the gateway hands to the extension's handlers, here without a server object. */
	private static final class Context implements ISoeContext {
		@Override
		public ILog getLog() {
			return ARootLog.getInstance();
		}

		@Override
		public String getID() {
			return "test";
		}

		@Override
		public RuntimeException getUncheckedException(final Throwable err_root, final ILogCode logCode, final String formattedErrorMessage, final Object... logArgs) {
			return ContextRuntimeException.create(err_root, logCode, formattedErrorMessage, logArgs);
		}

		@Override
		public Object getServerObject() {
			return null;
		}

		@Override
		public <I> I createObject(final Class<I> interfaceClass, final Class<? extends I> implClazz) {
			try {
				// Unlike the other contexts, this one builds the implementation class through its
				// no-argument constructor, so the handler can create its objects without a server.
				// A class lacking that constructor fails as IllegalStateException.
				return implClazz.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public <I> IObjectReference<I> getObjectReference(final I arcObject) {
			return null;
		}

		@Override
		public String getSoePropertyValue(final ESoeProperty property) {
			// The handler needs no extension properties here.
			return null;
		}

		@Override
		public void releaseImmediately(final Object arcObject) {
		}

		@Override
		public void releaseLater(final Object arcObject) {
		}

		@Override
		public String getVersion() {
			return "";
		}
	}

	@Test
	public void eachRequestedReferenceIsAnsweredWithItsId() {
		final Type_Subrequest_Spatial_Reference_Info request = new Type_Subrequest_Spatial_Reference_Info();
		final Type_Spatial_Reference sr = new Type_Spatial_Reference();
		sr.setWkid(4326);
		sr.setSyn_Id("a");
		request.getSpatial_References().add(sr);
		final SpatialReferenceInfoHandler handler = new SpatialReferenceInfoHandler(request, new Context());
		handler.execute();
		// Only the first answer is read, as a single reference was sent.
		final Type_Spatial_Reference_Syn answer = ((Type_Subresponse_Spatial_Reference_Info) handler.getResponse()).getSpatial_References().get(0);
		assertEquals("a", answer.getSyn_Id());
		assertEquals(Integer.valueOf(4326), answer.getWkid());
	}

	@Test
	public void aRequestWithoutReferencesIsRefused() {
		final SpatialReferenceInfoHandler handler = new SpatialReferenceInfoHandler(new Type_Subrequest_Spatial_Reference_Info(), new Context());
		try {
			handler.execute();
			fail("expected the request to be refused");
		} catch (RuntimeException e) {
			// The refusal leaves the response's list empty, not partly filled.
			assertEquals(0, ((Type_Subresponse_Spatial_Reference_Info) handler.getResponse()).getSpatial_References().size());
		}
	}
}
