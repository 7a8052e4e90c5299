/*
 * Collects the parameters of one call in a map keyed by PARAM and offers typed getters over them,
 * some of which fall back to alternative names or defaults. setParam converts language, tool and
 * client values on the way in. A failed conversion is stored as a per-key user message, and
 * getParam republishes it to the session's RequestContext on every read. Parameters that take
 * postfixes are held as lists of name/value entries and are grouped by suffix to build edit
 * instructions, coordinate markers and query fragments. Query strings are rendered from copies of
 * the maps, with the tool URL and optional credentials added and secret fields removed. Saved
 * state and the two edit objects are created lazily and then cached.
 */
package com.tormerel.core.connectivity.params;

import com.tormerel.comm.beans.wocomm_cs.CENTERPOINT_SCALE_Client;
import com.tormerel.comm.beans.wocomm_cs.ExtEdit;
import com.tormerel.comm.beans.wocomm_cs.ExtEditForRest;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_Client;
import com.tormerel.comm.beans.wocomm_cs.MARKUP_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.SAVED_STATE_Client;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.comm.geometry.pointcoll.PointCollInvalidPoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.comm.util.LogBuffer;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.authorization.login.AuthContext;
import com.tormerel.core.authorization.login.LoginContext;
import com.tormerel.core.connectivity.ConnectivityParams;
import com.tormerel.core.connectivity.ExtcallRequestBuilder;
import com.tormerel.core.connectivity.NameValuePair2;
import com.tormerel.core.connectivity.editing.EditAction;
import com.tormerel.core.connectivity.editing.EditInstruction;
import com.tormerel.core.connectivity.external.edit.factory.ExtEditFactory;
import com.tormerel.core.controller.Controller2;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.controller.PARAM_CLIENT_SIDE;
import com.tormerel.core.gui.client.GuiClient;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.project.instance.ProjectHandle;
import com.tormerel.core.sessionmanagement.subsession.AttributeStatus;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.UserMessage;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.i18n.FtsErrorLocale;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.query.QueryStringBuilder;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.GeometryOperations;
import com.tormerel.functions.geoserver.agsrest.operation.AgsRestConfig;
import com.tormerel.functions.geoserver.spatialref.SpatialReferences;
import com.tormerel.functions.impl.imaging.ImageOverlay;
import com.tormerel.functions.impl.projections.ProjectionResolver;
import com.tormerel.functions.impl.tool.TOOL;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.log4j.Logger;

/**
 * This union of parameters corresponds to the required and possible parameters used within the call protocol.
 */
public class CallParameters implements AttributeStatus {

	private static final Logger LOGGER = Logs.CONTROLLER;
	/**
	 * Converted parameter values. A postfix-capable parameter holds a list of NameValuePair2
	 * entries, as asEntryList assumes, and getParam unpacks it.
	 */
	private EnumMap<PARAM, Object> params;
	/**
	 * User messages from failed conversions, one per key. A key may have an error here without any
	 * value in params.
	 */
	private EnumMap<PARAM, UserMessage> paramErrors;
	/**
	 * Parameters that appear only in the output of buildQueryString, placed after the regular
	 * ones.
	 */
	private EnumMap<PARAM_CLIENT_SIDE, Object> clientSideParams;
	
	private final Controller2 controller;
	/**
	 * When set, this takes precedence over the client parameter in getClient.
	 */
	private GuiClient client;
	/**
	 * Passed as the extra query to the query string builder.
	 */
	private String sessionId;
	/**
	 * Created lazily by getSavedState from this instance.
	 */
	private SavedStateLoader savedState;
	/**
	 * Cached by getExtEdit. It stays null while building fails, so each call tries again.
	 */
	private ExtEdit extEdit;
	private ExtEditForRest extEditForRest;

	/**
	 * Starts with empty maps, and the controller stays fixed for the life of the object.
	 */
	protected CallParameters(Controller2 controller) {
		params = new EnumMap<>(PARAM.class);
		paramErrors = new EnumMap<>(PARAM.class);
		clientSideParams = new EnumMap<>(PARAM_CLIENT_SIDE.class);
		this.controller = controller;
	}
	
	public Controller2 getController() {
		return controller;
	}
	
	/**
	 * Copies each non-void parameter of other over this one, together with other's error state for
	 * that key: its message is taken over, or this object's message is dropped. Keys that are void
	 * in other keep both their value and their error here. The change flag becomes true when the
	 * replaced value was absent or unequal, and only then is the masked toString traced.
	 */
	public void merge(CallParameters other) {
		if (other == null) {
			return;
		}
		boolean wasChanged = false;
		for (PARAM p : PARAM.values()) {
			Object o = other.params.get(p);
			if (Objects.isVoid(o)) {
				continue;
			}
			wasChanged |= !o.equals(replaceParam(p, o));
			
			UserMessage umOld = other.paramErrors.get(p);
			
			if (!Objects.isVoid(umOld)) {
				paramErrors.put(p, umOld);
			} else {
				paramErrors.remove(p);
			}
			
		}
		if (wasChanged && Logs.CLIENT.isTraceEnabled()) {
			Logs.CLIENT.trace(toString());
		}
	}

	/**
	 * Void values are ignored, so this method cannot clear a parameter. language, tool and client
	 * are converted to their typed forms, and all other keys are stored as given.
	 */
	void setParam(PARAM key, Object value) {
		if (Objects.isVoid(value)) {
			return;
		}
		Object newObject = value;
		try {
			switch (key) {
			case language:
				newObject = FtsErrorLocale.fromString((String) newObject);
				break;
			case tool:
				newObject = new ToolResolver(this).resolveTool(newObject);
				break;
			case client:
				newObject = new ClientTypeResolver(this).resolve(newObject);
				break;
			default:
				break;
			}
		} catch (UncheckedException up) {
			throw up;
		} catch (Exception up) {
			UncheckedException rre;
			switch (key) {
			case language:
				rre = new UncheckedException("Requested locale not supported: " + (String) newObject + ". Allowed values are: " + Arrays.toString(FtsErrorLocale.values()), up, CLIENT_ERROR_CODE.I18N_LANGUAGE_NOT_SUPPORTED, (String) newObject);
				break;
			case tool:
				rre = new UncheckedException("Requested tool not recognized: " + (String) newObject, up, CLIENT_ERROR_CODE.EXTCALL_TOOL_NOT_POSSIBLE, (String) newObject);
				break;
			default:
				String paramValue = key + "=" + (String) newObject;
				rre = new UncheckedException("Call parameter not supported: " + paramValue, up, CLIENT_ERROR_CODE.EXTCALL_INVALID_KEY, paramValue);
				break;
			}
			recordError(key, rre);
			return;
		}
		replaceParam(key, newObject);
	}

	/**
	 * Stores the value without conversion and returns the previous value, which merge compares to
	 * detect a change.
	 */
	Object replaceParam(PARAM key, Object value) {
		return params.put(key, value);
	}

	protected void setClientSideParam(PARAM_CLIENT_SIDE key, Object value) {
		clientSideParams.put(key, value);
	}

	protected void recordError(PARAM key, UncheckedException rre) {
		paramErrors.put(key, rre.getUserMessage());
		rre.log();
	}

	/**
	 * Find a TOOL bean by its id.
	 * @param id the id.
	 * @return the TOOL bean, or null when the id is empty.
	 */
	TOOL findTool(String id) {
		// A project id must be set, because the tool is looked up in that project's tool list.
		if (Objects.isVoid(id)) {
			return null;
		}
		return Project.get(new ProjectHandle(this.getProject())).getTools().findById(id);
	}
	
	/**
	 * Get the tool URL of a TOOL bean.
	 * 
	 * @param tool the TOOL bean.
	 * @return the tool URL, or null when no project is set in this {@link CallParameters}.
	 */
	public String getToolUrl(TOOL tool) {
		String projectId = this.getProject();
		if (Objects.isVoid(projectId)) {
			return null;
		}
		// The geoprocessing tool takes its URL from the gp_tool parameter instead of from the
		// project's tool list.
		if (TOOL.GEOPROCESSING.equals(tool)) {
			return getGpTool();
		}
		return Project.get(new ProjectHandle(projectId)).getTools().getUrl(tool);
	}

	/**
	 * Before any value is read, a recorded error for the key is pushed to the session
	 * RequestContext, if there is one and the code is a client error code. A plain value, or any
	 * value requested as Object or ArrayList, is cast directly. When a list of postfixed entries
	 * is requested as another type, only the entry whose lower-cased name equals the key name is
	 * used, which is the entry with an empty postfix. For example, given entries editaction and
	 * editaction1, a String read returns the value of editaction.
	 */
	@SuppressWarnings("unchecked")
	protected <T> T getParam(PARAM key, Class<T> clazz) {
		Object paramValue = params.get(key);
		UserMessage um = paramErrors.get(key);
		if (um != null) {
			ErrorCode erc = um.getErrorCode();
			if (erc instanceof CLIENT_ERROR_CODE && RequestContext.getInstanceFromSession() != null) {
				CLIENT_ERROR_CODE cec = (CLIENT_ERROR_CODE) erc;
				RequestContext.getInstanceFromSession().setUserMessage(cec, um.getArguments());
			}
		}
		if (paramValue == null) {
			return null;
		}
		if (clazz == ArrayList.class || clazz == Object.class || !(paramValue instanceof ArrayList<?>)) {
			return clazz.cast(paramValue);
		}
		ArrayList<?> listValue = (ArrayList<?>) paramValue;
		for (Object o : listValue) {
			if (!(o instanceof NameValuePair2)) {
				continue;
			}
			NameValuePair2 entryValue = (NameValuePair2) o;
			if (entryValue.getName().toLowerCase().equals(key.name())) {
				return clazz.cast(entryValue.getValue());
			}
		}
		return null;
	}

	/**
	 * Compares the String.valueOf form of the stored value, so a converted parameter such as
	 * language is compared through its converted object's string form.
	 */
	public boolean hasParamValue(PARAM tool, String string) {
		Object value = params.get(tool);
		return value != null && String.valueOf(value).equals(string);
	}

	/**
	 * The error is cleared only when a value is present. An error recorded by a failed setParam,
	 * which stores no value, survives this call.
	 */
	public Object removeParam(PARAM key) {
		Object value = params.get(key);
		if (value != null) {
			params.remove(key);
			paramErrors.remove(key);
		}
		return value;
	}
	
	/**
	 * Looks only at params; client-side parameters and recorded errors are not counted.
	 */
	public boolean isEmpty() {
		return params.isEmpty();
	}

	/**
	 * Walks PARAM in enum order. Postfix-capable parameters expand their entry list into separate
	 * pairs. Every other parameter becomes one pair made of the enum name and String.valueOf of
	 * its value. Reading through getParam also republishes any recorded errors.
	 */
	public ConnectivityParams toConnectivityParams() {
		ConnectivityParams connectivityParams = new ConnectivityParams();
		for (PARAM param : PARAM.values()) {
			Object object = getParam(param, Object.class);
			if (Objects.isVoid(object)) {
				continue;
			}
			if (param.isPostfixAllowed()) {
				connectivityParams.addAll(ExtcallRequestBuilder.toParameters(asEntryList(object)));
			} else {
				connectivityParams.add(new NameValuePair2(param.name(), String.valueOf(object)));
			}
		}
		return connectivityParams;
	}

	@SuppressWarnings("unchecked")
	private static List<NameValuePair2> asEntryList(Object object) {
		return (List<NameValuePair2>) object;
	}

	public FtsErrorLocale getLanguage() {
		// Without an explicit language, the saved state's language is converted and stored through
		// setParam, so later calls skip this branch. This branch may load the saved state.
		if (!params.containsKey(PARAM.language)) {
			SAVED_STATE_Client savedState = this.getSavedState();
			if (savedState != null && savedState.getLanguage() != null) {
				this.setParam(PARAM.language, savedState.getLanguage());
			}
		}
		return getParam(PARAM.language, FtsErrorLocale.class);
	}
	
	public TOOL getTool() {
		return getParam(PARAM.tool, TOOL.class);
	}
	
	public GuiClient getClient() {
		if (client != null) {
			return client;
		}
		return getParam(PARAM.client, GuiClient.class);
	}
	
	public void setClient(GuiClient client) {
		this.client = client;
	}
	
	public Double getDpi() {
		return getParam(PARAM.dpi, Double.class);
	}

	public Integer getEpsg() {
		return getParam(PARAM.epsg, Integer.class);
	}

	/**
	 * True only when all four bounds resolve, each from its primary name or its extent alias.
	 */
	public boolean hasExtent() {
		return getXmin() != null && getYmin() != null && getXmax() != null && getYmax() != null;
	}

	public String getGeoBookmark() {
		return getParam(PARAM.geo_bookmark, String.class);
	}

	public Double getXmin() {
		// Falls back to extentMinX when xmin is absent. The three getters below follow the same
		// pattern for ymin, xmax and ymax.
		Double xmin = getParam(PARAM.xmin, Double.class);
		if (xmin == null) {
			xmin = getParam(PARAM.extentMinX, Double.class);
		}
		return xmin;
	}

	public Double getYmin() {
		Double ymin = getParam(PARAM.ymin, Double.class);
		if (ymin == null) {
			ymin = getParam(PARAM.extentMinY, Double.class);
		}
		return ymin;
	}

	public Double getXmax() {
		Double xmax = getParam(PARAM.xmax, Double.class);
		if (xmax == null) {
			xmax = getParam(PARAM.extentMaxX, Double.class);
		}
		return xmax;
	}

	public Double getYmax() {
		Double ymax = getParam(PARAM.ymax, Double.class);
		if (ymax == null) {
			ymax = getParam(PARAM.extentMaxY, Double.class);
		}
		return ymax;
	}

	/**
	 * Existing x and y win and need no projection. Otherwise lon and lat are projected from WGS84
	 * (wkid 4326) into the map's spatial reference and stored as x and y. The method returns false
	 * when lon or lat is missing, or when the projection gives null or an invalid point. In the
	 * second case an invalid lat/lon user message carrying both values is set.
	 */
	public boolean projectLatLon() {
		if (getX2() != null && getY2() != null) {
			return true;
		}
		if (getLon() == null || getLat() == null) {
			return false;
		}
		MapContext mapContext = MapContext.current();
		// check if it actually is latlon (epsg code would be EPSG 4326)
		Pair<ISpatialReference, IPointColl> result = mapContext.getPrintOperations()
				.project(PointCollPoint.singlepart(Coordinate.xy(this.getLon(), this.getLat()), SpatialReferences.byWkid(4326)), mapContext.getSpatialReference2());
		if (result != null && !(result.getRight() instanceof PointCollInvalidPoint)) { 
			IPointCollSinglepoint ipcsp = (IPointCollSinglepoint)result.getRight();
			setParam(PARAM.x, ipcsp.getCoordinate().getX());
			setParam(PARAM.y, ipcsp.getCoordinate().getY());
			return true;
		}
		this.setParam(PARAM.lon, null);
		this.setParam(PARAM.lat, null);
		RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_INVALID_LATLON, getLat(), getLon());
		return false;
	}
	
	/**
	 * An absent margin means 0.
	 */
	public int getMapMargin() {
		Integer mapmargin = getParam(PARAM.mapmargin, Integer.class);
		if (mapmargin != null) {
			return mapmargin;
		}
		return 0;
	}
	
	public boolean isMapAdv() {
		return isFlagSet(PARAM.map_adv);
	}
	
	/**
	 * Only a stored Boolean.TRUE counts; null or false give false.
	 */
	private boolean isFlagSet(PARAM param) {
		return Boolean.TRUE.equals(getParam(param, Boolean.class));
	}
	
	/**
	 * The marker flag matters only when both x and y are present.
	 */
	public boolean hasMarker() {
		if (this.getX2() != null && this.getY2() != null) {
			return isFlagSet(PARAM.marker);
		}
		return false;
	}
	
	public boolean hasSize() {
		return this.getWidth() != null && this.getHeight() != null;
	}

	public Integer getWidth() {
		return getParam(PARAM.width, Integer.class);
	}

	public Integer getHeight() {
		return getParam(PARAM.height, Integer.class);
	}

	public Double getX2() {
		return getParam(PARAM.x, Double.class);
	}

	public Double getY2() {
		return getParam(PARAM.y, Double.class);
	}

	private Integer getGeoTf() {
		return getParam(PARAM.geo_tf, Integer.class);
	}
	
	private Double getLat() {
		return getParam(PARAM.lat, Double.class);
	}
	
	private Double getLon() {
		return getParam(PARAM.lon, Double.class);
	}
	
	public Double getScale() {
		return getParam(PARAM.scale, Double.class);
	}

	public Double getRotation() {
		return getParam(PARAM.rotation, Double.class);
	}

	public String getView() {
		return getParam(PARAM.view, String.class);
	}

	public String getBasemapView() {
		return getParam(PARAM.basemapview, String.class);
	}

	public String getStateId() {
		return getParam(PARAM.stateID, String.class);
	}

	public boolean isRawState() {
		return isFlagSet(PARAM.raw_state);
	}

	public boolean isExternalState() {
		return isFlagSet(PARAM.external_state);
	}

	public String getImageFormat() {
		return getParam(PARAM.image_format, String.class);
	}

	public boolean isExcludeNorthAndScale() {
		return isFlagSet(PARAM.exclude_north_and_scale);
	}

	public String getUserProfile() {
		return getParam(PARAM.userprofile, String.class);
	}

	public String getQueryPreset() {
		return getParam(PARAM.query_preset, String.class);
	}

	public String getMode() {
		return getParam(PARAM.mode, String.class);
	}

	public String getProject() {
		return getParam(PARAM.project, String.class);
	}
	
	public void setProject(String project) {
		setParam(PARAM.project, project);
	}
	
	/**
	 * A blank group_id falls back to countrycode, which may itself be null.
	 */
	public String getGroupId() {
		String groupId = getParam(PARAM.group_id, String.class);
		if (StringUtils.isBlank(groupId)) {
			return getParam(PARAM.countrycode, String.class);
		}
		return groupId;
	}
	
	/**
	 * Void roles are normalized to null.
	 */
	public String getRoles() {
		String roles = getParam(PARAM.roles, String.class);
		if (Objects.isVoid(roles)) {
			return null;
		}
		return roles;
	}

	public String getAction() {
		return getParam(PARAM.action, String.class);
	}

	public String getGui() {
		return getParam(PARAM.gui, String.class);
	}

	/**
	 * Built once from the connectivity form of these parameters and then cached. An
	 * UncheckedException is logged and leaves the cache null, so the next call tries again.
	 */
	public ExtEdit getExtEdit() {
		if (extEdit == null) {
			
			try {
				extEdit = ExtEditFactory.toExtEdit(buildEditRequest(toConnectivityParams()));
			} catch (UncheckedException rre) {
				ErrorLogger.log(rre);
			}
		}
		return extEdit;
	}

	/**
	 * Follows the same caching rule as getExtEdit, using a separate field.
	 */
	public ExtEditForRest getExtEditForRest() {
		if (extEditForRest == null) {
			try {
				extEditForRest = ExtEditFactory.toExtEditForRest(buildEditRequest(toConnectivityParams()));
			} catch (UncheckedException rre) {
				ErrorLogger.log(rre);
			}
		}
		return extEditForRest;
	}

	/**
	 * Layer id and key field come from the passed connectivity params, but the actions come from
	 * this object's editaction entries. There is one EditAction per editaction postfix, joined
	 * with the editfields, editvalues, editkeyvalue and geometry entries of the same postfix. For
	 * example, editaction1 and editfields1 form one action with postfix 1, and a plain editaction
	 * forms one with an empty postfix.
	 */
	public EditInstruction buildEditRequest(ConnectivityParams connectivityParams) {
		Validate.notNull(connectivityParams, "Parameters argument must not be null!");

		String layerId = NameValuePair2.findValue(PARAM.editlayerid.name(), connectivityParams);
		String keyField = NameValuePair2.findValue(PARAM.editkeyfield.name(), connectivityParams);
		Boolean skip_integrity_checks = isFlagSet(PARAM.skip_checks);

		List<String> postfixes = getPostfixes(PARAM.editaction);

		List<EditAction> actions = new ArrayList<EditAction>();
		for (String postfix : postfixes) {
			String new_action = getSingleValue(PARAM.editaction, postfix);
			String fields = getSingleValue(PARAM.editfields, postfix);
			String values = getSingleValue(PARAM.editvalues, postfix);
			String keyValue = getSingleValue(PARAM.editkeyvalue, postfix);
			String geom = getSingleValue(PARAM.geometry, postfix);

			EditAction action = new EditAction(new_action, fields, values, keyValue, geom, postfix);
			actions.add(action);
		}

		return new EditInstruction(connectivityParams, layerId, keyField, skip_integrity_checks, actions);
	}

	/**
	 * Cuts the key's string form off each entry name, so an entry named as the key plus 2 gives
	 * the postfix 2, and the bare key gives an empty postfix. A suffix that completes another
	 * PARAM constant's name is dropped, so that constant's entries are not read as postfixed
	 * copies of this key. A key that takes no postfix, or has no value, gives an empty list. A
	 * suffix found on several entries is listed once for each entry.
	 */
	private List<String> getPostfixes(PARAM key) {
		if (key.isPostfixAllowed()) {
			List<String> postfixes = new ArrayList<String>();
			List<String> postfixedParams = listPostfixes(key);
			Object object = getParam(key, Object.class);
			if (object != null) {
				List<NameValuePair2> entries = asEntryList(object);
				for (NameValuePair2 entry : entries) {
					String postfix = entry.getName().substring(key.toString().length());
					if (!postfixedParams.contains(postfix)) {
						postfixes.add(postfix);
					}
				}
				return postfixes;
			}
		}
		return new ArrayList<String>();
	}

	/**
	 * Returns null when no entry has this postfix. Validate throws an IllegalArgumentException
	 * when more than one entry has it.
	 */
	private String getSingleValue(PARAM param, String postfix) {
		String value = null;
		List<NameValuePair2> params = getParamsForPostfix(param, postfix);
		Validate.isTrue(params.size() <= 1, "There must never be more than one param for a given postfix (param:'" + param + "', postfix:'" + postfix + "', foundParams:'" + params
				+ "')");
		if (!params.isEmpty()) {
			value = params.get(0).getValue();
		}
		return value;
	}

	/**
	 * Matches the full postfixed name without regard to case and returns every match, duplicates
	 * included. A key that takes no postfix, or has no value, gives an empty list.
	 */
	protected List<NameValuePair2> getParamsForPostfix(PARAM key, String postfix) {
		if (key.isPostfixAllowed()) {
			List<NameValuePair2> params = new ArrayList<NameValuePair2>();
			String postfixedKey = key.toString() + postfix;
			Object object = getParam(key, Object.class);
			if (object != null) {
				List<NameValuePair2> entries = asEntryList(object);
				for (NameValuePair2 entry : entries) {
					if (entry.getName().toLowerCase().equals(postfixedKey.toLowerCase())) {
						params.add(entry);
					}
				}
				return params;
			}
		}
		return new ArrayList<NameValuePair2>();
	}

	/**
	 * Renders the single key/postfix entry, followed by all gp_param_name and gp_param_value
	 * entries with the same postfix. For postfix 1 this gives
	 * gp_tool1=A&gp_param_name1=n&gp_param_value1=v. Zero or several matching entries log a
	 * problem and return null.
	 */
	private String buildPostfixParam(PARAM key, String postfix) {
		List<NameValuePair2> postfixParams = getParamsForPostfix(key, postfix);
		if (postfixParams.size() == 1) {
			StringBuilder sb = new StringBuilder();
			sb.append(key).append(postfix).append("=").append(postfixParams.get(0).getValue());
			List<NameValuePair2> paramNames = getParamsForPostfix(PARAM.gp_param_name, postfix);
			for (NameValuePair2 paramName : paramNames) {
				sb.append("&").append(PARAM.gp_param_name).append(postfix).append("=").append(paramName.getValue());
			}
			List<NameValuePair2> paramValues = getParamsForPostfix(PARAM.gp_param_value, postfix);
			for (NameValuePair2 paramValue : paramValues) {
				sb.append("&").append(PARAM.gp_param_value).append(postfix).append("=").append(paramValue.getValue());
			}
			return sb.toString();
		}
		ThrowableUtil.logProblem(LOGGER, "a " + key.toString() + " parameter (" + key.toString() + postfix + ") is specified multiple times in the request, ignoring all respective params", null);
		return null;
	}

	/**
	 * For each other constant whose string form starts with the given one, collects the remaining
	 * suffix. getPostfixes uses these suffixes to exclude entries that belong to those constants.
	 */
	private static List<String> listPostfixes(PARAM toBeExcluded) {
		if (toBeExcluded.isPostfixAllowed()) {
			List<String> postfixedParams = new ArrayList<String>();
			for (PARAM param : PARAM.values()) {
				if (param != toBeExcluded && param.toString().startsWith(toBeExcluded.toString())) {
					postfixedParams.add(param.toString().substring(toBeExcluded.toString().length()));
				}
			}
			return postfixedParams;
		}
		return new ArrayList<String>();
	}

	/**
	 * Each coordmarker_lat_lon value is a ';'-separated list of "lat lon" pairs. Every pair is
	 * parsed as a WGS84 point, and all points are then reprojected together into the map's spatial
	 * reference. Returns null when there are no such entries. Any coordinate that cannot be parsed
	 * or projected throws through rejectCoordinate and aborts the whole build.
	 */
	public MARKUP_Client buildMarkupClient() {
		List<String> markupPostfixes = getPostfixes(PARAM.coordmarker_lat_lon);
		if (markupPostfixes.isEmpty()) {
			return null;
		}
		MARKUP_Client markup = new MARKUP_Client();
		Map<IPointCollSinglepoint, MARKUP_IMAGE_Client> coordMapping = new HashMap<IPointCollSinglepoint, MARKUP_IMAGE_Client>();
		for (String postfix : markupPostfixes) {
			List<NameValuePair2> latlonparams = getParamsForPostfix(PARAM.coordmarker_lat_lon, postfix);
			List<NameValuePair2> markeridparams = getParamsForPostfix(PARAM.coordmarker_id, postfix);
			for (int i = 0; i < latlonparams.size(); i++) {
				NameValuePair2 latlonParam = latlonparams.get(i);
				ImageOverlay overlay;
				// Marker ids are paired with positions by index only when the lat/lon list and the
				// marker id list of this postfix have equal length. Otherwise every point of the
				// postfix uses the default marker.
				if (latlonparams.size() == markeridparams.size()) {
					overlay = GroupProjectSession.requireGroupProject().getMarkerSymbols().findMarker(markeridparams.get(i).getValue());
					if (overlay == null) {
						// fall back to the default marker
						overlay = GroupProjectSession.requireGroupProject().getMarkerSymbols().findMarker((String) null);
						ThrowableUtil.logHint(Logs.CLIENT, "marker_latlon param found with invalid associated marker_id param (" + markeridparams.get(i).getValue()
								+ "), continuing with default marker_id", null);
					}
				} else {
					ThrowableUtil.logHint(Logs.CLIENT, "marker_latlon param found without associated marker_id param, continuing with default marker_id", null);
					overlay = GroupProjectSession.requireGroupProject().getMarkerSymbols().findMarker((String) null);
				}
				// For example, "47.1 8.5;47.2 8.6" gives two points, stored with x first as "8.5
				// 47.1" and "8.6 47.2". A piece with fewer than two space-separated parts is
				// skipped without error.
				String[] latlonarr = latlonParam.getValue().split(";");
				for (String coord : latlonarr) {
					String[] coords = coord.split(" ");
					if (coords.length > 1) {
						MARKUP_IMAGE_Client image = new MARKUP_IMAGE_Client();
						GEOMETRY g = new GEOMETRY();
						g.setType(Geometry_Type_List.POINT);
						// lat/lon input becomes x/y order
						g.setGeometry(coords[1] + " " + coords[0]);
						image.setGEOMETRY(g);
						
						image.setMp_Offset_X_Px(BigInteger.valueOf(overlay.getOffsetX()));
						image.setMp_Offset_Y_Px(BigInteger.valueOf(overlay.getOffsetY()));
						image.setId_Image(overlay.getImageId());
						image.setMeetingptsymimage(overlay.getMeetingPointSymbolImage());
						IPointColl pc = null;
						try {
							// A parse exception is only logged here; the null check below then
							// rejects the coordinate.
							pc = PointColl.parseCommGeometry(g, SpatialReferences.byWkid(4326), AgsRestConfig.current());
							if (pc instanceof IPointCollSinglepoint) {
								coordMapping.put((IPointCollSinglepoint) pc, image);
							}
						} catch (Exception e) {
							ErrorLogger.log(e);
						}
						if (pc == null || Objects.isVoid(pc.getPointColl())) {
							ThrowableUtil.logHint(Logs.CLIENT, "unparseable coord string found (" + coord + "), ignoring coord", null);
							rejectCoordinate(coord);
						}
					}
				}
			}
		}

		MapContext mapContext = MapContext.current();
		ProjectionResolver pp = mapContext.getGeometryOperations();
		GeometryOperations go = mapContext.getPrintOperations();
		// apply transformation
		Integer geoTf = getGeoTf();
		// A geo_tf integer is parsed from its decimal string into a single transformation and set
		// on the projection resolver before reprojection.
		if (geoTf != null) {
			pp.setTransformations(Collections.singletonList(ProjectionResolver.parseTransformation(String.valueOf(geoTf))));
		}
		ISpatialReference sr = mapContext.getSpatialReference2();
		// Reprojects all parsed points in one call. The results are matched back to their images
		// through the keys of coordMapping.
		Map<IPointCollSinglepoint, IPointCollSinglepoint> geographicals2projecteds = go.reprojectAll(coordMapping.keySet(), sr);
		// now add all projected points to a list, and this will be the final markers list
		for (Map.Entry<IPointCollSinglepoint, IPointCollSinglepoint> geographical2pcByteProjectedPointColl : geographicals2projecteds.entrySet()) {
			IPointCollSinglepoint geographicalPc = geographical2pcByteProjectedPointColl.getKey();
			IPointCollSinglepoint projectedPc = geographical2pcByteProjectedPointColl.getValue();
			if (projectedPc != null && !Objects.isVoid(projectedPc.getCoordinate()) && !Objects.isVoid(projectedPc.getCoordinate().getValues())) {
				MARKUP_IMAGE_Client image = coordMapping.get(geographical2pcByteProjectedPointColl.getKey());
				// The projected coordinate string, with a trailing ';', replaces the lat/lon
				// geometry of the image.
				image.getGEOMETRY().setGeometry(projectedPc.toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()) + ";");
				markup.getMARKUP_IMAGES().add(image);
			} else {
				ThrowableUtil.logHint(Logs.CLIENT, "unprojectable coord found (" + geographicalPc + "), ignoring coord", null);
				rejectCoordinate(geographicalPc.toString());
			}
		}
		return markup;
	}
	
	/**
	 * Always throws. Callers use it as the abort path for a single bad coordinate.
	 */
	private static void rejectCoordinate(String asString) {
		throw ThrowableUtil.createUnchecked(String.format(
				"The given coordmarker_lat_lon %s could not be parsed as a WGS84 coordinate and projected to the target coordinate system.",
				asString), null, CLIENT_ERROR_CODE.INVALID_OUT_OF_RANGE, "coordmarker_lat_lon", "WGS84_coordinate");
	}

	/**
	 * Returns null when no geometry parameter is present. For a postfixed list, getParam yields
	 * only the unpostfixed entry.
	 */
	public GEOMETRY getGeometry() {
		GEOMETRY geometry = null;
		String geometryString = getParam(PARAM.geometry, String.class);
		if (geometryString != null) {
			geometry = new GEOMETRY();
			geometry.setGeometry(geometryString);
		}
		return geometry;
	}

	/**
	 * x, y and scale are copied as they are and may be null. The scale is always marked as chosen
	 * by the user.
	 */
	public CENTERPOINT_SCALE_Client buildCenterPointScale() {
		CENTERPOINT_SCALE_Client cps = new CENTERPOINT_SCALE_Client();
		cps.setX(getParam(PARAM.x, Double.class));
		cps.setY(getParam(PARAM.y, Double.class));
		cps.setScale(getParam(PARAM.scale, Double.class));
		cps.setIs_User_Scale(true);
		return cps;
	}
	
	/**
	 * Build the session query part.
	 * @return the query string part, if any.
	 */
	public Optional<String> buildSessionQuery() {
		return new SessionQueryBuilder().from(this).build();
	}

	/**
	 * Renders only the gp_tool entries, one per postfix through buildPostfixParam. An empty result
	 * gives an empty Optional.
	 */
	public Optional<String> buildGpToolQuery() {
		StringBuilder sb = new StringBuilder();
		ArrayList<String> postfixes = new ArrayList<String>();
		appendPostfixed(PARAM.gp_tool, postfixes, sb);
		if (sb.length() > 0) {
			return Optional.of(sb.toString());
		}
		return Optional.empty();
	}
	
	public Optional<String> buildViewQuery() {
		return new ViewQueryBuilder().from(this).build();
	}

	/**
	 * Appends all cd entries, then all ct entries, under their original names, then the display
	 * value, joined by '&'.
	 */
	public String buildDisplayQuery() {
		StringBuilder sb = new StringBuilder();
		appendPostfixParams(PARAM.cd, sb);
		appendPostfixParams(PARAM.ct, sb);
		appendParam(PARAM.display, sb);
		return sb.toString();
	}
	
	private void appendPostfixed(PARAM paramType, List<String> postfixes, StringBuilder sb) {
		appendPostfixedWith(paramType, postfixes, this::buildPostfixParam, sb);
	}
	
	/**
	 * The postfixes list is shared across calls. A postfix listed by an earlier call is skipped
	 * with a logged problem, and this call's postfixes are added only after its loop. A repeat
	 * within one call therefore reaches the builder, where buildPostfixParam finds several
	 * entries.
	 */
	protected void appendPostfixedWith(PARAM paramType, List<String> postfixes, BiFunction<PARAM, String, String> paramPostfixToParamBuilder, StringBuilder sb) {
		List<String> postfixesToAdd = getPostfixes(paramType);
		for (String postfix : postfixesToAdd) {
			if (!postfixes.contains(postfix)) {
				appendSeparated(sb, paramPostfixToParamBuilder.apply(paramType, postfix));
			} else {
				ThrowableUtil.logProblem(LOGGER, "Ignore a " + paramType + " parameter (" + paramType + postfix + ") that is redundantly specified with the same postfix.",
						null);
			}
			
		}
		postfixes.addAll(postfixesToAdd);
	}
	
	/**
	 * Reads the value as a String, so a postfixed list yields only its unpostfixed entry.
	 */
	protected void appendParam(PARAM paramType, StringBuilder sb) {
		String value = this.getParam(paramType, String.class);
		if (value != null) {
			appendPair(paramType.toString(), value, sb);
		}
	}
	
	private void appendPostfixParams(PARAM paramType, StringBuilder sb) {
		List<String> postfixes = getPostfixes(paramType);
		for (String postfix : postfixes) {
			List<NameValuePair2> cds = getParamsForPostfix(paramType, postfix);
			for (NameValuePair2 cd : cds) {
				appendPair(cd.getName(), cd.getValue(), sb);
			}
		}
	}
	
	protected static void appendPair(String key, String value, StringBuilder sb) {
		appendSeparated(sb, key + "=" + value);
	}

	/**
	 * Void parts are skipped, and '&' is placed only between parts, never at the start.
	 */
	private static void appendSeparated(StringBuilder sb, String value) {
		if (Objects.isVoid(value)) {
			return;
		}
		if (sb.length() > 0) {
			sb.append("&");
		}
		sb.append(value);
	}
	
	public String getExtent() {
		return getParam(PARAM.extent, String.class);
	}
	
	public boolean isForceToc() {
		return isFlagSet(PARAM.force_toc);
	}
	
	public String getQueryFtsMw() {
		return getParam(PARAM.query_fts_mw, String.class);
	}
	
	public String getSuggIdFtsMw() {
		return getParam(PARAM.suggId_fts_mw, String.class);
	}
	
	public String getRibbon() {
		return getParam(PARAM.ribbon, String.class);
	}
	
	public boolean isMaximizeMap() {
		return isFlagSet(PARAM.maximizemap);
	}
	
	/**
	 * Unlike isMaximizeMap, this tells an explicit false apart from an absent value.
	 */
	public boolean isMaximizeMapSet() {
		/*
		 * Define as "set", when there is some value set explicitly in the call parameters.
		 */
		return getParam(PARAM.maximizemap, Boolean.class) != null; 
	}

	public String getGpTool() {
		return getParam(PARAM.gp_tool, String.class);
	}
	
	public String toQueryStringWithAuth() {
		return buildQueryString(true);
	}

	public String toQueryString() {
		return buildQueryString(false);
	}
	
	/**
	 * Works on a clone of params, so replacing the tool, adding credentials and removing secrets
	 * never change this object. Secrets are removed after putAuth, and the user and password it
	 * adds are kept. The LinkedHashMap places client-side params after the regular ones, and
	 * within each group the EnumMap gives enum order.
	 */
	private String buildQueryString(boolean withAuth) {
		EnumMap<PARAM, Object> paramsCopy = params.clone();
		putTool(paramsCopy);
		if (withAuth) {
			putAuth(paramsCopy);
		}
		removeSecrets(paramsCopy);
		EnumMap<PARAM_CLIENT_SIDE, Object> clientParamsCopy = clientSideParams.clone();
		Map<Object, Object> combinedMap = new LinkedHashMap<>();
		combinedMap.putAll(paramsCopy);
		combinedMap.putAll(clientParamsCopy);
		return new QueryStringBuilder().withParams(combinedMap).setExtraQuery(sessionId).build();
	}

	/**
	 * Without a project, getToolUrl returns null, and that null replaces the tool entry.
	 */
	private void putTool(EnumMap<PARAM, Object> paramsCopy) {
		TOOL tool = this.getTool();
		if (tool == null) { 
			return;
		}
		paramsCopy.put(PARAM.tool, getToolUrl(tool));
	}

	/**
	 * Applies only to an authenticated login context. The user is always added, and the password
	 * only when it is not clear text.
	 */
	private static void putAuth(EnumMap<PARAM, Object> paramsCopy) {
		LoginContext context = AuthContext.current();
		if (context != null && context.isAuthenticated()) {
			paramsCopy.put(PARAM.user, context.getUser());
			if (!context.getPassword().isClearText()) {
				paramsCopy.put(PARAM.password, context.getPassword());
			}
		}
	}

	private static void removeSecrets(EnumMap<PARAM, Object> paramsCopy) {
		paramsCopy.remove(PARAM.synergis_session);
		paramsCopy.remove(PARAM.user_agol);
		paramsCopy.remove(PARAM.password_agol);
		// remove change password fields too
		paramsCopy.remove(PARAM.password_change);
		paramsCopy.remove(PARAM.password_change_repeat);
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	
	public String getLayerId() {
		return getParam(PARAM.layerid, String.class);
	}

	public String getFidset() {
		return getParam(PARAM.fidset, String.class);
	}
	
	public String getRasterLayerId() {
		return getParam(PARAM.raster_layer_id, String.class);
	}

	public String getRasterTargetValues() {
		return getParam(PARAM.raster_target_values, String.class);
	}
	
	public String getSubaction() {
		return getParam(PARAM.subaction, String.class);
	}
	
	public String getPrintFields() {
		return getParam(PARAM.printfields, String.class);
	}
	
	public String getPrintValues() {
		return getParam(PARAM.printvalues, String.class);
	}
	
	public String getTemplateId() {
		return getParam(PARAM.template_id, String.class);
	}
	
	/**
	 * True only for the exact, case-sensitive action "open".
	 */
	public boolean isOpen() {
		String action = getParam(PARAM.action, String.class);
		return "open".equals(action);
	}

	/**
	 * The loader is created once from this instance, but load() runs on every call.
	 */
	public SAVED_STATE_Client getSavedState() {
		if (savedState == null) {
			savedState = new SavedStateLoader().from(this);
		}
		return savedState.load();
	}

	@Override
	public String toString() {
		// The four password keys are masked as "***", and other values print as stored.
		// Client-side params and errors are not included.
		LogBuffer b = new LogBuffer("Call Parameters");
		for (Map.Entry<PARAM, Object> param : params.entrySet()) {
			Object val = "***";
			// do not log passwords in cleartext
			if (param.getKey() != PARAM.password && param.getKey() != PARAM.password_agol
					&& param.getKey() != PARAM.password_change && param.getKey() != PARAM.password_change_repeat) {
				val = param.getValue();
			}
			b.append(param.getKey().name(), val);
		}
		return b.toString();
	}
}
