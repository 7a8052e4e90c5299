/*
 * Describes one layer to be created, either from uploaded files or as a geoprocessing result,
 * holding its service, MIME list, file set, detected type and creation mode in final fields.
 * fromUpload picks the type by trying each UploadFileType in declaration order. For TIF and TIFF
 * it first probes TIFF metadata on disk, then falls back to name patterns. createWithNewId and
 * copyOf build file-less FRC packages in GEOPROCESSING mode. getLayerPosition and resolveName
 * derive placement and a display name from the stored fields.
 */
package com.tormerel.functions.impl.upload;

import com.tormerel.comm.beans.wocomm_cs.Upload_Mime_List;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.FileInfo;
import com.tormerel.core.util.Identifiable;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.filter.ImageUtils;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.util.StringUtil;

import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class GeoDataPackage<T extends ServiceType> implements Identifiable {

    private final ServiceSource<T> service;

    private final Upload_Mime_List uploadMime;

    private final Set<String> fileNames;

    private final String uploadName;

    private final String packageName;

    private final UploadFileType type;

    private final CreationMode creationMode;

    private final String id;

    /**
     * UPLOAD is set only by fromUpload; GEOPROCESSING only through createGeoprocessing.
     */
    public static enum CreationMode {UPLOAD, GEOPROCESSING}

    /**
     * Only the id is checked, and a null id throws NullPointerException. Every other argument,
     * including the fileNames set, is stored by reference as passed.
     */
    private GeoDataPackage(
            ServiceSource<T> parent,
            Upload_Mime_List uploadMime,
            String identifier,
            String uploadName,
            String packageName,
            Set<String> fileNames,
            UploadFileType type,
            CreationMode creationMode) {
        this.service = parent;
        this.uploadMime = uploadMime;
        this.id = Objects.requireNonNull(identifier, "id must not be null");
        this.uploadName = uploadName;
        this.packageName = packageName;
        this.fileNames = fileNames;
        this.type = type;
        this.creationMode = creationMode;
    }

    /**
     * Returns a package for the first type whose files are found, or null when none match. The
     * stored packageName is the baseName argument, while the packageName argument is only the
     * directory probed for TIFF metadata. FRC has no patterns and is never probed, so an upload
     * never yields FRC.
     */
    public static <T extends ServiceType> GeoDataPackage<T> fromUpload(
            String id,
            String packageName,
            ServiceSource<T> parent,
            Upload_Mime_List uploadMime,
            String uploadName,
            String baseName,
            List<String> fileNames) {
        for (final UploadFileType type : UploadFileType.values()) {
            Set<String> matchedFiles = null;
            // The probe ignores file names and extensions, so any georeferenced file qualifies
            // once no earlier type has matched. Because TIF is tried before TIFF, a probe hit is
            // always typed TIF.
            if (type == UploadFileType.TIF || type == UploadFileType.TIFF) {
                matchedFiles = filterReadableFiles(packageName, fileNames);
            }

            if (CollectionUtils.isEmpty(matchedFiles)) {
                matchedFiles = type.matchFiles(baseName, fileNames);
            }
            if (CollectionUtils.isNotEmpty(matchedFiles)) {
                return new GeoDataPackage<>(parent, uploadMime, id, uploadName, baseName, matchedFiles, type,
                        CreationMode.UPLOAD);
            }
        }

        return null;
    }

    /**
     * Creates a geoprocessing instance with a newly generated id.
     *
     * @param service    The service that the item belongs to.
     * @param uploadName The name of the layer.
     */
    public static <T extends ServiceType> GeoDataPackage<T> createWithNewId(ServiceSource<T> service, String uploadName) {
        return createGeoprocessing(service, StringUtil.createUID(), uploadName);
    }

    /**
     * Keeps only the service and id, so even a copy of an upload becomes a GEOPROCESSING FRC
     * package with no files or MIME list. Its name comes from resolveName, which may be the first
     * file name of the original.
     */
    public static <T extends ServiceType> GeoDataPackage<T> copyOf(GeoDataPackage<T> other) {
        return createGeoprocessing(other.getService(), other.getIdentifier(), resolveName(other));
    }

    private static <T extends ServiceType> GeoDataPackage<T> createGeoprocessing(ServiceSource<T> service, String id,
            String uploadName) {
        // Collections.emptySet is immutable, and resolveName on such a package throws unless
        // uploadName is non-empty.
        return new GeoDataPackage<>(service, null, id, uploadName, null, Collections.emptySet(),
                UploadFileType.FRC, CreationMode.GEOPROCESSING);
    }

    @Override
    public String getIdentifier() {
        return id;
    }

    public String getUploadName() {
        return uploadName;
    }

    public String getPackageName() {
        return packageName;
    }

    public Set<String> getFileNames() {
        return fileNames;
    }

    public Upload_Mime_List getUploadMime() {
        return uploadMime;
    }

    public CreationMode getCreationMode() {
        return creationMode;
    }

    public UploadFileType getType() {
        return type;
    }

    /**
     * Raster layers go to the bottom; feature and CAD layers go to the top.
     */
    public LayerPosition getLayerPosition() {
        if (isRaster()) {
            return LayerPosition.BOTTOM;
        }
        return LayerPosition.TOP;
    }

    public ServiceSource<T> getService() {
        return service;
    }

    /**
     * Prefers the upload name, otherwise takes the first non-empty file name in the set's
     * iteration order. For a shapefile matched by matchFiles that is the .dbf file, whose pattern
     * is listed first. Throws when neither source gives a name.
     */
    protected static String resolveName(GeoDataPackage<?> geoDataPackage) {
        final GeoDataPackage<?> p = Objects.requireNonNull(geoDataPackage, "GeoDataPackage must not be null");

        final String uploadName = p.getUploadName();

        if (StringUtils.isNotEmpty(uploadName)) return uploadName;

        return Objects.requireNonNull(p.getFileNames(), "File names must not be null")
                .stream()
                .filter(StringUtils::isNotEmpty)
                .findFirst()
                .orElseThrow(() -> ThrowableUtil.create("Cannot determine name for GPX upload (no filename available)"));
    }

    public boolean isRaster() {
        return type.getCategory() == UploadCategory.RASTER;
    }

    /**
     * Reads TIFF metadata for each file under the packageName directory and keeps the first one
     * with keys and a non-empty value for geo key 2049, so the result holds at most one file. An
     * empty packageName returns an empty set without reading. On any exception the error goes to
     * ErrorHandler2 and an empty set is returned, letting fromUpload fall back to name patterns.
     */
    private static Set<String> filterReadableFiles(String packageName, List<String> fileNames) {
        Set<String> uploadFiles = new HashSet<>();
        if (StringUtils.isEmpty(packageName)) {
            return uploadFiles;
        }
        try {
            for (String fileName : fileNames) {
                final FileInfo fileInfo = ImageUtils.readTiffMetadata(Paths.get(packageName).resolve(fileName));
                if (fileInfo != null && fileInfo.getKeyCount() > 0 && StringUtils.isNotEmpty(fileInfo.getGeoKeyAsString(2049))) {
                    uploadFiles.add(fileName);
                    break;
                }
            }
        } catch (Exception e) {
            ErrorHandler2.handleThrowable(e);
        }
        return uploadFiles;
    }

    @Override
    public String toString() {
        // Lists every field except service, one per line.
        ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        b.append("ID", id);
        b.append("uploadName", uploadName);
        b.append("packageName", packageName);
        b.append("uploadMime", uploadMime);
        b.append("fileNames", fileNames);
        b.append("geoDataPackageType", type);
        b.append("layerCreation", creationMode);
        return b.toString();
    }
}
