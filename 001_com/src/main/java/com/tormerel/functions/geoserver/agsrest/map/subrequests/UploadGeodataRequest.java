/*
 * Uploads a geodata source through the gateway and collects what the server reports back. On
 * success that is dynamic layers and layer info; field candidates and X/Y guesses may come with
 * any usable answer. The constructor fills the upload fragment from the data reference, format and
 * spatial reference, and buildSubrequests adds the optional X/Y field names and the style
 * references. handleSubresponses reads the check-SR flag to decide whether the answer is a result,
 * an error or incomplete. The getters return stored values, which keep their defaults until a
 * response has been handled.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.beans.esri.Field;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.ssc.Enum_Upload_Format;
import com.tormerel.comm.beans.ssc.Type_Data_Ref;
import com.tormerel.comm.beans.ssc.Type_Dynamic_Layer_Syn;
import com.tormerel.comm.beans.ssc.Type_Layer_Info_Syn;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Upload;
import com.tormerel.comm.beans.ssc.Type_Style_Refs;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Upload;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Upload;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.log.ELogCode;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class UploadGeodataRequest extends SscOperation
{

  /**
   * Starts as an empty list, so getDynamicLayers is non-null even when no layers were returned.
   */
  private List<Type_Dynamic_Layer_Syn> dynamicLayers = new ArrayList<>();

  private Type_Layer_Info_Syn layerInfo;

  /**
   * Null until a response has been handled. A handled response that does not throw always leaves
   * it true or false, since a null flag makes handleSubresponses throw.
   */
  private Boolean checkSr;

  private final Type_Map_Fragment_Upload uploadFragment = new Type_Map_Fragment_Upload();

  private String[] xyFields;

  private List<Field> fieldCandidates;

  private String xFieldGuess;

  private String yFieldGuess;

  private final Type_Style_Refs styleRefs;

  public UploadGeodataRequest(final TokenServiceConnection ssc, final Type_Data_Ref dataRef, final Enum_Upload_Format uploadFormat, final Type_Spatial_Reference uploadSr, final String[] xyFields, final Type_Style_Refs styleRefs)
  {
    super(ssc);
    uploadFragment.setData_Ref(dataRef);
    uploadFragment.setUploadFormat(uploadFormat);
    uploadFragment.setUpload_Sr(uploadSr);
    this.xyFields = xyFields;
    this.styleRefs = styleRefs;
  }

  public List<Type_Dynamic_Layer_Syn> getDynamicLayers()
  {
    return dynamicLayers;
  }

  public Type_Layer_Info_Syn processResponse()
  {
    return layerInfo;
  }

  public Boolean findTokenAuthority()
  {
    return checkSr;
  }

  public List<Field> getFieldCandidates()
  {
    return fieldCandidates;
  }

  public String getXFieldGuess()
  {
    return xFieldGuess;
  }

  public String getYFieldGuess()
  {
    return yFieldGuess;
  }

  @Override
  protected Type_Subrequest_Ssc[] buildSubrequests()
  {
    final Type_Subrequest_Upload ssc = new Type_Subrequest_Upload();
    ssc.setMap_Fragment_Upload(uploadFragment);
    // The X and Y names are sent only when exactly two are given, X first and Y second; any other
    // length sends neither.
    if (xyFields != null && xyFields.length == 2)
    {
      ssc.setX_Field(xyFields[0]);
      ssc.setY_Field(xyFields[1]);
    }
    ssc.setStyle_Refs(styleRefs);

    return new Type_Subrequest_Ssc[]
    { ssc };
  }

  @Override
  protected void handleSubresponses(final List<Type_Subresponse_Ssc> subresponses)
  {
    final Type_Subresponse_Upload uploadResponse = findSubresponse(Type_Subresponse_Upload.class, subresponses);
    if (uploadResponse != null)
    {
      checkSr = uploadResponse.isCheckSR();
      // A non-null flag marks a usable answer; only a null flag leads to the error handling below.
      if (checkSr != null)
      {
        // With the flag true, layer info and at least one dynamic layer must both be present, or
        // the call throws. With the flag false, layers are not read but field candidates and
        // guesses still are. For example, a false flag with candidates A and B and X guess A
        // leaves the layer list empty, processResponse returning null and getXFieldGuess returning
        // A.
        if (checkSr.booleanValue())
        {
          if (uploadResponse.getLayer_Info() != null && CollectionUtils.isNotEmpty(uploadResponse.getDynamic_Layers()))
          {
            dynamicLayers = uploadResponse.getDynamic_Layers();
            layerInfo = uploadResponse.getLayer_Info();
          }
          else
          {
            throw ThrowableUtil.create("no dynamic layers were contained in upload response", null);
          }
        }
        // Each of these three values is copied only when present, so a missing one keeps its
        // earlier value, which is null on a fresh request.
        if (uploadResponse.getField_Candidates() != null)
        {
          fieldCandidates = uploadResponse.getField_Candidates();
        }
        if (uploadResponse.getX_Field_Guess() != null)
        {
          xFieldGuess = uploadResponse.getX_Field_Guess();
        }
        if (uploadResponse.getY_Field_Guess() != null)
        {
          yFieldGuess = uploadResponse.getY_Field_Guess();
        }
      }
      else if (uploadResponse.getError() != null)
      {
        // handle UPLOAD_GEODATA_MISSING_DATA specially so the client can display the correct error message
        if (ELogCode.ERROR_DATA.getEsriCode() == uploadResponse.getError().getCode())
        {
          throw ThrowableUtil.create("geodata upload was missing data and could not complete", null, CLIENT_ERROR_CODE.UPDLOAD_GEODATA_MISSING_DATA);
        }
        else
        {
          // Any other error code is wrapped as the cause, so its details are kept.
          throw ThrowableUtil.create("error in upload response", toRestException(uploadResponse.getError()));
        }
      }
      else
      {
        // With neither a flag nor an error, the answer is treated as incomplete.
        throw ThrowableUtil.create("incomplete upload response", null);
      }
    }
    else
    {
      throw ThrowableUtil.create("no upload response contained in SOE response", null);
    }
  }

  @Override
  protected RestOperationKind getOperationType()
  {
    return RestOperationKind.UploadGeodata;
  }
}
