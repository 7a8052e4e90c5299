/*
 * Converts between XML strings and JAXB beans of one package using a JAXBContext built once per
 * binder. bindType parses through a StAX reader and unmarshals, while unbindType marshals into a
 * string. When a default namespace is given, input is rewritten to declare it and output goes
 * through NoNamespaceOutput to strip it again.
 */
package com.tormerel.comm.xml;

import com.tormerel.comm.BindEventHandler;
import com.tormerel.comm.ITypeBinder;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCode;
import com.tormerel.util.StringUtil;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class XMLBinder<C> implements ITypeBinder<C> {

	private final JAXBContext jaxbContext;
	private final ENamespace defaultNamespace;

	private XMLBinder(IContext ctx, String packageName, ENamespace defaultNamespace) {
		try {
			// Uses the binder's own class loader to find the package's classes. A JAXBException
			// becomes the context's unchecked exception with ERROR_BIND.
			jaxbContext = JAXBContext.newInstance(packageName, getClass().getClassLoader());
			this.defaultNamespace = defaultNamespace;
		} catch (JAXBException e) {
			throw ctx.getUncheckedException(e, ELogCode.ERROR_BIND, "failed to set up jaxb context (packageName: %s)", packageName);
		}
	}

	public XMLBinder(IContext ctx, String packageName) {
		this(ctx, packageName, null);
	}

	public XMLBinder(IContext ctx, Class<C> clazz, ENamespace defaultNamespace) {
		this(ctx, clazz.getPackage().getName(), defaultNamespace);
	}

	@Override
	public C bindType(IContext ctx, BindEventHandler listener, String input) {
		try {
			if (defaultNamespace != null) {
				// Replaces each span from xmlns:xsi to the end of the noNamespaceSchemaLocation
				// value, including any attributes in between, with a default xmlns. For example,
				// <r xmlns:xsi="..." xsi:noNamespaceSchemaLocation="r.xsd"> becomes <r
				// xmlns="URI">. The dots do not match line breaks, so both attributes must be on
				// one line.
				input = input.replaceAll(
					"xmlns:xsi=\".*?\".*?xsi:noNamespaceSchemaLocation=\".*?\"",
					StringUtil.getMessage("xmlns=\"%s\"", defaultNamespace.getNamespaceURI()));
			}
			// parse without resolving external entities
			XMLInputFactory inputFactory = XMLInputFactory.newFactory();
			inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			XMLStreamReader reader = inputFactory.createXMLStreamReader(new StringReader(input));
			return (C) jaxbContext.createUnmarshaller().unmarshal(reader);
		} catch (JAXBException e) {
			throw new RuntimeException(e);
		} catch (XMLStreamException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public String unbindType(IContext ctx, C bean) {
		try {
			StringWriter writer = new StringWriter();

			Marshaller marshaller = jaxbContext.createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			// The fragment flag keeps the marshaller from writing its own XML declaration.
			marshaller.setProperty(Marshaller.JAXB_FRAGMENT, true);
			if (defaultNamespace != null) {
				marshaller.marshal(bean, new NoNamespaceOutput(writer, defaultNamespace));
			} else {
				marshaller.marshal(bean, writer);
			}

			return writer.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}
