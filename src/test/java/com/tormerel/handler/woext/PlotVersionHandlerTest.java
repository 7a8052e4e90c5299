package com.tormerel.handler.woext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Plot_Version;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Plot_Version;
import com.tormerel.handler.ESoeProperty;
import com.tormerel.handler.IObjectReference;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ILog;
import com.tormerel.log.ILogCode;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PlotVersionHandlerTest {

	/**
	 * The default namespace of the component's protocol. The first request carries it and the
	 * retry does not.
	 */
	private static final String NS = "http://www.tormerel.com/schemas/plot_communication";

	/** The context that the gateway hands to the extension's handlers, with the WO_EXT address of the SOE. */
	private final class Context implements ISoeContext {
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
			// The plot version handler has to get by without ArcObjects; any attempt to create one
			// fails the test.
			throw new IllegalStateException("no ArcObjects here");
		}

		@Override
		public <I> IObjectReference<I> getObjectReference(final I arcObject) {
			return null;
		}

		@Override
		public String getSoePropertyValue(final ESoeProperty property) {
			switch (property) {
			case COMIP:
				return "localhost";
			case COMPORT:
				// Read at the moment the handler asks, so it always follows the component socket
				// of the running test.
				return String.valueOf(component.getLocalPort());
			default:
				return null;
			}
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

	/** The WO_EXT plot component on this machine: reads each request to its end and answers with the next answer. */
	private ServerSocket component;
	private final Deque<String> answers = new ArrayDeque<>();
	private final List<String> received = new ArrayList<>();

	@Before
	public void startComponent() throws Exception {
		// Port 0 for a free port, a backlog of 5, loopback only.
		component = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		final Thread thread = new Thread(() -> {
			// Closing the socket in stopComponent makes accept throw. The exception is swallowed
			// and the loop then ends on isClosed.
			while (!component.isClosed()) {
				try (Socket socket = component.accept()) {
					final InputStream in = socket.getInputStream();
					synchronized (received) {
						// readAllBytes returns only at end of stream. The handler therefore has to
						// close its output side before it waits for the answer, or both sides wait
						// forever.
						received.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
					}
					final OutputStream out = socket.getOutputStream();
					// Each connection takes the next queued answer. When none is left, poll gives
					// null, the write throws, and the connection closes without an answer.
					out.write(answers.poll().getBytes(StandardCharsets.UTF_8));
				} catch (Exception e) {
					// closed
				}
			}
		});
		// Daemon, so a thread blocked in accept never keeps the JVM from exiting.
		thread.setDaemon(true);
		thread.start();
	}

	@After
	public void stopComponent() throws Exception {
		component.close();
	}

	private Type_Subresponse_Woext_Plot_Version askVersion(final String... componentAnswers) {
		// One answer per connection, in the order given: the first for the request, the second for
		// the retry.
		answers.addAll(Arrays.asList(componentAnswers));
		final Type_Subrequest_Woext_Plot_Version request = new Type_Subrequest_Woext_Plot_Version();
		final Type_Subresponse_Woext_Plot_Version response = new Type_Subresponse_Woext_Plot_Version();
		new PlotVersionHandler(request, response, new Context()).handle(request, response);
		return response;
	}

	@Test
	public void theVersionIsAskedWithGetVersionAndTakenFromTheAnswer() {
		final Type_Subresponse_Woext_Plot_Version response = askVersion(
				"<SYN_PLOTSERVICE xmlns=\"" + NS + "\"><RES><VERSION version=\"10.5.1\"/></RES></SYN_PLOTSERVICE>");
		assertEquals("10.5.1", response.getVERSION().getVersion());
		assertNull(response.getError_Woext());
		assertEquals(1, received.size());
		assertTrue(received.get(0), received.get(0).contains("GET_VERSION") && received.get(0).contains(NS));
	}

	@Test
	public void anErrorOfTheComponentIsRetriedWithoutNamespacesAndKeptWhenTheRetryFailsToo() {
		final String error = "<SYN_PLOTSERVICE xmlns=\"" + NS + "\"><RES><ERROR level=\"error\" error_id=\"EX1001\" errormsg=\"no license\"/></RES></SYN_PLOTSERVICE>";
		final Type_Subresponse_Woext_Plot_Version recovered = askVersion(error,
				"<SYN_PLOTSERVICE xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"plot.xsd\">"
						+ "<RES><VERSION version=\"10.5\"/></RES></SYN_PLOTSERVICE>");
		assertEquals("10.5", recovered.getVERSION().getVersion());
		assertNull(recovered.getError_Woext());
		assertEquals(2, received.size());
		assertFalse(received.get(1), received.get(1).contains(NS));

		final Type_Subrequest_Woext_Plot_Version request = new Type_Subrequest_Woext_Plot_Version();
		final Type_Subresponse_Woext_Plot_Version response = new Type_Subresponse_Woext_Plot_Version();
		answers.add(error);
		// The retry's answer is the same error without the default namespace, so the retry fails
		// as well.
		answers.add(error.replace(" xmlns=\"" + NS + "\"", ""));
		try {
			new PlotVersionHandler(request, response, new Context()).handle(request, response);
			fail("expected the component's error");
		} catch (RuntimeException e) {
			// The handler throws, yet it has already written the component's error into the
			// response and set no version.
			assertEquals("EX1001", response.getError_Woext().getError_Id());
			assertEquals("no license", response.getError_Woext().getErrormsg());
			assertNull(response.getVERSION());
		}
	}
}
