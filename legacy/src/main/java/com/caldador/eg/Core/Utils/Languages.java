/*
 * Fixed set of languages, each carrying the two-letter ISO 639-1 code that getLanguage returns.
 */
package com.caldador.eg.Core.Utils;

public enum Languages {

    ENGLISH ("en"),
    ARABIC  ("ar"),
    FRENCH  ("fr"),
    GERMAN  ("de"),
    ITALIAN ("it");

    private String mLanguageValue;

    Languages(String languageValue) {
        mLanguageValue = languageValue;
    }

    public String getLanguage() {
        return mLanguageValue;
    }


}
