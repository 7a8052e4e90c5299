package com.tormerel.util;

import com.tormerel.comm.xml.ENamespace;
import com.tormerel.comm.xml.NoNamespaceOutput;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCode;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.Socket;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * A request sent as XML over a plain socket (the WO_EXT components): the (JAXB) request object is
 * written to the socket, the socket's output is shut down, and the XML the component answers with
 * is read to the end and bound to an object of the request's class.
 * <p>
 * With a namespace given, the request is written without namespaces (the elements of that
 * namespace unprefixed, as {@link NoNamespaceOutput} writes them) and the answer is read into that
 * namespace; without one, both carry their namespaces.
 */
public class XmlSocketRequest extends ARequest {

	private final String hostName;
	private final int port;
	private final Object request;
	private final IContext context;
	private final ENamespace namespace;
	private final JAXBContext jaxbContext;

	/**
	 * @param hostName  host name or IP address of the machine running the component
	 * @param port      port where the component is listening
	 * @param request   the (JAXB) object to send; the answer is bound to its class
	 * @param context   context for errors
	 * @param namespace the namespace to leave out of the request and to read the answer into, or
	 *                  null to send and read the namespaces as they are
	 */
	public XmlSocketRequest(final String hostName, final int port, final Object request, final IContext context,
			final ENamespace namespace) {
		// The host:port text names this request in messages.
		super(StringUtil.getMessage("%s:%s", hostName, port));
		this.hostName = hostName;
		this.port = port;
		this.request = request;
		this.context = context;
		this.namespace = namespace;
		try {
			// Built once from the request's class, so the answer must bind to that class or
			// classes it references.
			this.jaxbContext = JAXBContext.newInstance(request.getClass());
		} catch (JAXBException e) {
			throw context.getUncheckedException(e, ELogCode.ERROR_BIND, "failed to set up jaxb context (class: %s)",
					request.getClass().getName());
		}
	}

	/**
	 * @return the request as XML text
	 */
	protected final String getContentQ() {
		try {
			final StringWriter writer = new StringWriter();
			final Marshaller marshaller = jaxbContext.createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			if (namespace != null) {
				// the SAX output writes the declaration itself
				marshaller.setProperty(Marshaller.JAXB_FRAGMENT, true);
				marshaller.marshal(request, new NoNamespaceOutput(writer, namespace));
			} else {
				marshaller.marshal(request, writer);
			}
			return writer.toString();
		} catch (JAXBException e) {
			throw context.getUncheckedException(e, ELogCode.ERROR_UNBIND, "failed to write the socket request (%s)",
					request.getClass().getName());
		}
	}

	@Override
	public byte[] getContent(final IContext ctxt) throws IOException {
		// This is the same encoding the marshaller declares, so the declaration matches the bytes
		// sent.
		return getContentQ().getBytes("UTF-8");
	}

	@Override
	public XmlSocketResponse process(final IContext ctxt) throws IOException {
		final byte[] content = getContent(ctxt);
		final byte[] answer;
		// A new connection is opened for each call. The answer is read until the component closes
		// its side.
		final Socket socket = new Socket(hostName, port);
		try {
			final OutputStream out = socket.getOutputStream();
			out.write(content);
			out.flush();
			// the component answers once the request is complete
			socket.shutdownOutput();
			answer = getResponseBytes(socket.getInputStream());
		} finally {
			// The socket is closed even when writing or reading fails.
			socket.close();
		}
		// The answer is always decoded as UTF-8, whatever its XML declaration says.
		return new XmlSocketResponse(answer, bind(new String(answer, "UTF-8")));
	}

	private Object bind(String input) {
		try {
			// an answer without namespaces declares its schema instead; it is read into the namespace
			if (namespace != null) {
				// Everything from the xsi declaration through the schema location attribute is
				// replaced, including any attributes between them. If they come in another order
				// nothing is replaced, and the answer stays without a namespace.
				input = input.replaceAll("xmlns:xsi=\".*?\".*?xsi:noNamespaceSchemaLocation=\".*?\"",
						StringUtil.getMessage("xmlns=\"%s\"", namespace.getNamespaceURI()));
			}
			// parse without resolving external entities
			final XMLInputFactory inputFactory = XMLInputFactory.newFactory();
			inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			final XMLStreamReader reader = inputFactory.createXMLStreamReader(new StringReader(input));
			return jaxbContext.createUnmarshaller().unmarshal(reader);
		} catch (JAXBException | XMLStreamException e) {
			throw context.getUncheckedException(e, ELogCode.ERROR_BIND, "failed to read the socket response (%s:%s)",
					hostName, port);
		}
	}
}
