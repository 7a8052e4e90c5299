/*
 * Maps named request parameters onto a JDBC metadata request. url, user, pwd, catalog, schema and
 * table set the matching field, and any other parameter, including one with a null name, is handed
 * to SubactionMapper.applyParameter.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_JDBC_METADATA_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class JdbcMetadataMapper {

  /**
   * Parameter names are matched case-sensitively with equals.
   */
  private static final String URL_PARAM = "url";
  private static final String USER_PARAM = "user";
  private static final String PWD_PARAM = "pwd";
  private static final String CATALOG_PARAM = "catalog";
  private static final String SCHEMA_PARAM = "schema";
  private static final String TABLE_PARAM = "table";

  private JdbcMetadataMapper() {
  }

  static GET_JDBC_METADATA_Client createJdbcMetadata(final ParameterList pl) {
    final GET_JDBC_METADATA_Client root = new GET_JDBC_METADATA_Client();
    // Parameters are applied in list order, so a repeated name ends up with its last value.
    for (final Parameter2 p : pl) {
      if (CATALOG_PARAM.equals(p.getName())) {
        root.setCatalog(p.getValue());
      } else if (PWD_PARAM.equals(p.getName())) {
        root.setPwd(p.getValue());
      } else if (SCHEMA_PARAM.equals(p.getName())) {
        root.setSchema(p.getValue());
      } else if (TABLE_PARAM.equals(p.getName())) {
        root.setTable(p.getValue());
      } else if (URL_PARAM.equals(p.getName())) {
        root.setUrl(p.getValue());
      } else if (USER_PARAM.equals(p.getName())) {
        root.setUser(p.getValue());
      } else {
        SubactionMapper.applyParameter(p, root);
      }
    }

    return root;
  }
}
