package app.collections;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps a hash index for lookup beside lists that record keys and values in the order they were
 * put.
 */
public class InsertionOrderedMap<Key, Value> {
    public ArrayList<Entry<Key, Value>> entries;
    public ArrayList<Key> keys;
    public HashMap<Key, Value> index = new HashMap<Key, Value>();
    public ArrayList<Value> values;

    public static class Entry<Key, Value> {
        public Key key;
        public Value value;

        public Entry(Key key, Value value) {
            this.key = key;
            this.value = value;
        }
    }

    public InsertionOrderedMap() {
        keys = new ArrayList<Key>();
        values = new ArrayList<Value>();
        entries = new ArrayList<Entry<Key, Value>>();
    }

    public void put(Key key, Value value) {
        // Re-putting an existing key drops it from keys, values and entries first, at its own
        // place, so it moves to the end rather than keeping its old place.
        if (index.containsKey(key)){
            int previous = keys.indexOf(key);
            values.remove(previous);
            entries.remove(previous);
            index.remove(key);
            keys.remove(key);
        }
        index.put(key, value);
        values.add(value);
        keys.add(key);
        entries.add(new Entry<Key, Value>(key, value));
    }

    public Value get(Key key) {
        return index.get(key);
    }
}
