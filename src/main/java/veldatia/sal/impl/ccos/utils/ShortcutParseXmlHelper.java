/*
 * Parses a shortcut XML file once into the shared HomeScXmlHandler and exposes two flags read from
 * that handler. It is a single enum instance: the constructor fixes the file path and creates a
 * SAX parser. start then parses the file at most once successfully, and hasSportMode and
 * hasOneKeyDirect report whatever the handler holds at the time they are called.
 */
package veldatia.sal.impl.ccos.utils;

import android.util.Log;

import app.text.StringUtils;

import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;

import app.system.HomeScXmlHandler;

import java.io.File;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public enum ShortcutParseXmlHelper {
    INSTANCE;

    private final String TAG = "HomeScXml";
    private String filepath;
    private SAXParser parser;
    /**
     * Volatile so that a read outside the synchronized start sees the value written by the last
     * successful parse.
     */
    private volatile boolean isAlreadyParsed = false;

    ShortcutParseXmlHelper() {
        // The path joins the string built from the properties call, the platform file separator
        // and ssc_item.xml. It is computed once, when the enum constant is first initialised.
        filepath = StringUtils.appendAll(new StringBuilder().append(SkyGeneralProperties.b(SkyGeneralProperties.GeneralPropKey.ROSETTINGMENU.toString())), File.separator, "ssc_item.xml");
        SAXParserFactory parserFactory = SAXParserFactory.newInstance();
        try {
            // If creation fails, parser stays null, and start then logs and returns without
            // parsing.
            parser = parserFactory.newSAXParser();
        } catch (ParserConfigurationException e) {
            Log.e(TAG, StringUtils.newBuilder("new xml parse error : ").append(e.toString()).toString());
            e.printStackTrace();
        } catch (SAXException e) {
            Log.e(TAG, StringUtils.newBuilder("new xml parse error : ").append(e.toString()).toString());
            e.printStackTrace();
        } catch (Exception e) {
            Log.e(TAG, StringUtils.newBuilder("new xml parse error : ").append(e.toString()).toString());
            e.printStackTrace();
        }
    }

    public boolean hasOneKeyDirect() {
        // Reads the handler's field directly; before a successful start it holds whatever value
        // the handler started with.
        return HomeScXmlHandler.getInstance().hasOneKeyDirect;
    }

    public boolean hasSportMode() {
        return HomeScXmlHandler.getInstance().hasSportMode;
    }

    public boolean isXmlExist() {
        File file = new File(filepath);
        return file.exists();
    }

    public synchronized void start() {
        Log.d(TAG, "start parse xml : " + filepath + ", isParsed=" + isAlreadyParsed);
        // A failed or skipped parse leaves the flag false, so a later call tries again. Only
        // success stops further parsing.
        if (isAlreadyParsed) return;
        if (parser == null) {
            Log.e(TAG, "parser is null, cannot parse");
            return;
        }
        File file = new File(filepath);
        if (!file.exists()) {
            Log.e(TAG, "file not exist.");
            return;
        }

        try {
            // The handler singleton collects the results, so the flag getters read the same object
            // that was parsed into.
            parser.parse(file, HomeScXmlHandler.getInstance());
            isAlreadyParsed = true;
        } catch (Exception e) {
            Log.e(TAG, "parse error : " + e.toString());
            e.printStackTrace();
        }

        // Logged on every path that reaches here, including a failed parse.
        Log.d(TAG, "parse end, hasSportMode=" + hasSportMode() + ", hasOneKeyDirect=" + hasOneKeyDirect());
    }
}
