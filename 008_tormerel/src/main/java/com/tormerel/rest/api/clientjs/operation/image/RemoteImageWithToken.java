package com.tormerel.rest.api.clientjs.operation.image;

import com.tormerel.comm.IToken;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.security.auth.SensitiveDataMasker;
import com.tormerel.core.util.ExceptionLogger;
import com.tormerel.core.util.i18n.ELanguage;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.cert.TlsErrorHints;
import com.tormerel.functions.api.image.BlankImage;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.connection.TokenAuthenticator;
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
 * Image fetched with the token both in the query string and applied to the connection by
 * TokenAuthenticator.
 */
class RemoteImageWithToken implements ImageOperation
{

  /**
   * Token to be passed for Platform Authorization
   */
  private final IToken token;

  /**
   * Remote URL
   */
  private final String urlWithToken;

  /**
   * Image Bytes, when lazy loading is active
   */
  private byte[] imageBytes;

  /**
   * Creates an operation for the given remote URL, appending the token as query parameter
   *
   * @param url Remote URL, may not be {@code null}
   * @param token Token for Platform authentication, may not be {@code null} or blank
   */
  RemoteImageWithToken(
                           String url,
                           IToken token
  )
  {
    // The token is appended once here, so getUrl carries the token value.
    this.urlWithToken = appendToken(url, token);
    this.token = token;
  }

  /**
   * Appends the token to the URL as query parameter
   *
   * @param urlWithoutToken URL, that should be appended, may be {@code null}
   * @param token Token for Platform authentication, may not be {@code null} or blank
   *
   * @return URL with appended token as query parameter or same URL if {@code urlWithoutToken} is blank
   */
  protected static String appendToken(
                                      String urlWithoutToken,
                                      IToken token
  )
  {

    if( StringUtils.isNotBlank(urlWithoutToken) )
    {
      return urlWithoutToken.contains("?")
             ? urlWithoutToken + "&token=" + token.getToken()
             : urlWithoutToken + "?token=" + token.getToken();
    }

    // A blank or null URL is returned unchanged so fetchBytes can still reject it with E404.
    return urlWithoutToken;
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
    return urlWithToken;
  }

  /**
   * Returns image binary data, implemented for lazy-loading with fetching and caching on first call
   *
   * @return Bytes of the image, never {@code null}
   *
   * @throws OperationFailedException if operation failed, e.g. when image could not be fetched
   */
  @Override
  public byte[] getBytes()
    throws OperationFailedException
  {
    // Whatever the first fetch returns, including the blank fallback, is reused on later calls.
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
    if( StringUtils.isBlank(urlWithToken) )
    {
      throw new OperationFailedException(ESeverity.ERROR, EFaultCode.E404,
                                             "remote image :: resource URL not found."
      );
    }

    final HttpURLConnection connection;
    try
    {
      // The cast assumes an http or https URL; another scheme is not covered by the IOException
      // catch.
      connection = (HttpURLConnection) new URL(urlWithToken).openConnection();
      // The token must be applied before getInputStream triggers the request.
      TokenAuthenticator.authorize(token, connection);
    }
    catch( IOException e )
    {
      ExceptionLogger.log(e);
      // Setup failures raise E400, while failures reading the response only return the blank
      // image.
      throw new OperationFailedException(ESeverity.ERROR, EFaultCode.E400,
                                             String.format("remote image :: resource URL not valid: %s", urlWithToken)
      );
    }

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

  private void logFetchFailure(
                               Exception e
  )
  {
    // The context string and log messages include the URL with its token value masked.
    final Optional<String> hint = TlsErrorHints.findHint(
      e,
      "Fetching remote image from '" + SensitiveDataMasker.maskSensitiveParams(urlWithToken) + "'",
      ELanguage.getTechnicalLanguage()
    );

    if( hint.isPresent() )
    {
      Logs.NET.warn(String.format("remote image :: FAILED :: read binary data from URL '%s', returning transparent image bytes ... %s", SensitiveDataMasker.maskSensitiveParams(urlWithToken), hint.get()
      ), e);
    }
    else if( Logs.NET.isDebugEnabled() )
    {
      Logs.NET.debug(
        String.format("remote image :: FAILED :: read binary data from URL '%s', returning transparent image bytes ...", SensitiveDataMasker.maskSensitiveParams(urlWithToken)), e
      );
    }
  }

}
