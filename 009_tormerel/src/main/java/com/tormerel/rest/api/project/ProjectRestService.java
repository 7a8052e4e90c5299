package com.tormerel.rest.api.project;

import com.tormerel.core.config.ProjectConfiguration;
import com.tormerel.core.project.registry.ProjectRegistry;
import com.tormerel.rest.api.IRestService;
import com.tormerel.rest.api.project.dto.Project;

import java.util.HashMap;
import java.util.Map;

/**
 * REST service for map projects.
 */
public class ProjectRestService implements IRestService {

   /** singleton, lazily instantiated in a synchronized manner */
   private static ProjectRestService instance;

   private ProjectRestService() {
      super();
   }

   /** @return single instance of {@link ProjectRestService} */
   public static synchronized ProjectRestService getInstance() {
      if (ProjectRestService.instance == null) {
         ProjectRestService.instance = new ProjectRestService();
      }

      return ProjectRestService.instance;
   }

   /** @return map of map projects indexed by their unique ID */
   public Map<String, Project> getProjects() {
      final Map<String, Project> projects = new HashMap<>();

      for (final ProjectConfiguration projectInfo : ProjectRegistry.getInstance().getProjects()) {
         projects.put(projectInfo.getIdentifier(), new Project(projectInfo.getIdentifier()));
      }

      return projects;
   }
}
