package com.tormerel.rest.api.clientjs.operation.image;

import com.tormerel.comm.IToken;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.auth.AuthenticationScheme;
import com.tormerel.core.util.net.http.URLCommunicator;
import com.tormerel.core.util.net.response.UrlResponse;
import com.tormerel.functions.api.image.BlankImage;
import com.tormerel.rest.api.clientjs.dto.EFaultCode;
import com.tormerel.rest.api.clientjs.dto.ESeverity;
import com.tormerel.rest.api.clientjs.exception.OperationFailedException;

import java.io.InputStream;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Static Image with a URL, that can fetched anonymously
 */
class RemoteImageByUrl implements ImageOperationFactory
{

  /**
   * Remote URL
   */
  private final String url;

  /**
   * Image Bytes, when lazy loading is active
   */
  private byte[] imageBytes;

  /**
   * Creates an operation for the given remote URL
   *
   * @param url Remote URL, may not be {@code null}
   */
  RemoteImageByUrl(
                       String url
  )
  {
    this.url = url;
  }

  /**
   * Returns Remote URL referencing the image to be fetched
   *
   * @return Image URL, that may be blank (empty or space only)
   */
  @Override
  public String getUrl()
  {
    return url;
  }

  /**
   * Produces an image operation for the remote URL, appending the token as query parameter
   *
   * @param token Token for Platform authentication, may not be {@code null}
   *
   * @return ImageOperation, never {@code null}
   */
  @Override
  public ImageOperation operationForToken(
                                          IToken token
  )
  {
    return new RemoteImageWithToken(url, token);
  }

  /**
   * Produces an image operation for the remote URL, with the request configured by the given connector
   *
   * @param connector Connection Procedure, may not be {@code null}
   *
   * @return ImageOperation, never {@code null}
   */
  @Override
  public ImageOperation operationForConnection(
                                               AuthenticationScheme connector
  )
  {
    return new RemoteImageByConnection(url, connector);
  }

  /**
   * Returns image binary data, implemented for lazy-loading with fetching on first call
   *
   * @return Bytes of the image, never {@code null}
   *
   * @throws OperationFailedException if operation failed, e.g. when image could not be fetched
   */
  @Override
  public byte[] getBytes()
    throws OperationFailedException
  {
    // Only a non-null result is cached, and fetchBytes never returns null, so the first call's
    // result (possibly the blank PNG fallback) is kept for the lifetime of this instance.
    if( imageBytes == null )
    {
      imageBytes = fetchBytes();
    }

    return imageBytes;
  }

  /**
   * Fetches image bytes from URL on call, future calls to this method will fetch again the data (no caching)
   *
   * @return Bytes of the image, never {@code null}, but probably a transparent image (failures will only be logged)
   *
   * @throws OperationFailedException if operation failed, e.g. when image could not be fetched
   */
  protected byte[] fetchBytes()
    throws OperationFailedException
  {
    // A blank URL is the only case that raises; every fetch failure after this point falls back
    // instead of throwing.
    if( StringUtils.isBlank(url) )
    {
      throw new OperationFailedException(ESeverity.ERROR, EFaultCode.E404,
                                             "remote image :: resource URL not found."
      );
    }

    try
    {
      final UrlResponse response = new URLCommunicator(url, null).execute();
      final String mimeType = response.getMimeType().asString();

      // A response whose MIME type lacks "image" is not rejected; it drops through to the direct
      // URL read below, as does any exception from the communicator.
      if( mimeType.contains("image") )
      {
        return response.getBody().getBytes();
      }
    }
    catch( Exception e )
    {
      if( Logs.NET.isDebugEnabled() )
      {
        Logs.NET.debug(String.format("remote image :: FAILED :: fetch via URLCommunicator from URL '%s', falling back to direct URL read ...", url), e
        );
      }
    }

    // Second attempt without the communicator; a malformed URL also lands in the catch here, not
    // in an exception to the caller.
    try( InputStream in = new URL(url).openStream() )
    {
      return IOUtils.toByteArray(in);
    }
    catch( Exception e )
    {
      if( Logs.NET.isDebugEnabled() )
      {
        Logs.NET.debug(String.format("remote image :: FAILED :: read binary data from URL '%s', returning transparent image bytes ...", url), e
        );
      }
    }

    // Reached only when both attempts failed, so callers get a transparent PNG rather than an
    // error.
    return BlankImage.create(EImageFormat.PNG);
  }

}
