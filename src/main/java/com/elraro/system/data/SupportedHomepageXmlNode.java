/*
 * Names a package and class pair plus a default-flag string, all serializable. It turns to and
 * from text through the property builder and reader. Empty strings are the defaults.
 */
package com.elraro.system.data;

import app.framework.common.data.property.PropertyBuilder;
import app.framework.common.data.property.PropertyReader;

import java.io.Serializable;

public class SupportedHomepageXmlNode implements Serializable {
    private static final long serialVersionUID = 1L;
	public String pkgName = "";
	public String clsName = "";
	public String isDefault = "";
	
	public SupportedHomepageXmlNode(){}
	
	/**
	 * Fills the fields from text in the form toString produces.
	 */
	public SupportedHomepageXmlNode(String str) {
        deserialize(str);
    }
    
    @Override
    public String toString() {
        PropertyBuilder builder = new PropertyBuilder();
        String tmp;
        
        // A null field is written as an empty string, so the builder never receives null. Each
        // value is passed through builder.encode before being stored.
        tmp = this.pkgName == null ? "" : this.pkgName;
        builder.entries.put("pkgName", builder.encode(tmp));
        tmp = this.clsName == null ? "" : this.clsName;
        builder.entries.put("clsName", builder.encode(tmp));
        tmp = this.isDefault == null ? "" : this.isDefault;
        builder.entries.put("isDefault", builder.encode(tmp));
        return builder.toString();
    }
    
    /**
     * Values are taken from the parser as returned, with no decode step and no null-to-empty
     * mapping.
     */
    private void deserialize(String str) {
        PropertyReader parser = new PropertyReader(str);
        
        this.pkgName = parser.get("pkgName");
        this.clsName = parser.get("clsName");
        this.isDefault = parser.get("isDefault");
    }
}
