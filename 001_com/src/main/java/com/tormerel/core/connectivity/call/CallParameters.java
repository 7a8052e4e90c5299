/*
 * Holds the parameters of one request in enum-keyed maps: converted values, the user message
 * recorded when a value failed conversion, and client-side values. setParameter converts language,
 * tool and client strings as they arrive; if a conversion fails it records an error instead of
 * storing the value. getParameter reads values back and also forwards any recorded client error to
 * the session StatusTracker. Postfix-allowed parameters are stored as lists of Parameter2 entries,
 * which the postfix helpers split up for edit actions, coordinate markers, geoprocessing and
 * display strings. The stored values can be turned into a parameter list, an encoded query or a
 * URL; the edit objects and the saved-state loader are created on first use and kept in fields.
 */
package com.tormerel.core.connectivity.call;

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
import com.tormerel.core.application.Project;
import com.tormerel.core.application.ProjectReference;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.session.ReloadGuard;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.client.HttpClientUtil;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.client.resolver.GuiClient;
import com.tormerel.core.config.project.Tool_Web_Integration_Customtool_;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.ParameterLists;
import com.tormerel.core.connectivity.request.edit.extedit.ExtEditRequests;
import com.tormerel.core.connectivity.editing.EditLayerInfo;
import com.tormerel.core.connectivity.editing.ExtCallAction;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.controller.PARAM_CLIENT_SIDE;
import com.tormerel.core.controller.RequestRoute;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.UserMessage;
import com.tormerel.core.util.http.servlet.ParameterValueType;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.GeometryOperations;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.impl.cache.MeetingPointSymbol;
import com.tormerel.functions.impl.crs.ProjectionResolver;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.tool.ToolCatalog;
import com.tormerel.functions.impl.tool.ToolEntry;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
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
 * This bean is the central storage of metainfos belonging to a single requests. Metainfo can be
 * userprofile, language, selected tool and more.
 * 
 *
 */
public class CallParameters implements SessionValue {

  /**
   * Tools that may be activated externally over the URL via the tool parameter.
   */
  private static final EnumSet<TOOL> ALLOWED_URL_TOOLS =
      EnumSet.of(TOOL.EDIT, TOOL.IDENTIFY_LAYER, TOOL.IDENTIFY_MAPTIP, TOOL.HELP, TOOL.MARKUP,
          TOOL.LABEL, TOOL.UPLOAD_GEODATA, TOOL.RASTERINFO, TOOL.MEASURE_POINT, TOOL.MEASURE_LINE,
          TOOL.MEASURE_AREA, TOOL.MEASURE_PERPENDICULAR, TOOL.MEASURE_ARCLENGTH, TOOL.PRINT);

  /**
   * Logger used for the warnings about duplicated or redundant postfixed parameters.
   */
  private final static Logger LOG = Logs.CONTROLLER;

  /**
   * A postfix-allowed parameter holds a list of Parameter2 entries whose names carry the postfix;
   * other parameters hold a single converted value such as a Language, TOOL or GuiClient.
   */
  private EnumMap<PARAM, Object> values = new EnumMap<>(PARAM.class);
  /**
   * Holds the message from a failed setParameter conversion for each parameter. remove clears it,
   * and merge replaces or clears it together with the value.
   */
  private EnumMap<PARAM, UserMessage> userMessages = new EnumMap<>(PARAM.class);
  /**
   * Written only by setClientSideParameter and read only by buildUrl, where these entries come
   * after the regular parameters.
   */
  private EnumMap<PARAM_CLIENT_SIDE, Object> clientSideValues = new EnumMap<>(PARAM_CLIENT_SIDE.class);

  private final RequestRoute controller;
  /**
   * Explicit override set through setClient; getClient returns it in preference to the stored
   * client parameter.
   */
  private GuiClient client;
  /**
   * Passed to HttpClientUtil.format in buildUrl; it stays null until setEncoding is called.
   */
  private String encoding;

  /**
   * Created on the first getSavedState call and reused for later calls.
   */
  private SavedStateLoader savedStateProvider;
  /**
   * Kept once built. If building throws, it stays null and the next getExtEdit call tries again.
   */
  private ExtEdit extEdit;
  private ExtEditForRest extEditForRest;

  protected CallParameters(RequestRoute controller) {
    this.controller = controller;
  }

  public RequestRoute getController() {
    return controller;
  }

  /**
   * Copies every non-void value of other over this one, so the other object wins on conflicts.
   * Parameters that are void in other keep their own value and message here.
   */
  public void merge(CallParameters other) {
    if (other == null) {
      return;
    }
    boolean addedOrModified = false;
    for (PARAM param : PARAM.values()) {
      Object otherValue = other.values.get(param);
      if (Objects.isVoid(otherValue)) {
        continue;
      }

      // put returns the previous value; a missing previous value counts as a change because
      // equals(null) is false. The message is then taken from other, or removed when other has
      // none, so a stale message never stays next to a replaced value.
      addedOrModified |= !otherValue.equals(values.put(param, otherValue));

      if (!Objects.isVoid(other.userMessages.get(param))) {
        userMessages.put(param, other.userMessages.get(param));
      } else {
        userMessages.remove(param);
      }
    }

    // Traces only when a value was really added or changed; toString masks sensitive values.
    if (addedOrModified && Logs.CLIENT.isTraceEnabled()) {
      Logs.CLIENT.trace(toString());
    }
  }

  /**
   * A void value returns with no change, so this method cannot clear a parameter; remove does
   * that. After a failed conversion the error is recorded and any earlier value for the parameter
   * stays in place.
   */
  public void setParameter(PARAM param, Object value) {
    if (Objects.isVoid(value)) {
      return;
    }
    try {
      switch (param) {
        // The value must be a String here; a ClassCastException falls into the generic catch below
        // and is reported as an unsupported language.
        case language:
          value = Language.fromString((String) value);
          break;
        case tool:
          // resolveTool and resolveClient read the project parameter, so project has to be set
          // before tool or client for custom-tool lookup and project-based client resolution to
          // work.
          value = resolveTool(value);
          break;
        case client:
          value = resolveClient(value);
          break;
        default:
          // no transformation
      }
    } catch (UncheckedException e) {
      // Errors already composed by resolveTool (a tool not allowed over the URL, or an unknown
      // tool) propagate to the caller unchanged. They are not stored as user messages.
      throw e;
    } catch (Exception e) {
      // compose exception
      UncheckedException error;
      switch (param) {
        case language:
          error = new UncheckedException("Unsupported requested locale " + (String) value
              + ". Allowed values are: " + Arrays.toString(Language.values()), e,
              CLIENT_ERROR_CODE.I18N_LANGUAGE_NOT_SUPPORTED, (String) value);
          break;
        case tool:
          error = new UncheckedException("Requested tool not recognized: " + (String) value, e,
              CLIENT_ERROR_CODE.EXTCALL_TOOL_NOT_POSSIBLE, (String) value);
          break;
        default:
          // Other failures are reported with the key and value joined, e.g. a bad value "xyz" for
          // client gives the text "client=xyz".
          String keyValueSeparator = "=";
          String keyValuePair = param + keyValueSeparator + (String) value;
          error = new UncheckedException("Unsupported call parameter " + keyValuePair, e,
              CLIENT_ERROR_CODE.EXTCALL_INVALID_KEY, keyValuePair);
          break;
      }
      // Stores the user message under this parameter and logs the exception; the caller keeps
      // going with the other parameters.
      recordError(param, error);
      return; // continue with non-affected parameter values
    }

    // in any ok case put the value
    this.values.put(param, value);
  }

  /**
   * A built-in tool name is accepted only if it is in ALLOWED_URL_TOOLS. If TOOL.fromString
   * rejects the name, the name is matched against the extcall ids of the project's custom tools. A
   * custom tool found this way skips the URL whitelist. For example, "mytool" matches a custom
   * tool whose extcall id is "MyTool", because the comparison ignores case.
   */
  private Object resolveTool(Object value) {
    Object newValue;
    try {
      TOOL tool_ = TOOL.fromString((String) value);
      if (!ALLOWED_URL_TOOLS.contains(tool_)) {
        throw new UncheckedException("The tool '" + tool_
            + "' can not be activated over the URL. Only these tools can be "
            + "activated over the url: " + ALLOWED_URL_TOOLS, null,
            CLIENT_ERROR_CODE.EXTCALL_TOOL_NOT_POSSIBLE, tool_.name());
      }
      newValue = tool_;
    } catch (IllegalArgumentException ex) {
      String toolename = (String) value;
      newValue = value;
      // check project custom tools
      if (!Objects.isVoid(this.getProject())) {
        newValue = findToolByExtcallId(toolename);
      }
      if (!(newValue instanceof TOOL)) {
        throw new UncheckedException("No tool named " + toolename, ex,
            CLIENT_ERROR_CODE.EXTCALL_TOOL_NOT_POSSIBLE, toolename);
      }
    }
    return newValue;
  }

  /**
   * "flex", in any case, is resolved by ClientFacade.getClientForName for the project; any other
   * value goes through GuiClient.fromString. A client that is not a map widget is kept as parsed,
   * and any map-widget client is replaced by the project's client.
   */
  private Object resolveClient(Object value) {
    Object newValue;
    try {
      GuiClient client;
      if (isFlex((String) value)) {
        client = ClientFacade.getClientForName(this.getProject());
      } else {
        client = GuiClient.fromString((String) value);
      }

      if (client.isNotMapWidget()) {
        // keep as is because no mapwidget
        newValue = client;
      } else {
        newValue = ClientFacade.getClientForProject(this.getProject());
      }
    } catch (IllegalArgumentException e2) {
      ErrorHandler2.handleThrowable(e2);
      newValue = ClientFacade.getClientForProject(this.getProject());
    }
    return newValue;
  }

  private static boolean isFlex(String value) {
    return "flex".equalsIgnoreCase(value);
  }

  /**
   * Stores the value as given, without conversion or a void check.
   */
  protected void setClientSideParameter(PARAM_CLIENT_SIDE param, Object value) {
    this.clientSideValues.put(param, value);
  }

  /**
   * The message is what getParameter later forwards to the StatusTracker each time this parameter
   * is read.
   */
  protected void recordError(PARAM param, UncheckedException exception) {
    this.userMessages.put(param, exception.getUserMessage());

    exception.log();
  }

  /**
   * This is the method that matches if a tool name given over the <code>tool=</code> URL parameter
   * is a tool name over a custom tool configuration via an
   * {@link Tool_Web_Integration_Customtool_ extcall id}. Note that user roles are not examined here
   * as well as other preconditions for the tool to be shown to the user.
   * 
   * @param extcallid
   *          the <code>extcall id</code> given over the <code>tool</code> URL parameter
   */
  private TOOL findToolByExtcallId(String extcallid) {
    // A void id never matches.
    if (Objects.isVoid(extcallid)) {
      return null;
    }

    // Resolves the project on every call and walks each tool's entries; only entries whose config
    // is a custom-tool configuration are compared. The first tool with an extcall id equal to the
    // given id, ignoring case, wins.
    Project project = Project.resolve(new ProjectReference(this.getProject()));
    ToolCatalog catalog = project.getToolCatalog();
    for (TOOL tool : catalog.getTools()) {
      // custom tools may have more than one entry -
      // find the one with the matching extcall id
      for (ToolEntry toolEntry : catalog.findEntries(tool, true)) {
        if (toolEntry.getConfig() instanceof Tool_Web_Integration_Customtool_) {
          if (extcallid.equalsIgnoreCase(((Tool_Web_Integration_Customtool_) toolEntry.getConfig())
              .getExtcallid())) {
            return tool;
          }
        }
      }
    }
    return null;
  }

  /**
   * Gives the project's extcall id for the tool, or null when no project is set. putToolParam uses
   * this value as the tool parameter in built URLs.
   */
  public String getToolUrl(TOOL tool) {
    String project = this.getProject();
    if (Objects.isVoid(project)) {
      return null;
    }
    return Project.resolve(new ProjectReference(project)).getToolExtCallId(tool);
  }

  /**
   * Any recorded client error for this parameter is pushed to the session StatusTracker before the
   * value is read, so every read of a failed parameter reports it again, even when the value is
   * null.
   */
  protected <T> T getParameter(PARAM param, Class<T> type) {
    Object value = this.values.get(param);

    UserMessage userMessage = userMessages.get(param);
    if (userMessage != null) {
      ErrorCode errorCode = userMessage.getCode();
      if (errorCode instanceof CLIENT_ERROR_CODE && StatusTracker.getInstanceFromSession() != null) {
        CLIENT_ERROR_CODE code = (CLIENT_ERROR_CODE) errorCode;
        StatusTracker.getInstanceFromSession().setUserMessage(code, userMessage.getParams());
      }
    }

    if (value == null) {
      return null;
    }

    // Requests for ArrayList or Object return the raw value, which is how the postfix helpers get
    // the whole entry list. A non-list value is cast directly, and a stored type that differs from
    // the requested one throws ClassCastException.
    if (type == ArrayList.class || type == Object.class || !(value instanceof ArrayList)) {
      return type.cast(value);
    }

    T result = null;
    // For a list read as another type, only the entry whose lower-cased name equals the parameter
    // name exactly is used, which is the entry without a postfix. For example, a list holding only
    // editaction_1 gives null when read as a String.
    for (Object element : (ArrayList<?>) value) {
      // the list elements are not necessarily parameters, e.g. values parsed as Double
      if (element instanceof Parameter2) {
        Parameter2 parameter = (Parameter2) element;
        if (parameter.getName().toLowerCase().equals(param.name())) {
          result = type.cast(parameter.getValue());
          break;
        }
      }
    }
    return result;
  }

  /**
   * Compares the String.valueOf form of the stored value; an absent value never matches, not even
   * a null argument.
   */
  public boolean matches(PARAM param, String value) {
    Object existingValue = this.values.get(param);
    if (existingValue != null) {
      return String.valueOf(existingValue).equals(value);
    }
    return false;
  }

  /**
   * Clears the value and its message together, but only when a value exists; a message recorded
   * for a parameter that never got a value stays.
   */
  public Object remove(PARAM param) {
    Object remove = values.get(param);
    if (remove != null) {
      values.remove(param);
      this.userMessages.remove(param);
    }
    return remove;
  }

  public boolean isEmpty() {
    return values.isEmpty();
  }

  /**
   * Walks PARAM in declaration order, so the list follows that order. Each read may re-report
   * recorded errors. A postfix-allowed parameter expands to all of its entries, and any other
   * parameter becomes one entry holding String.valueOf of its value.
   */
  public ParameterList toParameterList() {
    ParameterList list = new ParameterList();
    // add values
    for (PARAM param : PARAM.values()) {
      Object value = getParameter(param, Object.class);
      if (!Objects.isVoid(value)) {
        if (param.isPostfixAllowed()) {
          list.addAll(ParameterLists.fromCollection(toEntryList(value)));
        } else {
          list.add(new Parameter2(param.name(), String.valueOf(value)));
        }
      }
    }
    return list;
  }

  /**
   * The parameters of the external call as a URL query ("name=value&..."), values URL-encoded.
   */
  public String getExtCallParamsWithCredentials() {
    return toQuery(true);
  }

  /**
   * The parameters of the external call as a URL query, without the credential parameters (user,
   * username, password, ...).
   */
  public String getExtCallParamsWithoutCredentials() {
    return toQuery(false);
  }

  /**
   * Names and values are form-encoded as UTF-8 and joined with '&', e.g. scale=1000 and a value "a
   * b" become "scale=1000&x=a+b" for a parameter x. Credential filtering applies only when
   * withCredentials is false.
   */
  private String toQuery(boolean withCredentials) {
    StringBuilder query = new StringBuilder();
    for (Parameter2 parameter : toParameterList()) {
      if (!withCredentials && isCredential(parameter.getName())) {
        continue;
      }
      if (query.length() > 0) {
        query.append('&');
      }
      query.append(URLEncoder.encode(parameter.getName(), StandardCharsets.UTF_8)).append('=')
          .append(URLEncoder.encode(parameter.getValue(), StandardCharsets.UTF_8));
    }
    return query.toString();
  }

  /**
   * Matches the name case-sensitively against PARAM names. A name that matches no PARAM, such as a
   * postfixed entry name, counts as non-credential.
   */
  private static boolean isCredential(String name) {
    for (PARAM param : PARAM.values()) {
      if (param.name().equals(name)) {
        return param.getType() == ParameterValueType.CREDENTIAL;
      }
    }
    return false;
  }

  /**
   * Unchecked cast with no runtime check here; a wrong element type only shows up when an element
   * is used.
   */
  @SuppressWarnings("unchecked")
  private static List<Parameter2> toEntryList(Object value) {
    return (List<Parameter2>) value;
  }

  /**
   * @return the project of the call (parameter "project"), null if none
   */
  public String getProjectId() {
    return getParameter(PARAM.project, String.class);
  }

  /**
   * Parse the language parameter
   * 
   * @return a language
   */
  public Language getLanguage() {
    // When no language is stored, the saved state's language is converted through setParameter. If
    // that conversion fails, an error is recorded, nothing is stored, and the saved state is
    // consulted again on the next call.
    if (!this.values.containsKey(PARAM.language)) {
      SAVED_STATE_Client savedState = getSavedState();
      if (savedState != null && savedState.getLanguage() != null) {
        setParameter(PARAM.language, savedState.getLanguage());
      }
    }

    return getParameter(PARAM.language, Language.class);
  }

  /**
   * Parse the tool parameter
   * 
   * @return a tool
   */
  public TOOL getTool() {
    return getParameter(PARAM.tool, TOOL.class);
  }

  /**
   * Parse the client parameter
   * 
   * @return the used client.
   */
  public GuiClient getClient() {
    // The setClient override takes precedence over the parsed client parameter.
    if (client != null) {
      return client;
    }
    return getParameter(PARAM.client, GuiClient.class);
  }

  public void setClient(GuiClient client) {
    this.client = client;
  }

  public Double getDpi() {
    return getParameter(PARAM.dpi, Double.class);
  }

  public Integer getEpsg() {
    return getParameter(PARAM.epsg, Integer.class);
  }

  /**
   * Each bound may come from either naming form, so xmin can be combined with extentMaxX and the
   * other long forms.
   */
  public boolean hasExtent() {
    return getXmin() != null && getYmin() != null && getXmax() != null && getYmax() != null;
  }

  public String getGeoBookmark() {
    return getParameter(PARAM.geo_bookmark, String.class);
  }

  /**
   * The short name wins when both forms are present; the same holds for the other three bounds.
   */
  public Double getXmin() {
    Double x = getParameter(PARAM.xmin, Double.class);
    if (x == null) {
      x = getParameter(PARAM.extentMinX, Double.class);
    }
    return x;
  }

  public Double getYmin() {
    Double y = getParameter(PARAM.ymin, Double.class);
    if (y == null) {
      y = getParameter(PARAM.extentMinY, Double.class);
    }
    return y;
  }

  public Double getXmax() {
    Double x = getParameter(PARAM.xmax, Double.class);
    if (x == null) {
      x = getParameter(PARAM.extentMaxX, Double.class);
    }
    return x;
  }

  public Double getYmax() {
    Double y = getParameter(PARAM.ymax, Double.class);
    if (y == null) {
      y = getParameter(PARAM.extentMaxY, Double.class);
    }
    return y;
  }

  /**
   * Returns true at once when x and y are already set, ignoring lat/lon. Otherwise, if both lon
   * and lat are present, the point (lon as x, lat as y) is reprojected from WKID 4326 to the map's
   * primary spatial reference.
   */
  public boolean convertLatLon() {
    if (this.getX2() != null && this.getY2() != null) {
      return true;
    }

    if (this.getLon() != null && this.getLat() != null) {
      MapServiceContext context = MapServiceContext.getCurrent();
      Pair<?, ?> pair = context.getVectorService().reprojectSingle(
          PointCollPoint.singlepart(Coordinate.xy(this.getLon(), this.getLat()), SpatialReferences.fromWkid(4326)),
          context.getPrimarySpatialReference());
      // A null result or an invalid point reports EXTCALL_INVALID_LATLON through the session
      // tracker and returns false.
      if (pair == null || pair.getRight() instanceof PointCollInvalidPoint) {
        setParameter(PARAM.lon, null);
        setParameter(PARAM.lat, null);
        StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.EXTCALL_INVALID_LATLON, this.getLat(),
            this.getLon());
        return false;
      } else {
        IPointCollSinglepoint point = (IPointCollSinglepoint) pair.getRight();
        // Storing x and y means that a second call takes the early return above.
        setParameter(PARAM.x, point.getCoordinate().getX());
        setParameter(PARAM.y, point.getCoordinate().getY());
      }
      return true;
    }
    return false;
  }

  /**
   * An absent margin counts as 0.
   */
  public int getMapMargin() {
    Integer mm = getParameter(PARAM.mapmargin, Integer.class);
    if (mm != null) {
      return mm;
    }
    return 0;
  }

  public boolean isMapAdv() {
    return isTrue(PARAM.map_adv);
  }

  /**
   * @param name
   *          name of property to get, maybe null
   * @return value of property with given name or false if such parameter does not exist
   */
  private boolean isTrue(PARAM name) {
    // Only a stored Boolean TRUE counts; an absent parameter gives false.
    return Boolean.TRUE.equals(getParameter(name, Boolean.class));
  }

  /**
   * The marker flag is honoured only when a centre point x/y is present.
   */
  public boolean isMarkerEnabled() {
    if (getX2() != null && getY2() != null) {
      return isTrue(PARAM.marker);
    }
    return false;
  }

  public boolean hasWidthHeight() {
    return getWidth() != null && getHeight() != null;
  }

  public Integer getWidth() {
    return getParameter(PARAM.width, Integer.class);
  }

  public Integer getHeight() {
    return getParameter(PARAM.height, Integer.class);
  }

  public Double getX2() {
    return getParameter(PARAM.x, Double.class);
  }

  public Double getY2() {
    return getParameter(PARAM.y, Double.class);
  }

  private Integer getGeoTf() {
    return getParameter(PARAM.geo_tf, Integer.class);
  }

  private Double getLat() {
    return getParameter(PARAM.lat, Double.class);
  }

  private Double getLon() {
    return getParameter(PARAM.lon, Double.class);
  }

  public Double getScale() {
    return getParameter(PARAM.scale, Double.class);
  }

  public Double getRotation() {
    return getParameter(PARAM.rotation, Double.class);
  }

  public String getView() {
    return getParameter(PARAM.view, String.class);
  }

  public String getBasemapView() {
    return getParameter(PARAM.basemapview, String.class);
  }

  public String getStateId() {
    return getParameter(PARAM.stateID, String.class);
  }

  public boolean isRawState() {
    return isTrue(PARAM.raw_state);
  }

  public boolean isExternalState() {
    return isTrue(PARAM.external_state);
  }

  public String getImageFormat() {
    return getParameter(PARAM.image_format, String.class);
  }

  public boolean isExcludeNorthAndScale() {
    return isTrue(PARAM.exclude_north_and_scale);
  }

  public String getUserProfile() {
    return getParameter(PARAM.userprofile, String.class);
  }

  public String getQueryPreset() {
    return getParameter(PARAM.query_preset, String.class);
  }

  public String getMode() {
    return getParameter(PARAM.mode, String.class);
  }

  public String getProject() {
    return getParameter(PARAM.project, String.class);
  }

  /**
   * @return the group id, or the country code if no group id is given
   */
  public String getGroupOrCountry() {
    // A null, empty or whitespace-only group id falls back to the country code, which may also be
    // null.
    String group_id = getParameter(PARAM.group_id, String.class);
    if (StringUtils.isBlank(group_id)) {
      group_id = getParameter(PARAM.countrycode, String.class);
    }
    return group_id;
  }

  public String getRoles() {
    String roles = getParameter(PARAM.roles, String.class);
    // A void roles value is returned as null, so callers test only for null.
    if (Objects.isVoid(roles)){
      return null;
    }
    return roles;
  }

  public String getAction() {
    return getParameter(PARAM.action, String.class);
  }

  public String getGui() {
    return getParameter(PARAM.gui, String.class);
  }

  /**
   * Built from the full parameter list on first call. A failure is logged and null is returned;
   * the next call tries again.
   */
  public ExtEdit getExtEdit() {
    if (extEdit == null) {
      try {
        extEdit = ExtEditRequests.extEdit(createEditRequest(toParameterList()));
      } catch (UncheckedException e) {
        e.log();
      }
    }
    return extEdit;
  }

  public ExtEditForRest getExtEditForRest() {
    if (extEditForRest == null) {
      try {
        extEditForRest = ExtEditRequests.extEditForRest(createEditRequest(toParameterList()));
      } catch (UncheckedException e) {
        e.log();
      }
    }
    return extEditForRest;
  }

  /**
   * The layer id and key field come from the given list, while skip_checks and the action fields
   * come from this object's stored values. One action is created per editaction postfix. For
   * example, editaction_1=insert with editfields_1=a and editvalues_1=5 gives one action with
   * postfix "_1", fields "a" and values "5".
   */
  public EditLayerInfo createEditRequest(ParameterList list) {
    Validate.notNull(list, "Parameters argument must not be null!");
    String editLayerId = Parameter2.findValue(PARAM.editlayerid.name(), list);
    String editKeyField = Parameter2.findValue(PARAM.editkeyfield.name(), list);
    Boolean skipChecks = isTrue(PARAM.skip_checks);
    List<ExtCallAction> actions = new ArrayList<>();
    for (String editPostfix : getPostfixes(PARAM.editaction)) {
      String editAction = getPostfixedValue(PARAM.editaction, editPostfix);
      String editFields = getPostfixedValue(PARAM.editfields, editPostfix);
      String editValues = getPostfixedValue(PARAM.editvalues, editPostfix);
      String editKeyValue = getPostfixedValue(PARAM.editkeyvalue, editPostfix);
      String geometry = getPostfixedValue(PARAM.geometry, editPostfix);
      actions.add(new ExtCallAction(editAction, editFields, editValues, editKeyValue, geometry, editPostfix));
    }

    return new EditLayerInfo(list, editLayerId, editKeyField, skipChecks, actions);
  }

  /**
   * Each postfix is the part of an entry's name after the parameter name, so entries editaction
   * and editaction_2 give "" and "_2". Postfixes that would spell another PARAM starting with this
   * one are dropped. A postfix given twice is listed twice.
   */
  private List<String> getPostfixes(PARAM paramWithPostfix) {
    if (paramWithPostfix.isPostfixAllowed()) {
      List<String> postfixes = new ArrayList<>();
      List<String> excludePostfix = collectPostfixes(paramWithPostfix);
      Object value = getParameter(paramWithPostfix, Object.class);
      if (value != null) {
        List<Parameter2> entries = toEntryList(value);
        for (Parameter2 par : entries) {
          String postfix = par.getName().substring(paramWithPostfix.toString().length());
          if (!excludePostfix.contains(postfix)) {
            postfixes.add(postfix);
          }
        }
        return postfixes;
      }
    }
    return new ArrayList<>();
  }

  /**
   * Throws IllegalArgumentException through Validate when two entries share the postfix, e.g.
   * editfields_1 given twice; no entry gives null.
   */
  private String getPostfixedValue(PARAM parameterWithPostfix, String postfix) {
    String result = null;
    List<Parameter2> matchingParameters = findPostfixedEntries(parameterWithPostfix, postfix);
    Validate.isTrue(matchingParameters.size() <= 1,
        "There must never be more than one param for a given postfix (param:'" + parameterWithPostfix + "', postfix:'" + postfix
            + "', foundParams:'" + matchingParameters + "')");
    if (matchingParameters.size() > 0) {
      result = matchingParameters.get(0).getValue();
    }
    return result;
  }

  /**
   * Collects all entries that have the given postfix for the given parameter, example:
   * parameterWithPostfix="editkeyvalue", postfix="_XY" - will match parameters
   * "editkeyvalue_XY=someValue" but not matching "editkeyvalue_XY_otherpostfix=someValue" or
   * "editkeyvalue=someValue"
   * 
   * @param parameterWithPostfix
   *          the parameter to fetch
   * @param postfix
   *          the postfix to match exactly
   * @return all entries that have the given postfix for the given parameter
   */
  protected List<Parameter2> findPostfixedEntries(PARAM parameterWithPostfix, String postfix) {
    // Matches the parameter name plus postfix exactly, ignoring case, so a postfix of "_1" does
    // not pick up "_12" or the entry without a postfix. Parameters that do not allow postfixes
    // give an empty list.
    if (parameterWithPostfix.isPostfixAllowed()) {
      List<Parameter2> result = new ArrayList<>();
      String expectedParameter = parameterWithPostfix.toString() + postfix;
      Object value = getParameter(parameterWithPostfix, Object.class);
      if (value != null) {
        // iterate over all parameters
        List<Parameter2> entries = toEntryList(value);
        for (Parameter2 par : entries) {
          if (par.getName().toLowerCase().equals(expectedParameter.toLowerCase())) {
            result.add(par);
          }
        }
        return result;
      }
    }
    return new ArrayList<>();
  }

  /**
   * Exactly one entry for the postfix gives that entry followed by every gp_param_name and then
   * gp_param_value entry with the same postfix, as unencoded "name=value" pieces joined by '&'.
   * Any other count logs a warning and gives null, which appendSeparated skips.
   */
  private String formatPostfixedParam(PARAM postfixedParam, String postfix) {
    List<Parameter2> matchingParams = findPostfixedEntries(postfixedParam, postfix);
    if (matchingParams.size() == 1) {
      // add the postfixed parameter itself
      StringBuilder gp_param_string = new StringBuilder();
      gp_param_string.append(postfixedParam).append(postfix).append("=").append(matchingParams.get(0).getValue());
      // add additional param name
      List<Parameter2> names = findPostfixedEntries(PARAM.gp_param_name, postfix);
      for (Parameter2 pName : names) {
        gp_param_string.append("&").append(PARAM.gp_param_name).append(postfix).append("=").append(pName.getValue());
      }
      // add additional param values
      List<Parameter2> additionalParamValues = findPostfixedEntries(PARAM.gp_param_value, postfix);
      for (Parameter2 par : additionalParamValues) {
        gp_param_string.append("&").append(PARAM.gp_param_value).append(postfix).append("=").append(par.getValue());
      }
      return gp_param_string.toString();

    } else {
      // log warning
      ThrowableUtil.logWarning(LOG, "a " + postfixedParam.toString() + " parameter (" + postfixedParam.toString()
          + postfix + ") is specified multiple times in the request, ignoring all respective params", null);
      return null;
    }
  }

  /**
   * Any other PARAM whose name begins with this one's name reserves the remaining characters as a
   * postfix, so its entries are never read as postfixed copies of this parameter.
   */
  private static List<String> collectPostfixes(PARAM paramWithPostfix) {
    if (paramWithPostfix.isPostfixAllowed()) {
      List<String> postfixes = new ArrayList<>();
      for (PARAM param : PARAM.values()) {
        if (param != paramWithPostfix) {
          if (param.toString().startsWith(paramWithPostfix.toString())) {
            postfixes.add(param.toString().substring(paramWithPostfix.toString().length()));
          }
        }
      }
      return postfixes;
    }
    return new ArrayList<>();
  }

  /**
   * Returns null when no coordmarker_lat_lon entries exist. Otherwise it returns a markup whose
   * images are the points that parsed and reprojected, which may be none.
   */
  public MARKUP_Client getMarkup() {
    List<String> postfixes = getPostfixes(PARAM.coordmarker_lat_lon);
    if (!postfixes.isEmpty()) {
      MARKUP_Client markup = new MARKUP_Client();
      // Keyed by the parsed WGS84 point so that each reprojected point can be linked back to its
      // image.
      Map<IPointCollSinglepoint, MARKUP_IMAGE_Client> coords = new HashMap<>();
      for (String suffix : postfixes) {
        List<Parameter2> paramsPerSuffix = findPostfixedEntries(PARAM.coordmarker_lat_lon, suffix);
        List<Parameter2> markerIds = findPostfixedEntries(PARAM.coordmarker_id, suffix);

        for (int i = 0; i < paramsPerSuffix.size(); i++) {
          Parameter2 param = paramsPerSuffix.get(i);
          MeetingPointSymbol mps;
          // When the counts differ, every entry for this postfix uses the default meeting point;
          // when they match, entries are paired by index.
          if (paramsPerSuffix.size() != markerIds.size()) {
            ThrowableUtil.logDebug(Logs.CLIENT,
                "marker_latlon param found without associated marker_id param, continuing with default marker_id", null);
            mps = ProjectSession.getCurrent().getProject().findMeetingPoint((String) null);
          } else {
            mps = ProjectSession.getCurrent().getProject().findMeetingPoint(markerIds.get(i).getValue());
            // An id that names no meeting point also falls back to the default.
            if (mps == null) {
              mps = ProjectSession.getCurrent().getProject().findMeetingPoint((String) null);
              ThrowableUtil.logDebug(Logs.CLIENT, "marker_latlon param found with invalid associated marker_id param ("
                  + markerIds.get(i).getValue() + "), continuing with default marker_id", null);
            }
          }

          // Parsing the coords
          String[] pairs = param.getValue().split(";");
          for (String p : pairs) {
            String[] coord = p.split(" ");
            // Avoiding empty test coords
            if (coord.length > 1) {
              MARKUP_IMAGE_Client image = new MARKUP_IMAGE_Client();
              GEOMETRY geometry = new GEOMETRY();
              geometry.setType(Geometry_Type_List.POINT);
              // Swaps to x/y order: "47.1 8.5" becomes the geometry "8.5 47.1", read in WKID 4326
              // below.
              geometry.setGeometry(coord[1] + " " + coord[0]);
              image.setGEOMETRY(geometry);
              image.setMp_Offset_X_Px(BigInteger.valueOf(mps.getOffsetXPx()));
              image.setMp_Offset_Y_Px(BigInteger.valueOf(mps.getOffsetYPx()));
              image.setId_Image(mps.getImageId());
              image.setMeetingptsymimage(mps.getImage());
              IPointColl parsed = PointColl.parseCommGeometry(geometry, SpatialReferences.fromWkid(4326), RestContext.getInstance());
              if (parsed instanceof IPointCollSinglepoint) {
                coords.put((IPointCollSinglepoint) parsed, image);
              } else {
                ThrowableUtil.logDebug(Logs.CLIENT, "unparseable coord string found (" + p + "), ignoring coord", null);
              }
            }
          }
        }
      }

      MapServiceContext context = MapServiceContext.getCurrent();
      ProjectionResolver spatialReferenceHelper = context.getSpatialReferenceHelper();
      GeometryOperations vectorService = context.getVectorService();

      Integer geoTf = getGeoTf();
      // When geo_tf is given, that geotransformation is resolved before all points are reprojected
      // in one call.
      if (geoTf != null) {
        spatialReferenceHelper.resolveGeotransformationsWithoutNode(
            Collections.singletonList(ProjectionResolver.geotransformationFromString(String.valueOf(geoTf))));
      }

      ISpatialReference primarySpatialReference = context.getPrimarySpatialReference();
      Map<IPointCollSinglepoint, IPointCollSinglepoint> reprojected = vectorService.reproject(coords.keySet(),
          primarySpatialReference);

      for (IPointCollSinglepoint original : reprojected.keySet()) {
        IPointCollSinglepoint proj = reprojected.get(original);
        MARKUP_IMAGE_Client image = coords.get(original);
        // Points the reprojection left without a result are logged and left out of the markup.
        if (proj != null) {
          image.getGEOMETRY().setGeometry(
              proj.toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()) + ";");
          markup.getMARKUP_IMAGES().add(image);
        } else {
          ThrowableUtil.logDebug(Logs.CLIENT, "unprojectable coord found (" + image.getGEOMETRY().getGeometry() + "), ignoring coord",
              null);
        }
      }
      return markup;
    }
    return null;
  }

  public GEOMETRY getGeometry() {
    // Only the raw geometry string is copied; the geometry type is left unset.
    String geometryString = getParameter(PARAM.geometry, String.class);
    GEOMETRY geometry = null;
    if (geometryString != null) {
      geometry = new GEOMETRY();
      geometry.setGeometry(geometryString);
    }
    return geometry;
  }

  public CENTERPOINT_SCALE_Client getCenterPointScale() {
    // Always returns an object, even when x, y or scale are absent and so null; the scale is
    // always flagged as user-chosen.
    CENTERPOINT_SCALE_Client centerPointScale = new CENTERPOINT_SCALE_Client();
    centerPointScale.setX(getParameter(PARAM.x, Double.class));
    centerPointScale.setY(getParameter(PARAM.y, Double.class));
    centerPointScale.setScale(getParameter(PARAM.scale, Double.class));
    centerPointScale.setIs_User_Scale(true);
    return centerPointScale;
  }

  /**
   * @return query string of saved state or external call
   */
  public Optional<String> buildOptionalState() {
    return new QueryStringBuilder().withRequest(this).build();
  }

  /**
   * A postfix given twice is listed twice by getPostfixes, but formatPostfixedParam then finds two
   * entries each time and returns null, so that gp_tool contributes nothing. Empty output gives an
   * empty Optional.
   */
  public Optional<String> getGpToolParams() {
    StringBuilder buf = new StringBuilder();
    List<String> alreadyAppended = new ArrayList<>();
    appendPostfixParams(PARAM.gp_tool, alreadyAppended, buf);

    if (buf.length() > 0) {
      return Optional.of(buf.toString());
    }
    return Optional.empty();
  }

  private boolean isLayerInvisible() {
    String paramValue = getParameter(PARAM.layer_visibility, String.class);
    // Anything other than exactly "on", including an absent value, counts as invisible.
    return paramValue == null || !"on".equals(paramValue);
  }

  /**
   * Neither parameter gives null, and only one of them throws. When both are set, the result is
   * "service_url=…&service_type=…&layers_invisible=true|false", with values not encoded.
   */
  public String buildServiceParams() {
    String serviceUrl = getParameter(PARAM.service_url, String.class);
    String serviceType = getParameter(PARAM.service_type, String.class);
    if (serviceUrl != null || serviceType != null) {
      if (serviceUrl != null && serviceType != null) {
        StringBuilder buf = new StringBuilder();
        appendKeyValue(PARAM.service_url.toString(), serviceUrl, buf);
        appendKeyValue(PARAM.service_type.toString(), serviceType, buf);
        appendKeyValue("layers_invisible", String.valueOf(isLayerInvisible()), buf);
        return buf.toString();
      }
      throw ThrowableUtil
          .create("all params for adding a service dynamically need to be set! available params were service_url: " + serviceUrl
              + ", service_type: " + serviceType, null);
    }
    return null;
  }

  /**
   * Appends all cd entries, then all ct entries, then display, each under its original name and
   * joined by '&'. Nothing present gives an empty string.
   */
  public String buildDisplayParams() {
    StringBuilder buf = new StringBuilder();
    appendPostfixed(PARAM.cd, buf);
    appendPostfixed(PARAM.ct, buf);
    appendParam(PARAM.display, buf);
    return buf.toString();
  }

  private void appendPostfixParams(PARAM postfixedParam, List<String> alreadyAppended, StringBuilder buf) {
    appendPostfixParamsWith(postfixedParam, alreadyAppended, this::formatPostfixedParam, buf);
  }

  protected void appendPostfixParamsWith(PARAM paramWithPostfix, List<String> alreadyAppended,
      BiFunction<PARAM, String, String> formatValue, StringBuilder buf) {
    // alreadyAppended holds postfixes from earlier calls only; it is extended after the loop, so
    // the next call with the same list skips those postfixes with a warning.
    List<String> someSuffixes = getPostfixes(paramWithPostfix);
    for (String s : someSuffixes) {
      if (!alreadyAppended.contains(s)) {
        appendSeparated(buf, formatValue.apply(paramWithPostfix, s));
      } else {
        ThrowableUtil.logWarning(LOG, "Ignore a " + paramWithPostfix + " parameter (" + paramWithPostfix
            + s + ") that is redundantly specified with the same postfix.", null);
      }
    }
    alreadyAppended.addAll(someSuffixes);
  }

  protected void appendParam(PARAM param, StringBuilder buf) {
    String display = getParameter(param, String.class);
    if (display != null) {
      appendKeyValue(param.toString(), display, buf);
    }
  }

  private void appendPostfixed(final PARAM postfixedParam, StringBuilder buf) {
    List<String> suffixes = getPostfixes(postfixedParam);
    for (String suffixed : suffixes) {
      List<Parameter2> params = findPostfixedEntries(postfixedParam, suffixed);
      for (Parameter2 p : params) {
        appendKeyValue(p.getName(), p.getValue(), buf);
      }
    }
  }

  /**
   * Key and value are joined without URL encoding.
   */
  protected static void appendKeyValue(String key, String value, StringBuilder buf) {
    appendSeparated(buf, key + "=" + value);
  }

  /**
   * Null or void strings are skipped, so no separator is added for them; a leading '&' never
   * appears.
   */
  private static void appendSeparated(StringBuilder buffer, String string) {
    if (Objects.isVoid(string)) {
      return;
    }
    if (buffer.length() > 0) {
      buffer.append("&");
    }
    buffer.append(string);
  }

  public String getExtent() {
    return getParameter(PARAM.extent, String.class);
  }

  public boolean isForceToc() {
    return isTrue(PARAM.force_toc);
  }

  public String getQueryFtsMw() {
    return getParameter(PARAM.query_fts_mw, String.class);
  }

  public String getSuggIdFtsMw() {
    return getParameter(PARAM.suggId_fts_mw, String.class);
  }

  public String getRibbon() {
    return getParameter(PARAM.ribbon, String.class);
  }

  public boolean isMaximizeMap() {
    return isTrue(PARAM.maximizemap);
  }

  public boolean hasMaximizeMap() {
    return getParameter(PARAM.maximizemap, Boolean.class) != null;
  }

  /**
   * @return an external call url with the parameters from a reconstructed into an url including the
   *         used credentials.
   */
  public String toUrlWithCredentials() {
    return buildUrl(true);
  }

  /**
   * @return an external call url with the parameters from a reconstructed into an url without any
   *         client system related information like session id, user...
   */
  public String toUrl() {
    return buildUrl(false);
  }

  private String buildUrl(boolean includeCredentials) {
    // Works on a copy, so the tool, credential and removal changes below do not touch the stored
    // values.
    EnumMap<PARAM, Object> params = values.clone();

    // The tool value is replaced before credentials are added and before the session parameters
    // are removed. Removal runs last, so those keys are dropped even when they were set in the
    // stored values.
    putToolParam(params);

    if (includeCredentials) {
      putCredentials(params);
    }

    removeSessionParams(params);

    EnumMap<PARAM_CLIENT_SIDE, Object> clientParams = clientSideValues.clone();

    // The LinkedHashMap keeps PARAM entries in enum order, followed by the client-side entries.
    HashMap<Object, Object> merged = new LinkedHashMap<>();
    merged.putAll(params);
    merged.putAll(clientParams);
    return HttpClientUtil.format(merged, this.encoding);
  }

  private void putToolParam(EnumMap<PARAM, Object> params) {
    // With no project set, getToolUrl returns null and the tool parameter is put as null.
    TOOL tool = getTool();
    if (tool == null) {
      return;
    }

    String toolUrl = getToolUrl(tool);
    params.put(PARAM.tool, toolUrl);
  }

  private static void putCredentials(EnumMap<PARAM, Object> params) {
    SessionAuthorization sessionAuthorization = ReloadGuard.current();
    // Adds the user only for an authorization that belongs to the current session; the password is
    // added only when non-empty.
    if (sessionAuthorization != null && sessionAuthorization.isCurrentSession()) {
      params.put(PARAM.user, sessionAuthorization.getUsername());
      if (!sessionAuthorization.getPassword().isEmpty()) {
        params.put(PARAM.password, sessionAuthorization.getPassword());
      }
    }
  }

  private static void removeSessionParams(EnumMap<PARAM, Object> params) {
    params.remove(PARAM.synergis_session);
    params.remove(PARAM.user_agol);
    params.remove(PARAM.password_agol);
    params.remove(PARAM.password_change);
    params.remove(PARAM.password_change_repeat);
  }

  /**
   * Sets character encoding of parameter values. This is only relevant for building the url.
   * 
   * @param encoding
   *          the encoding
   */
  public void setEncoding(String encoding) {
    this.encoding = encoding;
  }

  public String getLayerId() {
    return getParameter(PARAM.layerid, String.class);
  }

  public String getFidset() {
    return getParameter(PARAM.fidset, String.class);
  }

  public String getRasterLayerId() {
    return getParameter(PARAM.raster_layer_id, String.class);
  }

  public String getRasterTargetValues() {
    return getParameter(PARAM.raster_target_values, String.class);
  }

  public String getSubaction() {
    return getParameter(PARAM.subaction, String.class);
  }

  public String getPrintFields() {
    return getParameter(PARAM.printfields, String.class);
  }

  public String getPrintValues() {
    return getParameter(PARAM.printvalues, String.class);
  }

  public String getTemplateId() {
    return getParameter(PARAM.template_id, String.class);
  }

  @Override
  public String toString() {
    LogBuffer buffer = new LogBuffer("Call Parameters");
    for (Map.Entry<PARAM, Object> entry : values.entrySet()) {
      // Values of parameters marked for masking print as "***"; merge uses this output for trace
      // logging.
      Object value = "***";
      if (!entry.getKey().shouldBeMasked()) {
        value = entry.getValue();
      }
      buffer.append(entry.getKey().name(), value);
    }
    return buffer.toString();
  }

  public boolean isOpenAction() {
    // Matches only "open" in exact lower case.
    return "open".equals(getParameter(PARAM.action, String.class));
  }

  public SAVED_STATE_Client getSavedState() {
    // The loader is bound to this object once and reused; each call asks it to load the saved
    // state.
    if (savedStateProvider == null) {
      savedStateProvider = new SavedStateLoader().withRequestContext(this);
    }
    return savedStateProvider.loadSavedState();
  }
}
