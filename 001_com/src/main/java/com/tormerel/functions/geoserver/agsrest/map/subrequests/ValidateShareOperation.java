package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Validate_Share;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Validate_Share;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;

import java.nio.file.Path;
import java.util.List;

/**
 * An operation for validating a share
 */
public class ValidateShareOperation extends SscOperation
{
  private final Path sharePath;

  /**
   * Stays false until a successful response has been handled, so false also means "not yet run".
   */
  private boolean shareValid;

  /**
   * Constructs a new instance
   *
   * @param tokenServiceConnection target server connection
   * @param sharePath path to a share
   */
  public ValidateShareOperation(TokenServiceConnection tokenServiceConnection, Path sharePath)
  {
    super(tokenServiceConnection);
    this.sharePath = sharePath;
  }

  @Override
  protected Type_Subrequest_Ssc[] buildSubrequests()
  {
    Type_Subrequest_Validate_Share subrequest = new Type_Subrequest_Validate_Share();
    // A null sharePath is not rejected by the constructor and only fails here, when the request is
    // built.
    subrequest.setSharePath(sharePath.toString());

    return (Type_Subrequest_Ssc[]) new Type_Subrequest_Validate_Share[] { subrequest };
  }

  @Override
  protected void handleSubresponses(List<Type_Subresponse_Ssc> subresponses)
  {
    Type_Subresponse_Validate_Share subresponse = findSubresponse(Type_Subresponse_Validate_Share.class, subresponses);
    if (subresponse != null)
    {
      // Unlike the upload protocol operations, an error in the subresponse is thrown instead of
      // stored, so isShareValid is only set on success.
      if (subresponse.getError() == null)
      {
        shareValid = subresponse.isShareValid();
      }
      else
      {
        throw ThrowableUtil.create("failed to process share validation", toRestException(subresponse.getError()));
      }
    }
    else
    {
      throw ThrowableUtil.create("no share validation response available", null);
    }
  }

  @Override
  protected RestOperationKind getOperationType()
  {
    return RestOperationKind.ValidateShare;
  }

  /**
   * Returns true if the share at the server is valid
   *
   * @return true if the share at the server is valid, false otherwise
   */
  public boolean isShareValid()
  {
    return shareValid;
  }
}
