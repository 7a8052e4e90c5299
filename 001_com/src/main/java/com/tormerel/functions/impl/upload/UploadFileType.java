/*
 * Recognises an uploaded file set by case-insensitive regular expressions on file names and maps
 * each kind to a category and an upload format. Each constant lists required name patterns,
 * optional companion patterns and filter patterns, and %1s in a pattern receives the base name.
 * matchFiles needs every name pattern to hit at least one file, then adds companions and an exact
 * .lyr match. matchFilterFiles just collects files matching any filter pattern. Declaration order
 * matters because GeoDataPackage.fromUpload takes the first constant that matches.
 */
package com.tormerel.functions.impl.upload;

import com.tormerel.comm.beans.ssc.Enum_Upload_Format;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;

public enum UploadFileType {
    /**
     * For base name roads, roads.dbf, roads.shp and roads.shx must all be present in any letter
     * case, while roads.prj and the other companions are added only if present.
     */
    SHAPE(new String[]{"%1s\\.dbf", "%1s\\.shp", "%1s\\.shx"}, new String[]{"%1s\\.prj", "%1s\\.sbn", "%1s\\.sbx", "%1s\\.shp\\.xml"}, new String[]{".*\\.dbf", ".*\\.shp", ".*\\.shx"}, UploadCategory.FEATURE, Enum_Upload_Format.SHP),
    /**
     * These patterns have no %1s and ignore the base name; the doubled backslash in regex form is
     * one literal backslash, so entries must look like data\roads.gdb\roads.gdbtable.
     */
    LPK_GDB(new String[]{"[^.]*?\\.lyr", "data\\\\[^.]*?\\.gdb\\\\(([^.]*?\\.(spx|gdbtablx|gdbtable|gdbindexes|freelist))|gdb|timestamps)"}, new String[0], new String[]{".*\\.lyr"}, UploadCategory.FEATURE, Enum_Upload_Format.LPK),
    /**
     * v10.? accepts v10 followed by at most one further character, such as v10\ or v101\.
     */
    LPK_GDB_v10x(new String[]{"v10.?\\\\[^.]*?\\.lyr", "v10.?\\\\[^.]*?\\.gdb\\\\(([^.]*?\\.(spx|gdbtablx|gdbtable|gdbindexes|freelist))|gdb|timestamps)"}, new String[0], new String[]{".*\\.lyr"}, UploadCategory.FEATURE, Enum_Upload_Format.LPK),
    LPK_GDB_v93(new String[]{"[^.]*?\\.lyr", "v93\\\\[^.]*?\\.gdb\\\\(([^.]*?\\.(spx|gdbtablx|gdbtable|gdbindexes|freelist))|gdb|timestamps)"}, new String[0], new String[]{".*\\.lyr"}, UploadCategory.FEATURE, Enum_Upload_Format.LPK),
    LPK_SHP(new String[]{"[^.]*?\\.lyr", "data\\\\[^.]*?\\\\([^.]*?\\.(shx|shp\\.xml|shp|sbx|sbn|prj|dbf))"}, new String[0], new String[]{""}, UploadCategory.FEATURE, Enum_Upload_Format.LPK),
    LPK_SHP_v10x(new String[]{"v10.?\\\\[^.]*?\\.lyr", "commondata\\\\[^.]*?\\\\([^.]*?\\.(shx|shp\\.xml|shp|sbx|sbn|prj|dbf|cpg))"}, new String[0], new String[]{"v10\\\\.*\\.lyr"}, UploadCategory.FEATURE, Enum_Upload_Format.LPK),
    DWG(new String[]{"%1s\\.dwg"}, new String[]{"%1s\\.prj"}, new String[]{".*\\.dwg"}, UploadCategory.CAD, Enum_Upload_Format.DWG),
    DXF(new String[]{"%1s\\.dxf"}, new String[]{"%1s\\.prj"}, new String[]{".*\\.dxf"}, UploadCategory.CAD, Enum_Upload_Format.DXF),
    TXT(new String[]{"%1s\\.txt", "schema.ini"}, new String[0], new String[]{".*\\.txt"}, UploadCategory.FEATURE, Enum_Upload_Format.TXT),
    GPX(new String[]{"%1s\\.gpx"}, new String[0], new String[]{".*\\.gpx"}, UploadCategory.FEATURE, Enum_Upload_Format.GPX),
    JPG(new String[]{"%1s\\.jpg", "%1s\\.jgw"}, new String[]{"%1s\\.prj", "%1s\\.rrd", "%1s\\.jpg\\.ovr", "%1s\\.aux", "%1s\\.jpg\\.aux\\.xml"}, new String[]{".*\\.jpg"}, UploadCategory.RASTER, Enum_Upload_Format.RASTER),
    JP2(new String[]{"%1s\\.jp2"}, new String[]{"%1s\\.prj", "%1s\\.j2w", "%1s\\.rrd", "%1s\\.jp2\\.ovr", "%1s\\.aux", "%1s\\.jp2\\.aux\\.xml"}, new String[]{".*\\.jp2"}, UploadCategory.RASTER, Enum_Upload_Format.RASTER),
    BMP(new String[]{"%1s\\.bmp", "%1s\\.bpw"}, new String[]{"%1s\\.prj", "%1s\\.rrd", "%1s\\.bmp\\.ovr", "%1s\\.aux", "%1s\\.bmp\\.aux\\.xml"}, new String[]{".*\\.bmp"}, UploadCategory.RASTER, Enum_Upload_Format.RASTER),
    PNG(new String[]{"%1s\\.png", "%1s\\.pgw"}, new String[]{"%1s\\.prj", "%1s\\.rrd", "%1s\\.png\\.ovr", "%1s\\.aux", "%1s\\.png\\.aux\\.xml"}, new String[]{".*\\.png"}, UploadCategory.RASTER, Enum_Upload_Format.RASTER),
    TIF(new String[]{"%1s\\.tif", "%1s\\.tfw"}, new String[]{"%1s\\.prj", "%1s\\.rrd", "%1s\\.tif\\.ovr", "%1s\\.aux", "%1s\\.tif\\.aux\\.xml"}, new String[]{".*\\.tif"}, UploadCategory.RASTER, Enum_Upload_Format.RASTER),
    TIFF(new String[]{"%1s\\.tiff", "%1s\\.tfw"}, new String[]{"%1s\\.prj", "%1s\\.rrd", "%1s\\.tiff\\.ovr", "%1s\\.aux", "%1s\\.tiff\\.aux\\.xml"}, new String[]{".*\\.tiff"}, UploadCategory.RASTER, Enum_Upload_Format.RASTER),
    GIF(new String[]{"%1s\\.gif", "%1s\\.gfw"}, new String[]{"%1s\\.prj"}, new String[]{".*\\.gif"}, UploadCategory.RASTER, Enum_Upload_Format.RASTER),
    IMG(new String[]{"%1s\\.img"}, new String[]{"%1s\\.prj", "%1s\\.igw", "%1s\\.rrd", "%1s\\.ovr", "%1s\\.aux", "%1s\\.img\\.aux\\.xml"}, new String[]{".*\\.img"}, UploadCategory.RASTER, Enum_Upload_Format.RASTER),
    /**
     * The grid is found regardless of base name via info/arc.dir, with either separator.
     * Companions are any .ovr or .xml file and any .dir, .dat, .nit, .adf or .xml file below a
     * dotless folder.
     */
    GRID(new String[]{"info[\\\\/]arc\\.dir"}, new String[]{".+\\.(ovr|xml)", "[^.]+[\\\\/].+\\.(dir|dat|nit|adf|xml)"}, new String[]{".*arc\\.dir"}, UploadCategory.RASTER, Enum_Upload_Format.RASTER),
    /**
     * With no patterns, matchFiles and matchFilterFiles return empty sets; GeoDataPackage assigns
     * it to geoprocessing packages.
     */
    FRC(new String[0], new String[0], new String[0], UploadCategory.FEATURE, Enum_Upload_Format.FRC);

    private final String[] namePatterns;
    private final String[] companionPatterns;
    private final String[] filterPatterns;
    private final UploadCategory category;
    /**
     * Several constants share a format, since all LPK variants map to LPK and all raster types to
     * RASTER.
     */
    private final Enum_Upload_Format format;

    /**
     * Plain file name template rather than a regex, compared by exact string equality in
     * matchFiles.
     */
    private static final String LAYER_FILE_FORMAT = "%1s.lyr";

    UploadFileType(String[] namePatterns, String[] companionPatterns, String[] filterPatterns, UploadCategory category,
            Enum_Upload_Format format) {
        this.namePatterns = namePatterns;
        this.companionPatterns = companionPatterns;
        this.filterPatterns = filterPatterns;
        this.category = category;
        this.format = format;
    }

    public Enum_Upload_Format getFormat() {
        return format;
    }

    UploadCategory getCategory() {
        return category;
    }

    /**
     * %1s pads to width one, so an empty name becomes a single space: %1s\.dbf compiles to "
     * \.dbf". Patterns are recompiled on every call.
     */
    private List<Pattern> compileNamePatterns(String name) {
        List<Pattern> list = new ArrayList<>();
        for (String s : namePatterns) {
            list.add(Pattern.compile(String.format(s, name), Pattern.CASE_INSENSITIVE));
        }
        return list;
    }

    private List<Pattern> compileCompanionPatterns(String name) {
        List<Pattern> list = new ArrayList<>();
        for (String s : companionPatterns) {
            list.add(Pattern.compile(String.format(s, name), Pattern.CASE_INSENSITIVE));
        }
        return list;
    }

    private List<Pattern> compileFilterPatterns(String name) {
        List<Pattern> list = new ArrayList<>();
        for (String s : filterPatterns) {
            list.add(Pattern.compile(String.format(s, name), Pattern.CASE_INSENSITIVE));
        }
        return list;
    }

    /**
     * With name roads this yields roads.lyr.
     */
    static String layerFileName(String name) {
        return String.format(LAYER_FILE_FORMAT, name);
    }

    /**
     * If any name pattern matches no file, an empty set is returned at once, even after earlier
     * patterns matched. Every matching file is kept, so one pattern can contribute several files.
     * The LinkedHashSet keeps the order required, companions, layer file.
     */
    public Set<String> matchFiles(String name, List<String> fileNames) {
        Set<String> filesFound = new LinkedHashSet<>();
        for (Pattern pattern : compileNamePatterns(name)) {
            boolean matchFound = false;
            for (String fileName : fileNames) {
                Matcher matcher = pattern.matcher(fileName);
                // matches() needs the whole name, so roads.shp.bak does not satisfy roads\.shp.
                if (matcher.matches()) {
                    matchFound = true;
                    filesFound.add(matcher.group());
                }
            }
            if (!matchFound) {
                return new LinkedHashSet<>();
            }
        }
        for (Pattern pattern : compileCompanionPatterns(name)) {
            for (String fileName : fileNames) {
                Matcher matcher = pattern.matcher(fileName);
                if (matcher.matches()) {
                    filesFound.add(matcher.group());
                }
            }
        }
        // A layer file is added only when something matched and its exact case is listed:
        // roads.lyr is added but ROADS.LYR is not.
        if (CollectionUtils.isNotEmpty(filesFound)) {
            String layerName = layerFileName(name);
            if (fileNames.contains(layerName)) {
                filesFound.add(layerName);
            }
        }
        return filesFound;
    }

    /**
     * No pattern is required here. For SHAPE the result is every .dbf, .shp and .shx file whatever
     * its base name, without companions or layer file.
     */
    public Set<String> matchFilterFiles(String name, List<String> fileNames) {
        Set<String> filesFound = new LinkedHashSet<>();
        for (Pattern pattern : compileFilterPatterns(name)) {
            for (String fileName : fileNames) {
                Matcher matcher = pattern.matcher(fileName);
                if (matcher.matches()) {
                    filesFound.add(matcher.group());
                }
            }
        }
        return filesFound;
    }
}
