/*
 * A plain record of one resource entry, with static helpers that build a list of one kind and tell
 * whether a kind may be swiped. getSource gives the key that ResourceOpener stores and compares.
 */
package app.core.logic;

import java.util.ArrayList;
import java.util.List;

/** One item of a resource list: its kind, place, name and content (an address or a text). */
public class Resource {
    public int type;
    public int index;
    public String name;
    public String content;

    public Resource(int type, int index, String name, String content) {
        this.type = type;
        this.index = index;
        this.name = name;
        this.content = content;
    }

    /** Builds a kind's list from name, content pairs; the index is the place in the list. */
    public static List<Resource> list(int type, String... pairs) {
        List<Resource> list = new ArrayList<>();
        // Steps two at a time, so pairs must have an even length; an odd count leaves the last
        // name without content and throws ArrayIndexOutOfBoundsException. For example,
        // ("A","x","B","y") gives indexes 0 and 1.
        for (int i = 0; i < pairs.length; i += 2) {
            list.add(new Resource(type, i / 2, pairs[i], pairs[i + 1]));
        }
        return list;
    }

    public static boolean isSwipeable(int kind) {
        return kind == 1;
    }

    public int getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    /** "type,index,content": enough to open the same screen again. */
    public String getSource() {
        return type + "," + index + "," + content;
    }
}
