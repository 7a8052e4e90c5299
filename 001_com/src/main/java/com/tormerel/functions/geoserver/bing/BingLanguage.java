/*
 * Maps the application's language to a Bing culture code such as "de-DE", which is passed on with
 * every tile the grid creates.
 */
package com.tormerel.functions.geoserver.bing;

import com.tormerel.core.util.language.Language;

/**
 * Languages used for Bing requests, each with its Bing culture code.
 */
public enum BingLanguage 
{

    EN("en-US"), 
    FR("fr-FR"), 
    DE("de-DE"), 
    IT("it-IT"), 
    ES("es-ES"),
    RU("ru-RU");
    
    private final String languageCode;
    
    private BingLanguage(String languageCode)
    {
        this.languageCode = languageCode;
    }
    
    public String getLanguageCode()
    {
        return languageCode;
    }
    
    /**
     * German, Spanish, French, Italian and Russian map to their own constant; every other language
     * falls back to EN, giving "en-US".
     */
    public static BingLanguage fromLocale(Language locale)
    {
        switch (locale)
        {
        case DE: return BingLanguage.DE;
        case ES: return BingLanguage.ES;
        case FR: return BingLanguage.FR;
        case IT: return BingLanguage.IT;
        case RU: return BingLanguage.RU;
        default: return BingLanguage.EN;
        }
    }

}
