package com.tormerel.core.util.xml;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileOps;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;

import java.io.File;
import java.net.URL;

import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

/**
 * An XML Schema compiled from a schema file, with a validation flag.
 *
 */
public class XmlSchema2 {
  private final boolean validating;
  private final Schema schema;
  private final File schemaFile;

  /**
   * Attempts to load an XML schema from the configuration directory.
   *
   * @param schemaFileName
   *          schema file name
   * @param isValidating
   * @return the schema, or null if the name is null or loading failed
   */
  public static XmlSchema2 load(String schemaFileName, boolean isValidating) {
    // A null name means no validation and returns null without logging.
    if (schemaFileName == null)
      return null;

    Schema schema = null;
    File schemaFile = null;

    // Try to load the schema
    try {
      // The name is resolved against the configuration directory.
      schemaFile = FileUtil.resolveFile(
          FileUtil.BaseDirectory.CONFIGURATION.getDirectory(),
          schemaFileName, false);
      schema = compileSchema(FileOps.toUrl(schemaFile));
      if (Logs.XML.isDebugEnabled())
        Logs.XML.debug("Loaded the XML Schema " + schemaFileName);
    } catch (Exception e1) {
      // A load failure is logged with NO_XSD_VALIDATION and turned into null, so callers go on
      // without validation instead of failing.
      ThrowableUtil.create("Failed to parse the schema file "
          + schemaFileName
          + ". Skip further XML validations related to this schema.",
          e1,
          LOG_ERROR_CODE.NO_XSD_VALIDATION).log();
      return null;
    }

    return new XmlSchema2(schemaFile, schema, isValidating);
  }

  /**
   * Synchronized because a SchemaFactory instance is not thread-safe; each call still creates its
   * own factory.
   */
  private static synchronized Schema compileSchema(URL urlXsd)
      throws SAXException {
    SchemaFactory sf = SchemaFactory
        .newInstance("http://www.w3.org/2001/XMLSchema");
    return sf.newSchema(urlXsd);
  }

  private XmlSchema2(File schemaFile, Schema schema, boolean isValidating) {
    this.schema = schema;
    this.schemaFile = schemaFile;
    this.validating = isValidating;
  }

  /**
   * @return the schema
   */
  Schema getSchema() {
    return schema;
  }

  /**
   * @return the schemaFile
   */
  File getSchemaFile() {
    return schemaFile;
  }

  /**
   * @return the validating
   */
  boolean isValidating() {
    return validating;
  }
}
