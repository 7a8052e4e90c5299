/*
 * Builds the language tool entry as two parallel pipe-separated strings, one of language ids and
 * one of project URLs, ordered by the project's locale ids. When the tool lists configured
 * languages, only locales matching one of them are emitted, each with its URL or an empty slot.
 * When that list is empty, every project locale is emitted with an empty URL. The same position in
 * both strings describes the same language.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.comm.beans.wocomm_cs.TOOL_LANGUAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_LIST_Client;
import com.tormerel.core.application.Project;
import com.tormerel.core.config.project.LANGUAGE_Config;
import com.tormerel.core.config.project.TOOL_LANGUAGE_Config;
import com.tormerel.core.util.language.Language;
import com.tormerel.functions.impl.tool.TOOL;

import java.util.List;

class LanguageToolConverter extends ToolButtonAdder<TOOL_LANGUAGE_Config> {

    /**
     * Joins the fields of both strings; an empty URL still gets its separator, so both strings
     * keep the same number of fields.
     */
    private static final String SEPARATOR = "|";

    @Override
    TOOL getToolType() {
        return TOOL.LANGUAGE;
    }

    @Override
    void addEntry(TOOL_LIST_Client toolListClient, TOOL_LANGUAGE_Config toolLanguageConfig) {
        TOOL_LANGUAGE_Client languageClient = new TOOL_LANGUAGE_Client();

        final List<LANGUAGE_Config> languages = toolLanguageConfig.getLANGUAGES();
        StringBuilder languageIds = new StringBuilder();
        StringBuilder languageUrls = new StringBuilder();

        // Output order follows the project's locale ids, not the order of the configured language
        // list.
        for (Language language : Project.fromParameter(toolLanguageConfig).getLocaleIds()) {
            if (!languages.isEmpty()) {
                for (LANGUAGE_Config langConf : languages) {
                    // The break means only the first matching config is used, and a locale with no
                    // matching config is left out of both strings. Example: locales A, B, C with
                    // configs for B (URL u) and C (no URL) give ids "B|C" and URLs "u|".
                    if (langConf.getLanguage_Id().equals(language)) {
                        languageIds.append(language.getId());
                        languageIds.append(SEPARATOR);
                        if (null != langConf.getProject_Url()) {
                            languageUrls.append(langConf.getProject_Url());
                        } else {
                            languageUrls.append("");
                        }
                        languageUrls.append(SEPARATOR);
                        break;
                    }
                }
            } else {
                languageIds.append(language.getId());
                languageIds.append(SEPARATOR);
                languageUrls.append("");
                languageUrls.append(SEPARATOR);
            }
        }

        // remove the last separator
        if (languageIds.length() > 0) {
            // Only reached when at least one id was appended; otherwise Language_Ids is never set
            // and keeps its bean default.
            languageIds.deleteCharAt(languageIds.length() - 1);
            languageClient.setLanguage_Ids(languageIds.toString());
        }

        // remove the last separator
        if (languageUrls.length() > 0) {
            // Every emitted language adds one separator here too, so this runs exactly when ids
            // were emitted; trimming turns "u||" into "u|" for two entries.
            languageUrls.deleteCharAt(languageUrls.length() - 1);
            languageClient.setProject_Urls(languageUrls.toString());
        }

        toolListClient.setTOOL_LANGUAGE(languageClient);
    }
}
