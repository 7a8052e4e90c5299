package com.tormerel.functions.geoserver.csw;

import java.io.File;

/**
 * CSW Output Schemas shall be added by creating an implementation of this pure virtual class
 * 
 */
public interface CswOutputSchema {
  /**
   * Selects which stylesheet from getFile applies: the search result list or a single record's
   * metadata.
   */
  public enum CswResponseType {
    GET_RECORDS, GET_RECORD_BY_ID
  }

  /** returns the name space URI to be configured for CSW output schema message requests */
  public String getNamespaceUri();

  /** returns the record type name used in the queries */
  public String getTypeName();

  /** returns the file (xsl) to be used for a given metadata scheme for a given CSW response type */
  public File getFile(CswResponseType responseType);
}
