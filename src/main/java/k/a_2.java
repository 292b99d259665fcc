package k;

import java.util.HashMap;
import java.util.Map;

/**
 * キーからノードを直接引けるようにしたもの。
 */
public class a_2 extends b_2 {

    /**
     * キーとノードの対応。
     */
    private final HashMap q = new HashMap<>();

    /**
     * {@inheritDoc}
     */
    @Override
    protected b_2.c_2 f(Object key) {
        // Lookups go through q, so a key that was never added, or has been removed, gives null.
        return (b_2.c_2) q.get(key);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object C(Object key, Object value) {

        final b_2.c_2 node = f(key);
        if (node != null) {
            // 既にあれば、その値を返す。値の入替えはしない
            return node.n;
        }

        // Only a new key adds a node. An existing value is never replaced.
        q.put(key, t(key, value));

        return null;
    }

    public Map.Entry H(Object key) {

        if (contains(key)) {
            return ((b_2.c_2) q.get(key)).p;
        }

        return null;
    }

    /**
     * キーが存在するか判定する。
     * @param key キーを指定する。
     * @return 存在する場合はtrueを返す。
     */
    public boolean contains(final Object key) {
        return q.containsKey(key);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object G(Object key) {
        final Object result = super.G(key);
        // The key is removed from q after super.G, so f stops finding it.
        q.remove(key);
        return result;
    }
}
