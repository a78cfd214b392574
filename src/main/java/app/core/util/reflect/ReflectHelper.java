package app.core.util.reflect;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/** Classes imported by name, then built by their simple name with a constructor that fits the arguments. */
public final class ReflectHelper {
    private static final Map<String, Class<?>> classes = new HashMap<>();
    private static final Map<Class<?>, Class<?>> BOXES = new HashMap<>();

    static {
        BOXES.put(boolean.class, Boolean.class);
        BOXES.put(byte.class, Byte.class);
        BOXES.put(char.class, Character.class);
        BOXES.put(short.class, Short.class);
        BOXES.put(int.class, Integer.class);
        BOXES.put(long.class, Long.class);
        BOXES.put(float.class, Float.class);
        BOXES.put(double.class, Double.class);
    }

    private ReflectHelper() {
    }

    /** Loads the class and makes it known under its simple name; returns that name. */
    public static synchronized String importClass(String className) throws ClassNotFoundException {
        Class<?> cls = Class.forName(className);
        classes.put(cls.getSimpleName(), cls);
        return cls.getSimpleName();
    }

    public static Object newInstance(String name, Object... args) throws Throwable {
        Class<?> cls;
        synchronized (ReflectHelper.class) {
            cls = classes.get(name);
        }
        if (cls == null) {
            cls = Class.forName(name);
        }
        for (Constructor<?> c : cls.getConstructors()) {
            if (fits(c.getParameterTypes(), args)) {
                return c.newInstance(args);
            }
        }
        throw new NoSuchMethodException(name + ": no constructor for " + args.length + " arguments");
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i].isPrimitive() ? BOXES.get(types[i]) : types[i];
            if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
