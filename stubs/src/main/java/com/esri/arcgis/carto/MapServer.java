/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.carto;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

import com.esri.arcgis.display.IColor;
import com.esri.arcgis.display.IFillSymbol;
import com.esri.arcgis.display.ILineSymbol;
import com.esri.arcgis.display.ISimpleMarkerSymbol;
import com.esri.arcgis.display.ISymbol;
import com.esri.arcgis.display.RgbColor;
import com.esri.arcgis.geodatabase.IDataset;
import com.esri.arcgis.geodatabase.IFeature;
import com.esri.arcgis.geodatabase.IFeatureCursor;
import com.esri.arcgis.geodatabase.ITable;
import com.esri.arcgis.geodatabase.QueryFilter;
import com.esri.arcgis.geometry.IEnvelope;
import com.esri.arcgis.geometry.IGeometry;
import com.esri.arcgis.geometry.IGeometryCollection;
import com.esri.arcgis.geometry.IPointCollection;
import com.esri.arcgis.geometry.Point;
import com.esri.arcgis.geometry.Polygon;
import com.esri.arcgis.geometry.Polyline;
import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.ComObject;
import com.esri.arcgis.server.IServerObject;
import com.esri.arcgis.system.ILongArray;
import com.esri.arcgis.system.ServerUtilities;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import standin.arcgisserver.ArcGisServerStandIn;

/**
 * The server object of a map service, as the server hands it to its extensions: the service's
 * configuration name, its map document (the .msd the service was published from), its map and its
 * layer infos (a layer's id is its place in the map's layers taken depth first, a group layer before its
 * sub layers), its standalone tables (numbered after the layers) and their data, and output directories, the default description of its map. A map image
 * of its layers is drawn in the plainest way (their features with plain symbols, by the ArcGIS Server stand-in's drawing); custom graphics alone are drawn.
 */
public class MapServer extends ComObject implements IMapServer, IMapServerInit, IServerObject, IMapServerDataAccess {

	/** The map's background color (white), the image formats PNG (esriImagePNG) and JPG (esriImageJPG) and the return of an image as URL (esriImageReturnURL). */
	private static final int BACKGROUND = 0xFFFFFF;
	private static final int ESRI_IMAGE_PNG = 5;
	private static final int ESRI_IMAGE_JPG = 2;
	private static final int ESRI_IMAGE_RETURN_URL = 0;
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
	 * Draws the map's layers that the map description describes, in the plainest way: each one's features (those of a
	 * described layer's definition expression; of the map table that a dynamic layer's source names) with plain symbols,
	 * the color and width or size of the symbol that the layer's renderer gives a feature, as the ArcGIS Server
	 * stand-in's export draws its data, over the map area, at the image description's size, in a PNG (a JPG for
	 * esriImageJPG). A description without layers draws its custom graphics (polygon elements, filled with their
	 * symbol's color) into a PNG. The rest of the image is the map's background, transparent where that is the
	 * description's transparent color. The image is returned as data, or as the URL of its file in the output directory.
	 */
	@Override
	public IMapImage exportMapImage(IMapDescription mapDescription, IImageDescription imageDescription) throws IOException {
		final ILayerDescriptions layers = mapDescription.getLayerDescriptions();
		final int format = imageDescription.getType().getFormat();
		if (layers.getCount() == 0 && format != ESRI_IMAGE_PNG) {
			throw notAvailable("exportMapImage");
		}
		final IEnvelope extent = ((IMapExtent) mapDescription.getMapArea()).getExtent();
		final int width = imageDescription.getDisplay().getWidth();
		final int height = imageDescription.getDisplay().getHeight();
		// This color is only matched against the white background; ArcGIS makes every pixel of
		// this color transparent, whatever the color is.
		final IColor transparent = mapDescription.getTransparentColor();
		final boolean jpg = format == ESRI_IMAGE_JPG;
		final ByteArrayOutputStream png = new ByteArrayOutputStream();
		if (layers.getCount() > 0) {
			final JsonObject data = describedLayers(layers);
			final Set<Integer> ids = new HashSet<>();
			for (int i = 0; i < data.getAsJsonArray("layers").size(); i++) {
				ids.add(i);
			}
			png.write(ArcGisServerStandIn.draw(data, ids, new double[] { extent.getXMin(), extent.getYMin(), extent.getXMax(), extent.getYMax() },
					width, height, !jpg && transparent != null && transparent.getRGB() == BACKGROUND, jpg));
		} else {
			final BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			final Graphics2D g = image.createGraphics();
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
			ImageIO.write(image, "png", png);
		}
		// Map units are taken as meters, where ArcGIS uses the spatial reference's units: 1000 m
		// over 1000 px at 96 dpi gives 1 × 96 × 39.37 ≈ 3780.
		final double scale = extent.getWidth() / width * imageDescription.getDisplay().getDeviceResolution() * INCHES_PER_METER;
		String url = "";
		if (imageDescription.getType().getReturnType() == ESRI_IMAGE_RETURN_URL) {
			final String name = "_ags_map" + UUID.randomUUID().toString().replace("-", "") + (jpg ? ".jpg" : ".png");
			Files.write(new File(physicalOutputDirectory, name).toPath(), png.toByteArray());
			url = virtualOutputDirectory + name;
		}
		final String imageUrl = url;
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
				return imageUrl;
			}
		};
	}

	/**
	 * @return the described feature layers as the ArcGIS Server stand-in's data gives layers to draw: a layer of each
	 *         layer and plain symbol, its features those of the description's definition expression
	 */
	private JsonObject describedLayers(ILayerDescriptions descriptions) throws IOException {
		final List<LayerInfo> infos = layerInfos();
		final java.util.Map<String, JsonObject> layers = new LinkedHashMap<>();
		// Every described layer is drawn, whatever its description's visibility; ArcGIS draws only
		// the visible ones.
		for (int i = 0; i < descriptions.getCount(); i++) {
			final ILayerDescription description = descriptions.getElement(i);
			int id = description.getID();
			IFeatureRenderer renderer = null;
			final Object source = ((IDynamicMapTableDescription) description).esri_getSource();
			if (source instanceof IMapTableSourceDescription) {
				// a dynamic layer: the features of the map table of its source, drawn by its drawing description's renderer
				id = ((IMapTableSourceDescription) source).getMapTableID();
				final ILayerDrawingDescription drawing = ((IDynamicLayerDescription) description).getDrawingDescription();
				if (drawing instanceof IFeatureLayerDrawingDescription) {
					renderer = ((IFeatureLayerDrawingDescription) drawing).getFeatureRenderer();
				}
			}
			if (id < 0 || id >= infos.size() || !(infos.get(id).layer instanceof IFeatureLayer)) {
				// a group layer's sub layers are drawn where they are described; other layers need the engine
				continue;
			}
			final IFeatureLayer layer = (IFeatureLayer) infos.get(id).layer;
			if (renderer == null && layer instanceof IGeoFeatureLayer) {
				renderer = ((IGeoFeatureLayer) layer).getRenderer();
			}
			final QueryFilter filter = new QueryFilter();
			if (description.getDefinitionExpression() != null && !description.getDefinitionExpression().trim().isEmpty()) {
				filter.setWhereClause(description.getDefinitionExpression());
			}
			final IFeatureCursor cursor = layer.getFeatureClass().search(filter, false);
			for (IFeature feature = cursor.nextFeature(); feature != null; feature = cursor.nextFeature()) {
				final IGeometry shape = feature.getShape();
				final String type;
				final String geometry;
				if (shape instanceof Point) {
					type = "esriGeometryPoint";
					geometry = ServerUtilities.getJSONFromPoint((Point) shape).toString();
				} else if (shape instanceof Polyline) {
					type = "esriGeometryPolyline";
					geometry = ServerUtilities.getJSONFromPolyline((Polyline) shape).toString();
				} else if (shape instanceof Polygon) {
					type = "esriGeometryPolygon";
					geometry = ServerUtilities.getJSONFromPolygon((Polygon) shape).toString();
				} else {
					continue;
				}
				final JsonObject symbol = plainSymbol(symbolOf(renderer, feature));
				final String key = i + type + symbol;
				if (!layers.containsKey(key)) {
					final JsonObject drawn = new JsonObject();
					drawn.addProperty("id", layers.size());
					drawn.addProperty("geometryType", type);
					drawn.add("symbol", symbol);
					drawn.add("features", new JsonArray());
					layers.put(key, drawn);
				}
				final JsonObject drawnFeature = new JsonObject();
				drawnFeature.add("geometry", JsonParser.parseString(geometry));
				layers.get(key).getAsJsonArray("features").add(drawnFeature);
			}
		}
		final JsonArray array = new JsonArray();
		for (final JsonObject drawn : layers.values()) {
			array.add(drawn);
		}
		final JsonObject data = new JsonObject();
		data.add("layers", array);
		return data;
	}

	/** @return the symbol that a simple or unique value renderer gives the feature (by its fields' values), or null */
	private static ISymbol symbolOf(IFeatureRenderer renderer, IFeature feature) throws IOException {
		if (renderer instanceof ISimpleRenderer) {
			return ((ISimpleRenderer) renderer).getSymbol();
		}
		if (!(renderer instanceof IUniqueValueRenderer)) {
			return null;
		}
		final IUniqueValueRenderer unique = (IUniqueValueRenderer) renderer;
		final StringBuilder value = new StringBuilder();
		for (int f = 0; f < unique.getFieldCount(); f++) {
			value.append(f > 0 ? unique.getFieldDelimiter() : "").append(feature.getValue(feature.getFields().findField(unique.getField(f))));
		}
		final ISymbol symbol = unique.getSymbol(value.toString());
		// The default symbol is used even where UseDefaultSymbol is off, and no symbol draws
		// black, so unmatched features are always drawn; ArcGIS leaves them out when it is off.
		return symbol != null ? symbol : unique.getDefaultSymbol();
	}

	/**
	 * @return a plain symbol as the ArcGIS Server stand-in's data gives one (color, outline, width, size): the color and
	 *         width of a line symbol, the color and outline of a fill symbol, the color and size of a simple marker
	 *         symbol; black for any other
	 */
	private static JsonObject plainSymbol(ISymbol symbol) {
		IColor color = null;
		IColor outline = null;
		double width = 1;
		double size = 8;
		if (symbol instanceof ILineSymbol) {
			color = ((ILineSymbol) symbol).getColor();
			width = ((ILineSymbol) symbol).getWidth();
		} else if (symbol instanceof IFillSymbol) {
			color = ((IFillSymbol) symbol).getColor();
			final ILineSymbol line = ((IFillSymbol) symbol).getOutline();
			if (line != null) {
				outline = line.getColor();
				width = line.getWidth();
			}
		} else if (symbol instanceof ISimpleMarkerSymbol) {
			color = ((ISimpleMarkerSymbol) symbol).getColor();
			size = ((ISimpleMarkerSymbol) symbol).getSize();
		}
		final JsonObject plain = new JsonObject();
		plain.add("color", rgba(color));
		plain.add("outline", rgba(outline != null ? outline : color));
		plain.addProperty("width", width);
		plain.addProperty("size", size);
		return plain;
	}

	/** @return the red, green, blue and alpha of a color (black without one, clear for the null color) */
	private static JsonArray rgba(IColor color) {
		final Color rgb = color(color == null ? 0 : color.getRGB());
		final JsonArray rgba = new JsonArray();
		rgba.add(rgb.getRed());
		rgba.add(rgb.getGreen());
		rgba.add(rgb.getBlue());
		rgba.add(color != null && color.isNullColor() ? 0 : 255);
		return rgba;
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
				// Always white; ArcGIS gives the map's background color.
				RgbColor white = new RgbColor();
				white.setRGB(BACKGROUND);
				return white;
			}

			/** @return a description of the map with a layer description for each of its layers, visible as the layer is, with its definition query */
			@Override
			public IMapDescription getDefaultMapDescription() {
				try {
					// No map area or transparent color is set, unlike ArcGIS's default
					// description, whose map area is the map's extent; exportMapImage needs a map
					// area.
					final MapDescription description = new MapDescription();
					for (final LayerInfo info : layers) {
						final LayerDescription layer = new LayerDescription();
						layer.setID(info.id);
						layer.setVisible(info.layer.isVisible());
						if (info.layer instanceof IFeatureLayerDefinition) {
							layer.setDefinitionExpression(((IFeatureLayerDefinition) info.layer).getDefinitionExpression());
						}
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
