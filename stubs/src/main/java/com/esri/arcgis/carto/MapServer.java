/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.carto;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import com.esri.arcgis.display.IColor;
import com.esri.arcgis.display.RgbColor;
import com.esri.arcgis.geodatabase.IDataset;
import com.esri.arcgis.geodatabase.ITable;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IGeometryCollection;
import com.esri.arcgis.geometry.IPointCollection;
import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.ComObject;
import com.esri.arcgis.server.IServerObject;
import com.esri.arcgis.system.ILongArray;

/**
 * The server object of a map service, as the server hands it to its extensions: the service's
 * configuration name, its map document (the .msd the service was published from), its map and its
 * layer infos (a layer's id is its place in the map's layers taken depth first, a group layer before its
 * sub layers), its standalone tables (numbered after the layers) and their data, and output directories, the default description of its map. Drawing a map image
 * of its layers needs the engine and raises AutomationException; custom graphics alone are drawn.
 */
public class MapServer extends ComObject implements IMapServer, IMapServerInit, IServerObject, IMapServerDataAccess {

	/** The map's background color (white) and the image format PNG (esriImagePNG) of an export. */
	private static final int BACKGROUND = 0xFFFFFF;
	private static final int ESRI_IMAGE_PNG = 5;
	private static final double INCHES_PER_METER = 39.3700787;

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

	/**
	 * Draws the custom graphics of a map description without layers (polygon elements, filled with their
	 * symbol's color) over its map area into a PNG of the image description's size; the rest of the image is
	 * the map's background, transparent where that is the description's transparent color. Drawing the map's
	 * layers needs the engine and raises AutomationException.
	 */
	@Override
	public IMapImage exportMapImage(IMapDescription mapDescription, IImageDescription imageDescription) throws IOException {
		if (mapDescription.getLayerDescriptions().getCount() > 0 || imageDescription.getType().getFormat() != ESRI_IMAGE_PNG) {
			throw notAvailable("exportMapImage");
		}
		final IEnvelope extent = ((IMapExtent) mapDescription.getMapArea()).getExtent();
		final int width = imageDescription.getDisplay().getWidth();
		final int height = imageDescription.getDisplay().getHeight();
		final BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		final Graphics2D g = image.createGraphics();
		final IColor transparent = mapDescription.getTransparentColor();
		if (transparent == null || transparent.getRGB() != BACKGROUND) {
			g.setColor(color(BACKGROUND));
			g.fillRect(0, 0, width, height);
		}
		final IGraphicElements graphics = mapDescription.getCustomGraphics();
		for (int i = 0; graphics != null && i < graphics.getCount(); i++) {
			if (graphics.getElement(i) instanceof IPolygonElement) {
				final IGeometryCollection rings = (IGeometryCollection) ((IElement) graphics.getElement(i)).getGeometry();
				final Path2D.Double path = new Path2D.Double(Path2D.WIND_EVEN_ODD);
				for (int r = 0; r < rings.getGeometryCount(); r++) {
					final IPointCollection ring = (IPointCollection) rings.getGeometry(r);
					for (int p = 0; p < ring.getPointCount(); p++) {
						final double x = (ring.getPoint(p).getX() - extent.getXMin()) / extent.getWidth() * width;
						final double y = (extent.getYMax() - ring.getPoint(p).getY()) / extent.getHeight() * height;
						if (p == 0) {
							path.moveTo(x, y);
						} else {
							path.lineTo(x, y);
						}
					}
					path.closePath();
				}
				g.setColor(color(((IFillShapeElement) graphics.getElement(i)).getSymbol().getColor().getRGB()));
				g.fill(path);
			}
		}
		g.dispose();
		final ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		final double scale = extent.getWidth() / width * imageDescription.getDisplay().getDeviceResolution() * INCHES_PER_METER;
		return new IMapImage() {
			@Override
			public double getMapScale() {
				return scale;
			}

			@Override
			public byte[] getMimeData() {
				return png.toByteArray();
			}

			@Override
			public String getURL() {
				return "";
			}
		};
	}

	/** @return the color of an ArcObjects RGB value (red in the low byte) */
	private static Color color(int rgb) {
		return new Color(rgb & 0xFF, (rgb >> 8) & 0xFF, (rgb >> 16) & 0xFF);
	}

	@Override
	public String getDefaultMapName() {
		return defaultMapName;
	}

	/** @return the infos of the map's layers, depth first, their ids their places */
	private List<LayerInfo> layerInfos() {
		final List<LayerInfo> infos = new ArrayList<>();
		try {
			for (int i = 0; i < map.getLayerCount(); i++) {
				addLayerInfo(infos, map.getLayer(i), -1);
			}
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
		return infos;
	}

	private static void addLayerInfo(List<LayerInfo> infos, ILayer layer, int parent) throws IOException {
		final LayerInfo info = new LayerInfo(infos.size(), layer, parent);
		infos.add(info);
		if (layer instanceof IGroupLayer) {
			final ICompositeLayer group = (ICompositeLayer) layer;
			for (int i = 0; i < group.getCount(); i++) {
				info.subLayers.add(infos.size());
				addLayerInfo(infos, group.getLayer(i), info.id);
			}
		}
	}

	/** @return the infos of the map's layers and tables; the map is the only one of the service, whatever name is asked */
	@Override
	public IMapServerInfo getServerInfo(String mapName) {
		final List<LayerInfo> layers = layerInfos();
		final IMapLayerInfos layerInfos = new IMapLayerInfos() {
			@Override
			public int getCount() {
				return layers.size();
			}

			@Override
			public IMapLayerInfo getElement(int index) {
				return layers.get(index);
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
						return layers.size() + index;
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
				white.setRGB(BACKGROUND);
				return white;
			}

			/** @return a description of the map with a layer description for each of its layers, visible as the layer is */
			@Override
			public IMapDescription getDefaultMapDescription() {
				try {
					final MapDescription description = new MapDescription();
					for (final LayerInfo info : layers) {
						final LayerDescription layer = new LayerDescription();
						layer.setID(info.id);
						layer.setVisible(info.layer.isVisible());
						description.getLayerDescriptions().add(layer);
					}
					return description;
				} catch (IOException e) {
					throw new IllegalStateException("No map description of " + mapName, e);
				}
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
			final List<LayerInfo> layers = layerInfos();
			if (id >= layers.size()) {
				return (IDataset) tables.get(id - layers.size());
			}
			return (IDataset) ((IFeatureLayer) layers.get(id).layer).getFeatureClass();
		} catch (RuntimeException e) {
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

	/** A layer of the map, with the ids of its parent and its sub layers. */
	private static final class LayerInfo implements IMapLayerInfo {
		private final int id;
		private final ILayer layer;
		private final int parent;
		private final List<Integer> subLayers = new ArrayList<>();

		LayerInfo(int id, ILayer layer, int parent) {
			this.id = id;
			this.layer = layer;
			this.parent = parent;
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
			return parent;
		}

		@Override
		public ILongArray getSubLayers() {
			return new ILongArray() {
				@Override
				public int getCount() {
					return subLayers.size();
				}

				@Override
				public int getElement(int index) throws AutomationException {
					if (index < 0 || index >= subLayers.size()) {
						throw new AutomationException(AutomationException.E_INVALIDARG, "No sub layer " + index);
					}
					return subLayers.get(index);
				}
			};
		}

		@Override
		public boolean isFeatureLayer() {
			return layer instanceof IFeatureLayer;
		}
	}
}
