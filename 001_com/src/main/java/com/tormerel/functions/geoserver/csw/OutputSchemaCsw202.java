/*
 * Describes the CSW 2.0.2 output schema with the ISO gmd namespace, the gmd:MD_Metadata record
 * type and two XSL files. The request builders read the namespace and type name, and getFile
 * chooses the stylesheet for a response type.
 */
package com.tormerel.functions.geoserver.csw;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;

import java.io.File;

public class OutputSchemaCsw202 implements CswOutputSchema {
  private static final String namespaceUri = "http://www.isotc211.org/2005/gmd";
  private static final String typeName = "gmd:MD_Metadata";
  /**
   * Both files are resolved once, when the class loads, against the configuration directory.
   */
  private static final File xmlListFile = FileUtil.resolveFile(
      FileUtil.BaseDirectory.CONFIGURATION.getDirectory(), "xsl/csw202_xmllist.xsl", false);
  private static final File metadataFile = FileUtil.resolveFile(
      FileUtil.BaseDirectory.CONFIGURATION.getDirectory(), "xsl/csw202_metadata.xsl", false);

  @Override
  public String getNamespaceUri() {
    return namespaceUri;
  }

  @Override
  public String getTypeName() {
    return typeName;
  }

  @Override
  public File getFile(CswResponseType responseType) {
    if (responseType == CswResponseType.GET_RECORDS) {
      return xmlListFile;
    } else if (responseType == CswResponseType.GET_RECORD_BY_ID) {
      return metadataFile;
    }
    // Reached only for a null response type, since both enum values are handled above.
    throw ThrowableUtil.create("unhandled CSWResponseType: " + responseType, null,
        LOG_ERROR_CODE.FILE_NOT_FOUND);
  }

  @Override
  public String toString() {
    return "OutputSchemaCSW202";
  }
}
