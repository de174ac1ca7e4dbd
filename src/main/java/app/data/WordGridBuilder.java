/*
 * Parses one asset XML file with a pull parser in a single forward pass. build keeps the attribute
 * maps of word tags that follow a matching set tag, and names keeps every name attribute it meets.
 * Both go through read, which looks only at start tags and tracks whether the current set matches.
 * Any read or parse failure becomes an unchecked IllegalStateException that names the file.
 */
package app.data;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the word files in the assets:
 * {@code <category name="..."><set name="..."><word en="cat"/>...</set></category>}.
 */
public class WordGridBuilder {

    /**
     * Returns the words of the set whose name, lowercased and without spaces, equals setKey, in
     * file order. Each word maps its attribute names to their values.
     */
    public static List<Map<String, String>> build(Context context, String xmlFile, String setKey) {
        // The names list is discarded here; only the word maps are returned.
        return read(context, xmlFile, setKey, new ArrayList<String>());
    }

    /** Returns the file's category name followed by the names of its sets. */
    public static List<String> names(Context context, String xmlFile) {
        List<String> names = new ArrayList<>();
        // A null setKey never equals a set's normalized name, so no words are gathered. Every
        // start tag's name attribute is added in document order, so the category comes first only
        // when its tag precedes the sets.
        read(context, xmlFile, null, names);
        return names;
    }

    private static List<Map<String, String>> read(Context context, String xmlFile, String setKey,
                                                  List<String> names) {
        List<Map<String, String>> words = new ArrayList<>();
        try (InputStream in = context.getAssets().open(xmlFile)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            boolean inSet = false;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getAttributeValue(null, "name");
                if (name != null) {
                    names.add(name);
                }
                if (parser.getName().equals("set")) {
                    // Normalizing lets a set named "Set 1" match the key "set1". inSet changes
                    // only at set tags, so each word tag counts toward the last set tag seen.
                    inSet = name.toLowerCase().replace(" ", "").equals(setKey);
                } else if (inSet && parser.getName().equals("word")) {
                    Map<String, String> word = new HashMap<>();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        // Every attribute is kept, so <word en="cat"/> becomes the map {en=cat}.
                        word.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    words.add(word);
                }
            }
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalStateException("Cannot read " + xmlFile, e);
        }
        return words;
    }
}
