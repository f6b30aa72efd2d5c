package cm.mediation.china.platform;

import java.util.Collection;

/**
 * A null collection is treated the same as an empty one.
 */
public class CollectionUtils {
    /**
     * 判断集合是否为空
     *
     * @param collection 集合对象
     * @return 如果集合为空返回true, 否则返回false
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
