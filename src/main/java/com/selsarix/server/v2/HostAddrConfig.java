/*
 * Checks and loads a host address config from JSON. parse reads the top level as an ordered string
 * map and recomputes an MD5 over the version followed by the raw address text. It rejects the
 * input when that MD5 differs from the one supplied. Only then does it parse the address text into
 * an ordered map of string lists and attach the result to the builder. It returns null on an MD5
 * mismatch or on unparseable address JSON.
 */
package com.selsarix.server.v2;

import server.verification.ServerVerifier.VerificationResult.ResultBuilder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.Feature;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HostAddrConfig implements Serializable{

    public long version;
    public String md5;
    public Map<String,List<String>> address;
    
    /**
     * fastjson leaves this field out when serializing, so the raw input text is not written back
     * out.
     */
    @JSONField(serialize = false)
    public String json;
    
    // Hex MD5 of version followed by the address json; null if MD5 is unavailable
    private static final String generatrMD5(long version,String json) {
        // E.g. version 3 and json "{...}" hash the string "3{...}"; a null json hashes "3null".
        String v = version + json;
        String re = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII address text hashes
            // according to that charset.
            md5.update(v.getBytes());
            byte b[] = md5.digest();
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < b.length; i++) {
                // Adding 256 to negative bytes maps them to 0..255 before hex formatting.
                int c = b[i];
                if (c < 0)
                    c += 256;
                if (c < 16)
                    sb.append("0");
                sb.append(Integer.toHexString(c));
            }
            re = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return re;
    }
    
    public static final ResultBuilder parse(String json,ResultBuilder builder){
        builder.log("parse", "start!");
        
        TypeReference<LinkedHashMap<String, String>> typeReference = new TypeReference<LinkedHashMap<String, String>>(){};
        
        // OrderedField together with String values keeps address as its exact raw text, which the
        // MD5 check must hash unchanged.
        Map<String, String> map = JSON.parseObject(json, typeReference, Feature.OrderedField);
        String address = map.get("address");
        // A missing version makes Long.valueOf throw NumberFormatException; a missing md5 throws
        // NullPointerException at the comparison below.
        long version = Long.valueOf(map.get("version"));
        String md5 = map.get("md5");
        String md5_gen = generatrMD5(version, address);
        // The comparison is case-sensitive, and the generator emits lowercase hex.
        if(!md5.equals(md5_gen)){
            builder.log("parse failed", "MD5 not same actual:"+md5_gen+" expect:"+md5);
            return null;
        }
        
        HostAddrConfig result = new HostAddrConfig();
        result.version = version;
        result.md5 = md5;
        
        try{
            result.address = JSON.parseObject(address, new TypeReference<LinkedHashMap<String,List<String>>>(){}, Feature.OrderedField);
        }catch(Exception e){
            e.printStackTrace();
            builder.logError("parse failed", e);
            return null;
        }
        result.json = json;
        // The parsed config is stored on the builder's config field; the same builder is returned
        // on success.
        builder.config = result;
        builder.log("parse", "success!");
        return builder;
    }
}
