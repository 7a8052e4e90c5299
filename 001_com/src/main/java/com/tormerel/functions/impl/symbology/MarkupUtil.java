/*
 * Resolves a MARKUP_IMAGE_Client definition into an ImageCanvas. setMarkupImage must be called
 * first, since getMarkupImage2 and createMarkupImage2 read the stored definition without a null
 * check. getMarkupImage2 decodes embedded image bytes directly. Otherwise it runs
 * createMarkupImage2 twice, first with allowCreate false and then with true; each run tries the
 * definition's meetingptsymimage URL and then the configured URL of the meeting point found by its
 * image id. loadMarkupImage fetches a URL by GET with a short timeout, falls back to reading
 * internal URLs from the root directory, and keeps results in a per-instance map keyed by the URL
 * string.
 */
package com.tormerel.functions.impl.symbology;

import com.tormerel.comm.beans.wocomm_cs.MARKUP_IMAGE_Client;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.parse.AbstractUrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ImageUrlResponse;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.impl.cache.MeetingPointSymbol;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class MarkupUtil {

    /**
     * Keyed by the URL string as passed in. Only successful loads are stored, so a failed URL is
     * tried again on the next call that allows creation.
     */
    private final Map<String, ImageCanvas> markupImageCache = new HashMap<>();
    private MARKUP_IMAGE_Client markupImage;


    /**
     * Returns this so the definition can be set in the same expression that calls getMarkupImage2.
     */
    public MarkupUtil setMarkupImage(MARKUP_IMAGE_Client markupImage) {
        this.markupImage = markupImage;
        return this;
    }


    /**
     * retrieve the markup image that corresponds with the set markup image definition
     * the markup image can be defined either by its image content, by an image URL or by a MeetingPointSymbol id
     *
     * @return the markup image that corresponds with the markup image definition, null if unable to retrieve the markup image
     */
    public ImageCanvas getMarkupImage2() {
        // Try-with-resources closes the timed action on every return path, including the early
        // returns below.
        try( TimedAction ipa = new TimedAction("MarkupUtil, getMarkupImage(...) entered...", Logs.UTIL) ) {
            // Embedded bytes take priority: when they are present, neither the URL nor the id is
            // consulted and nothing is put in the map.
            if( markupImage.getImage_Content() != null ) {
                ipa.record("MarkupUtil, trying to fetch markup image from markupImageClient's image content...");
                ImageCanvas image = new ImageCanvas(markupImage.getImage_Content(), Resolution.LOW, Optional.of(getClass().getSimpleName() + ": " + markupImage.toString()));
                logReturn(ipa);
                return image;
            }
            else {
                ipa.record("MarkupUtil, checking for previously loaded markup image...");
                // allowCreate false keeps this pass away from any network or file access, so it
                // only consults the map.
                ImageCanvas image = createMarkupImage2(false, ipa);
                if( image != null ) {
                    logReturn(ipa);
                    return image;
                }
                else {
                    ipa.record("MarkupUtil, trying to load markup image...");
                    // The second pass repeats the same URL-then-id order but may fetch each URL or
                    // read it from disk.
                    image = createMarkupImage2(true, ipa);
                    if( image != null ) {
                        logReturn(ipa);
                        return image;
                    }
                    else {
                        // The message lists all three sources so the log shows which definition
                        // fields were empty.
                        String imageInfo = markupImage.getImage_Content() != null ? markupImage.getImage_Content().length + " bytes" : " null bytes";
                        ipa.record("MarkupUtil, failed to retrieve markup image, about to issue an appropriate warning, getMarkupImage(...) will return null, the markup image will not be available "
                                + " (content: " + imageInfo + ", url: " + markupImage.getMeetingptsymimage() + ", id: " + markupImage.getId_Image() + ")");
                        ThrowableUtil.logWarning(Logs.UTIL, "failed to resolve an internal image from MARKUP_IMAGE. all three retrieval options (content: " + imageInfo + ", " +
                                "url: " + markupImage.getMeetingptsymimage() + ", id: " + markupImage.getId_Image() + ") failed to produce a valid image", null);
                        // Null is the documented failure result, so callers must handle a missing
                        // markup image.
                        return null;
                    }
                }
            }
        }
    }


    private static void logReturn(TimedAction ipa) {
        ipa.record("MarkupUtil, got markup image, returning from getMarkupImage(...)");
    }


    /**
     * Compares canonical paths, which resolve '..' segments and symbolic links, so a path that
     * escapes the directory is caught. The separator appended to the base stops sibling names from
     * matching: with base /data/root, /data/rootx/a.png fails while /data/root/a.png passes.
     */
    private static boolean isInsideDirectory(File directory, String path) throws IOException {
        String base = directory.getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(basePrefix);
    }


    /**
     * Returns null when neither the URL attribute nor a matching meeting point yields an image.
     * The URL attribute is tried first, and the id only if the URL is absent or fails.
     */
    private ImageCanvas createMarkupImage2(boolean allowCreate, TimedAction ipa) {
        ipa.record("MarkupUtil, createMarkupImage(...) entered...");
        String imageUrl;
        ImageCanvas restoredImage;

        if( markupImage.getMeetingptsymimage() != null ) {
            ipa.record("MarkupUtil, trying to fetch markup image from markupImageClient's meetingptsymimage attribute value (" + markupImage.getMeetingptsymimage() + ", isAllowCreate: " + allowCreate + ")...");
            imageUrl = markupImage.getMeetingptsymimage();
            restoredImage = new MarkupUtil().loadMarkupImage(imageUrl, allowCreate, ipa);
            if( null != restoredImage ) {
                ipa.record("MarkupUtil, got markup image, returning from getMarkupImageP(...)");
                return restoredImage;
            }
        }

        if( markupImage.getId_Image() != null ) {
            ipa.record("MarkupUtil, trying to fetch meetingpointImage from markupImageClient's id_image attribute value (" + markupImage.getId_Image() + ", isAllowCreate: " + allowCreate + ")...");
            // Looks the id up in the current session's project. An unknown id gives null, and the
            // method then returns null.
            MeetingPointSymbol mps = ProjectSession.getCurrent().getProject().findMeetingPoint(markupImage.getId_Image());

            if( null != mps ) {
                ipa.record("MarkupUtil, got meetingpointImage, trying to fetch markup image from meetingpointImage configURL value (" + mps.getConfigUrl() + ", isAllowCreate: " + allowCreate + ")...");
                imageUrl = mps.getConfigUrl();
                restoredImage = new MarkupUtil().loadMarkupImage(imageUrl, allowCreate, ipa);
                if( null != restoredImage ) {
                    ipa.record("MarkupUtil, got markup image, returning from createMarkupImage(...)");
                    return restoredImage;
                }
            }
        }

        return null;
    }


    /**
     * @return the markup image that corresponds with the passed URL, null in case the image couldn't be fetched
     */
    public ImageCanvas loadMarkupImage(String imageUrl, boolean allowCreate, TimedAction ipa) {
        ipa.record("MarkupUtil, build(...) entered (isAllowCreate: " + allowCreate + ")...");
        ImageCanvas image;
        // Fetching happens only when creation is allowed and the URL has no stored image.
        // Otherwise the method goes straight to the map lookup below.
        if( !markupImageCache.containsKey(imageUrl) && allowCreate ) {
            ipa.record("MarkupUtil, setting up url (" + imageUrl + ")...");
            // This anonymous subclass supplies the connection settings, a plain GET with the short
            // internal timeout. The response is requested as an image, with text in Western
            // European encoding.
            AbstractUrlRequest urlRequester = new AbstractUrlRequest(imageUrl, AUrlResponse.RESPONSE_TYPE.IMG, TextEncoding.WESTERN_EUROPEAN) {
                @Override
                public ConnectionConfig getConnectionConfig() {
                    return ConnectionConfig.of(ConnectorType.CONNECTOR_GET, ConnectionTimeout.INTERNAL_SHORT);
                }
            };
            Url urlWorker = urlRequester.getUrlWorker();

            try {
                ipa.record("MarkupUtil, trying to load image from url (" + urlWorker.toUrlString() + ")...");
                // The cast matches the IMG response type requested above. Any failure here,
                // including a failed cast, lands in the catch block.
                ImageUrlResponse response = (ImageUrlResponse) urlRequester.execute();
                image = new ImageCanvas(response.getImageBytes(), Resolution.LOW, Optional.of(getClass().getSimpleName() + ": " + urlWorker.toUrlString()));
                ipa.record("MarkupUtil, got markup image, persisting markup image for future retrieval...");
                // The image is stored only after the ImageCanvas constructor has returned, so a
                // failed decode leaves no entry.
                markupImageCache.put(imageUrl, image);
            }
            catch(Exception e) {
                ipa.record("MarkupUtil, failed to load markup image from url (" + urlWorker.toUrlString() + ", msg: " + e.getLocalizedMessage() + ") check if the url is local...");
                ThrowableUtil.create("failed to load markup image from URL (" + imageUrl + ")", e, LOG_ERROR_CODE.FAILOVER).log();

                // failover for local urls: resolve the part below the base url against the root directory
                if( Boolean.TRUE.equals(urlWorker.getInternal()) ) {
                    String imagePath = null;
                    String imageUrlString = urlWorker.toUrlString();
                    String baseUrl = Subsessions.getCurrentSession().getBaseUrl();

                    if( imageUrlString.toLowerCase().startsWith(baseUrl.toLowerCase()) ) {
                        try {
                            String basePart = imageUrlString.substring(baseUrl.length());
                            File rootDirectory = FileUtil.BaseDirectory.ROOT.getDirectory();
                            imagePath = rootDirectory.getAbsolutePath() + basePart;
                            // Rejects paths that lead outside the root directory. The thrown
                            // IOException takes the same logging path as a failed read, and
                            // nothing is stored.
                            if( !isInsideDirectory(rootDirectory, imagePath) ) {
                                throw new IOException("image path is outside of the root directory (" + imagePath + ")");
                            }
                            ipa.record("MarkupUtil, markup image url is local, trying to load the image directly from the file system (" + imagePath + ")...");
                            image = new ImageCanvas(Resolution.LOW, imagePath);
                            ipa.record("MarkupUtil, got markup image, persisting markup image for future retrieval...");
                            // The image is stored under the original URL key, so later calls on
                            // this instance reuse the file-based image without another network
                            // attempt.
                            markupImageCache.put(imageUrl, image);
                        }
                        catch(Exception e2) {
                            ipa.record("MarkupUtil, failed to load markup image from file (" + imagePath + ", msg: " + e2.getLocalizedMessage() + ")...");
                            ThrowableUtil.create("failed to load markup image from FILE (" + imagePath + ")", e2, LOG_ERROR_CODE.FAILOVER).log();
                        }
                    }
                    else {
                        ipa.record("MarkupUtil, markup image url is local, however file system rerieval fallback attempt was skipped due to non matching imageURL (" + imageUrlString + ") and baseURL (" + baseUrl + ")...");
                    }
                }
                else {
                    ipa.record("MarkupUtil, markup image url is not local...");
                }
            }
        }

        ipa.record("MarkupUtil, trying to retrieve markup image from previously stored images (key: " + imageUrl + ")...");
        // This lookup runs in every case: it returns an image stored earlier or just now, and null
        // when none exists.
        image = markupImageCache.get(imageUrl);

        if( image != null ) {
            ipa.record("MarkupUtil, got markup image, returning from build(...)");
            return image;
        }
        ipa.record("MarkupUtil, could not retrieve markup image, return null from getMarkupImageU(...)");

        return null;
    }

}
