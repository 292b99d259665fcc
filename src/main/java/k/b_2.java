package k;

import java.util.Map;

/**
 * 挿入順に繋いだエントリーのマップ。キーの検索はリストを先頭からたどる。
 */
public class b_2 {

    /** 先頭と末尾のエントリー。 */
    private c_2 head;
    private c_2 tail;

    /**
     * キーのエントリーを探す。
     * @return 見つからない場合はnullを返す。
     */
    protected c_2 f(Object key) {
        c_2 node = head;
        while (node != null && !java.util.Objects.equals(node.key, key)) {
            node = node.next;
        }
        return node;
    }

    /**
     * エントリーを末尾に追加する。
     * @return 追加したエントリーを返す。
     */
    protected c_2 t(Object key, Object value) {
        final c_2 node = new c_2(key, value);
        node.p = tail;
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
    public Object C(Object key, Object value) {
        final c_2 node = f(key);
        if (node != null) {
            return node.n;
        }
        t(key, value);
        return null;
    }

    /**
     * キーのエントリーを取り除く。
     * @return 取り除いた値、なければnullを返す。
     */
    public Object G(Object key) {
        final c_2 node = f(key);
        if (node == null) {
            return null;
        }
        if (node.p == null) {
            head = node.next;
        } else {
            node.p.next = node.next;
        }
        if (node.next == null) {
            tail = node.p;
        } else {
            node.next.p = node.p;
        }
        return node.n;
    }

    /**
     * リストのエントリー。n は値、p は一つ前のエントリー。
     */
    public static class c_2 implements Map.Entry {

        final Object key;
        Object n;
        c_2 p;
        c_2 next;

        c_2(Object key, Object value) {
            this.key = key;
            this.n = value;
        }

        @Override
        public Object getKey() {
            return key;
        }

        @Override
        public Object getValue() {
            return n;
        }

        @Override
        public Object setValue(Object value) {
            final Object old = n;
            n = value;
            return old;
        }
    }
}
