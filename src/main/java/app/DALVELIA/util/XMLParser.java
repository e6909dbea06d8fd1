/*
 * Small DOM helpers: read a stream fully into text, parse text into a Document, and pull out the
 * text of a named element.
 */
package app.DALVELIA.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the app's XML files and the web service's XML replies.
 */
public class XMLParser {

    /**
     * Returns null when the text is not well-formed XML.
     */
    public static Document XMLfromString(String asXml) {
        // Every exception is caught, so null input, bad markup or a parser setup failure all give
        // null.
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(asXml)));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the whole stream as UTF-8 text; what was read before a failure is returned.
     */
    public static String getXML(InputStream aoInputStream) {
        ByteArrayOutputStream loBytes = new ByteArrayOutputStream();
        byte[] laBuffer = new byte[4096];
        try {
            // Copies in 4096-byte chunks until read signals the end of the stream with -1.
            for (int liRead; (liRead = aoInputStream.read(laBuffer)) != -1;) {
                loBytes.write(laBuffer, 0, liRead);
            }
            return loBytes.toString("UTF-8");
        } catch (IOException e) {
            // The bytes read so far are decoded with the platform's default charset.
            return new String(loBytes.toByteArray());
        }
    }

    /**
     * The text of the first child element named asTag, or "" when there is none.
     */
    public static String getValue(Element aoElement, String asTag) {
        // getElementsByTagName searches all descendants in document order, not just direct
        // children, and getTextContent joins all the text beneath the first match.
        NodeList loNodes = aoElement.getElementsByTagName(asTag);
        return loNodes.getLength() == 0 ? "" : loNodes.item(0).getTextContent();
    }
}
