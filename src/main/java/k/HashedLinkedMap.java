/*
 * Adds a HashMap from key to node on top of LinkedMap, so get, contains and remove find a node
 * without walking the list, while order still comes from the links. putIfAbsent records each new
 * node and remove drops it, keeping the map and the list in step.
 */
package k;

import java.util.HashMap;
import java.util.Map;

/**
 * キーからノードを直接引けるようにしたもの。
 */
public class HashedLinkedMap extends LinkedMap {

    /**
     * キーとノードの対応。
     */
    private final HashMap nodes = new HashMap<>();

    /**
     * {@inheritDoc}
     */
    @Override
    protected LinkedMap.Entry get(Object key) {
        // Lookups go through nodes, so a key that was never added, or has been removed, gives null.
        return (LinkedMap.Entry) nodes.get(key);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object putIfAbsent(Object key, Object value) {

        final LinkedMap.Entry node = get(key);
        if (node != null) {
            // 既にあれば、その値を返す。値の入替えはしない
            return node.value;
        }

        // Only a new key adds a node. An existing value is never replaced.
        nodes.put(key, put(key, value));

        return null;
    }

    /**
     * Returns the entry just before the key's node in insertion order; the first key, or a missing
     * one, gives null.
     */
    public Map.Entry entryBefore(Object key) {

        if (contains(key)) {
            return ((LinkedMap.Entry) nodes.get(key)).previous;
        }

        return null;
    }

    /**
     * キーが存在するか判定する。
     * @param key キーを指定する。
     * @return 存在する場合はtrueを返す。
     */
    public boolean contains(final Object key) {
        return nodes.containsKey(key);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object remove(Object key) {
        // super.remove finds the node through the overridden get, so unlinking needs no walk of
        // the list.
        final Object result = super.remove(key);
        // The key is removed from nodes after super.remove, so get stops finding it.
        nodes.remove(key);
        return result;
    }
}
