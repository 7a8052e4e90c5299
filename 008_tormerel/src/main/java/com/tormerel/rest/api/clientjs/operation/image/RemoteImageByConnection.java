package com.tormerel.rest.api.clientjs.operation.image;

import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.util.ExceptionLogger;
import com.tormerel.core.util.i18n.ELanguage;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.auth.AuthenticationScheme;
import com.tormerel.core.util.net.http.HttpMethod;
import com.tormerel.core.util.cert.TlsErrorHints;
import com.tormerel.functions.api.image.BlankImage;
import com.tormerel.rest.api.clientjs.dto.EFaultCode;
import com.tormerel.rest.api.clientjs.dto.ESeverity;
import com.tormerel.rest.api.clientjs.exception.OperationFailedException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Optional;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Image fetched over an HttpURLConnection that the given authentication scheme configures before
 * the request is sent.
 */
class RemoteImageByConnection implements ImageOperation
{

  /**
   * Remote URL
   */
  private final String url;

  /**
   * Procedure for establishing connection
   */
  private final AuthenticationScheme connector;

  /**
   * Image Bytes, when lazy loading is active
   */
  private byte[] imageBytes;

  /**
   * Creates an operation for the given remote URL and connection procedure
   *
   * @param url Remote URL, may not be {@code null}
   * @param connector Connection Procedure, may not be {@code null}
   */
  RemoteImageByConnection(
                              String url,
                              AuthenticationScheme connector
  )
  {
    this.url = url;
    this.connector = connector;
  }

  /**
   * Returns Remote URL referencing the image to be fetched
   *
   * @return Image URL, that may be blank (empty or space only)
   *
   * @throws OperationFailedException if operation failed, e.g. when image could not be fetched
   */
  @Override
  public String getUrl()
    throws OperationFailedException
  {
    return url;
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
    // The first result is cached even when it is the blank fallback image, so a failed fetch is
    // not retried on this instance.
    if( imageBytes == null )
    {
      imageBytes = fetchBytes();
    }

    return imageBytes;
  }

  /**
   * @return Bytes of the image, never {@code null}, but probably a transparent image (failures will only be logged)
   *
   * @throws OperationFailedException if operation failed, e.g. when image could not be fetched
   */
  protected byte[] fetchBytes()
    throws OperationFailedException
  {
    if( StringUtils.isBlank(url) )
    {
      throw new OperationFailedException(ESeverity.ERROR, EFaultCode.E404,
                                             "remote image :: resource URL not found."
      );
    }

    final HttpURLConnection connection;
    try
    {
      // The cast assumes an http or https URL; another scheme would give a ClassCastException,
      // which the IOException catch does not handle.
      connection = (HttpURLConnection) new URL(url).openConnection();
      // Configuration must happen before getInputStream, since that call sends the request.
      connector.configure(connection, HttpMethod.GET);
    }
    catch( IOException e )
    {
      ExceptionLogger.log(e);
      // Problems opening or configuring the connection raise E400, unlike read failures below,
      // which return the blank image.
      throw new OperationFailedException(ESeverity.ERROR, EFaultCode.E400,
                                             String.format("remote image :: resource URL not valid: %s", url)
      );
    }

    // The output stream is unused; only the input stream supplies the bytes.
    try( ByteArrayOutputStream out = new ByteArrayOutputStream();
         InputStream in = connection.getInputStream(); )
    {
      return IOUtils.toByteArray(in);
    }
    catch( Exception e )
    {
      logFetchFailure(e);
    }

    return BlankImage.create(EImageFormat.PNG);
  }

  /**
   * A TLS hint promotes the failure to a warning so certificate problems show without debug
   * logging; other failures stay at debug level.
   */
  private void logFetchFailure(
                               Exception e
  )
  {
    final Optional<String> hint = TlsErrorHints.findHint(
      e,
      "Fetching remote image from '" + url + "'",
      ELanguage.getTechnicalLanguage()
    );

    if( hint.isPresent() )
    {
      Logs.NET.warn(String.format("remote image :: FAILED :: read binary data from URL '%s', returning transparent image bytes ... %s", url, hint.get()
      ), e);
    }
    else if( Logs.NET.isDebugEnabled() )
    {
      Logs.NET.debug(
        String.format("remote image :: FAILED :: read binary data from URL '%s', returning transparent image bytes ...", url), e
      );
    }
  }

}
