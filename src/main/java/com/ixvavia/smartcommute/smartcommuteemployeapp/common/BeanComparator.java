package com.ixvavia.smartcommute.smartcommuteemployeapp.common;

import java.lang.reflect.Method;
import java.util.Comparator;

/**
 * Orders beans by the value their public no-argument getter returns, looked up once by reflection.
 * Nulls and empty strings are treated alike.
 */
public class BeanComparator implements Comparator {

    private static final Class[] EMPTY_CLASS_ARRAY = new Class[0];
    private static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
   
    private boolean isAscending;
    private boolean isIgnoreCase;
    /**
     * Nulls sort last unless changed. Through the shorter constructors, ascending and ignore-case
     * both default to true.
     */
    private boolean isNullsLast = true;
    private Method method;

    /**
     * Compare two Java Beans.
     *
     * @param beanClass 
     * @param methodName
     *
     * @throws IllegalArgumentException when the getter methodName cannot be found on the given class
     * or the return type of the method is void.
     */
    public BeanComparator(final Class<?> beanClass, final String methodName) {
        this(beanClass, methodName, true);
    }

    /**
     * Compare two Java Beans.
     *
     * @param beanClass 
     * @param methodName
     * @param isAscending
     *
     * @throws IllegalArgumentException when the getter methodName cannot be found on the given class
     * or the return type of the method is void.
     */
    BeanComparator(final Class<?> beanClass, final String methodName, final boolean isAscending) {
        this(beanClass, methodName, isAscending, true);
     }

    /**
     * Compare two Java Beans.
     *
     * @param beanClass 
     * @param methodName
     * @param isAscending
     * @param isIgnoreCase
     *
     * @throws IllegalArgumentException when the getter methodName cannot be found on the given class
     * or the return type of the method is void.
     */

    BeanComparator(final Class<?> beanClass, final String methodName,
          final boolean isAscending, final boolean isIgnoreCase) {
        setAscending(isAscending);
        setIgnoreCase(isIgnoreCase);
        try {
            // getMethod finds only public methods, including inherited ones.
            method = beanClass.getMethod(methodName, EMPTY_CLASS_ARRAY);
        } catch (NoSuchMethodException noMethodException) {
           String msg = methodName + "() method does not exist";

            throw new IllegalArgumentException(msg);
        }
        // A void getter would return null for every bean, making all of them equal.
        if (method.getReturnType().getName().equals("void")) {
           String msg = methodName + " has a void return type";

            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * Set the sort order. If not specified the default is ascending.
     *
     * @param isAscending
     */
    public void setAscending(final boolean isAscending) {

        this.isAscending = isAscending;
    }

    /**
     * Set sorting for String properties.
     *
     * @param isIgnoreCase
     */
    public void setIgnoreCase(final boolean isIgnoreCase) {

        this.isIgnoreCase = isIgnoreCase;
    }

    /**
     * Set the sort order for null values. If not specified or true then nulls
     * are sorted last.
     *
     * @param isNullsLast
     */
    public void setNullsLast(final boolean isNullsLast) {

        this.isNullsLast = isNullsLast;
    }

    @Override
    public int compare(Object o1, Object o2) {
        Object value1;
        Object value2;
        try {
            // Reflection failures, such as a bean of another class or a throwing getter, become
            // unchecked and abort the sort.
            value1 = method.invoke(o1, EMPTY_OBJECT_ARRAY);
            value2 = method.invoke(o2, EMPTY_OBJECT_ARRAY);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

            // Handle Null values (empty strings count as null; setNullsLast
            // decides whether they sort first or last)
            if ((value1 instanceof String) && ((String) value1).length() == 0)
                value1 = null;
            if ((value2 instanceof String) && ((String) value2).length() == 0)
                value2 = null;

            // Nulls are placed before the direction swap, so their position does not depend on
            // isAscending. Example: descending with nulls last turns [null, "b", "a"] into ["b",
            // "a", null].
            if (value1 == null && value2 == null) {
                return 0;
            }

            if (value1 == null) {
                return (isNullsLast) ? 1 : -1;
            }

            if (value2 == null) {
                return (isNullsLast) ? -1 : 1;
            }

            // Sort the items
            Object temp;

            if (!isAscending) {
                // swap sort order
                temp = value1;
                value1 = value2;
                value2 = temp;
            }

            if (value1 instanceof Comparable) {
                if ((value1 instanceof String) && isIgnoreCase)
                    return ((String) value1).compareToIgnoreCase((String) value2);
                // Both values must be mutually comparable, or compareTo throws ClassCastException.
                return ((Comparable) value1).compareTo(value2);
            }

            // Values that are not Comparable fall back to comparing their toString text.
            if (isIgnoreCase)
                return value1.toString().compareToIgnoreCase(
                    value2.toString());

            return value1.toString().compareTo(value2.toString());
        }
}
