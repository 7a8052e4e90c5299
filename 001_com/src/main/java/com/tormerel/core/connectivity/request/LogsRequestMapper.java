/*
 * Builds a logs request from positional parameters. Index 2 holds the subaction, and index 3 holds
 * a semicolon-separated list of log categories, each turned into a LOG entry.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_LOGS_Client;
import com.tormerel.comm.beans.wocomm_cs.LOG_Client;
import com.tormerel.comm.beans.wocomm_cs.Log_Category;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.connectivity.ParameterList;

public class LogsRequestMapper {

  private LogsRequestMapper() {
  }

  static GET_LOGS_Client createLogs(final ParameterList pl) {
    final GET_LOGS_Client root = new GET_LOGS_Client();

    // Indexes 0 and 1 are not read here. With two or fewer parameters the request stays empty;
    // with three, only the subaction is set.
    if (pl.size() <= 2) {
      return root;
    }

    final Subaction_List s = Subaction_List.fromValue(pl.get(2).getValue());
    root.setSubaction(s);
    if (pl.size() <= 3) {
      return root;
    }
    final String cats = pl.get(3).getValue();
    // Each token must be accepted by Log_Category.fromValue.
    for (final String cat : cats.split(";")) {
      final LOG_Client l = new LOG_Client();
      l.setCategory(Log_Category.fromValue(cat));
      root.getLOGS().add(l);
    }
    return root;
  }
}
