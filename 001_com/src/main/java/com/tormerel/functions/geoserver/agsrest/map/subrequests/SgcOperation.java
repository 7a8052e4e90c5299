/*
 * Base for operations that send an array of SGC subrequests in JSON to a map service endpoint and
 * pass the returned subresponses to a subclass. Subclasses supply buildSgcSubrequests and
 * handleSgcSubresponses. processResponse lazily creates the CommSGC, which createRest and
 * parseResponse share until resetCachedResult clears it. executeRequest wraps the base execution
 * and, when BRIDGE debug logging is on, writes the SOE request and response JSON afterwards,
 * whether or not the call failed.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommSGC;
import com.tormerel.comm.EFormat;
import com.tormerel.comm.beans.sgc.Type_Subrequest_Sgc;
import com.tormerel.comm.beans.sgc.Type_Subresponse_Sgc;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.base.exception.AgsRestException;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceEndpoint;

import java.util.List;

/**
 * Application of an SGC operation
 */
public abstract class SgcOperation extends AuthRestOperation
{
  /**
   * Cached communication object; null forces a rebuild on the next processResponse call.
   */
  private CommSGC commSgc;
  
  /**
   * Constructs a new instance
   * 
   * @param tokenServiceConnection target server connection
   */
  public SgcOperation(TokenServiceConnection tokenServiceConnection)
  {
    super(tokenServiceConnection);
  }
  
  /**
   * Returns the subrequests that represent the particular operation
   * 
   * @return subrequests that represent the particular operation
   */
  protected abstract Type_Subrequest_Sgc[] buildSgcSubrequests();
  
  /**
   * Handles and collects the results found in the subresponses
   * 
   * @param subResponses subresponses returned from the SOE
   */
  protected abstract void handleSgcSubresponses(List<Type_Subresponse_Sgc> subResponses);
  
  @Override
  protected void resetCachedResult()
  {
    commSgc = null;
  }
  
  /**
   * Returns the communication object, creating it on first use
   * 
   * @return communication object
   */
  protected CommSGC processResponse()
  {
    // buildSgcSubrequests is called only when the cache is empty, so subrequests are built once
    // per cache lifetime.
    if (commSgc == null)
    {
      commSgc = new CommSGC(RestContext.getInstance(), 
          (((MapServiceEndpoint) this.getService()).getEndpoint()), 
          this.getTokenParam(), EFormat.JSON, this.buildSgcSubrequests());
    }
    
    return commSgc;
  }

  @Override
  protected void parseResponse()
  {
    // Subresponses are passed on unfiltered; judging their errors is left to the subclass.
    handleSgcSubresponses(this.processResponse().getSubresponses());
  }
  
  @Override
  protected void executeRequest()
  {
    try
    {
      super.executeRequest();
    }
    
    catch (AgsRestException e)
    {
      // AgsRestException is rethrown unchanged; other exceptions propagate as well, and the
      // finally block runs in every case.
      throw e;
    }
    
    finally
    {
      // The report is assembled only when BRIDGE debug logging is enabled.
      if (Logs.BRIDGE.isDebugEnabled())
      {
        StringBuilder sb = new StringBuilder();
        sb.append("comm_app2soe").append(" (").append(getOperationType()).append("@").append(commSgc.getEndpointURL())
          .append(")").append("\n");
        sb.append("---------------------------------------------------------------------").append("\n");
        
        if (commSgc != null && commSgc.getRequestRESTNonAuth() != null)
        {
          // Soe_Q and Soe_R are reparsed as JSON and printed with two-space indentation; each
          // section is skipped when its string is null.
          String _SOEQ = commSgc.getRequestRESTNonAuth().getSoe_Q();
          if (_SOEQ != null)
            sb.append(new JSONObject(_SOEQ).toString(2)).append("\n");
          sb.append("---------------------------------------------------------------------").append("\n");
        }
        if (commSgc != null && commSgc.getResponseREST() != null)
        {
          String _SOER = commSgc.getResponseREST().getSoe_R();
          if (_SOER != null)
          {
            sb.append(new JSONObject(_SOER).toString(2)).append("\n");
          }
        }
        Logs.BRIDGE.debug(sb.toString());
      }
    }
  }
  
  @Override
  protected ACommREST createRest()
  {
    // Returns the same object as processResponse, so request execution and response parsing share
    // it.
    return processResponse();
  }
}
