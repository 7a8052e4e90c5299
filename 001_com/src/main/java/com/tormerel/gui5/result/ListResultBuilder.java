/*
 * Fills a result client from a layer selection with a list layout. The header and body both come
 * from the provider that ResultProvider creates for the query, and the name-display flags come
 * from the recordset.
 */
package com.tormerel.gui5.result;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.functions.selection.LayerSelection;

public class ListResultBuilder extends ResultClientBuilder
{
  @Override
  public void buildResultClient(RESULTS_Client result, LayerSelection query)
  {
    final HeaderBodyProvider body = ResultProvider.create(query);

    result.setHeader(body.getHeader());
    result.setBody(body.getBody());

    result.setShow_Object_Name(query.getRecordset().isObjectNameOrRoutingEnabled());
    result.setShow_Query_Result_Name(query.getRecordset().isQueryResultNameShown());
  }

  @Override
  public void addRecords(RESULTS_Client result, final LayerSelection query)
  {
    final HeaderBodyProvider provider = ResultProvider.create(query);
    // Only the new records are appended to the existing body, so the client keeps its header and
    // the new provider's header is discarded.
    result.getBody().getRecords().addAll(provider.getBody().getRecords());
  }
}
