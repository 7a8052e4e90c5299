/*
 * Enumerates log codes, each with a numeric code and a tracked flag read through ILogCode.
 * ContextRuntimeException keeps a wrapped exception's code unless the new code is tracked and the
 * old one is not, and ARootLog's message helpers log with OK's code. fromEsriCode turns a number
 * back into its constant.
 */
package com.tormerel.log;

import com.tormerel.anno.ClassInfo;

@ClassInfo(uid = "fef3135e-c655-4fb1-af3f-d36d227061ad",
version = "105.0.2.201901250918",
callback = false)
public enum ELogCode
implements ILogCode
{
   OK(200,
      false),
   ERROR_UNSPECIFIED(500,
                     false),
   /**
    * Only three constants are tracked: this one, ERROR_LIFECYLCE_INIT and
    * ERROR_LIFECYLCE_CONSTRUCT; once one of them sits on a wrapped ContextRuntimeException, any
    * code passed when wrapping it is ignored.
    */
   ERROR_INIT(9101,
              true),
   ERROR_BIND(9102,
              false),
   ERROR_UNBIND(9103,
                false),
   ERROR_WORKSPACE(9104,
                   false),
   ERROR_COMPOSITELAYER(9105,
                        false),
   ERROR_ENUM_CONSTANT(9106,
                       false),
   ERROR_SPATIAL_REFERENCE(9107,
                           false),
   ERROR_GEOTRANSFORMATION(9108,
                           false),
   ERROR_LAYER_PROPERTIES(9109,
                          false),
   ERROR_MXD(9110,
             false),
   ERROR_LIFECYLCE_INIT(9111,
                        true),
   ERROR_LIFECYLCE_SHUTDOWN(9112,
                            false),
   ERROR_LIFECYLCE_CONSTRUCT(9113,
                             true),
   ERROR_LIFECYLCE_ACTIVATE(9114,
                            false),
   ERROR_LIFECYLCE_DEACTIVATE(9115,
                              false),
   ERROR_OBJECT_INSTANCE(9116,
                         false),
   ERROR_RESOURCE(9117,
                  false),
   ERROR_TRANSACTION(9118,
                     false),
   ERROR_HANDLER(9119,
                 false),
   ERROR_FILE(9120,
              false),
   ERROR_RENDERER(9121,
                  false),
   ERROR_EXTERNAL_COMPONENT(9122,
                            false),
   ERROR_GEOMETRY(9123,
                  false),
   ERROR_INVALID_ARGUMENTS(9124,
                           false),
   ERROR_OUTPUT(9125,
                false),
   ERROR_DATA(9126,
              false),
   ERROR_EDIT(9127,
              false),
   ERROR_CONVERSION(9128,
                    false),
   ERROR_NOT_IMPLEMENTED(9129,
                         false),
   ERROR_GEOPROCESSING(9130,
                       false),
   ERROR_CLASSLOAD(9131,
                   false),
   ERROR_NOT_SUPPORTED(9132,
                       false),
   ERROR_MEMORY(9133,
                false),
   ERROR_GEOMETRY_INPUT(9134,
                        false),
   ERROR_GEOPROCESSING_INPUT(9135,
                             false),
   ERROR_LAYER_TYPE(9136,
                    false),
   ERROR_LAYER_ID(9137,
                  false);

   /**
    * The listed numbers are all distinct, so the first match fromEsriCode finds is also the only
    * one.
    */
   private final int esriCode;
   private final boolean isTracked;

   /**
    * Each constant fixes both values when the enum is loaded, and they never change afterwards.
    */
   private ELogCode(final int _esriCode,
                    final boolean _isTracked)
   {
      this.esriCode = _esriCode;
      this.isTracked = _isTracked;
   }

   @Override
   public int getEsriCode()
   {
      return this.esriCode;
   }

   @Override
   public boolean isTracked()
   {
      return this.isTracked;
   }

   /**
    * Scans the constants in declaration order and returns null for an unknown number, e.g. 9129
    * yields ERROR_NOT_IMPLEMENTED while 404 yields null, so callers must check the result before
    * use.
    */
   public static ELogCode fromEsriCode(final int _esriCode)
   {
      for (ELogCode code : values())
      {
         if (code.getEsriCode() == _esriCode)
         {
            return code;
         }
      }
      return null;
   }
}
