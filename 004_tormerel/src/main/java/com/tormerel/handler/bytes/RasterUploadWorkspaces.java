package com.tormerel.handler.bytes;

import com.esri.arcgis.carto.IMapServer;
import com.esri.arcgis.carto.IMapServerDataAccess;
import com.esri.arcgis.carto.IMapServerInfo3;
import com.esri.arcgis.carto.IStandaloneTableInfo;
import com.esri.arcgis.carto.IStandaloneTableInfos;
import com.esri.arcgis.geodatabase.ITableProxy;
import com.tormerel.b.export.StreamSource;
import com.tormerel.comm.beans.ssc.Enum_Status_Info_Type;
import com.tormerel.comm.beans.ssc.Enum_Terrain_Type;
import com.tormerel.comm.beans.ssc.Type_Workspace_Info;
import com.tormerel.e.table.TableClassSync;
import com.tormerel.f.transform.FileOperations;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;
import com.tormerel.util.SoeSonarSootherUtil;
import com.tormerel.util.TrackingUtil;
import com.tormerel.workspace.RasterWorkspaceWrapper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Collection of configured workspaces for uploading raster datasets.
 */
public class RasterUploadWorkspaces implements StreamSource {
    /**
     * Bytes that the input stream will be created from.
     */
    private final byte[] bytes;
    /**
     * Configured raster upload workspaces.
     */
    private static List workspaces;
    /**
     * Flag to signal if workspaces have been initialized.
     */
    private static boolean initialized;
    /**
     * Exception that occurred during initialization of raster workspaces, if any.
     */
    private static RuntimeException initError;

    /**
     * Creates a raster data accumulator to compute statistics over raster values.
     *
     * @param terrainType terrain type of values processed by the accumulator
     * @param noDataValue no-data value to exclude from the result
     * @param ctx         context for logging and error handling
     * @return created accumulator
     */
    public static TerrainAccumulatorSink createAccumulator(final Enum_Terrain_Type terrainType,
                                                           final Double noDataValue, final ISoeContext ctx) {
        // Only ASPECT, ELEVATION and SLOPE are mapped; any other terrain type fails with an
        // invalid-arguments error instead of returning null.
        final TerrainAccumulatorSink accumulator;
        switch (terrainType) {
            case ASPECT:
                accumulator = new AspectAccumulator();
                break;
            case ELEVATION:
            case SLOPE:
                // ELEVATION and SLOPE share one class; the terrain type decides later whether the
                // weighted sum uses the raw value or 1/cos of the slope.
                accumulator = new SlopeElevationAccumulator(terrainType, noDataValue);
                break;
            default:
                throw ctx.getUncheckedException(null, ELogCode.ERROR_INVALID_ARGUMENTS,
                        "Failed to create DataAccumulator, terrainType not supported: " + terrainType);
        }
        return accumulator;
    }

    /**
     * The array is kept as given, so later changes by the caller show up in every stream and saved
     * file.
     */
    public RasterUploadWorkspaces(final byte[] a_bytes) {
        bytes = a_bytes;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public InputStream openStream() {
        // Every call returns a fresh stream over the same bytes, so the source can be read more
        // than once.
        return new ByteArrayInputStream(bytes);
    }

    /**
     * Writes the specified resource to disk.
     *
     * @param dir      target directory to persist file to
     * @param fileName name of file to persist
     * @param ctx      context for logging and error handling
     * @return created file
     */
    public File saveTo(final Path dir, final String fileName, final ISoeContext ctx) {
        return FileOperations.persistResource(dir, fileName, bytes, ctx);
    }

    /**
     * Picks a free raster upload workspace randomly.
     *
     * @param ctx context for data access and error handling
     * @return wrapper around raster workspace
     */
    public static RasterWorkspaceWrapper pickWritableWorkspace(final ISoeContext ctx) {
        // Initialization runs only until it first succeeds; a failure leaves the list possibly
        // empty and is reported through getWorkspaceInfos, not thrown here.
        initialize(ctx);

        String separator = "";
        final StringBuilder msg = new StringBuilder();
        // Shuffling the shared list spreads load across workspaces, so callers must not depend on
        // the list order.
        Collections.shuffle(workspaces);
        for (final Iterator iterator = workspaces.iterator(); iterator.hasNext(); ) {
            final RasterWorkspaceWrapper workspace = (RasterWorkspaceWrapper) iterator.next();
            try {
                // A workspace that is merely locked is skipped silently; only workspaces that
                // throw add their message to the final error text.
                if (!workspace.acquireLock(ctx)) {
                    continue;
                }
                return workspace;
            } catch (final Exception e) {
                SoeSonarSootherUtil.forgetException(e);
                msg.append(separator);
                msg.append(e.getMessage());
                separator = ", ";
            }
        }
        // Reached when every workspace was locked or failed, and also when the list is empty.
        throw ctx.getUncheckedException(null, ELogCode.ERROR_WORKSPACE,
                String.format("FAILED :: none of the raster upload workspace(s) was lockable/writable (%s)",
                        new Object[]{msg.toString()}));
    }

    /**
     * Finds the workspace with matching name.
     *
     * @param name the criteria for matching the name of the workspace
     * @param ctx  context for data access and error handling
     * @return wrapper around raster workspace
     */
    public static RasterWorkspaceWrapper findWorkspaceById(final String name, final ISoeContext ctx) {
        // Matching is by exact, case-sensitive name; a null name matches nothing and ends in the
        // not-found error.
        initialize(ctx);

        for (final Iterator iterator = workspaces.iterator(); iterator.hasNext(); ) {
            final RasterWorkspaceWrapper workspace = (RasterWorkspaceWrapper) iterator.next();
            if (workspace.getName().equals(name)) {
                return workspace;
            }
        }
        throw ctx.getUncheckedException(null, ELogCode.ERROR_WORKSPACE,
                String.format("FAILED :: no raster workspace found for ID: %s", new Object[]{name}));
    }

    /**
     * Retrieves information for raster upload workspaces and any workspace initialization errors.
     *
     * @return collection of upload workspace infos
     */
    public static List getWorkspaceInfos() {
        final List infos = new ArrayList();
        // Workspace entries are listed only after a successful initialization; a failed one
        // contributes just the single error entry below.
        if (initialized) {
            for (final Iterator iterator = workspaces.iterator(); iterator.hasNext(); ) {
                final RasterWorkspaceWrapper workspace = (RasterWorkspaceWrapper) iterator.next();
                final Type_Workspace_Info info = workspace.getWorkspaceInfo();
                info.setType(Enum_Status_Info_Type.WORKSPACE___UPLOAD);
                infos.add(info);
            }
        }
        // The error entry uses a fixed name because no workspace could be named when
        // initialization failed.
        if (initError != null) {
            final Type_Workspace_Info info2 = new Type_Workspace_Info();
            info2.setName("uploadrasterworkspace");
            info2.setInit_Error(TrackingUtil.getJSONError(initError));
            info2.setType(Enum_Status_Info_Type.WORKSPACE___UPLOAD);
            infos.add(info2);
        }
        return infos;
    }

    private static void initialize(final ISoeContext ctx) {
        // The flag is set only at the end of a full success, so a failed attempt is retried on the
        // next call.
        if (initialized) {
            return;
        }
        try {
            // The list is replaced before any lookup, so a retry starts empty instead of adding
            // duplicates to earlier partial results.
            workspaces = new ArrayList(4);
            final IMapServer srv = (IMapServer) ctx.getServerObject();
            final String mapName = srv.getDefaultMapName();
            final IMapServerInfo3 mapInfo = (IMapServerInfo3) srv.getServerInfo(mapName);
            final IStandaloneTableInfos standaloneTableInfos = mapInfo.getStandaloneTableInfos();
            if (standaloneTableInfos == null) {
                throw ctx.getUncheckedException(null, ELogCode.ERROR_WORKSPACE, "FAILED :: initialize raster upload workspace(s) :: no tableInfo's contained in map server info, please ensure presence of embedded tables pointing to raster upload workspace :: table name must prefixed with 'syn_upload_raster' :: also ensure full permissions for the service user on the respective workspace");
            }
            final int tableCount = standaloneTableInfos.getCount();
            final IMapServerDataAccess access = (IMapServerDataAccess) srv;
            for (int i = 0; i < tableCount; ++i) {
                final IStandaloneTableInfo tableInfo = standaloneTableInfos.getElement(i);
                final String serverName = tableInfo.getName();
                // Only standalone tables whose names start with the prefix count as upload
                // workspaces; every other table is ignored.
                if (serverName.startsWith("syn_upload_raster")) {
                    final int tableID = tableInfo.getID();
                    final ITableProxy table = new ITableProxy(access.getDataSource(mapName, tableID));
                    final TableClassSync settings = new TableClassSync(table, ctx);
                    workspaces.add(new RasterWorkspaceWrapper(settings));
                }
            }
            // Having no matching table counts as a configuration error, not as an empty result.
            if (workspaces.isEmpty()) {
                throw ctx.getUncheckedException(null, ELogCode.ERROR_WORKSPACE, "FAILED :: initialize raster upload workspace(s) :: no tableInfo's found in map server info that could be identified as raster upload protocol table :: table name must be prefixed with 'syn_upload_raster'.");
            }
            initialized = true;
        } catch (final Exception e) {
            // Every failure is stored rather than thrown; the last failure replaces any earlier
            // one, and a later success does not clear it.
            initError = ctx.getUncheckedException(e, ELogCode.ERROR_WORKSPACE, "FAILED :: initialize raster upload workspace(s)");
        }
    }
}
