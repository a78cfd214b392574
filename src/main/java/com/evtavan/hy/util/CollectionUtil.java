/*
 * Static helpers that filter lists in place through a Checker callback, move one element inside a
 * list, and convert between arrays, ArrayLists, HashSets and typed arrays. The array-to-collection
 * converters and both toArray methods return null, not an empty container, for null or empty
 * input. Callers must check for that.
 */
package com.evtavan.hy.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Collection的相关处理工具类
 */
public final class CollectionUtil
{
    /**
     * 如果{@link Checker}通过检查成功了，那么此对象将会被Collection收集，否则跳过此对象
     */
    public interface Checker<T>
    {
        /**
         * 对象是否通过了检查<br>
         * 一般用于移除Collection中的某个对象或在遍历某个Collection后对数据进行一些转换，取决于业务逻辑
         */
        boolean check(T object);
    }

    /**
     * 把一个实例化的Collection过滤为你想要的Collection<br>
     * 如果{@link Checker#check(Object)}返回true，那么过滤进来，否则过滤出去
     *
     * @return 初始化时传进来的Collection
     */
    public static <T> List<T> filter(List<T> targetCollection, Checker<T> checker)
    {
        // The list passed in is modified directly, so its iterator must support remove(). Elements
        // the checker rejects are dropped and the order of the rest is kept.
        Iterator<T> iterator = targetCollection.iterator();

        while (iterator.hasNext())
        {
            if (!checker.check(iterator.next())) // 如果检查没有成功，那么移除这个对象
            {
                iterator.remove();
            }
        }

        return targetCollection;
    }

    public static <T> List<T> filter(T[] targetArray, Checker<T> checker)
    {
        // toArrayList returns null for an empty array, so an empty array is given a fresh empty
        // ArrayList here. A non-empty array is copied into an ArrayList, which allows the removals
        // done by filter.
        List<T> list = targetArray != null && targetArray.length == 0 ? new ArrayList<T>() : toArrayList(targetArray);

        return filter(list, checker);
    }

    /**
     * 将指定的一个元素从旧的位置移动到新的位置
     *
     * @param collection 要进行移动的Collection
     * @param oldPosition 旧位置
     * @param newPosition 新位置
     */
    public static <T> Collection<T> move(List<T> collection, int oldPosition, int newPosition)
    {
        // For a list of size 4 the last valid index is 3. Passing 3 for both positions, or 5 for
        // either, returns the list unchanged.
        int collectionMaxPosition = collection.size() - 1;

        if (oldPosition == newPosition || oldPosition > collectionMaxPosition || newPosition > collectionMaxPosition)
        {
            return collection; // 如果是在原位置，或超出最大位置，那么表示不进行改变位置
        }

        if (oldPosition < newPosition) // 向后移动（尾巴方向）
        {
            T oldPositionObject = collection.get(oldPosition); // 原位置的目标处理对象

            collection.remove(oldPosition); // 将原位置的对象移除
            // Moving 1 to 3 in [A,B,C,D] removes B to give [A,C,D]. D now sits at 2, so B is
            // inserted at 3, giving [A,C,D,B].
            collection.add(newPosition, oldPositionObject); // 将原位置的这个目标对象添加到目标位置（由于之前已经移除了oldPositionObject，新位置的对象已前移一位）
        }
        else
        // 向前移动（头部方向）
        {
            // Moving 3 to 1 in [A,B,C,D] removes D, leaving [A,B,C], and inserts it at 1, giving
            // [A,D,B,C].
            T oldPositionObject = collection.get(oldPosition); // 需要移动的对象

            collection.remove(oldPosition); // 先移除原来位置的数据，否则会输出两遍
            collection.add(newPosition, oldPositionObject); // 再将该对象插入到新位置去（这样新位置上的对象会被挤开，而新加入列表的对象将会处于该位置）
        }

        return collection;
    }

    /**
     * 把指定的数组转换为List
     *
     * @param array 指定的数组
     */
    public static <T> ArrayList<T> toArrayList(T[] array)
    {
        // Copies the array's elements in order into a new ArrayList. A null or zero-length array
        // yields null, not an empty list.
        ArrayList<T> list = null;

        if (array == null || array.length == 0)
        {
            return null;
        }
        else
        {
            list = new ArrayList<T>();
            Collections.addAll(list, array);
        }

        return list;
    }

    /**
     * 把指定的数组转换为HashSet
     */
    public static <T> HashSet<T> toHashSet(T[] array)
    {
        // Duplicate elements collapse into one entry and the array order is not kept. A null or
        // empty array yields null.
        HashSet<T> collection = null;

        if (array == null || array.length == 0)
        {
            return null;
        }
        else
        {
            collection = new HashSet<T>();
            Collections.addAll(collection, array);
        }

        return collection;
    }

    /**
     * 将Set转换为用户给定类型的数组
     */
    public static <T> T[] toArray(Set<T> collection, Class<T> type)
    {
        // The array is created through Array.newInstance with the exact size, because Java cannot
        // create a generic T[] directly. It is filled in the set's iteration order. A null or
        // empty set yields null. Any exception, such as a type the elements cannot be stored as,
        // is printed and turned into a null return.
        T[] array = null;

        if (collection == null || collection.size() == 0)
        {
            array = null;
        }
        else
        {
            int capacity = collection.size();

            try
            {
                array = (T[]) Array.newInstance(type, capacity);
                array = collection.toArray(array);
            }
            catch (Exception e)
            {
                e.printStackTrace();

                return null; // 如果转换出现异常，那么返回null，否则会增加调用者的处理负担
            }
        }

        return array;
    }

    /**
     * list转换为T类型的数组，不适用与map
     */
    public static <T> T[] toArray(List<T> collection, Class<T> type)
    {
        // Works like the Set version but fills the array in list order, so index i of the result
        // holds collection.get(i).
        T[] array = null;

        if (collection == null || collection.size() == 0)
        {
            array = null;
        }
        else
        {
            int capacity = collection.size();

            try
            {
                array = (T[]) Array.newInstance(type, capacity);
                array = collection.toArray(array);
            }
            catch (Exception e)
            {
                e.printStackTrace();

                return null; // 如果转换出现异常，那么返回null，否则会增加调用者的处理负担
            }
        }

        return array;
    }

}
