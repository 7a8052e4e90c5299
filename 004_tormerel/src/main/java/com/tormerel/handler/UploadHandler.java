/*
 * Handles an upload subrequest by building an upload fragment through FragmentFactory from the
 * request and its map fragment. A text upload without a spatial reference, or a fragment that
 * fails isValid, ends early with CheckSR false; for a text upload the response also gets field
 * guesses from the fragment's data source. Otherwise the uploaded file is attached, and the
 * fragment's layer info and dynamic layer entries are copied into the response with CheckSR true.
 * Any exception inside the try is wrapped by the context into an unchecked exception logged as
 * ERROR_HANDLER.
 */
package com.tormerel.handler;

import com.tormerel.comm.beans.ssc.Enum_Upload_Format;
import com.tormerel.comm.beans.ssc.Type_Map_Fragment_Upload;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Upload;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Upload;
import com.tormerel.e.geoprocessing.FragmentFactory;
import com.tormerel.upload.layer.UploadFragmentBase;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.log.ELogCode;

import java.util.List;

/**
 * Adds a layer to the map so the user can view the data on the map.
 */
public final class UploadHandler 
  extends BaseHandler
{
  /** Provides user-provided arguments. */
  public UploadHandler
    ( final Type_Subrequest_Upload detail
    , final ISoeContext            context
    )
  {
    super(detail, context);
  }

  @Override
  protected HandlerAction getType()
  {
    return HandlerAction.UPLOAD;
  }

  @Override
  protected Type_Subresponse_Upload createResponse()
  {
    return new Type_Subresponse_Upload();
  }

  @Override
  protected void handle
    ( final Type_Subrequest_Ssc  subrequest
    , final Type_Subresponse_Ssc subresponse
    )
  {
    // These casts sit outside the try block, so a subrequest or subresponse of another type throws
    // ClassCastException without being wrapped by the context.
    final Type_Subrequest_Upload  request  = (Type_Subrequest_Upload) subrequest;
    final Type_Subresponse_Upload response = (Type_Subresponse_Upload) subresponse;
    final Type_Map_Fragment_Upload     uploadMap = request.getMap_Fragment_Upload();
    
    try
    {
      
	  final UploadFragmentBase fragment = FragmentFactory.createFragment(request, uploadMap, this.getContext());

      // text uploads without a spatial reference only get field guesses
      final boolean guessReq = 
            (   (uploadMap.getUploadFormat() == Enum_Upload_Format.TXT)
             && (uploadMap.getUpload_Sr() == null)
            );
      
      // When guessReq is true, the short-circuit skips isValid entirely. A text upload that has a
      // spatial reference is still checked by isValid, and an invalid fragment of another format
      // returns with CheckSR false and no guesses.
      if (guessReq || !fragment.isValid(this.getContext()))
      {
        response.setCheckSR(false);
        
        if (uploadMap.getUploadFormat() == Enum_Upload_Format.TXT)
        {
          UploadUtil.fillTextFileFieldGuesses(
            fragment.getDataSource(), this.getContext(), response
          );
        }
        
        return;
      }
      
      // This runs only after validation has passed, and the entries and layer info are read only
      // after the file is attached.
      fragment.attachFile(this.getDetail(), this.getContext());
      
      final List dynamicLayers = fragment.getEntries();

      response.setLayer_Info(fragment.getLayerInfo());
      // getEntries is taken as a raw List, so its elements are added to the dynamic layers without
      // a compile-time type check.
      response.getDynamic_Layers().addAll(dynamicLayers);
      response.setCheckSR(true);
    }
    catch (final Exception cause)
    {
      throw this.getContext().getUncheckedException(
        cause, ELogCode.ERROR_HANDLER, "failed to handle upload request"
      );
    }
  }
}
