/*
 * Keeps entries in a doubly linked list in insertion order. get walks from head using
 * Objects.equals, so null keys match and lookup time grows with the size of the map. putIfAbsent
 * and remove both go through get, which a subclass can override with a faster lookup.
 */
package k;

import java.util.Map;

/**
 * 挿入順に繋いだエントリーのマップ。キーの検索はリストを先頭からたどる。
 */
public class LinkedMap {

    /** 先頭と末尾のエントリー。 */
    private Entry head;
    /**
     * Both are null when the map is empty, and both point at the same entry when it holds one.
     */
    private Entry tail;

    /**
     * キーのエントリーを探す。
     * @return 見つからない場合はnullを返す。
     */
    protected Entry get(Object key) {
        Entry node = head;
        while (node != null && !java.util.Objects.equals(node.key, key)) {
            node = node.next;
        }
        return node;
    }

    /**
     * エントリーを末尾に追加する。
     * @return 追加したエントリーを返す。
     */
    protected Entry put(Object key, Object value) {
        final Entry node = new Entry(key, value);
        // put does not check for an existing key; putIfAbsent does that before calling it.
        node.previous = tail;
        if (tail == null) {
            head = node;
        } else {
            tail.next = node;
        }
        tail = node;
        return node;
    }

    /**
     * キーがなければ追加する。
     * @return 既にあればその値、なければnullを返す。
     */
    public Object putIfAbsent(Object key, Object value) {
        final Entry node = get(key);
        if (node != null) {
            return node.value;
        }
        put(key, value);
        return null;
    }

    /**
     * キーのエントリーを取り除く。
     * @return 取り除いた値、なければnullを返す。
     */
    public Object remove(Object key) {
        final Entry node = get(key);
        if (node == null) {
            return null;
        }
        // For example, removing the only entry sets head to its next and tail to its previous,
        // both null, which leaves the map empty.
        if (node.previous == null) {
            head = node.next;
        } else {
            node.previous.next = node.next;
        }
        if (node.next == null) {
            tail = node.previous;
        } else {
            node.next.previous = node.previous;
        }
        return node.value;
    }

    /**
     * リストのエントリー。
     */
    public static class Entry implements Map.Entry {

        final Object key;
        Object value;
        Entry previous;
        Entry next;

        Entry(Object key, Object value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public Object getKey() {
            return key;
        }

        @Override
        public Object getValue() {
            return value;
        }

        /**
         * Changes the value in place, so the entry keeps its position in the order.
         */
        @Override
        public Object setValue(Object value) {
            final Object old = this.value;
            this.value = value;
            return old;
        }
    }
}
