/*
 * Collects project configuration files and serializes all their root elements into one
 * SYNXMLS_Config document, using the PROJECT binder's marshaller.
 */
package com.tormerel.core.config;

import com.tormerel.core.config.project.SYNXMLS_Config;
import com.tormerel.core.config.project.SYNXML_Config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class ProjectConfigListWriter {

    private List<ProjectConfigFile> projects = new ArrayList<>();

    public void addProject(ProjectConfigFile projectConfig) {
        this.projects.add(projectConfig);
    }

    public String toXml() {
        SYNXMLS_Config root = buildConfig();
        return serialize(root);
    }

    /**
     * Roots are added in the order addProject was called. The cast requires each file's root
     * parameter to be a SYNXML_Config.
     */
    private SYNXMLS_Config buildConfig() {
        SYNXMLS_Config xmls = new SYNXMLS_Config();
        for (ProjectConfigFile projectFile : this.projects) {
            SYNXML_Config project = (SYNXML_Config) projectFile.getRootParameter();
            xmls.getSYNXMLS().add(project);
        }
        return xmls;
    }

    private static String serialize(SYNXMLS_Config root) {
        return ConfigFileType.PROJECT.getParser().marshal(root, new QName[0]);
    }

}
