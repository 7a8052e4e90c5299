/*
 * Stores uploaded images (one file, or the image entries of a ZIP archive) in the configured save
 * folder under generated unique names. It then reads EXIF values from each stored file and turns
 * each image with GPS longitude and latitude into a point feature request. processUpload drives
 * the flow: storing fills namesMap (original name to stored name), and reading EXIF deletes files
 * without coordinates. createFeature builds one feature per remaining file, and
 * CreateFeatureOperation inserts them all in one call. Files dropped at any step are collected in
 * skippedFiles and reported to the user through the session's StatusTracker.
 */
package com.tormerel.functions.controller.geotag;

import com.tormerel.comm.beans.wocomm_cs.EDIT_CREATE_FEATURES_Client;
import com.tormerel.comm.beans.wocomm_cs.EDIT_CREATE_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.PARAMETER_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.UPLOAD_GEOTAGGEDIMAGES_Client;
import com.tormerel.comm.beans.wocomm_cs.Upload_Mime_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.GEOTAGGED_ATTRIBUTE_Config;
import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.config.project.TOOL_UPLOAD_GEOTAGGED_IMAGES_Config;
import com.tormerel.core.util.ArchiveUtil;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.cache.BytesResource;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.file.FileOps;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.file.MimeType;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.create.CreateFeatureOperation;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class handles the upload of images with EXIF data.
 * All uploaded files will be stored locally on a server.
 * If EXIF data is included AND the image contains a GPS position, this class will automatically
 * create a new point with the GPS position in a predefined layer.
 * Some EXIF fields will be pre-filled as attributes of the created point.
 *
 */
public class GeotagUploadHandler extends AbstractRequestHandler {
    private static final long serialVersionUID = 8834320399205299715l;
    /**
     * Extensions accepted for entries taken from a ZIP archive, checked by isImageFile; a single
     * uploaded file is not checked against this list.
     */
    private MimeType[] imageTypes = new MimeType[] {
        MimeType.JPG,
        MimeType.JPEG,
        MimeType.PNG
    };
    /**
     * Tags requested from ExifReader for every stored file; the returned map is keyed by these
     * tags, and createFeature reads the coordinates and attribute values from it.
     */
    ExifTag[] exifTags = new ExifTag[] {
            ExifTag.EXIF_TAG_IMAGE_DESCRIPTION,
            ExifTag.EXIT_TAG_MODEL,
            ExifTag.EXIF_TAG_DATETIME,
            ExifTag.EXIF_TAG_DATETIME_1,
            ExifTag.EXIF_TAG_GPS_ALTITUDE,
            ExifTag.EXIF_TAG_GPS_SPEED,
            ExifTag.EXIF_TAG_GPS_IMG_DIRECTION,
            ExifTag.EXIF_TAG_GPS_LATITUDE,
            ExifTag.EXIF_TAG_GPS_LONGITUDE
        };

    /**
     * Runs three stages in an order that matters: store files and build namesMap, read EXIF and
     * build the feature list, then insert the features and set the user message. Any Throwable,
     * including an error rethrown from the insert, is rethrown by the outer catch with the code
     * UPLOAD_GEOTAGGED_IMAGES_INVALID_DATA.
     */
    public void processUpload(UPLOAD_GEOTAGGEDIMAGES_Client dataToProcess, RES_Client resultToFill) {

        try {
            ProjectSession projectSession = ProjectSession.getCurrent();
            Project project = projectSession.getProject();
            // The string form of the upload layer's feature layer becomes the layer id of every
            // point created below.
            String userGroupNames = projectSession.getUploadLayer(EAuthorizableAction.DISPLAY).resolveFeatureLayer().toString();
            TOOL_UPLOAD_GEOTAGGED_IMAGES_Config geotagConfig = project.getConfig(TOOL_UPLOAD_GEOTAGGED_IMAGES_Config.class);

            // Folder from the tool config where images are kept; later steps look files up here by
            // their stored names, not their original names.
            File uploadFolder = new File(geotagConfig.getSave_Path());

            // Maps each original name to its unique stored name; every later step iterates this
            // map, so a file not put here never becomes a feature.
            Map<String, String> namesMap = new HashMap<>();
            List<String> skippedFiles = new ArrayList<>();

            BytesResource res = null;
            try {
                // A ZIP upload is first written as a temporary file and listed, and the image
                // entries are then extracted under new names.
                if (dataToProcess.getFile_Mime() == Upload_Mime_List.ZIP) {
                    // The save folder is created on demand only in the archive branch.
                    if (!FileUtil.exists2(uploadFolder.getAbsolutePath())) {
                        FileOps.ensureDirectoryExists(uploadFolder);
                    }
                    String generatedFileName = FileOps.generateUniqueName(FileUtil.getExtension(dataToProcess.getFile_Name()));
                    // The archive copy is kept in res so the finally block can delete it after
                    // extraction, whether or not extraction succeeded.
                    res = OutputManager.createBytesFile(dataToProcess.getFile_Content(), OutputFolder.UPLOAD, generatedFileName, 900000L);

                    List<String> names = ArchiveUtil.extractAndListEntries(res.getFile());
                    for (String name : names) {
                        String extension = FileUtil.getExtension(name);
                        // Non-image entries get no stored name, so they are not passed on for
                        // extraction and appear only in the skipped list reported to the user.
                        if (isImageFile(name)) {
                            namesMap.put(name, FileOps.generateUniqueName(extension));
                        } else {
                            skippedFiles.add(name);
                        }
                    }

                    // namesMap is passed so each image entry can be written under the generated
                    // name chosen above.
                    ArchiveUtil.extractAndRename(res.getFile(), uploadFolder.getAbsolutePath(), namesMap);

                } else {
                    // getName keeps only the last path element the client sent, so a/b/photo.jpg
                    // is recorded as photo.jpg and stored under a unique name generated from the
                    // extension jpg.
                    String fileToSave = new File(dataToProcess.getFile_Name()).getName();
                    String extension = FileUtil.getExtension(fileToSave);
                    String generatedFileName = FileOps.generateUniqueName(extension);

                    namesMap.put(fileToSave, generatedFileName);

                    OutputManager.createNamedBytesFile(dataToProcess.getFile_Content(), uploadFolder.getAbsolutePath(), generatedFileName);
                    }
            } catch (Exception e) {
                // ensure all resources of a failing file upload are deleted
                for (Map.Entry<String, String> uploadedFile : namesMap.entrySet()) {
                    // Every name mapped so far is reported as skipped, and its stored file is
                    // deleted.
                    String originalName = uploadedFile.getKey();
                    String storedName = uploadedFile.getValue();
                    skippedFiles.add(originalName);
                    FileOps.deleteResource(new File(uploadFolder.getAbsolutePath(), storedName));
                }
                // The exception is logged and not rethrown, so processing continues with the EXIF
                // stage below.
                ThrowableUtil.logDebug(Logs.UTIL, "Error while storing the uploaded file(s). The file(s) have been removed from the server.", e);
            } finally {
                if (res != null) {
                    res.delete();
                }
            }

            // now, iterate over files, read meta-data of each file, delete invalid files, create corresponding SELECTIONs and parameters
            EDIT_CREATE_FEATURES_Client featuresToCreate = new EDIT_CREATE_FEATURES_Client();
            // EPSG:4326 declares the point coordinates as WGS 84 longitude/latitude, matching the
            // lon lat order that createFeature writes.
            featuresToCreate.setEpsg_To_Use(4326l);
            List<ExifTag> exifTagList = Arrays.asList(exifTags);

            // Each mapped file is either turned into a feature or deleted and added to
            // skippedFiles.
            for (Map.Entry<String, String> uploadedFile : namesMap.entrySet()) {
                String originalName = uploadedFile.getKey();
                String storedName = uploadedFile.getValue();
                Map<ExifTag, String> nameValueMap = null;
                try {
                    // A read failure leaves nameValueMap null, so the block below skips this file
                    // after it has been deleted and reported.
                    nameValueMap = ExifReader.read(new File(uploadFolder, storedName), exifTagList);
                } catch (Exception e) {
                    skippedFiles.add(originalName);
                    FileOps.deleteResource(new File(uploadFolder.getAbsolutePath(), storedName));
                    ThrowableUtil.logDebug(Logs.UTIL, "Error while reading the EXIF values from file " + originalName + ". The file has been removed from the server.", e);
                }
                if (nameValueMap != null) {
                    String exifLon = nameValueMap.get(ExifTag.EXIF_TAG_GPS_LONGITUDE);
                    String exifLat = nameValueMap.get(ExifTag.EXIF_TAG_GPS_LATITUDE);
                    // Both coordinates are required; an image with only one of them is treated
                    // like one with none: it is deleted and reported as skipped.
                    if (!Objects.isVoid(exifLon) && !Objects.isVoid(exifLat)) {
                        EDIT_CREATE_FEATURE_Client featureToCreate = createFeature(dataToProcess, userGroupNames, geotagConfig, nameValueMap, storedName, originalName);
                        featuresToCreate.getEDIT_CREATE_FEATURES().add(featureToCreate);
                    } else {
                        skippedFiles.add(originalName);
                        FileOps.deleteResource(new File(uploadFolder.getAbsolutePath(), storedName));
                        ThrowableUtil.logDebug(Logs.UTIL, "EXIF info from file " + originalName + " does not contain GPS location. The file has been removed from the server.", null);
                    }
                }
            }

            // finally, insert all valid features in the GEOTAGGED layer.
            boolean invalidExtentException = false;
            // success only means at least one feature was built; when none was, no insert runs and
            // the user gets UPLOAD_GEOTAGGED_IMAGES_NO_VALID_FILES.
            boolean success = featuresToCreate.getEDIT_CREATE_FEATURES().size() > 0;
            if (success) {
                CreateFeatureOperation createFeatureOp = new CreateFeatureOperation();
                try {
                    createFeatureOp.handle(featuresToCreate, resultToFill);
                } catch (UncheckedException e) {
                    // An invalid-extent error is absorbed: the message set by the operation is
                    // cleared so that the handler can choose its own message below, while every
                    // other code is rethrown.
                    if (e.getCode() == CLIENT_ERROR_CODE.EXTCALL_INVALID_EXTENT) {
                        StatusTracker.getInstanceFromSession().clearUserMessage();
                        invalidExtentException = true;
                    } else {
                        throw e;
                    }
                }
                // The skipped-files message takes precedence, and the invalid-extent message is
                // set only when nothing was skipped. Names are sorted and joined with a comma and
                // space, so [b.png, a.jpg] becomes "a.jpg, b.png".
                if (!skippedFiles.isEmpty()) {
                    Collections.sort(skippedFiles);
                    StringBuilder sb = new StringBuilder();
                    for (String f : skippedFiles) {
                        if (sb.length() > 0) {
                            sb.append(", ");
                        }
                        sb.append(f);
                    }
                    StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.UPLOAD_GEOTAGGED_IMAGES_SKIPPED_FILES, sb);
                }
                else if (invalidExtentException) {
                    StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_INVALID_EXTENT);
                }
            } else {
                StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.UPLOAD_GEOTAGGED_IMAGES_NO_VALID_FILES);
            }
        } catch (Throwable e) {
            throw ThrowableUtil.create("An error occurred while processing the uploaded data", e, CLIENT_ERROR_CODE.UPLOAD_GEOTAGGED_IMAGES_INVALID_DATA);
        }
    }

    /**
     * Builds one feature request for a stored image: a point geometry from the EXIF coordinates in
     * the layer given by userGroupNames, then one parameter for each configured attribute that
     * references an input field, then a copy of each client parameter. The caller has already
     * checked that both coordinates are present.
     */
    private static EDIT_CREATE_FEATURE_Client createFeature(UPLOAD_GEOTAGGEDIMAGES_Client dataToProcess, String userGroupNames,
            TOOL_UPLOAD_GEOTAGGED_IMAGES_Config geotagConfig, Map<ExifTag, String> nameValueMap, String generatedFileName, String originalName) {
        EDIT_CREATE_FEATURE_Client featureToCreate = new EDIT_CREATE_FEATURE_Client();

        // create a client SELECTION so we have a new point in the UPLOAD layer (mind the projection, see featuresToCreate.setEpsg_To_Use() above)
        SELECTION_Client selection = new SELECTION_Client();
        // The layer id is the layer id of the upload layer, as built in processUpload.
        selection.setLayerid(userGroupNames);
        // the geometry uses a "longitude latitude" format (lon lat)
        String exifLon = nameValueMap.get(ExifTag.EXIF_TAG_GPS_LONGITUDE);
        String exifLat = nameValueMap.get(ExifTag.EXIF_TAG_GPS_LATITUDE);
        // For example, longitude 12.5 and latitude -3.25 give the geometry text "12.5 -3.25".
        String lonlat = exifLon + " " + exifLat;
        GEOMETRY geometry = new GEOMETRY();
        geometry.setGeometry(lonlat);
        selection.setGEOMETRY(geometry);
        featureToCreate.setSELECTION(selection);

        // add a parameter for each configured attribute, filled from EXIF fields, file names and timestamps
        for (GEOTAGGED_ATTRIBUTE_Config geotagged_Attribute_Config : geotagConfig.getGEOTAGGED_ATTRIBUTELIST().getGEOTAGGED_ATTRIBUTES()) {
            // An attribute without a referenced input field adds no parameter, because there is no
            // field name to set.
            if (geotagged_Attribute_Config.getRef_Inputfield() != null) {
                String inputFieldToUse = ((INPUTFIELD_Config) geotagged_Attribute_Config.getRef_Inputfield()).getInputfield();

                // Stays null for any attribute type not handled in the switch, so such a parameter
                // is sent with a null value.
                String attributeValue = null;
                switch (geotagged_Attribute_Config.getAttribute_Type()) {
                    case UPLOADFILE___STORAGE___FILENAME:
                        attributeValue = generatedFileName;
                        break;
                    case UPLOADFILE___ORIGINAL___FILENAME:
                        attributeValue = originalName;
                        break;
                    case EXIF___FIELD___IMAGE___DESCRIPTION:
                        attributeValue = nameValueMap.get(ExifTag.EXIF_TAG_IMAGE_DESCRIPTION);
                        break;
                    case EXIF___FIELD___MODEL:
                        attributeValue = nameValueMap.get(ExifTag.EXIT_TAG_MODEL);
                        break;
                    case EXIF___FIELD___DATE___TIME:
                        // first, we try getting the DATETIME first, and then the DATETIME_1 value (if DATETIME was emtpy)
                        ExifTag key = ExifTag.EXIF_TAG_DATETIME;
                        attributeValue = nameValueMap.get(key);

                        // DATETIME_1 is read only when the DATETIME value is void, and key is
                        // updated so the warnings name the tag actually used.
                        if (Objects.isVoid(attributeValue)) {
                            key = ExifTag.EXIF_TAG_DATETIME_1;
                            attributeValue = nameValueMap.get(key);
                        }
                        if (!Objects.isVoid(attributeValue)) {
                            // second, we transform the (EXIF-) DATETIME format value into 'dd.MM.yyyy HH:mm:ss'
                            SimpleDateFormat fromDateTimeFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
                            SimpleDateFormat toTimestampFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");

                            ParseException parseException = null;
                            try {
                                Date parse = fromDateTimeFormat.parse(attributeValue);
                                attributeValue = toTimestampFormat.format(parse);
                            } catch (ParseException e) {
                                // if the EXIF timestamp value cannot be converted, just skip it.
                                ThrowableUtil.logWarning(Logs.UTIL, "The value ('" + attributeValue + "') of the EXIF field '" + key + "' does not seem to be a valid timestamp and is therefore skipped.", null);
                                // An unparseable or empty timestamp becomes an empty string rather
                                // than null, so the parameter is still sent, just blank.
                                attributeValue = "";
                            }

                        } else {
                            ThrowableUtil.logWarning(Logs.UTIL, "The value of the EXIF field '" + key + "' is empty and is therefore skipped.", null);
                            attributeValue = "";
                        }
                        break;
                    case EXIF___FIELD___ALTITUDE:
                        attributeValue = nameValueMap.get(ExifTag.EXIF_TAG_GPS_ALTITUDE);
                        break;
                    case EXIF___FIELD___SPEED:
                        attributeValue = nameValueMap.get(ExifTag.EXIF_TAG_GPS_SPEED);
                        break;
                    case EXIF___FIELD___IMG___DIRECTION:
                        attributeValue = nameValueMap.get(ExifTag.EXIF_TAG_GPS_IMG_DIRECTION);
                        break;
                    case EXIF___FIELD___LATITUDE:
                        attributeValue = nameValueMap.get(ExifTag.EXIF_TAG_GPS_LATITUDE);
                        break;
                    case EXIF___FIELD___LONGITUDE:
                        attributeValue = nameValueMap.get(ExifTag.EXIF_TAG_GPS_LONGITUDE);
                        break;
                }
                // The match ignores case, so NaN, nan or NAN all become null; other values pass
                // through unchanged.
                if (attributeValue != null && attributeValue.equalsIgnoreCase("NaN")) {
                    // NaN (not a number) values are not stored
                    attributeValue = null;
                }
                PARAMETER_Client p = new PARAMETER_Client();
                p.setName(inputFieldToUse);
                p.setValue(attributeValue);
                featureToCreate.getPARAMETERS().add(p);
            }
        }

        // copy all other parameters sent by the client
        if (dataToProcess.getPARAMETERS() != null && dataToProcess.getPARAMETERS().size() > 0) {
            for (PARAMETER_Client paramFromClient : dataToProcess.getPARAMETERS()) {
                // Each parameter is copied into a new object, so the feature does not share
                // parameter instances with the request.
                PARAMETER_Client param = new PARAMETER_Client();
                param.setName(paramFromClient.getName());
                param.setValue(paramFromClient.getValue());

                featureToCreate.getPARAMETERS().add(param);
            }
        }
        return featureToCreate;
    }

    /**
     * Returns true as soon as the name's extension matches one of imageTypes, and false when none
     * does.
     */
    private boolean isImageFile(String filename) {
        for (MimeType imageType : imageTypes) {
            if (imageType.matchesExtension(filename)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void process(Request req, RES_Client res) {
        // The cast makes any request that is not an UPLOAD_GEOTAGGEDIMAGES_Client fail with
        // ClassCastException before any file is written.
        processUpload((UPLOAD_GEOTAGGEDIMAGES_Client) req, res);
    }

}
