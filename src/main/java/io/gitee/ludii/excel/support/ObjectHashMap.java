/*
 * A HashMap with plain Object keys and values that adds no behaviour; each constructor hands its
 * arguments to the matching HashMap constructor.
 */
package io.gitee.ludii.excel.support;

import java.util.HashMap;
import java.util.Map;

/**
 * excel单元格对象列表
 *
 */
public class ObjectHashMap  extends HashMap<Object,Object> {

    private static final long serialVersionUID = 1120035895843936335L;

    public ObjectHashMap(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
    }

    public ObjectHashMap(int initialCapacity) {
        super(initialCapacity);
    }

    public ObjectHashMap() {
        super();
    }

    /**
     * Copies the entries of m through HashMap's copy constructor.
     */
    public ObjectHashMap(Map<?, ?> m) {
        super(m);
    }
}
