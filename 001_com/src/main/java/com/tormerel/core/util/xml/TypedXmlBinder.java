/*
 * Binds XML to one class `T`: the constructor loads the schema with validation off and passes
 * `T`'s package name to `XmlBinder`. Each `unmarshal` method creates a fresh `ResultHolder`, hands
 * the input to the matching inherited method, and returns what the holder captured.
 */
package com.tormerel.core.util.xml;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.FileResource;
import com.tormerel.core.util.xml.bind.UnmarshalCallback;

import java.io.InputStream;

import org.w3c.dom.Node;

public class TypedXmlBinder<T> extends XmlBinder {
  private final Class<T> type;

  /**
   * Constructor.
   *
   * @param xsdFile
   *          An XML schema to use for validation. Use null to disable
   *          automatic validation.
   */
  public TypedXmlBinder(String xsdFile, Class<T> classSchema) {
    // `load` returns null when `xsdFile` is null or the schema fails to load.
    super(XmlSchema2.load(xsdFile, false), classSchema.getPackage().getName());
    this.type = classSchema;
  }

  public T unmarshalFile(String xmlUrl) {
    try {
      ResultHolder holder = new ResultHolder();
      unmarshalResource(new FileResource(xmlUrl), holder);
      // Null when no unmarshalled object had exactly class `T`.
      return holder.getValue();
    } catch (Exception e) {
      throw ThrowableUtil.create("failed to unmarshal the file: " + xmlUrl, e);
    }
  }

  public T unmarshalString(String xmlString) {
    ResultHolder holder = new ResultHolder();
    unmarshalString(xmlString, holder);
    return holder.getValue();
  }

  public T unmarshalNode(Node n) {
    ResultHolder holder = new ResultHolder();
    unmarshalNode(n, holder, null);
    return holder.getValue();
  }

  public T unmarshalStream(InputStream stream) {
    ResultHolder holder = new ResultHolder();
    unmarshalStream(stream, holder);
    return holder.getValue();
  }

  /**
   * @return the type
   */
  public final Class<T> getSchema() {
    return type;
  }

  private class ResultHolder extends UnmarshalCallback {
    private T value;

    @Override
    public void onUnmarshalled(Object valboject, Object parentObject) {
      // refuse inherited classes
      if (!valboject.getClass().equals(getSchema()))
        return;
      // Only an exact class match is kept, so subclasses of `T` are skipped, and a later match
      // overwrites an earlier one.
      value = getSchema().cast(valboject);
    }

    T getValue() {
      return value;
    }
  }
}
