/*
 * Fills the runtime part of the status response with JVM data from the management beans, the
 * default format locale and the logical core count. On an extended request it also adds memory
 * pools, system and environment properties, the working directory and call statistics.
 * addToResponse gets or creates the runtime object and adds the always-present items. It then lets
 * addMxRuntimeProperties decide on the extended part from the request flag before setting the
 * runtime on the response.
 */
package com.tormerel.handler.status;

import com.tormerel.comm.beans.sgc.Type_Memory_Pool;
import com.tormerel.comm.beans.sgc.Type_Runtime;
import com.tormerel.comm.beans.sgc.Type_Subrequest_Soe_Status;
import com.tormerel.comm.beans.sgc.Type_Subresponse_Soe_Status;
import com.tormerel.context.EsriCallStatistics;
import com.tormerel.handler.status.dto.PropertyType;
import com.tormerel.handler.status.dto.RuntimeType;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryType;
import java.lang.management.RuntimeMXBean;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Add all runtime properties and all JVM specific properties to status soe object.
 *
 */
class RuntimeProperties {

  private RuntimeProperties() {
    super();
  }

  /**
   * Add all runtime related parameters to given <code>response</code>.
   *
   * @param request  request object is used to retrieve information about extended status response.
   * @param response response to add values to
   */
  static void addToResponse(Type_Subrequest_Soe_Status request, Type_Subresponse_Soe_Status response) {
    Type_Runtime runtime = RuntimeType.getOrCreate(response);
    addLocale(runtime);
    // The core count goes into the system property list, not the runtime property list.
    addLogicalCoresCount(runtime);

    addMxRuntimeProperties(request, response, runtime);
    response.setRuntime(runtime);
  }


  private static void addMxRuntimeProperties(Type_Subrequest_Soe_Status request, Type_Subresponse_Soe_Status response, Type_Runtime runtime) {
    RuntimeMXBean runtimeMXBean = ManagementFactory.getRuntimeMXBean();
    addBasicMxRuntimeProperties(runtimeMXBean, request, runtime);

    // Only a true Is_Extended flag adds the extended section.
    if (request.isIs_Extended() == Boolean.TRUE) {
      addExtendedMxRuntimeProperties(runtimeMXBean, response, runtime);
    }
  }

  private static void addBasicMxRuntimeProperties(RuntimeMXBean runtimeMXBean, Type_Subrequest_Soe_Status request, Type_Runtime runtime) {
    runtime.getProps_Rts().add(PropertyType.create("name", runtimeMXBean.getName()));
    // Uptime is in milliseconds since JVM start, as RuntimeMXBean reports it.
    runtime.getProps_Rts().add(PropertyType.create("uptime", runtimeMXBean.getUptime()));

    // input arguments are added only when extended information is requested
    for (String arg : runtimeMXBean.getInputArguments()) {
      // arguments starting with the debug port are always shown
      if (arg.startsWith("-DdebugPort") || request.isIs_Extended() == Boolean.TRUE) {
        // Without the extended flag, only arguments beginning with -DdebugPort are listed. With
        // it, every JVM input argument is listed.
        runtime.getArgs().add(arg);
      }
    }
  }

  private static void addLocale(final Type_Runtime runtime) {
    runtime.getProps_Rts().add(PropertyType.create("format_locale", Locale.getDefault(Locale.Category.FORMAT)));
  }

  private static void addExtendedMxRuntimeProperties(RuntimeMXBean runtimeMXBean, final Type_Subresponse_Soe_Status response, final Type_Runtime runtime) {
    addMemoryPools(runtime);

    // Start time is in epoch milliseconds.
    runtime.getProps_Rts().add(PropertyType.create("startTime", runtimeMXBean.getStartTime()));
    // the boot class path is gone since Java 9: the JVM tells whether it has one
    if (runtimeMXBean.isBootClassPathSupported()) {
      runtime.getProps_Rts().add(PropertyType.create("bootClassPath", runtimeMXBean.getBootClassPath()));
    }
    runtime.getProps_Rts().add(PropertyType.create("classPath", runtimeMXBean.getClassPath()));
    runtime.getProps_Rts().add(PropertyType.create("vmName", runtimeMXBean.getVmName()));
    runtime.getProps_Rts().add(PropertyType.create("vmVendor", runtimeMXBean.getVmVendor()));
    runtime.getProps_Rts().add(PropertyType.create("vmVersion", runtimeMXBean.getVmVersion()));

    addSystemProperties(runtimeMXBean, runtime);
    addEnviromentProperties(runtime);

    // The absolute path of an empty File resolves to the JVM's current working directory.
    runtime.getProps_Mscs().add(PropertyType.create("root_file", new File("").getAbsolutePath()));

    // add call statistics
    response.getCall_Statistics_Classes().addAll(EsriCallStatistics.getCallStatistics());
  }

  private static void addMemoryPools(final Type_Runtime runtime) {
    List<MemoryPoolMXBean> beans = ManagementFactory.getMemoryPoolMXBeans();

    // The outer loop over MemoryType groups the pools by type in enum order, heap before non-heap,
    // and visits each pool once.
    for (MemoryType type : MemoryType.values()) {
      for (MemoryPoolMXBean bean : beans) {
        if (bean.getType() == type) {
          Type_Memory_Pool pool = new Type_Memory_Pool();
          pool.setName(bean.getName());
          pool.setType(bean.getType().name());
          pool.setInit(bean.getUsage().getInit());
          pool.setMax(bean.getUsage().getMax());
          pool.setUsed(bean.getUsage().getUsed());
          pool.setCommitted(bean.getUsage().getCommitted());

          // usage bar: marker at the used percentage of max
          int pos = (int) Math.round(100 * ((double) bean.getUsage().getUsed() / bean.getUsage().getMax()));
          // pos is the used share of max as a whole percent: 256 MB used of 1024 MB gives 25, so
          // the 26th of 100 characters is '|'. When max is -1 (undefined), pos is negative; when
          // used equals max, pos is 100. In both cases no marker is drawn.
          StringBuilder sb = new StringBuilder();
          for (int i = 0; i < 100; i++) {
            sb.append(i == pos ? "|" : "-");
          }
          pool.setVis(sb.toString());


          runtime.getMemory_Pools().add(pool);
        }
      }
    }
  }

  private static void addSystemProperties(RuntimeMXBean runtimeMXBean, final Type_Runtime runtime) {
    // Keys are the JVM system properties as reported by the runtime bean, and each becomes one
    // entry in the system property list.
    Map<String, String> system = runtimeMXBean.getSystemProperties();

    for (String key : system.keySet()) {
      runtime.getProps_Sys().add(PropertyType.create(key, system.get(key)));
    }
  }

  private static void addEnviromentProperties(final Type_Runtime runtime) {
    // add environment variables
    Map<String, String> envs = System.getenv();
    // Every environment variable of the process is added with its value.
    for (String key: envs.keySet()) {
      runtime.getProps_Envs().add(PropertyType.create(key, envs.get(key)));
    }
  }

  private static void addLogicalCoresCount(final Type_Runtime runtime) {
    runtime.getProps_Sys().add(PropertyType.create("logical_cores_count", Runtime.getRuntime().availableProcessors()));
  }
}
