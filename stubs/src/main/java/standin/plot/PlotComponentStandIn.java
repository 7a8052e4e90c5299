/* Stand-in for the WO_EXT component (the outside print, ePaper and extract renderer that the server object extension reaches over a socket at COMIP/COMPORT), which is not rebuilt: a plain local socket server that answers the plot's version, layouts, printable-extent and export-layout requests and the ePaper's version, layouts, map frames and export, writing a plain one page PDF of the page with its map (the focus map of the assembled map document, drawn by the ArcObjects stand-in's map server export), and hands the extract's requests to ExtractComponent. */
package standin.plot;

import com.esri.arcgis.carto.IMap;
import com.esri.arcgis.carto.IMapDescription;
import com.esri.arcgis.carto.ImageDescription;
import com.esri.arcgis.carto.ImageDisplay;
import com.esri.arcgis.carto.ImageType;
import com.esri.arcgis.carto.MapDocument;
import com.esri.arcgis.carto.MapExtent;
import com.esri.arcgis.carto.MapServer;
import com.esri.arcgis.geometry.Envelope;
import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;
import com.tormerel.comm.beans.plot.CENTERPOINT_SCALE;
import com.tormerel.comm.beans.plot.ERROR;
import com.tormerel.comm.beans.plot.EXPORT_LAYOUT;
import com.tormerel.comm.beans.plot.EXTENT;
import com.tormerel.comm.beans.plot.Error_Level;
import com.tormerel.comm.beans.plot.GET_EXPORT_LAYOUT;
import com.tormerel.comm.beans.plot.GET_PRINTABLE_EXTENT;
import com.tormerel.comm.beans.plot.LAYOUT;
import com.tormerel.comm.beans.plot.LAYOUTINFO;
import com.tormerel.comm.beans.plot.LAYOUTS;
import com.tormerel.comm.beans.plot.PIXEL_SIZE;
import com.tormerel.comm.beans.plot.PRINTABLE_EXTENT;
import com.tormerel.comm.beans.plot.Print_Output_Filetype_List;
import com.tormerel.comm.beans.plot.REQ;
import com.tormerel.comm.beans.plot.RES;
import com.tormerel.comm.beans.plot.SYN_PLOTSERVICE;
import com.tormerel.comm.beans.plot.VERSION;
import com.tormerel.comm.beans.epaper.DATAFRAME_INFO;
import com.tormerel.comm.beans.epaper.EPAPER;
import com.tormerel.comm.beans.epaper.EPAPERS;
import com.tormerel.comm.beans.epaper.EPAPER_MAP_INFO;
import com.tormerel.comm.beans.epaper.EXPORT_EPAPER;
import com.tormerel.comm.beans.epaper.EXPORT_EPAPER_EXTENTS;
import com.tormerel.comm.beans.epaper.Epaper_Output_Filetype_List;
import com.tormerel.comm.beans.epaper.GET_EXPORT_EPAPER;
import com.tormerel.comm.beans.epaper.SYN_EPAPERSERVICE;
import com.tormerel.comm.beans.extract.SYN_EXPORTSERVICE;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * The plot component's part for the program: one request message ({@code SYN_PLOTSERVICE} with its
 * {@code REQ}s) per connection, read to the end of the input, answered with one {@code RES} per
 * request: {@code GET_VERSION} the version, {@code GET_LAYOUTS} the print pages it lays out (ISO A4
 * and A3 portrait, the map frame's size in pixels at 96 dpi), {@code GET_PRINTABLE_EXTENT} the pages of
 * an index plot, {@code GET_EXPORT_LAYOUT} a PDF of the page with the map frame and its centre and scale and in it
 * the focus map of the map document (as the extension's map assemble saved it), written into the output path. The ePaper's messages ({@code SYN_EPAPERSERVICE}) are answered alike:
 * {@code GET_EPAPERS} the reports of the ePaper folder ({@code <page>.<layer>.rpt}), {@code GET_EXPORT_EPAPER_EXTENTS} the map frame of the page (its focus
 * map at the centre and scale asked, its size in pixels at the dpi asked), {@code GET_EXPORT_EPAPER} the PDF
 * of the page. The extract's messages ({@code SYN_EXPORTSERVICE}) go to {@link ExtractComponent}.
 */
public final class PlotComponentStandIn {

	private static final Logger LOG = Logger.getLogger(PlotComponentStandIn.class.getName());

	private static final String VERSION_NUMBER = "1.0.0";
	/** Pages: name, width and height in points. */
	private static final Object[][] PAGES = { { "A4", 595f, 842f }, { "A3", 842f, 1191f } };
	private static final float MARGIN = 28f;

	private final ServerSocket socket;
	private final JAXBContext jaxb;
	private final ExtractComponent extract;

	private PlotComponentStandIn(final ServerSocket socket, final String serviceUrl) throws JAXBException {
		this.socket = socket;
		this.jaxb = JAXBContext.newInstance(SYN_PLOTSERVICE.class, SYN_EPAPERSERVICE.class, SYN_EXPORTSERVICE.class);
		this.extract = new ExtractComponent(serviceUrl);
	}

	/**
	 * Starts the stand-in on a free port of the loopback interface.
	 *
	 * @param serviceUrl the REST URL of the map service whose layers the extract fetches
	 */
	public static PlotComponentStandIn start(final String serviceUrl) throws IOException {
		final PlotComponentStandIn standIn;
		try {
			standIn = new PlotComponentStandIn(new ServerSocket(0, 50, InetAddress.getLoopbackAddress()), serviceUrl);
		} catch (final JAXBException e) {
			throw new IOException("Can not bind the plot messages", e);
		}
		final Thread thread = new Thread(standIn::serve, "plot-component-stand-in");
		thread.setDaemon(true);
		thread.start();
		return standIn;
	}

	public String getHost() {
		return socket.getInetAddress().getHostAddress();
	}

	public int getPort() {
		return socket.getLocalPort();
	}

	private void serve() {
		while (!socket.isClosed()) {
			try (Socket connection = socket.accept()) {
				String text = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
				// the extension writes the extract's settings as attributes of the extract namespace: read by their names
				text = text.replaceAll("(\\s)extract:(\\w+=)", "$1$2");
				final Object request = jaxb.createUnmarshaller().unmarshal(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
				final Object answer;
				if (request instanceof SYN_EPAPERSERVICE) {
					answer = new SYN_EPAPERSERVICE();
					for (final com.tormerel.comm.beans.epaper.REQ req : ((SYN_EPAPERSERVICE) request).getREQS()) {
						((SYN_EPAPERSERVICE) answer).getRES().add(answer(req));
					}
				} else if (request instanceof SYN_EXPORTSERVICE) {
					answer = new SYN_EXPORTSERVICE();
					for (final com.tormerel.comm.beans.extract.REQ req : ((SYN_EXPORTSERVICE) request).getREQS()) {
						((SYN_EXPORTSERVICE) answer).getRES().add(extract.answer(req));
					}
				} else {
					answer = new SYN_PLOTSERVICE();
					for (final REQ req : ((SYN_PLOTSERVICE) request).getREQS()) {
						((SYN_PLOTSERVICE) answer).getRES().add(answer(req));
					}
				}
				final OutputStream out = connection.getOutputStream();
				jaxb.createMarshaller().marshal(answer, out);
				out.flush();
			} catch (final IOException | JAXBException | RuntimeException e) {
				LOG.log(Level.WARNING, "Can not answer a plot request", e);
			}
		}
	}

	private RES answer(final REQ req) {
		final RES res = new RES();
		if (req.getGET_VERSION() != null) {
			final VERSION version = new VERSION();
			version.setVersion(VERSION_NUMBER);
			res.setVERSION(version);
		} else if (req.getGET_LAYOUTS() != null) {
			final LAYOUTS layouts = new LAYOUTS();
			for (final Object[] page : PAGES) {
				final LAYOUT layout = new LAYOUT();
				layout.setPrintpage((String) page[0]);
				layout.setLAYOUTINFO(new LAYOUTINFO());
				layout.setPIXEL_SIZE(mapFrame(page, 96));
				layouts.getLAYOUTS().add(layout);
			}
			res.setLAYOUTS(layouts);
		} else if (req.getGET_PRINTABLE_EXTENT() != null) {
			try {
				printableExtent(req.getGET_PRINTABLE_EXTENT(), res);
			} catch (final RuntimeException e) {
				res.setERROR(error(e.toString()));
			}
		} else if (req.getGET_EXPORT_LAYOUT() != null) {
			try {
				res.setEXPORT_LAYOUT(export(req.getGET_EXPORT_LAYOUT()));
			} catch (final Exception e) {
				res.setERROR(error(e.toString()));
			}
		} else {
			res.setERROR(error("unknown request"));
		}
		return res;
	}

	/** The ePaper's answer to one request. */
	private static com.tormerel.comm.beans.epaper.RES answer(final com.tormerel.comm.beans.epaper.REQ req) {
		final com.tormerel.comm.beans.epaper.RES res = new com.tormerel.comm.beans.epaper.RES();
		try {
			if (req.getGET_VERSION() != null) {
				final com.tormerel.comm.beans.epaper.VERSION version = new com.tormerel.comm.beans.epaper.VERSION();
				version.setVersion(VERSION_NUMBER);
				res.setVERSION(version);
			} else if (req.getGET_EPAPERS() != null) {
				// the reports of the report path on a page, each named by its page and the layer it reports on ("A4.Places.rpt")
				final EPAPERS epapers = new EPAPERS();
				final String[] reports = new File(req.getGET_EPAPERS().getReport_Path()).list();
				Arrays.sort(reports);
				for (final String report : reports) {
					if (report.endsWith(".rpt") && Arrays.stream(PAGES).anyMatch(page -> report.startsWith(page[0] + "."))) {
						final EPAPER epaper = new EPAPER();
						epaper.setPrintpage(report.substring(0, report.length() - ".rpt".length()));
						epapers.getEPAPERS().add(epaper);
					}
				}
				res.setEPAPERS(epapers);
			} else if (req.getGET_EXPORT_EPAPER_EXTENTS() != null) {
				final Object[] page = page(req.getGET_EXPORT_EPAPER_EXTENTS().getPrintpage());
				final long dpi = req.getGET_EXPORT_EPAPER_EXTENTS().getDpi() == null ? 96 : req.getGET_EXPORT_EPAPER_EXTENTS().getDpi();
				final EPAPER_MAP_INFO info = new EPAPER_MAP_INFO();
				final DATAFRAME_INFO dataframe = new DATAFRAME_INFO();
				dataframe.setDataframe(req.getGET_EXPORT_EPAPER_EXTENTS().getFocus_Map());
				dataframe.setDpi(String.valueOf(dpi));
				info.setDATAFRAME_INFO(dataframe);
				info.setCENTERPOINT_SCALE(req.getGET_EXPORT_EPAPER_EXTENTS().getCENTERPOINT_SCALE());
				info.setPIXEL_SIZE(mapFrame(page, dpi));
				final EXPORT_EPAPER_EXTENTS extents = new EXPORT_EPAPER_EXTENTS();
				extents.getEPAPER_MAP_INFOS().add(info);
				res.setEXPORT_EPAPER_EXTENTS(extents);
			} else if (req.getGET_EXPORT_EPAPER() != null) {
				final GET_EXPORT_EPAPER request = req.getGET_EXPORT_EPAPER();
				if (request.getFileformat() != null && request.getFileformat() != Epaper_Output_Filetype_List.PDF) {
					throw new IllegalArgumentException("the stand-in writes PDF only, not " + request.getFileformat().value());
				}
				final com.tormerel.comm.beans.epaper.CENTERPOINT_SCALE center = request.getCENTERPOINT_SCALE();
				final EXPORT_EPAPER export = new EXPORT_EPAPER();
				export.setOutput_Filename(writePdf(request.getOutput_Path(), "_ags_epaper_", request.getPrintpage(), request.getMxd_Path(), request.getFocus_Map(),
						request.getDpi(), center == null ? "" : center.getScale(), center == null ? "" : center.getX(), center == null ? "" : center.getY()));
				res.setEXPORT_EPAPER(export);
			} else {
				throw new IllegalArgumentException("unknown request");
			}
		} catch (final Exception e) {
			final com.tormerel.comm.beans.epaper.ERROR error = new com.tormerel.comm.beans.epaper.ERROR();
			error.setError_Id("EPAPER");
			error.setErrormsg(e.toString());
			error.setLevel(com.tormerel.comm.beans.epaper.Error_Level.ERROR);
			res.setERROR(error);
		}
		return res;
	}

	/** The size of the page's map frame in pixels at the resolution. */
	private static PIXEL_SIZE mapFrame(final Object[] page, final long dpi) {
		final PIXEL_SIZE size = new PIXEL_SIZE();
		size.setWidth(Math.round(((Float) page[1] - 2 * MARGIN) * dpi / 72));
		size.setHeight(Math.round(((Float) page[2] - 3 * MARGIN) * dpi / 72));
		return size;
	}

	/** The page of a print page or of an ePaper's report (the page and its layer, "A4.Places"). */
	private static Object[] page(final String printpage) {
		for (final Object[] page : PAGES) {
			if (page[0].equals(printpage) || printpage != null && printpage.startsWith(page[0] + ".")) {
				return page;
			}
		}
		throw new IllegalArgumentException("no layout for the print page " + printpage);
	}

	/**
	 * The pages of an index plot: the page's map frame at the scale (in the map's units, metres) laid as a grid
	 * over the extent of the index line (points {@code x y} or {@code x,y}, parted by {@code G}), centred on it;
	 * each cell that the line crosses is a page, named by its centre. The extent is that of the pages. More
	 * pages than the maximum are told with the code PL1212, a warning.
	 */
	private static void printableExtent(final GET_PRINTABLE_EXTENT request, final RES res) {
		final Object[] page = page(request.getPrintpage());
		final double width = ((Float) page[1] - 2 * MARGIN) / 72 * 0.0254 * request.getScale();
		final double height = ((Float) page[2] - 3 * MARGIN) / 72 * 0.0254 * request.getScale();
		final List<Line2D> segments = new ArrayList<>();
		Rectangle2D bounds = null;
		for (final String part : request.getINDEXPLOT().getGeometry().trim().split("G")) {
			final String[] values = part.trim().split("[;,\\s]+");
			Point2D previous = null;
			for (int i = 0; i + 1 < values.length; i += 2) {
				final Point2D point = new Point2D.Double(Double.parseDouble(values[i]), Double.parseDouble(values[i + 1]));
				// a part's first point is a segment of no length, so a lone point also has its page
				segments.add(new Line2D.Double(previous == null ? point : previous, point));
				previous = point;
				if (bounds == null) {
					bounds = new Rectangle2D.Double(point.getX(), point.getY(), 0, 0);
				}
				bounds.add(point);
			}
		}
		final int columns = Math.max(1, (int) Math.ceil(bounds.getWidth() / width));
		final int rows = Math.max(1, (int) Math.ceil(bounds.getHeight() / height));
		final double left = bounds.getCenterX() - columns * width / 2;
		final double top = bounds.getCenterY() + rows * height / 2;
		final PRINTABLE_EXTENT extent = new PRINTABLE_EXTENT();
		Rectangle2D pages = null;
		for (int row = 0; row < rows; row++) {
			for (int column = 0; column < columns; column++) {
				final Rectangle2D cell = new Rectangle2D.Double(left + column * width, top - (row + 1) * height, width, height);
				if (segments.stream().anyMatch(segment -> segment.intersects(cell))) {
					final CENTERPOINT_SCALE center = new CENTERPOINT_SCALE();
					center.setX(cell.getCenterX());
					center.setY(cell.getCenterY());
					center.setScale(request.getScale());
					center.setRotation(0d);
					extent.getCENTERPOINT_SCALES().add(center);
					pages = pages == null ? cell : pages.createUnion(cell);
				}
			}
		}
		final EXTENT envelope = new EXTENT();
		envelope.setXmin(pages.getMinX());
		envelope.setYmin(pages.getMinY());
		envelope.setXmax(pages.getMaxX());
		envelope.setYmax(pages.getMaxY());
		extent.setEXTENT(envelope);
		res.setPRINTABLE_EXTENT(extent);
		final Integer maxPages = request.getINDEXPLOT().getMax_Pages();
		if (maxPages != null && extent.getCENTERPOINT_SCALES().size() > maxPages) {
			final ERROR tooMany = error("too many index plot pages selected");
			tooMany.setError_Id("PL1212");
			tooMany.setLevel(Error_Level.WARN);
			res.setERROR(tooMany);
		}
	}

	/** Writes the page as PDF into the output path; the answer names the file. */
	private static EXPORT_LAYOUT export(final GET_EXPORT_LAYOUT request) throws Exception {
		if (request.getFileformat() != null && request.getFileformat() != Print_Output_Filetype_List.PDF) {
			throw new IllegalArgumentException("the stand-in writes PDF only, not " + request.getFileformat().value());
		}
		final CENTERPOINT_SCALE center = request.getCENTERPOINT_SCALE();
		final EXPORT_LAYOUT export = new EXPORT_LAYOUT();
		export.setOutput_Filename(writePdf(request.getOutput_Path(), "_ags_plot_", request.getPrintpage(), request.getMxd_Path(), request.getFocus_Map(),
				request.getDpi(), center == null ? "" : center.getScale(), center == null ? "" : center.getX(), center == null ? "" : center.getY()));
		return export;
	}

	/**
	 * Writes a PDF of the page into the folder: the focus map's name, the page and the centre and scale, and in the map
	 * frame's outline the focus map of the map document (as the map assemble saved it) at that centre and scale, at the
	 * resolution asked (96 dpi without one); @return its name
	 */
	private static String writePdf(final String folder, final String prefix, final String printpage, final String mxdPath, final String focusMap,
			final Long dpi, final Object scale, final Object x, final Object y) throws Exception {
		final Object[] page = page(printpage);
		final String name = prefix + UUID.randomUUID().toString().replace("-", "") + ".pdf";
		final File file = new File(folder, name);
		final Rectangle size = new Rectangle((Float) page[1], (Float) page[2]);
		final Document document = new Document(size, MARGIN, MARGIN, MARGIN, MARGIN);
		try (OutputStream out = new FileOutputStream(file)) {
			final PdfWriter writer = PdfWriter.getInstance(document, out);
			document.open();
			document.add(new Paragraph(String.format("%s  %s  1:%s  (%s, %s)", focusMap, page[0], scale, x, y)));
			final PdfContentByte canvas = writer.getDirectContent();
			if (!String.valueOf(scale).isEmpty()) {
				final Image map = Image.getInstance(drawMap(mxdPath, focusMap, page, dpi == null ? 96 : dpi, Double.parseDouble(String.valueOf(scale)),
						Double.parseDouble(String.valueOf(x)), Double.parseDouble(String.valueOf(y)), folder));
				map.scaleAbsolute(size.getWidth() - 2 * MARGIN, size.getHeight() - 3 * MARGIN);
				map.setAbsolutePosition(MARGIN, MARGIN);
				canvas.addImage(map);
			}
			canvas.rectangle(MARGIN, MARGIN, size.getWidth() - 2 * MARGIN, size.getHeight() - 3 * MARGIN);
			canvas.stroke();
			document.close();
		}
		return name;
	}

	/**
	 * @return a PNG of the focus map of the map document at the path over the page's map frame, at the centre and scale (in
	 *         the map's units, metres) and its size in pixels at the resolution: the map's layers as the service's map
	 *         server draws them, in the plainest way
	 */
	private static byte[] drawMap(final String mxdPath, final String focusMap, final Object[] page, final long dpi, final double scale,
			final double x, final double y, final String folder) throws Exception {
		final MapDocument document = new MapDocument();
		document.open(mxdPath, null);
		IMap map = null;
		for (int i = 0; i < document.getMapCount() && map == null; i++) {
			map = document.getMap(i).getName().equals(focusMap) ? document.getMap(i) : null;
		}
		if (map == null) {
			throw new IllegalArgumentException("no map " + focusMap + " in " + mxdPath);
		}
		final MapServer server = new MapServer(focusMap, mxdPath, map, new ArrayList<>(), folder, "");
		final IMapDescription description = server.getServerInfo(focusMap).getDefaultMapDescription();
		final double width = ((Float) page[1] - 2 * MARGIN) / 72 * 0.0254 * scale;
		final double height = ((Float) page[2] - 3 * MARGIN) / 72 * 0.0254 * scale;
		final Envelope extent = new Envelope();
		extent.putCoords(x - width / 2, y - height / 2, x + width / 2, y + height / 2);
		final MapExtent area = new MapExtent();
		area.setExtent(extent);
		description.setMapArea(area);
		final PIXEL_SIZE frame = mapFrame(page, dpi);
		final ImageDisplay display = new ImageDisplay();
		display.setWidth((int) frame.getWidth());
		display.setHeight((int) frame.getHeight());
		display.setDeviceResolution(dpi);
		// a PNG (esriImagePNG), returned as data (esriImageReturnMimeData)
		final ImageType type = new ImageType();
		type.setFormat(5);
		type.setReturnType(1);
		final ImageDescription image = new ImageDescription();
		image.setDisplay(display);
		image.setType(type);
		return server.exportMapImage(description, image).getMimeData();
	}

	private static ERROR error(final String message) {
		final ERROR error = new ERROR();
		error.setError_Id("PLOT");
		error.setErrormsg(message);
		error.setLevel(Error_Level.ERROR);
		return error;
	}
}
