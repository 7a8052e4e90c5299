/*
 * Runs a REST info request against a server URL and keeps the token security flag, token services
 * URL, owning system URL and version label from the reply. The constructor wraps the URL in an
 * InfoEndpoint, and getCommInfo lazily builds one CommInfo from that endpoint. createRest and
 * parseResponse both use that CommInfo, so the response is read from the same object that carried
 * the request. Until parseResponse runs, the getters return false or null.
 */
package com.tormerel.functions.geoserver.agsrest.serverinfo;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommInfo;
import com.tormerel.comm.beans.comm.Type_Response_Info;
import com.tormerel.core.util.version.VersionLabeled;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperation;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServerInfo extends RestOperation implements VersionLabeled {

  private CommInfo commInfo;
  private boolean tokenBasedSecurity;
  private String tokenServicesUrl;
  private String owningSystemUrl;
  private String currentVersion;

  public ServerInfo(String serviceUrl) {
    super(new InfoEndpoint(serviceUrl));
  }

  protected CommInfo getCommInfo() {
    if (commInfo == null) {
      // Casts the operation's service back to InfoEndpoint, which the constructor installed; the
      // CommInfo is kept so later calls reuse it.
      commInfo = new CommInfo(RestContext.getInstance(),
          ((InfoEndpoint) getService()).getEndpointInfo());
    }

    return commInfo;
  }

  @Override
  protected void parseResponse() {

    Type_Response_Info resp_Info = getCommInfo().getResponseREST();

    tokenBasedSecurity = resp_Info.getAuthInfo().isIsTokenBasedSecurity();
    tokenServicesUrl = resp_Info.getAuthInfo().getTokenServicesUrl();
    owningSystemUrl = resp_Info.getOwningSystemUrl();
    currentVersion = resp_Info.getCurrentVersion();
  }

  @Override
  public String getLabel() {
    return currentVersion;
  }

  public String getOwningSystemUrl() {
    return owningSystemUrl;
  }

  public boolean isTokenBasedSecurity() {
    return tokenBasedSecurity;
  }

  public String getTokenServicesUrl() {
    return tokenServicesUrl;
  }

  @Override
  protected RestOperationKind getOperationType() {
    return RestOperationKind.TokenInfo;
  }

  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);

    // commInfo prints as null when getCommInfo has not run yet; owning system URL and version are
    // not included.
    builder.append("commREST", commInfo);
    builder.append("isTokenBasedSecurity", tokenBasedSecurity);
    builder.append("tokenServicesURL", tokenServicesUrl);
    return builder.toString();
  }

  @Override
  protected ACommREST createRest() {
    return getCommInfo();
  }

}
