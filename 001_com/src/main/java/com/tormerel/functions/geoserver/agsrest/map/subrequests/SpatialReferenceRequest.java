/*
 * Resolves a list of spatial references against the server in one request and maps each input
 * reference to a resolved system object. buildSubrequests tags every converted reference with a
 * fresh unique id and records which input it came from. handleSubresponses uses those ids to match
 * the server's answers back to the inputs and builds a geographic, projected or unknown system
 * from the reported type. The id map is the state both methods share, so answers can be matched
 * only after buildSubrequests has run on the same instance.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.ssc.Enum_Sr_Type;
import com.tormerel.comm.beans.ssc.Type_Spatial_Reference_Syn;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Spatial_Reference_Info;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Spatial_Reference_Info;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.RestGeographicSystem;
import com.tormerel.functions.geoserver.agsrest.RestProjectedSystem;
import com.tormerel.functions.geoserver.agsrest.RestUnknownSystem;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpatialReferenceRequest extends SscOperation
{
  private final List<ISpatialReference> spatialReferences;

  /**
   * Keyed by the caller's input objects, so lookups depend on their equals and hashCode. Inputs
   * that are unresolved or absent from the response have no entry.
   */
  private final Map<ISpatialReference, SpatialReferences> resolvedReferences = new HashMap<>();

  /**
   * Filled by buildSubrequests and never cleared, so building twice keeps the ids of both rounds.
   */
  private final Map<String, ISpatialReference> referencesById;

  public SpatialReferenceRequest(final TokenServiceConnection ssc, final List<ISpatialReference> spatialReferences)
  {
    super(ssc);
    this.spatialReferences = spatialReferences;
    referencesById = new HashMap<>();
  }

  @Override
  protected Type_Subrequest_Ssc[] buildSubrequests()
  {
    final Type_Subrequest_Spatial_Reference_Info subrequest = new Type_Subrequest_Spatial_Reference_Info();
    for (final ISpatialReference spatialReference : spatialReferences)
    {
      // Each list element gets its own new id, so duplicate inputs still get separate ids. Equal
      // inputs still resolve into the same result key, and the later answer overwrites the earlier
      // one.
      final String id = StringUtil.createUID();
      final Type_Spatial_Reference spatialReference2 = EsriGeometryAdapter.toSpatialReference(spatialReference);
      spatialReference2.setSyn_Id(id);
      referencesById.put(id, spatialReference);
      subrequest.getSpatial_References().add(spatialReference2);
    }
    return new Type_Subrequest_Ssc[]
    { subrequest };
  }

  @Override
  protected void handleSubresponses(final List<Type_Subresponse_Ssc> subresponses)
  {
    // Subresponses of other types are skipped. Several spatial reference subresponses are allowed,
    // and each one is processed.
    for (int i = 0; i < subresponses.size(); i++)
    {
      final Object o = subresponses.get(i);
      if (o instanceof Type_Subresponse_Spatial_Reference_Info)
      {
        final Type_Subresponse_Spatial_Reference_Info response = (Type_Subresponse_Spatial_Reference_Info) o;
        final List<Type_Spatial_Reference_Syn> spatialReferences2 = response.getSpatial_References();
        for (final Type_Spatial_Reference_Syn spatialReference2 : spatialReferences2)
        {
          final String resolvedId = spatialReference2.getSyn_Id();
          SpatialReferences restSpatialRef = null;
          // An id this request never produced is logged as an unexpected state and skipped,
          // without throwing.
          final ISpatialReference resolveKey = referencesById.get(resolvedId);
          if (resolveKey != null)
          {
            final int wkid = spatialReference2.getWkid();
            // a wkid of -2 marks a spatial reference the server could not resolve
            if (wkid != -2)
            {
              LengthUnit lengthUnit = null;
              // The length unit is optional and stays null when the server gives no factory code.
              if (spatialReference2.getLengthUnitFactoryCode() != null)
              {
                lengthUnit = LengthUnit.fromRestUnit(spatialReference2.getLengthUnitFactoryCode());
              }

              final Enum_Sr_Type type = spatialReference2.getType();
              // Example: an answer with wkid 25832 and type PROJECTED becomes a
              // RestProjectedSystem built from that wkid, its WKT, its name and a geographic
              // system made from its Geo_Sr entry. A GEOGRAPHIC answer is built from the whole
              // bean plus the length unit. Any other type keeps only the wkid.
              if (type == Enum_Sr_Type.GEOGRAPHIC)
              {
                restSpatialRef = new RestGeographicSystem(spatialReference2, lengthUnit);
              }
              else if (type == Enum_Sr_Type.PROJECTED)
              {
                final String wkt = spatialReference2.getWkt();
                final String name = spatialReference2.getName();
                final RestGeographicSystem geoSystem = new RestGeographicSystem(spatialReference2.getGeo_Sr());
                restSpatialRef = new RestProjectedSystem(wkid, wkt, name, geoSystem, lengthUnit);
              }
              else
              {
                restSpatialRef = new RestUnknownSystem(wkid);
              }
              resolvedReferences.put(resolveKey, restSpatialRef);
            }
            else
            {
              // A failed reference is logged as a warning and left out of the result, so one
              // failure does not fail the whole request.
              ThrowableUtil.logWarning(Logs.GEOSERVER, String.format("FAILED :: resolve Spatial Reference: %s", resolveKey), null);
            }
          }
          else
          {
            UncheckedException.thisShouldNeverHappen(resolvedId).log();
          }
        }
      }
    }
  }

  public Map<ISpatialReference, SpatialReferences> getResolvedReferences()
  {
    // Returns the live map, which is empty until responses have been handled.
    return resolvedReferences;
  }

  @Override
  protected RestOperationKind getOperationType()
  {
    return RestOperationKind.CoordinateSystemInfo;
  }
}
