/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.carto;

import java.io.IOException;

import com.esri.arcgis.display.IColor;
import com.esri.arcgis.display.RgbColor;
import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.ComObject;
import com.esri.arcgis.server.IServerObject;
import com.esri.arcgis.system.ILongArray;

/**
 * The server object of a map service, as the server hands it to its extensions: the service's
 * configuration name, its map document (the .msd the service was published from), its map and its
 * layer infos (a layer's id is its index in the map), and output directories. Drawing a map image
 * or describing it needs the engine and raises AutomationException.
 */
public class MapServer extends ComObject implements IMapServer, IMapServerInit, IServerObject {

	private final String configurationName;
	private final String filePath;
	private final IMap map;
	private final String defaultMapName;
	private final String physicalOutputDirectory;
	private final String virtualOutputDirectory;

	public MapServer(String configurationName, String filePath, IMap map, String physicalOutputDirectory,
			String virtualOutputDirectory) throws IOException {
		this.configurationName = configurationName;
		this.filePath = filePath;
		this.map = map;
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

	/** @return the infos of the map's layers; the map is the only one of the service, whatever name is asked */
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
		return new IMapServerInfo() {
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
