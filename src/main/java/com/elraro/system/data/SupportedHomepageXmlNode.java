package com.elraro.system.data;

import app.base.data.util.props.PropertyBuilder;
import app.base.data.util.props.PropertyParser;

import java.io.Serializable;

public class SupportedHomepageXmlNode implements Serializable {
    private static final long serialVersionUID = 1L;
	public String pkgName = "";
	public String clsName = "";
	public String isDefault = "";
	
	public SupportedHomepageXmlNode(){}
	
	public SupportedHomepageXmlNode(String str) {
        deserialize(str);
    }
    
    @Override
    public String toString() {
        PropertyBuilder builder = new PropertyBuilder();
        String tmp;
        
        // Null fields are written as empty strings and values are escaped, so a later parse gives
        // empty text rather than null.
        tmp = this.pkgName == null ? "" : this.pkgName;
        builder.properties.put("pkgName", builder.escapeValue(tmp));
        tmp = this.clsName == null ? "" : this.clsName;
        builder.properties.put("clsName", builder.escapeValue(tmp));
        tmp = this.isDefault == null ? "" : this.isDefault;
        builder.properties.put("isDefault", builder.escapeValue(tmp));
        tmp = builder.toString();
        return tmp;
    }
    
    /**
     * The three fields take whatever the parser returns for each key, replacing the empty-string
     * defaults set at declaration.
     */
    private void deserialize(String str) {
        PropertyParser parser = new PropertyParser(str);
        
        this.pkgName = parser.getString("pkgName");
        this.clsName = parser.getString("clsName");
        this.isDefault = parser.getString("isDefault");
    }
}
