package com.tormerel.core.util.xml;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;

import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Method;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

/**
 * Provides low-level XML methods.
 *
 */
public final class XmlParserUtil {
  /**
   * Looked up by reflection so this class loads even when Xerces is absent from the classpath.
   */
  private static final String XERCES_VERSION_CLASS = "org.apache.xerces.impl.Version";

  private static final String VERSION_METHOD = "getVersion";

  /**
   * The UTF8 byte order mark.
   */
  public static final byte[] UTF8_BOM = {
      (byte) 0xEF,
      (byte) 0xBB,
      (byte) 0xBF
  };

  /**
   * Private constructor.
   */
  private XmlParserUtil() {
  }

  /**
   * Returns the Xerces version used by this application, or null if it can not
   * be read.
   *
   * return
   */
  public static String getXercesVersion() {
    String str = null;

    try {
      Class<?> clazz = Class.forName(XERCES_VERSION_CLASS);
      Method method = clazz.getDeclaredMethod(VERSION_METHOD);
      // Static method, hence the null receiver.
      Object res = method.invoke(null);
      str = res.toString();
    } catch (Exception ex) {
      ThrowableUtil.logTrace(
          Logs.XML,
          "Failed to invoke " + XERCES_VERSION_CLASS + "." + VERSION_METHOD,
          ex);
    }

    return str;
  }

  /**
   * Parses an XML {@link InputStream}, calling the given callback methods along
   * the way.
   *
   * @param callbacks
   *          The callback interface for the SAX parser.
   * @param xmlStream
   *          The XML stream.
   *
   * @throws UncheckedException
   *           if the XML can not be parsed.
   */
  public static void parse3(ElementCallback callbacks, InputStream xmlStream) {
    // parse
    InputSource is = new InputSource();
    // The byte stream is set without an encoding here; parseSource then forces UTF-8 for it.
    is.setByteStream(xmlStream);
    parseSource(callbacks, is);
  }

  /**
   * Parses an XML {@link String}, calling the given callback methods along the
   * way.
   *
   * @param callbacks
   * @param xmlString
   */
  public static void parse2(ElementCallback callbacks, String xmlString) {
    InputSource is = new InputSource(new StringReader(xmlString));
    parseSource(callbacks, is);
  }

  /**
   * Shared by parse2 and parse3; every failure leaves as an UncheckedException or as the result of
   * ThrowableUtil.create.
   */
  private static void parseSource(ElementCallback callbacks, InputSource is) {
    // read the XML as UTF-8
    is.setEncoding(TextEncoding.UTF_8.getCharsetName());

    try {
      SAXParserFactory spf = SAXParserFactory.newInstance();
      // external entities are not resolved
      spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
      spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      SAXParser sp = spf.newSAXParser();
      sp.parse(is, new SaxEventHandler(callbacks));
    } catch (final Throwable d) {
      if (d instanceof FactoryConfigurationError
          || d instanceof ParserConfigurationException
          || d instanceof LinkageError) {
        String m =
            d instanceof FactoryConfigurationError
                ? "Failed to load any SAX Parser class."
                : "Failed to parse XML. Please check the SAX Parser configuration.";
        throw new UncheckedException(m, d, LOG_ERROR_CODE.JVM_INSTALLATION);
      }

      // Everything else, including SAX errors from malformed input, is reported as an unparsable
      // stream with the encoding that was set.
      throw ThrowableUtil.create("The XML stream may not be parsable. "
          + "Encoding : " + is.getEncoding(), d);
    }
  }

  /**
   * Detects if the given byte array contains an UTF8 BOM mark.
   *
   * @param ba
   * @return
   */
  public static boolean hasBom(byte[] ba) {
    // Null or arrays shorter than the mark give false instead of an index error.
    if (ba == null || ba.length < UTF8_BOM.length)
      return false;

    int i = 0;
    for (final byte b : UTF8_BOM) {
      if (ba[i++] != b)
        return false;
    }

    return true;
  }

  /**
   * Removes the leading UTF8 BOM bytes from the given byte array.
   *
   * @param ba
   * @return
   */
  public static byte[] stripBom(byte[] ba) {
    // For a 10-byte input, size is 7 and bytes 3 to 9 are copied to positions 0 to 6.
    int start = UTF8_BOM.length;
    int size = ba.length - start;
    byte[] ba2 = new byte[size];

    for (int i = start; i < ba.length; i++)
      ba2[i - start] = ba[i];

    return ba2;
  }
}
