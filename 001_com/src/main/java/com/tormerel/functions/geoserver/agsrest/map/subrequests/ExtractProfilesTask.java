/*
 * Asks the extract extension for the extract profiles of one user, group and project, and records
 * them. The constructor copies the three keys from the ProjectKey, and buildSubrequests sends them
 * in one subrequest. handleSubresponses sets extractProfiles and the noProfiles flag that the
 * getters read. One extension error id is treated as an empty result instead of a failure.
 */
package com.tormerel.functions.geoserver.agsrest.map.subrequests;

import com.tormerel.comm.beans.extract.EXTRACT_PROFILES;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Woext_Extract_Profiles;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Woext_Extract_Profiles;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.tasks.extract.ProjectKey;

import java.util.List;

public class ExtractProfilesTask extends SscOperation {

  
  /**
   * handleSubresponses reads this extension error id as an empty profile list, comparing it by
   * exact string equality.
   */
  private static final String NO_PROFILES_ERROR_ID = "EX1302";

  private final String user;
  private final String group;
  private final String projectId;
  /**
   * True only after a reply carrying that error id, in which case extractProfiles is a new, empty
   * EXTRACT_PROFILES.
   */
  private boolean noProfiles;

  private EXTRACT_PROFILES extractProfiles;

  public ExtractProfilesTask(TokenServiceConnection service, ProjectKey projectKey) {
    super(service);

    this.user = projectKey.getUser();
    this.group = projectKey.getGroup();
    this.projectId = projectKey.getProject();
  }

  @Override
  protected RestOperationKind getOperationType() {
    return RestOperationKind.OutputExtractProfiles;
  }

  protected Type_Subrequest_Woext[] createSubrequest() {
    Type_Subrequest_Woext_Extract_Profiles subrequest = new Type_Subrequest_Woext_Extract_Profiles();
    subrequest.setUser(user);
    subrequest.setGroup(group);
    subrequest.setProjectid(projectId);

    return new Type_Subrequest_Woext[] { subrequest };
  }

  @Override
  protected Type_Subrequest_Ssc[] buildSubrequests() {
    return createSubrequest();
  }

  @Override
  protected void handleSubresponses(List<Type_Subresponse_Ssc> responses) {
    Type_Subresponse_Woext_Extract_Profiles response =
        findSubresponse(Type_Subresponse_Woext_Extract_Profiles.class, responses);
    if (response == null) {
      throw ThrowableUtil.create("no profile node was contained in response", null);
    }

    // General errors are checked first and always thrown, even when the extension error is the
    // no-profiles id.
    if (response.getError() != null) {
      throw ThrowableUtil.create("error in profiles response", toRestException(response.getError()));
    } else {
      if(response.getError_Woext()!=null && NO_PROFILES_ERROR_ID.equals(response.getError_Woext().getError_Id())) {
        /* Special case where the error_Woext indicates that there simply are no profiles.
         */
        this.extractProfiles = new EXTRACT_PROFILES();
        this.noProfiles = true;
      }
      else if (response.getError_Woext() != null) {
        throw ThrowableUtil.create("extension error in profiles response: "
            + response.getError_Woext().getError_Id(), null);
      }
      else if (response.getEXTRACT_PROFILES() != null) {
        this.extractProfiles = response.getEXTRACT_PROFILES();
      }
       
    }
  }

  public EXTRACT_PROFILES getExtractProfiles() {
    return extractProfiles;
  }
  
  public boolean isNoProfiles() {
	return noProfiles;
}
}
