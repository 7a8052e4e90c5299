package com.tormerel.core.util.xml;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.cache.StreamSource2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.xml.bind.AbstractUnmarshaller;
import com.tormerel.core.util.xml.bind.FileUnmarshaller;
import com.tormerel.core.util.xml.bind.NodeUnmarshaller;
import com.tormerel.core.util.xml.bind.StreamUnmarshaller;
import com.tormerel.core.util.xml.bind.StringUnmarshaller;
import com.tormerel.core.util.xml.bind.UnmarshalCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PropertyException;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.validation.Schema;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * JAXB binding between XML and objects.
 */
public class XmlBinder {

  /**
   * Message to prepend to an exception when preparing to marshal some object.
   */
  private static final String MARSHALL_ERROR_PREFIX = "Failed to marshall ";

  /**
   * The character encoding.
   */
  private static final String ENCODING = "UTF-8";

  /**
   * Context of JAXB.
   */
  private final JAXBContext context;

  /**
   * Mapper for namespace prefixes
   */
  private final ProjectPrefixMapper prefixMapper;

  /**
   * The XML schema on the file system according to the utilized namespaces.
   */
  private final XmlSchema2 schemaSource;

  /**
   * Creates an instance of {@link XmlBinder}.
   * @param schemaSource The XML schema on the file system according to the utilized namespaces.
   * @param contextPath The possibly colon-separated list of package names to use during loading and marshalling.
   */
  public XmlBinder(XmlSchema2 schemaSource, String contextPath) {
    try {
      this.schemaSource = schemaSource;
      // The class's own class loader is used so that the context packages are found even where the
      // thread context loader differs.
      this.context = JAXBContext.newInstance(contextPath, this.getClass().getClassLoader());
      this.prefixMapper = new ProjectPrefixMapper();
    } catch (JAXBException ex) {
      // Failing to build the context is reported as a missing library, as an unchecked exception.
      throw new UncheckedException("Can not initialize JAXB", ex, LOG_ERROR_CODE.MISSING_LIBRARY);
    }
  }

  /**
   * Unmarshalls an XML response with schema validation and if the validation fails, error handling and returning {@code false}.
   * @param unmarshaller The unmarshaller
   * @param callback The callback with the unmarshalled object.
   * @return {@code true} if validation and parsing succeeded.
   */
  private boolean tryUnmarshal(AbstractUnmarshaller unmarshaller, UnmarshalCallback callback) {
    // Validation is switched on explicitly; a failure is passed to the error handler and reported
    // as false, not thrown.
    try {
      unmarshaller.enableValidation();
      unmarshaller.unmarshal(this.getSchema(), callback);
      return true;
    } catch (JAXBException ex) {
      ErrorHandler2.handleThrowable(ex);
      return false;
    }
  }

  /**
   * Unmarshalls an XML response with schema validation and optionally fallback strategy.
   * @param unmarshaller The unmarshaller
   * @param callback The callback with the unmarshalled object.
   */
  private void unmarshal(AbstractUnmarshaller unmarshaller, UnmarshalCallback callback) {
    try {
      // The first attempt validates whenever a schema source exists; without one, getSchema
      // returns null and nothing is validated.
      unmarshaller.unmarshal(this.getSchema(), callback);
    } catch (JAXBException ex) {
      JAXBException finalException = ex;
      // With no schema source, no validation took place, so the error is a plain parse failure.
      if (this.schemaSource != null) {
        String message = "The XML data can not be validated against " + getSchemaFile().getAbsolutePath();
        // A validating source only logs the failure and retries without a schema, so invalid but
        // parseable XML is still accepted.
        if (schemaSource.isValidating()) {
          ThrowableUtil.create(message, ex, LOG_ERROR_CODE.CAN_NOT_VALIDATE_XML).log();
          try {
            // On success the callback has the result and the first error is dropped; if this fails
            // too, its error is the one reported.
            unmarshaller.unmarshal(null, callback);
            return;
          } catch (JAXBException ex2) {
            finalException = ex2;
          }
        } else {
          // When the source does not validate, the validation failure is thrown at once, with no
          // retry.
          throw ThrowableUtil.create(message, ex, CLIENT_ERROR_CODE.CAN_NOT_PARSE_XML);
        }
      }
      throw ThrowableUtil.create("The XML data can not be parsed", finalException, CLIENT_ERROR_CODE.CAN_NOT_PARSE_XML);
    }
  }

  /**
   * Unmarshalls an XML by its request.
   * @param resource The XML request file
   * @param callback The callback with the unmarshalled object.
   * @return {@code true} if validation and parsing succeeded.
   */
  public boolean tryUnmarshalResource(StreamSource2 resource, UnmarshalCallback callback) {
    return this.tryUnmarshal(new FileUnmarshaller(context, resource), callback);
  }

  /**
   * Unmarshalls an XML response from a stream.
   * @param stream The XML stream
   * @param callback The callback with the unmarshalled object.
   * @return {@code true} if validation and parsing succeeded.
   */
  public boolean tryUnmarshalStream(InputStream stream, UnmarshalCallback callback) {
    return this.tryUnmarshal(new StreamUnmarshaller(context, stream), callback);
  }

  /**
   * Unmarshalls an XML by its response.
   * @param resource The XML response file
   * @param callback The callback with the unmarshalled object.
   */
  public void unmarshalResource(StreamSource2 resource, UnmarshalCallback callback) {
    this.unmarshal(new FileUnmarshaller(context, resource), callback);
  }

  /**
   * Unmarshalls an XML node.
   * @param node The XML node
   * @param callback The callback with the unmarshalled object.
   * @param events Event accumulator or {@code null} if not needed
   */
  protected void unmarshalNode(Node node, UnmarshalCallback callback, ValidationEventCollector events) {
    this.unmarshal(new NodeUnmarshaller(context, node, events), callback);
  }

  /**
   * Unmarshalls an XML string.
   * @param text The XML string
   * @param callback The callback with the unmarshalled object.
   */
  protected void unmarshalString(String text, UnmarshalCallback callback) {
    this.unmarshal(new StringUnmarshaller(context, text), callback);
  }

  /**
   * Unmarshalls an XML stream.
   * @param stream The XML stream
   * @param callback The callback with the unmarshalled object.
   */
  protected void unmarshalStream(InputStream stream, UnmarshalCallback callback) {
    this.unmarshal(new StreamUnmarshaller(context, stream), callback);
  }

  /**
   * Marshals an object into a formatted string.
   * @param obj The object
   * @param extraNamespaces Optional namespaces for mapping on top of {@link KnownNamespace}.
   * @return The plain XML
   */
  public String marshal2(Object obj, QName... extraNamespaces) {
    return this.marshalFormatted(obj, true, extraNamespaces);
  }

  /**
   * Marshals an object in UTF-8 encoding into an unformatted string.
   * @param obj The object
   * @param extraNamespaces Optional namespaces for mapping on top of {@link KnownNamespace}.
   * @return The plain XML
   */
  public String marshalUtf8(Object obj, QName... extraNamespaces) {
    try {
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      Marshaller mars = this.createMarshaller(false, extraNamespaces);
      mars.marshal(obj, os);
      // The bytes are decoded as UTF-8, which must match the marshaller encoding set in
      // createMarshaller.
      return os.toString("UTF-8");
    } catch (JAXBException | UnsupportedEncodingException ex) {
      throw new UncheckedException(MARSHALL_ERROR_PREFIX + obj.toString(), ex, LOG_ERROR_CODE.CAN_NOT_GENERATE_XML);
    }
  }

  /**
   * Marshals an object into a string.
   * @param obj The object
   * @param formatted {@code true} if formatted, for debugging purpose.
   * @param extraNamespaces Optional namespaces for mapping on top of {@link KnownNamespace}.
   * @return The plain XML
   */
  String marshalFormatted(Object obj, boolean formatted, QName... extraNamespaces) {
    try {
      StringWriter writer = new StringWriter();
      Marshaller mars = this.createMarshaller(formatted, extraNamespaces);
      mars.marshal(obj, writer);
      return writer.toString();
    } catch (JAXBException ex) {
      throw new UncheckedException(MARSHALL_ERROR_PREFIX + obj.toString(), ex, LOG_ERROR_CODE.CAN_NOT_GENERATE_XML);
    }
  }

  /**
   * Creates a marshaller for a specific format.
   * @param formatted {@code true} if formatted, for debugging purpose.
   * @param extraNamespaces Optional namespaces for mapping on top of {@link KnownNamespace}.
   * @return The marshaller
   * @throws JAXBException Can not create a marshaller
   * @throws PropertyException Can not configure the marshaller
   */
  private Marshaller createMarshaller(boolean formatted, QName... extraNamespaces) throws JAXBException, PropertyException {
    Marshaller mars = context.createMarshaller();
    // The hook runs before the fixed properties, so subclasses cannot override encoding,
    // formatting or the prefix mapper.
    this.configureMarshaller(mars);
    mars.setProperty(Marshaller.JAXB_ENCODING, ENCODING);
    mars.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, formatted);

    ProjectPrefixMapper mapper = this.prefixMapper;
    // Extra namespaces get a fresh mapper so the shared mapper is never changed; setMappings also
    // rewrites the caller's array.
    if (!Objects.isVoid(extraNamespaces)) {
      mapper = new ProjectPrefixMapper();
      mapper.setMappings(extraNamespaces);
    }

    // This property name is specific to the JAXB reference implementation; another JAXB provider
    // rejects it with a PropertyException.
    mars.setProperty("com.sun.xml.bind.namespacePrefixMapper", mapper);

    return mars;
  }

  /**
   * Override this method to perform additional configuration on a marshaller.
   * @param mars The marshaller
   */
  protected void configureMarshaller(Marshaller mars) {
  }

  /**
   * Marshals an object into a document element.
   * @param obj The object
   * @return The document element
   */
  public Element marshalToElement(Object obj) {
    try {
      // configureMarshaller is not applied here, unlike the string marshallers, and extra
      // namespaces cannot be given.
      Marshaller mars = context.createMarshaller();
      mars.setProperty(Marshaller.JAXB_ENCODING, ENCODING);
      mars.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
      mars.setProperty("com.sun.xml.bind.namespacePrefixMapper", this.prefixMapper);

      Document doc = newDocument2();
      mars.marshal(obj, doc);

      return doc.getDocumentElement();
    } catch (JAXBException | ParserConfigurationException ex) {
      throw new UncheckedException(MARSHALL_ERROR_PREFIX + obj.toString(), ex, LOG_ERROR_CODE.CAN_NOT_GENERATE_XML);
    }
  }

  /**
   * Gets an instance of {@link Document}.
   * @return The document
   * @throws ParserConfigurationException Can not configure the parser
   */
  public static Document newDocument2() throws ParserConfigurationException {
    return newDocumentBuilderFactory().newDocumentBuilder().newDocument();
  }

  /**
   * Gets a new instance of {@link DocumentBuilderFactory} which supports namespaces.
   * @return The DocumentBuilderFactory
   */
  public static DocumentBuilderFactory newDocumentBuilderFactory() {
    DocumentBuilderFactory pbf = DocumentBuilderFactory.newInstance();
    // Namespace awareness is needed so that marshalled elements keep their namespace URIs in the
    // DOM.
    pbf.setNamespaceAware(true);
    return pbf;
  }

  /**
   * Gets the schema file.
   * @return The file
   */
  protected File getSchemaFile() {
    if (this.schemaSource == null) {
      return null;
    }
    // May return null when the schema source has no file; unmarshal calls getAbsolutePath on it in
    // that case.
    return this.schemaSource.getSchemaFile();
  }

  /**
   * Gets the complete schema or {@code null} if validation is not enabled.
   * @return The schema
   */
  private Schema getSchema() {
    if (this.schemaSource == null) {
      return null;
    }
    return this.schemaSource.getSchema();

  }

  @Override
  protected void finalize() throws Throwable {
    // Only logs when memory trace logging is enabled; no resources are released here.
    super.finalize();
    if (Logs.MEMORY.isTraceEnabled()) {
      StringBuilder builder = new StringBuilder("Finalization of the XML binder");
      if (context != null) {
        builder.append(" ").append(context.toString());
      }
      if (this.getSchema() != null) {
        builder.append(" ").append(this.getSchema().toString());
      }
      Logs.MEMORY.trace(builder.toString());
    }
  }
}
