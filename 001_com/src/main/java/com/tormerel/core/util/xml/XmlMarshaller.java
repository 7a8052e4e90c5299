package com.tormerel.core.util.xml;

import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.cache.FileResource;
import com.tormerel.core.util.xml.bind.UnmarshalCallback;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Static entry points that pick one cached XmlBinder per package of the target class and collect
 * the unmarshalled result through an ObjectCapture.
 */
public final class XmlMarshaller {
  /**
   * Binders by package name.
   */
  private static Map<String, XmlBinder> binderCache = new HashMap<String, XmlBinder>();

  private XmlMarshaller() {
  }

  /**
   * Returns the {@link XmlBinder} to use according to the given class package.
   *
   * @param clazz
   * @return
   */
  private static synchronized XmlBinder binderFor(Class<?> clazz) {
    // Keyed by package, so every class of one package shares a single binder; the binder is built
    // without a schema, so these entry points never validate.
    String pkgName = clazz.getPackage().getName();

    // The map is a plain HashMap guarded by the class lock, so each package gets a single binder.
    if (binderCache.get(pkgName) == null)
      binderCache.put(pkgName, new XmlBinder(null, pkgName));

    return binderCache.get(pkgName);
  }

  /**
   * Marshals the given object into a DOM {@link Element} to use in another XML
   * document.
   *
   * @param object
   * @return
   */
  public static <T> Element marshal(T object) {
    XmlBinder binder = binderFor(object.getClass());
    return binder.marshalToElement(object);
  }

  /**
   * Marshals the {@code object} to a formatted XML string, with the given XML
   * namespaces declared inline.
   *
   * @param object
   * @param namespaces
   * @return
   */
  public static <T> String marshalWithNamespaces(T object,
      QName... namespaces) {
    XmlBinder binder = binderFor(object.getClass());
    return binder.marshalFormatted(object, true, namespaces);
  }

  /**
   * Marshals the {@code object} to a compact (unformatted) XML string, with the
   * given XML namespaces declared inline.
   *
   * @param object
   * @param namespaces
   * @return
   */
  public static <T> String marshalCompact(T object, QName... namespaces) {
    XmlBinder binder = binderFor(object.getClass());
    return binder.marshalFormatted(object, false, namespaces);
  }

  /**
   * Quickly validates that the given XML file can be unmarshalled to the
   * given class.
   *
   * @param xml
   * @param valuableClass
   * @return true if the XML can be unmarshalled
   */
  public static <T> boolean validateString(String xml, Class<T> valuableClass) {
    ObjectCapture<T> capture = new ObjectCapture<T>(valuableClass);
    XmlBinder binder = binderFor(valuableClass);

    // The string is wrapped as a FileResource, so it is taken as a file location, not as XML text.
    return binder.tryUnmarshalResource(new FileResource(xml), capture);
  }

  /**
   * Quickly validates that the given XML {@link InputStream} can be
   * unmarshalled to the given class.
   *
   * @param stream
   * @param valuableClass
   * @return true if the XML can be unmarshalled
   */
  public static <T> boolean validateStream(InputStream stream,
      Class<T> valuableClass) {
    ObjectCapture<T> capture = new ObjectCapture<T>(valuableClass);
    XmlBinder binder = binderFor(valuableClass);

    return binder.tryUnmarshalStream(stream, capture);
  }

  /**
   * Unmarshals an XML file to an object.
   *
   * @param xmlFile
   * @param valuableClass
   * @return
   */
  public static <T> T unmarshalFile(String xmlFile, Class<T> valuableClass) {
    try {
      ObjectCapture<T> callback = new ObjectCapture<T>(valuableClass);
      XmlBinder binder = binderFor(valuableClass);
      // Wrapped as a FileResource like validateString; any failure, checked or not, is rethrown
      // with the file name and the simple target class name.
      binder.unmarshalResource(new FileResource(xmlFile), callback);
      // Null when no unmarshalled object was assignable to the target class.
      return callback.getValue();
    } catch (Exception e) {
      throw ThrowableUtil.create("failed to unmarshal (file : " + xmlFile + ", targetClass: " + valuableClass.getSimpleName() + ")", e);
    }
  }

  /**
   * Unmarshals a string to an object.
   *
   * @param xmlString
   * @param valuableClazz
   * @return
   */
  public static <T> T unmarshalString(String xmlString, Class<T> valuableClazz) {
    try {
      ObjectCapture<T> callback = new ObjectCapture<T>(valuableClazz);
      XmlBinder binder = binderFor(valuableClazz);
      binder.unmarshalString(xmlString, callback);
      return callback.getValue();
    } catch (UncheckedException e) {
      throw e;
    } catch (Exception e) {
      // The full input string goes into the message, so a large document produces a message of the
      // same size.
      throw ThrowableUtil.create("failed to unmarshal the string: " + xmlString, e,
          CLIENT_ERROR_CODE.CAN_NOT_PARSE_XML);
    }
  }

  /**
   * Unmarshals an XML DOM {@link Node} to an object.
   *
   * @param xmlNode
   * @param valuableClass
   * @return
   */
  public static <T> T unmarshalNode(Node xmlNode, Class<T> valuableClass) {
    try {
      ObjectCapture<T> callback = new ObjectCapture<T>(valuableClass);
      XmlBinder binder = binderFor(valuableClass);
      binder.unmarshalNode(xmlNode, callback, null);
      return callback.getValue();
    } catch (Exception e) {
      throw ThrowableUtil.create("failed to unmarshal the node: " + xmlNode, e);
    }
  }

  /**
   * Unmarshals an {@link InputStream} to an object.
   *
   * @param streamXML
   * @param valuableClass
   * @return
   */
  public static <T> T unmarshalStream(InputStream streamXML,
      Class<T> valuableClass) {
    try {
      ObjectCapture<T> callback = new ObjectCapture<T>(valuableClass);
      XmlBinder binder = binderFor(valuableClass);
      binder.unmarshalStream(streamXML, callback);
      return callback.getValue();
    } catch (Exception e) {
      throw ThrowableUtil.create("failed to unmarshal from stream: " + streamXML, e);
    }
  }

  /**
   * Unmarshal callback that gets the unmarshalled value for a particular class.
   *
   * @param <T>
   */
  private static class ObjectCapture<T> extends UnmarshalCallback {
    private final Class<T> type;
    private T value;

    ObjectCapture(Class<T> type) {
      this.type = type;
    }

    @Override
    public void onUnmarshalled(Object valboject, Object parentObject) {
      // isAssignableFrom accepts subclasses too, unlike the exact-class check in TypedXmlBinder.
      if (this.type.isAssignableFrom(valboject.getClass())) {
        this.value = this.type.cast(valboject);
      }
    }

    /**
     * Gets the unmarshalled object.
     *
     * @return
     */
    T getValue() {
      return value;
    }
  }
}
