/*
 * Holds a language and country pair as an immutable, serializable value, with both strings fixed
 * at construction.
 */
package com.elraro.system.data;

import java.io.Serializable;

public class LanguageData implements Serializable {

    private static final long serialVersionUID = 8584254054076017560L;

    private final String mCountry;
    private final String mLanguage;

    /**
     * Parameters arrive language first, the reverse of the field order.
     */
    public LanguageData(String language, String country) {
        this.mLanguage = language;
        this.mCountry = country;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getLanguage() {
        return mLanguage;
    }

}
