package com.xp.browser.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Comparator;

final class ReflectiveLongComparator implements Comparator {
    final Method method;

    ReflectiveLongComparator(Method method) {
        this.method = method;
    }

    @Override
    public int compare(Object o1, Object o2) {
        try {
            Long left = (Long)method.invoke(o1);
            Long right = (Long)method.invoke(o2);
            // Equal values return 0, so compare(a, b) and compare(b, a) agree in sign. A
            // null result throws.
            return left.compareTo(right);
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
        // Reflection failures return 0.
        return 0;
    }
}
