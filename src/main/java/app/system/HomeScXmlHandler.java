/*
 * A SAX handler that checks every attribute of every element for two marker values and records
 * whether each appears anywhere in the document. The flags are set in startElement and never
 * reset, so the shared instance from getInstance keeps a true value across later parses. The start
 * and end of each parse are logged.
 */
package app.system;

import android.util.Log;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HomeScXmlHandler extends DefaultHandler {
    public static HomeScXmlHandler instance = null;

    public static HomeScXmlHandler getInstance() {
        if (instance == null) {
            instance = new HomeScXmlHandler();
        }
        return instance;
    }

    public String tag = "HomeScXml";
    /**
     * Becomes true once any attribute value equals "SOURCE_SPORT_MODE" exactly; element and
     * attribute names play no part.
     */
    public boolean hasSportMode = false;

    public boolean hasOneKeyDirect = false;

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        String text = new String(ch, start, length);
        super.characters(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        Log.d(tag, "parse end.");
        super.endDocument();
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
    }

    @Override
    public void startDocument() throws SAXException {
        Log.d(tag, "parse start...");
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Values are compared by exact, case-sensitive equality, so "source_sport_mode" or a value
        // padded with spaces does not match. Both checks run on every attribute, so one element
        // can set both flags.
        if (attributes != null) {
            for (int i = 0; i < attributes.getLength(); i++) {
                if (attributes.getValue(i).equals("SOURCE_SPORT_MODE")) {
                    hasSportMode = true;
                }

                if (attributes.getValue(i).equals("SOURCE_ONE_KEY_DIRECT")) {
                    hasOneKeyDirect = true;
                }
            }
        }

        super.startElement(uri, localName, qName, attributes);
    }
}
