/*
 * Maps a tool name from a request to a TOOL. Built-in names are accepted only if listed in
 * urlTools; names that do not parse as a built-in tool are looked up among the current project's
 * tools, and a name that resolves to no tool raises an UncheckedException with
 * EXTCALL_TOOL_NOT_POSSIBLE.
 */
package com.tormerel.core.connectivity.params;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.agsrest.base.DelegateHolder;
import com.tormerel.functions.impl.tool.TOOL;

import java.util.EnumSet;

class ToolResolver extends DelegateHolder<CallParameters> {

  /**
   * The fourteen built-in tools that may be activated through the URL.
   */
  private static final EnumSet<TOOL> urlTools = EnumSet.of(TOOL.EDIT, TOOL.IDENTIFY_LAYER, TOOL.IDENTIFY_MAPTIP,
          TOOL.HELP, TOOL.MARKUP, TOOL.LABEL, TOOL.UPLOAD_GEODATA, TOOL.RASTERINFO, TOOL.MEASURE_POINT,
          TOOL.MEASURE_LINE, TOOL.MEASURE_AREA, TOOL.MEASURE_PERPENDICULAR, TOOL.MEASURE_ARCLENGTH, TOOL.PRINT);

  protected ToolResolver(CallParameters delegate) {
    super(delegate);
  }

  Object resolveTool(Object value) {
    try {
      TOOL tool = TOOL.fromString((String) value);

      // A parsed built-in tool outside this set is rejected here rather than looked up in the
      // project.
      if (!urlTools.contains(tool)) {
        throw new UncheckedException(
            "The tool '" + tool + "' can not be activated over the URL. " + "Only these tools can be activated over the url: " + urlTools, 
            null, CLIENT_ERROR_CODE.EXTCALL_TOOL_NOT_POSSIBLE, tool.name());
      }
      return tool;
    } catch (IllegalArgumentException ex) {
      // A tool found in the project this way is not checked against urlTools.
      return resolveAsProjectTool(value, ex);
    }
  }

  // Not a built-in tool name: look the name up among the tools of the current project
  private Object resolveAsProjectTool(Object value, final IllegalArgumentException ex) {
    final Object result;
    String toolname = (String) value;

    if (!Objects.isVoid(getDelegate().getProject())) {
      result = getDelegate().findTool(toolname);
    } else {
      // Without a project the raw String is kept, which fails the TOOL check below, so every
      // unknown name then throws.
      result = value;
    }

    if (!(result instanceof TOOL)) {
      throw new UncheckedException("No tool named " + toolname, ex, CLIENT_ERROR_CODE.EXTCALL_TOOL_NOT_POSSIBLE, toolname);
    } else if (TOOL.GEOPROCESSING.equals(result)) {
      // For a geoprocessing tool the original name is also stored under gp_tool, replacing any
      // earlier value.
      getDelegate().replaceParam(PARAM.gp_tool, value);
    }
    return result;
  }
}
