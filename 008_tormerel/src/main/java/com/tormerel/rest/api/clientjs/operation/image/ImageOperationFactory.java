package com.tormerel.rest.api.clientjs.operation.image;

import com.tormerel.comm.IToken;
import com.tormerel.core.util.net.auth.AuthenticationScheme;

/**
 * Specification for factories, that create operation for Images
 */
public interface ImageOperationFactory extends ImageOperation
{

  /**
   * Produces an image operation for the remote URL, appending the token as query parameter
   *
   * @param token Token for Platform authentication, may not be {@code null}
   *
   * @return ImageOperation, never {@code null}
   */
  ImageOperation operationForToken(
                                       IToken token
  );

  /**
   * Produces an image operation for the remote URL, with the request configured by the given connector
   *
   * @param connector Connection Procedure, may not be {@code null}
   *
   * @return ImageOperation, never {@code null}
   */
  ImageOperation operationForConnection(
                                            AuthenticationScheme connector
  );

}
