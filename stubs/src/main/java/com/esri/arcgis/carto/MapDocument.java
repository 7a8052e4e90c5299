/* Stand-in for ArcObjects (com.esri.arcgis), not served by Maven Central; written by hand. */
package com.esri.arcgis.carto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.ComObject;

/**
 * A map document: its maps, page layout and document properties (author, title, ...). Saved documents
 * are kept in memory by path for the life of the program; the stand-in does not read or write .mxd
 * files.
 */
public class MapDocument extends ComObject implements IMapDocument, IDocumentInfo {

	private static final java.util.Map<String, Object[]> SAVED = new HashMap<>();

	private String path;
	private List<IMap> maps = new ArrayList<>();
	private IPageLayout pageLayout;
	private boolean usesRelativePaths;

	public MapDocument() throws IOException {
	}

	/** Start a new document with one empty map, to be saved at the path. */
	@Override
	public void esri_new(String path) throws IOException {
		this.path = path;
		this.maps = new ArrayList<>();
		this.maps.add(new Map());
		this.pageLayout = new PageLayout();
	}

	/**
	 * Open a document saved before at the path (the password is not used): a copy of each of its maps, as reading the file
	 * gives, so that what is changed in the opened document (e.g. layers added) stays out of the saved one until it is saved.
	 */
	@Override
	public void open(String path, Object password) throws IOException {
		Object[] saved;
		synchronized (SAVED) {
			saved = SAVED.get(path);
		}
		if (saved == null) {
			throw new AutomationException(AutomationException.E_FAIL, "No map document was saved at " + path);
		}
		@SuppressWarnings("unchecked")
		List<IMap> savedMaps = (List<IMap>) saved[0];
		this.path = path;
		this.maps = new ArrayList<>();
		for (IMap map : savedMaps) {
			this.maps.add((IMap) ((ComObject) map).copyProperties());
		}
		// The page layout is shared with the saved document, not copied like the maps, so changes
		// to it reach later opens; a reopened .mxd gives a fresh one.
		this.pageLayout = (IPageLayout) saved[1];
		this.usesRelativePaths = (Boolean) saved[2];
	}

	@Override
	public void close() {
		path = null;
		maps = new ArrayList<>();
		pageLayout = null;
	}

	@Override
	public IMap getMap(int index) throws AutomationException {
		return (IMap) item(new ArrayList<Object>(maps), index);
	}

	@Override
	public int getMapCount() {
		return maps.size();
	}

	@Override
	public IPageLayout getPageLayout() {
		return pageLayout;
	}

	@Override
	public boolean isUsesRelativePaths() {
		return usesRelativePaths;
	}

	/** Make the map (or page layout) the content of the document. */
	@Override
	public void replaceContents(IMxdContents contents) throws IOException {
		if (contents instanceof IMap) {
			maps = new ArrayList<>();
			maps.add((IMap) contents);
		} else if (contents instanceof IPageLayout) {
			pageLayout = (IPageLayout) contents;
		} else {
			throw new AutomationException(AutomationException.E_INVALIDARG, "Not a map or page layout: " + contents);
		}
	}

	@Override
	public void save(boolean useRelativePaths, boolean createThumbnail) throws AutomationException {
		if (path == null) {
			throw new AutomationException(AutomationException.E_FAIL, "The document has no path");
		}
		this.usesRelativePaths = useRelativePaths;
		synchronized (SAVED) {
			// Document properties and a thumbnail are not kept, unlike a saved .mxd.
			SAVED.put(path, new Object[] { new ArrayList<>(maps), pageLayout, useRelativePaths });
		}
	}

	@Override
	public void saveAs(String path, boolean useRelativePaths, boolean createThumbnail) throws AutomationException {
		this.path = path;
		save(useRelativePaths, createThumbnail);
	}

	@Override
	public void setAuthor(String text) {
		set("Author", text);
	}

	@Override
	public void setCategory(String text) {
		set("Category", text);
	}

	@Override
	public void setComments(String text) {
		set("Comments", text);
	}

	@Override
	public void setDocumentTitle(String text) {
		set("DocumentTitle", text);
	}

	@Override
	public void setHyperlinkBase(String text) {
		set("HyperlinkBase", text);
	}

	@Override
	public void setKeywords(String text) {
		set("Keywords", text);
	}

	@Override
	public void setSubject(String text) {
		set("Subject", text);
	}

	public String getDocumentFilename() {
		return path;
	}
}
