/*
 * Concatenates the configured content files into one target file of the web application and
 * answers the request with that content whenever it was out of date. init resolves the target path
 * and the comma-separated content paths through the servlet context, snapshots each content file
 * and packs once. On each request, needsRecreate compares the snapshots with the live files and
 * the target's timestamp. If a repack is needed and succeeds, pack rewrites the target and the
 * bytes go straight to the response without calling the rest of the chain; otherwise the request
 * continues down the chain. Checking and packing are synchronized on the filter instance because
 * both read and update the shared snapshots.
 */
package com.tormerel.core.controller.filter;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.http.servlet.HttpResponseOperations;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

public class JsPacker extends AbstractFilter{

  private final String targetParam = "target";
  private final String contentParam = "content";
  private final String separator = ",";

  private String targetPath;
  private PackedFile targetFile;
  /**
   * LinkedHashSet keeps the configured order, which is the concatenation order. PackedFile does
   * not override equals, so a path listed twice is packed twice.
   */
  private Set<PackedFile> contentFiles;
  private ServletContext servletContext;

  @Override
  public void init(FilterConfig filterConfig) throws ServletException {
    servletContext = filterConfig.getServletContext();
    targetPath = filterConfig.getInitParameter(targetParam);
    targetFile = new PackedFile(servletContext.getRealPath(targetPath));

    contentFiles = new LinkedHashSet<PackedFile>();
    String content = filterConfig.getInitParameter(contentParam);
    if (content != null) {
      // For example, "a.js, b.js" yields two chunks, and trim removes the space before b.js before
      // the path is resolved.
      String[] contentChunks = content.split(separator);
      for (String contentChunk : contentChunks) {
        contentFiles.add(new PackedFile(servletContext.getRealPath(contentChunk.trim())));
      }
    }

    // Packing at startup leaves the target newer than the snapshots, so the first request repacks
    // only if something changed since.
    pack();
  }

  @Override
  public void doFilter(IHttpRequestWrapper request, HttpResponseOperations response, FilterChain filterChain) throws IOException, ServletException {
    logChrono("JsPacker, (" + getRequestUrl(request) + "), doFilter entered...");
    if (needsRecreate()) {
      byte[] packedContent = pack();

      // A null result means the old target could not be deleted; the request then falls through to
      // the chain below instead of being answered here.
      if (packedContent != null) {
        logChrono("JsPacker, setting up response wrapper...");
        JsPackerResponseWrapper wrappedResponse = new JsPackerResponseWrapper(response.getResponse(), packedContent);
        wrappedResponse.getOutputStream();
        wrappedResponse.setStatus(HttpServletResponse.SC_OK);
        logChrono("JsPacker, about to finalize content...");
        wrappedResponse.finish();
        logChrono("JsPacker , end");
        // On this path the chain is never called; the packed bytes are the whole response.
        return;
      }
    } else {
      logChrono("JsPacker , needsRecreate=false, filterChain.doFilter(...) start");
    }
    filterChain.doFilter(request.getServletRequest(), response.getResponse());
    logChrono("JsPacker , end");
  }

  /**
   * Every content file is checked rather than stopping at the first hit, so each reason gets
   * logged. A missing target always forces a repack.
   */
  private synchronized boolean needsRecreate() {
    File target = targetFile.getFile();

    boolean result = false;

    if (!target.exists()) {
      logChrono("JsPacker, file: " + target.getAbsolutePath() + " does not exist, repacking necessary");
      result = true;
    } else {
      for (PackedFile packedFile : contentFiles) {
        // For example, a target modified at 1000 and a snapshot timestamp of 1500 means the target
        // is stale.
        if (packedFile.getLastModifiedOnSnapshot() > target.lastModified()) {
          logChrono("JsPacker, file: " + packedFile.getFile().getAbsolutePath() + " has a timestamp larger than the target file, repacking necessary");
          result = true;
        }
        if (packedFile.isChanged()) {
          logChrono("JsPacker, file: " + packedFile.getFile().getAbsolutePath() + " (to be packed into " +target.getAbsolutePath() + ") was changed, repacking necessary");
          result = true;
        }
      }
    }

    return result;
  }


  /**
   * Bundles the JavaScript files into a single target file.
   *
   * @return the packed content, or <code>null</code> if the old target file could not be deleted
   */
  private synchronized byte[] pack() {
    byte[] result = null;

    try {
      File target = targetFile.getFile();
      // Each content file is followed by two line separators. With a one-character separator and
      // files of 10 and 20 bytes, the result is 10+2+20+2 = 34 bytes.
      byte[] endOfLineChars = FileUtil.LINE_SEPARATOR.getBytes();
      // Make sure the parent directories exist
      target.mkdirs();

      // Only write if the old packed file is absent or could be deleted
      if ( ! target.exists() || target.delete()) {

        // The same bytes go to the file and to an in-memory buffer, so the response is served from
        // memory without reading the file back.
        FileOutputStream fileOutputStream = new FileOutputStream(target);
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        FileDescriptor fd = fileOutputStream.getFD();

        byte[] buffer = new byte[1024];
        int count = 0;
        for (PackedFile file : contentFiles) {
          logChrono("JsPacker, packing file: " + file.getFile().getAbsolutePath());
          // A file that was absent at its last snapshot contributes only the separators.
          // takeSnapshot then records its current state, so it is not reported as changed until it
          // changes again.
          if (file.existedOnSnapshot()) {
            FileInputStream inputStream = new FileInputStream(file.getFile());
            while ((count = inputStream.read(buffer)) > 0) {
              fileOutputStream.write(buffer, 0, count);
              os.write(buffer, 0, count);
            }
            inputStream.close();
          }
          file.takeSnapshot();
          fileOutputStream.write(endOfLineChars);
          os.write(endOfLineChars);
          fileOutputStream.write(endOfLineChars);
          os.write(endOfLineChars);
        }
        fileOutputStream.flush();
        // sync pushes the written bytes to the storage device before the stream is closed.
        fd.sync();
        fileOutputStream.close();
        os.flush();
        result = os.toByteArray();
        os.close();
      }
    } catch (Exception e) {
      // Any failure, including I/O errors on the files, is rethrown unchecked, so it leaves init
      // or doFilter as a runtime exception.
      throw ThrowableUtil.create("failed to create the packed js file", e);
    }

    return result;
  }

  /**
   * Remembers whether a file existed, and its timestamp, at the last snapshot; isChanged compares
   * the live file against both. File.lastModified returns 0 for a missing file, so a deleted file
   * counts as changed because its existence flag differs.
   */
  private class PackedFile {
    private final File file;
    private boolean existedOnSnapshot;
    private long lastModifiedOnSnapshot;

    PackedFile(String path) {
      file = new File(path);
      takeSnapshot();
    }

    public boolean isChanged() {
      boolean result = false;
      if (file.exists() != existedOnSnapshot) {
        result = true;
      } else if (file.lastModified() != lastModifiedOnSnapshot) {
        result = true;
      }
      return result;
    }

    public void takeSnapshot() {
      existedOnSnapshot = file.exists();
      lastModifiedOnSnapshot = file.lastModified();
    }

    public File getFile() {
      return file;
    }

    public long getLastModifiedOnSnapshot() {
      return lastModifiedOnSnapshot;
    }

    public boolean existedOnSnapshot() {
      return existedOnSnapshot;
    }

  }
}
