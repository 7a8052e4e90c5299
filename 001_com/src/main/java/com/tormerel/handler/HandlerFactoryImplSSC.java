package com.tormerel.handler;

import com.tormerel.comm.BinderImplSsc;
import com.tormerel.comm.IBinder;
import com.tormerel.comm.IRequest;
import com.tormerel.comm.ITransaction;
import com.tormerel.comm.RequestSsc;
import com.tormerel.comm.TransactionImplSsc;
import com.tormerel.comm.beans.soe.Type_Subrequest_Base;
import com.tormerel.comm.beans.ssc.SYN_SSC;
import com.tormerel.comm.beans.ssc.Type_Request_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Admin_Directory_Home;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Admin_Directory_Machines;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Admin_Directory_Service;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Admin_Directory_Service_Edit;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Apply_Edits;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Com32_Epaper_Export;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Com32_Epaper_Extents;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Com32_Epaper_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Com32_Epaper_Version;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Com32_Extract_Export;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Com32_Extract_Profiles;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Com32_Extract_Version;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Com32_Plot_Export;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Com32_Plot_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Com32_Plot_Printable_Extent;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Com32_Plot_Version;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Dev;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Edit_Check_Layers_Editability;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Edit_Copy_Features;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Edit_Create_Features;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Edit_Delete_Features;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Edit_Update_Features;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Extract_Export_Raster;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Geotransformation_Info;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Geotransformation_Predefined;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Map_Assemble;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Map_Serialize;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Mapserver_Syn;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Markup;
import com.tormerel.comm.beans.ssc.Type_Subrequest_MeasureTerrainInterpolate;
import com.tormerel.comm.beans.ssc.Type_Subrequest_MeasureTerrainStatistics;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Mpk_Export;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Nettrace_Run_Analysis;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Raster;
import com.tormerel.comm.beans.ssc.Type_Subrequest_RasterInfo;
import com.tormerel.comm.beans.ssc.Type_Subrequest_RasterLayerData;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Setup_Cleanup;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Spatial_Reference_Info;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Spatial_Reference_Predefined;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Static_Thematic_Style;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Status;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Upload;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Upload_Protocol_Link;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Upload_Protocol_Query;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Upload_Protocol_Unlink;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Validate_Share;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Validate_Upload;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Epaper_Export;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Epaper_Extents;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Epaper_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Epaper_Version;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Extract_Export;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Extract_Profiles;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Extract_Version;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Plot_Export;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Plot_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Plot_Printable_Extent;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Plot_Version;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Com32_Epaper_Export;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Com32_Epaper_Extents;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Com32_Epaper_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Com32_Epaper_Version;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Com32_Extract_Export;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Com32_Extract_Profiles;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Com32_Extract_Version;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Com32_Plot_Export;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Com32_Plot_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Com32_Plot_Printable_Extent;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Com32_Plot_Version;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Epaper_Export;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Epaper_Extents;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Epaper_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Epaper_Version;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Extract_Export;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Extract_Profiles;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Extract_Version;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Plot_Export;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Plot_Layouts;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Plot_Printable_Extent;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Plot_Version;
import com.tormerel.comm.util.AttributeToken;
import com.tormerel.comm.util.EAttributeToken;
import com.tormerel.handler.a.c;
import com.tormerel.handler.a.d;
import com.tormerel.handler.a.e;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ILog;
import com.tormerel.util.StringUtil;

import java.util.Map;

/**
 * Maps each SSC subrequest bean to the handler that serves it. setContext must be called before
 * getHandler or getStatusRequest, since both read fields that only setContext assigns.
 */
public class HandlerFactoryImplSSC implements IHandlerFactory {

  /**
   * Assigned only by setContext and passed to every handler this factory creates.
   */
  private ISoeContext context;
  
  /**
   * Taken from the context in setContext. getHandler logs through it, so calling getHandler first
   * fails with a NullPointerException.
   */
  private ILog log;

  /**
   * The returned map is built from the current context, so the result depends on setContext having
   * been called first.
   */
  @Override
  public Map getOperationRequests() {
    return C.a(context);
  }
  
  /**
   * A null context throws a NullPointerException at the getLog call, after the context field has
   * already been assigned.
   */
  public void setContext(ISoeContext context) {
  
    this.context  = context;
    // The log is cached here rather than fetched on each call. A later change to the context's log
    // is picked up only by calling setContext again.
    this.log      = context.getLog();
  }

  /**
   * The chain of instanceof tests picks the first match, so the order matters: a subtype must be
   * tested before any type it extends. That is why Type_Subrequest_Admin_Directory_Service_Edit is
   * tested ahead of Type_Subrequest_Admin_Directory_Service. Each Com32/Woext pair shares one
   * handler class and differs only in the response bean passed in. A null subrequest matches no
   * branch and gets the fallback handler.
   */
  public IHandler getHandler(ITransaction transaction) {
  
    // Only TransactionImplSSC is accepted; any other ITransaction throws a ClassCastException
    // here, before anything is logged.
    TransactionImplSsc transactionImpl = (TransactionImplSsc) transaction;
    
    // Logged at verbose level before dispatch, so it appears even when no handler type matches.
    log.verbose( ELogCategory.HANDLER, "HandlerImpl being fetched for transaction" );
    
    // + ====================================================================== + //
    
    a handler = null;
    
    //----------------------------------------------------------------------------
    Type_Subrequest_Base subrequest = transactionImpl.getRequest();
    
    //----------------------------------------------------------------------------
    if(subrequest instanceof Type_Subrequest_Dev)
      handler = new i((Type_Subrequest_Dev)subrequest, context);
    else
    if(subrequest instanceof Type_Subrequest_Markup)
      handler = new s((Type_Subrequest_Markup)subrequest, context);
    else
    if(subrequest instanceof Type_Subrequest_Raster) 
      handler = new w((Type_Subrequest_Raster)subrequest, context);
    else
    if(subrequest instanceof Type_Subrequest_Extract_Export_Raster)
      handler = new j((Type_Subrequest_Extract_Export_Raster)subrequest, context);
    else
    if(subrequest instanceof Type_Subrequest_Admin_Directory_Service_Edit)
      handler = new com.tormerel.handler.a.f((Type_Subrequest_Admin_Directory_Service_Edit)subrequest, context);
    else
    if(subrequest instanceof Type_Subrequest_Admin_Directory_Service)
      handler = new e((Type_Subrequest_Admin_Directory_Service)subrequest, context);
    else
    if(subrequest instanceof Type_Subrequest_Admin_Directory_Home) 
      handler = new c((Type_Subrequest_Admin_Directory_Home)subrequest, context);     
    else
    if(subrequest instanceof Type_Subrequest_Admin_Directory_Machines) 
      handler = new d((Type_Subrequest_Admin_Directory_Machines)subrequest, context);      
    else
    if(subrequest instanceof Type_Subrequest_RasterLayerData) 
      handler = new y((Type_Subrequest_RasterLayerData)subrequest, context);      
    else
    if(subrequest instanceof Type_Subrequest_MeasureTerrainInterpolate)
      handler = new com.tormerel.handler.d.m((Type_Subrequest_MeasureTerrainInterpolate)subrequest, context);
    else
    if(subrequest instanceof Type_Subrequest_MeasureTerrainStatistics)
      handler = new com.tormerel.handler.d.p((Type_Subrequest_MeasureTerrainStatistics)subrequest, context);      
    //----------------------------------------------------------------------------
    else
    if(subrequest instanceof Type_Subrequest_RasterInfo) 
      handler = new x((Type_Subrequest_RasterInfo)subrequest, context);
    else
    if(subrequest instanceof Type_Subrequest_Spatial_Reference_Info)
      handler = new z((Type_Subrequest_Spatial_Reference_Info)subrequest, context);
    else
    if(subrequest instanceof Type_Subrequest_Spatial_Reference_Predefined)
      handler = new A((Type_Subrequest_Spatial_Reference_Predefined)subrequest, context);
    else
    if(subrequest instanceof Type_Subrequest_Geotransformation_Info)
      handler = new l((Type_Subrequest_Geotransformation_Info)subrequest, context);
    else
    if(subrequest instanceof Type_Subrequest_Geotransformation_Predefined)
      handler = new m((Type_Subrequest_Geotransformation_Predefined)subrequest, context);
    else
    if(subrequest instanceof Type_Subrequest_Map_Assemble) 
      handler = new p((Type_Subrequest_Map_Assemble)subrequest, context);
    else
    if(subrequest instanceof Type_Subrequest_Map_Serialize) 
      handler = new q((Type_Subrequest_Map_Serialize)subrequest, context);
    else
    if(subrequest instanceof Type_Subrequest_Validate_Share)
      handler = new G((Type_Subrequest_Validate_Share)subrequest, context);
    else
    if(subrequest instanceof Type_Subrequest_Setup_Cleanup)
      handler = new h((Type_Subrequest_Setup_Cleanup)subrequest, context);
    // ====================================================================== \\
    // ====================================================================== \\
    // ====================================================================== \\
    //----------------------------------------------------------------------------
    else
    if(subrequest instanceof Type_Subrequest_Com32_Plot_Version)
      handler = new com.tormerel.handler.e.r((Type_Subrequest_Com32_Plot_Version)subrequest, 
        new Type_Subresponse_Com32_Plot_Version(), context); 
    else
    if(subrequest instanceof Type_Subrequest_Woext_Plot_Version)
       handler = new com.tormerel.handler.e.r((Type_Subrequest_Woext_Plot_Version)subrequest, 
         new Type_Subresponse_Woext_Plot_Version(), context);
    //-------------------------------------------------------------------------
    else
    if(subrequest instanceof Type_Subrequest_Com32_Plot_Layouts)
      handler = new com.tormerel.handler.e.p((Type_Subrequest_Com32_Plot_Layouts)subrequest, 
        new Type_Subresponse_Com32_Plot_Layouts(), context); 
    else
    if(subrequest instanceof Type_Subrequest_Woext_Plot_Layouts)
      handler = new com.tormerel.handler.e.p((Type_Subrequest_Woext_Plot_Layouts)subrequest, 
        new Type_Subresponse_Woext_Plot_Layouts(), context);
    //-------------------------------------------------------------------------
    
    
    //-------------------------------------------------------------------------
    else
    if(subrequest instanceof Type_Subrequest_Com32_Plot_Export)
      handler = new com.tormerel.handler.e.o((Type_Subrequest_Com32_Plot_Export)subrequest, 
        new Type_Subresponse_Com32_Plot_Export(), context); 
    else
    if(subrequest instanceof Type_Subrequest_Woext_Plot_Export)
      handler = new com.tormerel.handler.e.o((Type_Subrequest_Woext_Plot_Export)subrequest, 
        new Type_Subresponse_Woext_Plot_Export(), context);
    //-------------------------------------------------------------------------
    
    
    //-------------------------------------------------------------------------
    else
    if(subrequest instanceof Type_Subrequest_Com32_Plot_Printable_Extent)
      handler = new com.tormerel.handler.e.q((Type_Subrequest_Com32_Plot_Printable_Extent)subrequest, 
        new Type_Subresponse_Com32_Plot_Printable_Extent(), context); 
    else
    if(subrequest instanceof Type_Subrequest_Woext_Plot_Printable_Extent)
      handler = new com.tormerel.handler.e.q((Type_Subrequest_Woext_Plot_Printable_Extent)subrequest, 
        new Type_Subresponse_Woext_Plot_Printable_Extent(), context);     
    //-------------------------------------------------------------------------
    
    
    //-------------------------------------------------------------------------
    else
    if(subrequest instanceof Type_Subrequest_Com32_Epaper_Version)
      handler = new com.tormerel.handler.e.k((Type_Subrequest_Com32_Epaper_Version)subrequest, 
        new Type_Subresponse_Com32_Epaper_Version(), context); 
    else
    if(subrequest instanceof Type_Subrequest_Woext_Epaper_Version)
      handler = new com.tormerel.handler.e.k((Type_Subrequest_Woext_Epaper_Version)subrequest, 
        new Type_Subresponse_Woext_Epaper_Version(), context);     
    //-------------------------------------------------------------------------
    
    
    //-------------------------------------------------------------------------
    else
    if(subrequest instanceof Type_Subrequest_Com32_Epaper_Layouts)
      handler = new com.tormerel.handler.e.j((Type_Subrequest_Com32_Epaper_Layouts)subrequest, 
        new Type_Subresponse_Com32_Epaper_Layouts(), context); 
    else
    if(subrequest instanceof Type_Subrequest_Woext_Epaper_Layouts)
      handler = new com.tormerel.handler.e.j((Type_Subrequest_Woext_Epaper_Layouts)subrequest, 
        new Type_Subresponse_Woext_Epaper_Layouts(), context);     
    //-------------------------------------------------------------------------
    
    
    //-------------------------------------------------------------------------
    else
    if(subrequest instanceof Type_Subrequest_Com32_Epaper_Extents)
      handler = new com.tormerel.handler.e.i((Type_Subrequest_Com32_Epaper_Extents)subrequest, 
        new Type_Subresponse_Com32_Epaper_Extents(), context); 
    else
    if(subrequest instanceof Type_Subrequest_Woext_Epaper_Extents)
      handler = new com.tormerel.handler.e.i((Type_Subrequest_Woext_Epaper_Extents)subrequest, 
        new Type_Subresponse_Woext_Epaper_Extents(), context);         
    //-------------------------------------------------------------------------
    
    
    //-------------------------------------------------------------------------
    else
    if(subrequest instanceof Type_Subrequest_Com32_Epaper_Export)
      handler = new com.tormerel.handler.e.h((Type_Subrequest_Com32_Epaper_Export)subrequest, 
        new Type_Subresponse_Com32_Epaper_Export(), context); 
    else
    if(subrequest instanceof Type_Subrequest_Woext_Epaper_Export)
      handler = new com.tormerel.handler.e.h((Type_Subrequest_Woext_Epaper_Export)subrequest, 
        new Type_Subresponse_Woext_Epaper_Export(), context);             
    //-------------------------------------------------------------------------
    
    
    //-------------------------------------------------------------------------
    else
    if(subrequest instanceof Type_Subrequest_Com32_Extract_Version)
      handler = new com.tormerel.handler.e.n((Type_Subrequest_Com32_Extract_Version)subrequest, 
        new Type_Subresponse_Com32_Extract_Version(), context); 
    else
    if(subrequest instanceof Type_Subrequest_Woext_Extract_Version)
      handler = new com.tormerel.handler.e.n((Type_Subrequest_Woext_Extract_Version)subrequest, 
        new Type_Subresponse_Woext_Extract_Version(), context);             
    //-------------------------------------------------------------------------
    
    
    //-------------------------------------------------------------------------
    else
    if(subrequest instanceof Type_Subrequest_Com32_Extract_Profiles)
      handler = new com.tormerel.handler.e.m((Type_Subrequest_Com32_Extract_Profiles)subrequest, 
        new Type_Subresponse_Com32_Extract_Profiles(), context); 
    else
    if(subrequest instanceof Type_Subrequest_Woext_Extract_Profiles)
      handler = new com.tormerel.handler.e.m((Type_Subrequest_Woext_Extract_Profiles)subrequest, 
        new Type_Subresponse_Woext_Extract_Profiles(), context);             
    //-------------------------------------------------------------------------
    
    
    //-------------------------------------------------------------------------
    else
    if(subrequest instanceof Type_Subrequest_Com32_Extract_Export)
      handler = new com.tormerel.handler.e.l((Type_Subrequest_Com32_Extract_Export)subrequest, 
        new Type_Subresponse_Com32_Extract_Export(), context); 
    else
    if(subrequest instanceof Type_Subrequest_Woext_Extract_Export)
      handler = new com.tormerel.handler.e.l((Type_Subrequest_Woext_Extract_Export)subrequest, 
        new Type_Subresponse_Woext_Extract_Export(), context);             
    //-------------------------------------------------------------------------
    
    
    //-------------------------------------------------------------------------
    else
    if(subrequest instanceof Type_Subrequest_Upload) 
      handler = new F((Type_Subrequest_Upload)subrequest, context);
    else
    if(subrequest instanceof Type_Subrequest_Upload_Protocol_Link)
      handler = new n((Type_Subrequest_Upload_Protocol_Link)subrequest, context);
    else
    if(subrequest instanceof Type_Subrequest_Upload_Protocol_Query)
      handler = new u((Type_Subrequest_Upload_Protocol_Query)subrequest, context);
    else
    if(subrequest instanceof Type_Subrequest_Upload_Protocol_Unlink)      
      handler = new D((Type_Subrequest_Upload_Protocol_Unlink)subrequest, context);
    else
    //-------------------------------------------------------------------------
    if(subrequest instanceof Type_Subrequest_Edit_Check_Layers_Editability)      
      handler = new com.tormerel.handler.b.f((Type_Subrequest_Edit_Check_Layers_Editability)subrequest, context);
    else
    if(subrequest instanceof Type_Subrequest_Edit_Create_Features)      
      handler = new com.tormerel.handler.b.j((Type_Subrequest_Edit_Create_Features)subrequest, context);
    else
    if(subrequest instanceof Type_Subrequest_Edit_Update_Features)      
      handler = new com.tormerel.handler.b.l((Type_Subrequest_Edit_Update_Features)subrequest, context);
    else
    if(subrequest instanceof Type_Subrequest_Edit_Delete_Features)      
      handler = new com.tormerel.handler.b.k((Type_Subrequest_Edit_Delete_Features)subrequest, context);
    else
    if(subrequest instanceof Type_Subrequest_Edit_Copy_Features)      
      handler = new com.tormerel.handler.b.i((Type_Subrequest_Edit_Copy_Features)subrequest, context);
    else
    if(subrequest instanceof Type_Subrequest_Apply_Edits)      
      handler = new com.tormerel.handler.b.m((Type_Subrequest_Apply_Edits)subrequest, context);
    else
    //-------------------------------------------------------------------------
    if(subrequest instanceof Type_Subrequest_Validate_Upload)      
      handler = new H((Type_Subrequest_Validate_Upload)subrequest, context);
    else
    if(subrequest instanceof Type_Subrequest_Static_Thematic_Style)      
      handler = new B((Type_Subrequest_Static_Thematic_Style)subrequest, context);
    else
    //-------------------------------------------------------------------------    
    if(subrequest instanceof Type_Subrequest_Mpk_Export)      
      handler = new t((Type_Subrequest_Mpk_Export)subrequest, context);
    else
    if(subrequest instanceof Type_Subrequest_Mapserver_Syn)      
      handler = new r((Type_Subrequest_Mapserver_Syn)subrequest, context);
    else if(subrequest instanceof Type_Subrequest_Status){
      // This branch serves the request built by getStatusRequest below.
      handler = new C((Type_Subrequest_Status)subrequest,context);
    }else if(subrequest instanceof Type_Subrequest_Nettrace_Run_Analysis){
        // This is the last branch. Anything after it falls through with handler still null and
        // receives the fallback handler.
        handler = new com.tormerel.handler.c.g((Type_Subrequest_Nettrace_Run_Analysis)subrequest,context);
    }
    //-------------------------------------------------------------------------
    // No matching subrequest type: fall back to the default handler
    //-------------------------------------------------------------------------
    if(handler == null)
      return new g(context);
    //-------------------------------------------------------------------------
    // Pass the client ID to the handler, then wrap it
    //-------------------------------------------------------------------------
    
    handler.a(transactionImpl.getClientID());
    
    // Only matched handlers get the client ID and this wrapper. The fallback returned above gets
    // neither.
    return new f(handler, context);
  }
  
  /**
   * Every call returns the shared instance from BinderImplSSC.getInstance rather than a new binder
   * per factory.
   */
  public IBinder getBinder() {
  
    return BinderImplSsc.getInstance();
  }
  
/* ======================================================================================== */

  public String getDescription() {

    // The %s placeholder is filled with getName(), so renaming the handler changes this text as
    // well.
    return
      StringUtil.getMessage(
        "%s (SynerGIS SOE Communication) is the core business-logic handler and is dynamically loaded as configured in the json-file \"syn_soe_ao_gateway.json\" defined by the SOE property page's value \"Handler Configuration\"",
        getName());
  }
  
  public String getName() {

    // Used by getDescription, so changing this value changes both outputs.
    return "SynerGIS_SSC_Handler";
  }

  public String getVersion() {

    // Read from a field elsewhere rather than written here, so changing the version needs no edit
    // to this class.
    return com.tormerel.f.b.a.a.toString();
  }
  
/* ======================================================================================== */

  @Override
  public IRequest getStatusRequest() {
    
    // Builds a one-subrequest SSC request that getHandler routes to the status handler.
    SYN_SSC esn = new SYN_SSC();
    Type_Request_Ssc request = new Type_Request_Ssc();
    Type_Subrequest_Status status = new Type_Subrequest_Status();
    // A fresh UID on every call, so repeated status requests never share a subrequest ID.
    status.setSyn_Id_Subrequest(StringUtil.createUID());
    // The gateway resource is set as an attribute token, not a literal value.
    status.setSoe_Gateway_Resource(AttributeToken.toToken(EAttributeToken.SOE_GATEWAY_RESOURCE));
    // The subrequest must be added before the request is attached to the envelope, so the envelope
    // carries a filled request.
    request.getSubrequests().add(status);
    esn.setREQ(request);
    
    // Uses the stored context, so this also depends on setContext having been called first.
    return new RequestSsc(context, esn);
  }
}
