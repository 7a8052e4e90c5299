/*
 * Lists raster file formats as regular-expression patterns for the main file, its world file, its
 * projection file, its overview files and its auxiliary files. Each constant only stores these
 * patterns and returns them through getters; nothing in this enum performs any matching.
 */
package com.tormerel.e.table;

/**
 * raster formats we can use
 */
public enum RasterFormat {
    JPG(".*\\.jpg", ".*\\.jgw", ".*\\.prj", new String[]{".*\\.jpg\\.rrd", ".*\\.jpg\\.ovr"}, new String[]{".*\\.aux", ".*\\.jpg\\.aux\\.xml"}),
    JP2(".*\\.jp2", ".*\\.j2w", ".*\\.prj", new String[]{".*\\.jp2\\.rrd", ".*\\.jp2\\.ovr"}, new String[]{".*\\.aux", ".*\\.jp2\\.aux\\.xml"}),
    BMP(".*\\.bmp", ".*\\.bpw", ".*\\.prj", new String[]{".*\\.bmp\\.rrd", ".*\\.bmp\\.ovr"}, new String[]{".*\\.aux", ".*\\.bmp\\.aux\\.xml"}),
    PNG(".*\\.png", ".*\\.pgw", ".*\\.prj", new String[]{".*\\.png\\.rrd", ".*\\.png\\.ovr"}, new String[]{".*\\.aux", ".*\\.png\\.aux\\.xml"}),
    /**
     * For a file named scene.tif, the main pattern matches scene.tif, the world file pattern
     * matches scene.tfw, and the overview patterns match scene.tif.rrd or scene.tif.ovr. TIF and
     * TIFF share the same world file pattern.
     */
    TIF(".*\\.tif", ".*\\.tfw", ".*\\.prj", new String[]{".*\\.tif\\.rrd", ".*\\.tif\\.ovr"}, new String[]{".*\\.aux", ".*\\.tif\\.aux\\.xml"}),
    TIFF(".*\\.tiff", ".*\\.tfw", ".*\\.prj", new String[]{".*\\.tiff\\.rrd", ".*\\.tiff\\.ovr"}, new String[]{".*\\.aux", ".*\\.tiff\\.aux\\.xml"}),
    GIF(".*\\.gif", ".*\\.gfw", ".*\\.prj", new String[]{".*\\.gif\\.rrd", ".*\\.gif\\.ovr"}, new String[]{".*\\.aux", ".*\\.gif\\.aux\\.xml"}),
    IMG(".*\\.img", ".*\\.igw", ".*\\.prj", new String[]{".*\\.img\\.rrd", ".*\\.img\\.ovr"}, new String[]{".*\\.aux", ".*\\.img\\.aux\\.xml"}),
    /**
     * GRID is recognised by a name ending in arc.dir and has no world file or projection pattern.
     * Its getters therefore return null for those two and empty arrays for overviews and
     * auxiliaries.
     */
    GRID(".*arc\\.dir", null, null, new String[0], new String[0]);
    private final String mainPattern;
    private final String worldFilePattern;
    private final String projectionPattern;
    private final String[] overviewPatterns;
    private final String[] auxiliaryPatterns;

    RasterFormat(final String mainPattern, final String worldFilePattern, final String projectionPattern, final String[] overviewPatterns, final String[] auxilaryPatterns) {
        this.mainPattern = mainPattern;
        this.worldFilePattern = worldFilePattern;
        this.projectionPattern = projectionPattern;
        this.overviewPatterns = overviewPatterns;
        this.auxiliaryPatterns = auxilaryPatterns;
    }

    public final String getMainPattern() {
        return mainPattern;
    }

    public final String getWorldFilePattern() {
        return worldFilePattern;
    }

    public final String getProjectionPattern() {
        return projectionPattern;
    }

    public final String[] getOverviewPatterns() {
        return overviewPatterns;
    }

    public final String[] getAuxiliaryPatterns() {
        return auxiliaryPatterns;
    }
}
