/*
 * Asks the gateway for the static thematic styles of one layer, optionally on a service other than
 * the one the request is sent to. The constructor decides whether remote service info is needed.
 * buildSubrequests sends the style references, that info and the layer id in one subrequest, and
 * handleSubresponses stores the returned styles for getStyles.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.beans.ssc.Type_Service_Info_Remote;
import com.tormerel.comm.beans.ssc.Type_Static_Thematic_Style;
import com.tormerel.comm.beans.ssc.Type_Style_Refs;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Static_Thematic_Style;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Static_Thematic_Style;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.ServiceHelper;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;

import java.util.ArrayList;
import java.util.List;

public class ThematicStyleRequest extends SscOperation
{

  private final Type_Style_Refs styleRefs;

  private final Type_Service_Info_Remote serviceInfoRemote;

  private final int layerId;

  private List<Type_Static_Thematic_Style> styles;

  public ThematicStyleRequest(final TokenServiceConnection ssc, final MapServiceRest remoteservice, final int layerId, final Type_Style_Refs styleRefs)
  {
    super(ssc);

    this.styleRefs = styleRefs;

    // This is a reference comparison. Remote service info, with the service name and type name, is
    // sent only when the target service is a different object from the connection. For the same
    // object, the field is null and the subrequest carries no remote info.
    if (remoteservice != ssc)
    {
      serviceInfoRemote = new Type_Service_Info_Remote();
      serviceInfoRemote.setService_Name(ServiceHelper.getServiceName(remoteservice));
      serviceInfoRemote.setMap_Name(remoteservice.getTypeName());
    }
    else
    {
      serviceInfoRemote = null;
    }

    this.layerId = layerId;
  }

  public List<Type_Static_Thematic_Style> getStyles()
  {
    // Never returns null: before a response is handled, or when the response had no style list,
    // callers get a new empty list.
    return styles != null ? styles : new ArrayList<Type_Static_Thematic_Style>(0);
  }

  @Override
  protected Type_Subrequest_Ssc[] buildSubrequests()
  {
    final Type_Subrequest_Static_Thematic_Style ssc = new Type_Subrequest_Static_Thematic_Style();
    ssc.setStyle_Refs(styleRefs);
    ssc.setService_Info_Remote(serviceInfoRemote);
    ssc.setLayerID(layerId);

    return new Type_Subrequest_Ssc[]
    { ssc };
  }

  @Override
  protected void handleSubresponses(final List<Type_Subresponse_Ssc> subresponses)
  {
    final Type_Subresponse_Static_Thematic_Style thematicResponse = findSubresponse(Type_Subresponse_Static_Thematic_Style.class, subresponses);
    // A response without a thematic style subresponse throws instead of leaving the styles empty.
    if (thematicResponse != null)
    {
      styles = thematicResponse.getStatic_Thematic_Styles();
    }
    else
    {
      throw ThrowableUtil.create("no upload response contained in SOE response", null);
    }
  }

  @Override
  protected RestOperationKind getOperationType()
  {
    return RestOperationKind.ThematicStyle;
  }

}
