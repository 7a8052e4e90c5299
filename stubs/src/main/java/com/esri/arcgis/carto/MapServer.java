/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.carto;

import java.io.IOException;
import java.util.List;

import com.esri.arcgis.display.IColor;
import com.esri.arcgis.display.RgbColor;
import com.esri.arcgis.geodatabase.IDataset;
import com.esri.arcgis.geodatabase.ITable;
import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.ComObject;
import com.esri.arcgis.server.IServerObject;
import com.esri.arcgis.system.ILongArray;

/**
 * The server object of a map service, as the server hands it to its extensions: the service's
 * configuration name, its map document (the .msd the service was published from), its map and its
 * layer infos (a layer's id is its index in the map), its standalone tables (numbered after the
 * layers) and their data, and output directories. Drawing a map image
 * or describing it needs the engine and raises AutomationException.
 */
public class MapServer extends ComObject implements IMapServer, IMapServerInit, IServerObject, IMapServerDataAccess {

	private final String configurationName;
	private final String filePath;
	private final IMap map;
	private final List<ITable> tables;
	private final String defaultMapName;
	private final String physicalOutputDirectory;
	private final String virtualOutputDirectory;

	public MapServer(String configurationName, String filePath, IMap map, List<ITable> tables, String physicalOutputDirectory,
			String virtualOutputDirectory) throws IOException {
		this.configurationName = configurationName;
		this.filePath = filePath;
		this.map = map;
		this.tables = tables;
		this.defaultMapName = map.getName();
		this.physicalOutputDirectory = physicalOutputDirectory;
		this.virtualOutputDirectory = virtualOutputDirectory;
	}

	@Override
	public IMapImage exportMapImage(IMapDescription mapDescription, IImageDescription imageDescription) throws AutomationException {
		throw notAvailable("exportMapImage");
	}

	@Override
	public String getDefaultMapName() {
		return defaultMapName;
	}

	/** @return the infos of the map's layers and tables; the map is the only one of the service, whatever name is asked */
	@Override
	public IMapServerInfo getServerInfo(String mapName) {
		final IMapLayerInfos layerInfos = new IMapLayerInfos() {
			@Override
			public int getCount() {
				return map.getLayerCount();
			}

			@Override
			public IMapLayerInfo getElement(int index) {
				try {
					return new LayerInfo(index, map.getLayer(index));
				} catch (IOException e) {
					throw new IllegalArgumentException(e);
				}
			}
		};
		final IStandaloneTableInfos tableInfos = new IStandaloneTableInfos() {
			@Override
			public int getCount() {
				return tables.size();
			}

			@Override
			public IStandaloneTableInfo getElement(int index) throws AutomationException {
				if (index < 0 || index >= tables.size()) {
					throw new AutomationException(AutomationException.E_INVALIDARG, "No table " + index + " (of " + tables.size() + ")");
				}
				final ITable table = tables.get(index);
				return new IStandaloneTableInfo() {
					@Override
					public int getID() {
						return map.getLayerCount() + index;
					}

					@Override
					public String getName() throws IOException {
						return ((IDataset) table).getName();
					}
				};
			}
		};
		return new IMapServerInfo3() {
			@Override
			public IStandaloneTableInfos getStandaloneTableInfos() {
				return tableInfos;
			}

			@Override
			public IColor getBackgroundColor() {
				RgbColor white = new RgbColor();
				white.setRGB(0xFFFFFF);
				return white;
			}

			@Override
			public IMapDescription getDefaultMapDescription() {
				throw new IllegalStateException("The map description of " + mapName + " needs the ArcObjects engine");
			}

			@Override
			public IMapLayerInfos getMapLayerInfos() {
				return layerInfos;
			}
		};
	}

	/** @return the feature class of the layer or the table of the id (see {@link #getServerInfo(String)}) */
	@Override
	public IDataset getDataSource(String mapName, int id) {
		try {
			if (id >= map.getLayerCount()) {
				return (IDataset) tables.get(id - map.getLayerCount());
			}
			return (IDataset) ((IFeatureLayer) map.getLayer(id)).getFeatureClass();
		} catch (IOException | RuntimeException e) {
			throw new IllegalArgumentException("No data source of the id " + id + " in " + mapName, e);
		}
	}

	@Override
	public String getFilePath() {
		return filePath;
	}

	@Override
	public String getPhysicalOutputDirectory() {
		return physicalOutputDirectory;
	}

	@Override
	public String getVirtualOutputDirectory() {
		return virtualOutputDirectory;
	}

	@Override
	public String getConfigurationName() {
		return configurationName;
	}

	/** A layer of the map, without sub layers. */
	private static final class LayerInfo implements IMapLayerInfo {
		private final int id;
		private final ILayer layer;

		LayerInfo(int id, ILayer layer) {
			this.id = id;
			this.layer = layer;
		}

		@Override
		public int getID() {
			return id;
		}

		@Override
		public String getName() {
			return layer.getName();
		}

		@Override
		public int getParentLayerID() {
			return -1;
		}

		@Override
		public ILongArray getSubLayers() {
			return new ILongArray() {
				@Override
				public int getCount() {
					return 0;
				}

				@Override
				public int getElement(int index) throws AutomationException {
					throw new AutomationException(AutomationException.E_INVALIDARG, "No sub layer " + index);
				}
			};
		}

		@Override
		public boolean isFeatureLayer() {
			return layer instanceof IFeatureLayer;
		}
	}
}
