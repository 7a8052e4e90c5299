/*
 * Writes a requested raster from an uploaded data reference into the configured export directory
 * and returns a URL to it. handle reads the format and raster name, builds a data source via
 * UploadUtil, and takes the source's first entry as a stream. It copies that stream into a file
 * under EXTRACTEXPORTPATH and sets the response href to the raster name resolved against
 * EXTRACTEXPORTURL. Only GEOTIFF___ZIP is accepted, and any failure, including the configuration
 * checks, is rethrown as the context's unchecked ERROR_HANDLER exception.
 */
package com.tormerel.handler;

import com.tormerel.comm.beans.extract.Export_Output_Rasterfiletype_List;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Extract_Export_Download_Raster;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Extract_Export_Download_Raster;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.b.export.DataSource;
import com.tormerel.b.export.StreamSource;
import com.tormerel.handler.file.UploadUtil;
import com.tormerel.log.ELogCode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ExtractDownloadRasterHandler extends BaseHandler {

  protected ExtractDownloadRasterHandler(Type_Subrequest_Extract_Export_Download_Raster request,
      ISoeContext context) {
    super(request, context);
  }

  @Override
  protected final HandlerAction getType() {
    return HandlerAction.EXTRACT_DOWNLOAD_RASTER;
  }

  /**
   * Copies in 1 KB chunks until read reports the end of the stream, then closes both streams, so
   * callers must not use either stream afterwards.
   */
  private static void copyStream(InputStream in, OutputStream out) throws IOException {
    byte[] buffer = new byte[1024];
    int length;

    while (((length = in.read(buffer)) > 0)) {
      out.write(buffer, 0, length);
    }
    in.close();
    out.close();
  }

  @Override
  protected final Type_Subresponse_Ssc createResponse() {
    return new Type_Subresponse_Extract_Export_Download_Raster();
  }

  @Override
  protected final void handle(Type_Subrequest_Ssc request, Type_Subresponse_Ssc response) {
    Type_Subrequest_Extract_Export_Download_Raster extractRequest =
        (Type_Subrequest_Extract_Export_Download_Raster) request;
    Type_Subresponse_Extract_Export_Download_Raster extractResponse =
        (Type_Subresponse_Extract_Export_Download_Raster) response;

    try {
      Export_Output_Rasterfiletype_List exportFormat =
          extractRequest.getExportOptions().getExtractFormat();
      String rasterName = extractRequest.getExportOptions().getRasterName();
      switch (exportFormat) {
        case GEOTIFF___ZIP:
          DataSource source =
              UploadUtil.createDataSource(extractRequest.getMap_Fragment_Raster().getData_Ref(),
                  getContext());
          // An empty source returns without setting href, so the response carries no link rather
          // than an error.
          if (source.getEntries().isEmpty()) {
            // no raster found
            return;
          }
          String resultPath = getContext().getSoePropertyValue(ESoeProperty.EXTRACTEXPORTPATH);
          if (resultPath == null || resultPath.trim().isEmpty()) {
            throw new IllegalArgumentException("EXTRACTEXPORTPATH is empty");
          }
          String exportPath = getContext().getSoePropertyValue(ESoeProperty.EXTRACTEXPORTURL);
          if (exportPath == null || exportPath.trim().isEmpty()) {
            throw new IllegalArgumentException("EXTRACTEXPORTURL is empty");
          }
          // Only the first entry is written, and the cast expects UploadUtil to yield stream
          // sources.
          StreamSource streamSource = (StreamSource) source.getEntries().get(0);
          // the raster file must stay inside the export directory
          Path exportDir = Paths.get(resultPath).normalize();
          Path targetFile = exportDir.resolve(rasterName).normalize();
          // For example, with export path /data/out and raster name ../x.tif, the target
          // normalizes to /data/x.tif. That path does not start with /data/out, so it is rejected.
          if (!targetFile.startsWith(exportDir)) {
            throw new IllegalArgumentException("invalid raster name: " + rasterName);
          }
          FileOutputStream outStream =
              new FileOutputStream(targetFile.toFile());
          copyStream(streamSource.openStream(), outStream);
          URI url = new URI(exportPath + (exportPath.endsWith("/") ? "" : "/"))
              .resolve(rasterName);
          extractResponse.setHref(url.toString());
          break;

        default:
          throw getContext().getUncheckedException(null, ELogCode.ERROR_INVALID_ARGUMENTS,
              "unsupported raster extract download format: " + exportFormat);
      }

    } catch (Exception e) {
      // The default branch's exception is also caught here and wrapped once more under
      // ERROR_HANDLER.
      throw getContext().getUncheckedException(e, ELogCode.ERROR_HANDLER,
          "failed to process GET_EXTRACT_DOWNLOAD_RASTER request");
    }
  }
}
