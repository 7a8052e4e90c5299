package com.tormerel.functions.geoserver.agsrest.map.gpx;

import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurerecordsets;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.xml.XmlMarshaller;
import com.tormerel.functions.geoserver.gpx.GpxDocument;
import com.tormerel.functions.geoserver.gpx.gpx_1_1.config.Gpx;
import com.tormerel.functions.impl.upload.GeoDataPackage;

import java.io.File;
import java.nio.file.Files;

/**
 * Finds and loads the GPX file within the provided package.
 */
public class GpxLoader {

    /**
     * Static helpers only; never instantiated.
     */
    private GpxLoader() {}

    /**
     * Read the GPX data into a {@link GpxDocument}.
     * 
     * @param geoDataPackage The uploaded package containing data.
     * @return The GPX document representing the data.
     */
    public static GpxDocument readUpload(final GeoDataPackage<?> geoDataPackage) {
        // Exactly one file ending in .gpx, matched case-insensitively, is accepted. A second match
        // raises a client error before any file is read.
        String gpxFileName = null;
        for (final String fileName : geoDataPackage.getFileNames()) {
            if (fileName.toLowerCase().endsWith(".gpx")) {
                if (gpxFileName == null) {
                    gpxFileName = fileName;
                } else {
                    throw ThrowableUtil.create(
                            "multiple gpx files found in package, please ensure that exactly one gpx file is contained in the uploaded file", null,
                            CLIENT_ERROR_CODE.CHECK_GEODATA_FILENAME);
                }
            }
        }
        // The file is resolved inside the upload folder under the package identifier.
        final String directory = OutputFolder.UPLOAD.getDirectory().getAbsolutePath() + File.separator + geoDataPackage.getIdentifier();

        final File gpxFile = new File(directory + File.separator + gpxFileName);
        return readGpxFile(gpxFile);
    }

    /**
     * @param gpxFile Location of a GPX file.
     * @return The GPX file as a Java object.
     */
    protected static GpxDocument readGpxFile(final File gpxFile) {
        GpxDocument gpxDocument = null;
        // A missing or unreadable file is reported with CAN_NOT_PARSE_XML rather than a version
        // error.
        if (gpxFile.exists() && Files.isReadable(gpxFile.toPath())) {
            final Class<?> classGPX11 = Gpx.class;
            final Class<?> classGPX10 = com.tormerel.functions.geoserver.gpx.gpx_1_0.config.Gpx.class;
            // GPX 1.1 is tried first. The 1.0 schema is only tried when 1.1 validation fails, so a
            // file valid for both is read as 1.1.
            if (XmlMarshaller.validateString(gpxFile.getPath(), classGPX11)) {
                final Gpx gpx = (Gpx) XmlMarshaller.unmarshalFile(gpxFile.getPath(), classGPX11);
                gpxDocument = new GpxDocument(gpx);
            }
            if (gpxDocument == null && XmlMarshaller.validateString(gpxFile.getPath(), classGPX10)) {
                final com.tormerel.functions.geoserver.gpx.gpx_1_0.config.Gpx gpx = (com.tormerel.functions.geoserver.gpx.gpx_1_0.config.Gpx) XmlMarshaller
                        .unmarshalFile(gpxFile.getPath(), classGPX10);
                gpxDocument = new GpxDocument(gpx);
            }
            // Reached only when neither schema validated the file.
            if (gpxDocument == null) {
                throw ThrowableUtil.create("The gpx content from file cannot be validated (neither GPX 1.0 nor GPX 1.1 succeeded)", null,
                        CLIENT_ERROR_CODE.GPX_VERSION_NOT_SUPPORTED);
            }
        } else {
            throw ThrowableUtil.create("The gpx file cannot be found at this location: " + gpxFile.getPath(), null, CLIENT_ERROR_CODE.CAN_NOT_PARSE_XML);
        }
        return gpxDocument;
    }

    /**
     * Converts the GPX document into a series of named recordsets.
     */
    public static Type_Gp_Value_Featurerecordsets toRecordsets(final GpxDocument gpx) {
        // Layers with no usable content are omitted from the result.
        return new RecordsetCollector(gpx).build();
    }
}
