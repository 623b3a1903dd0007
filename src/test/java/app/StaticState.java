package app;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * The app's static fields as a fresh process has them (see AppStart.freshStatics). The classes looked at
 * are those of src/main/java that declare a static field that is not final, or a final path computed from a
 * data folder; the application classes and
 * the host settings (which the tests set, and which an app thread still running must keep) are left alone.
 */
final class StaticState {
    private static final Pattern STATIC_FIELD = Pattern.compile(
            "(?m)^\\s*(?:(?:public|private|protected)\\s+)?static\\s+(?!final\\b)(?:(?:volatile|transient)\\s+)*[\\w<>\\[\\], ?.]+\\s+\\w+\\s*[=;]"
                    + "|static\\s+final\\s+(?:String|File)\\s+\\w+\\s*=.*(?:getFilesDir|getCacheDir|getDataDir|getExternal|Environment\\.)");
    private static final List<String> LEFT_ALONE = List.of("app.ui.base.BaseApplication", "com.welrelor.sslight.MyApp",
            "app.core.HostSettings");

    private static final List<Class<?>> classes = new ArrayList<>();
    private static final List<Field> fields = new ArrayList<>();
    private static final List<Object> values = new ArrayList<>();
    private static boolean recorded;

    private StaticState() {
    }

    /** Once a JVM: loads the classes and notes their plain static values (first loaded now, so as a fresh process has them). */
    static synchronized void record() {
        if (recorded) return;
        recorded = true;
        Path src = Paths.get("src/main/java");
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.walk(src)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
                String name = src.relativize(p).toString().replace(File.separatorChar, '.');
                name = name.substring(0, name.length() - ".java".length());
                if (name.contains("-") || LEFT_ALONE.contains(name)) continue;
                if (STATIC_FIELD.matcher(Files.readString(p)).find()) names.add(name);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (String name : names) {
            Class<?> c;
            try {
                c = Class.forName(name, true, StaticState.class.getClassLoader());
            } catch (Throwable e) {
                System.out.println("static state: " + name + " not loaded: " + e);
                continue;
            }
            classes.add(c);
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) || Modifier.isFinal(m) || f.isSynthetic()) continue;
                try {
                    f.setAccessible(true);
                    Object v = f.get(null);
                    if (plain(v)) {
                        fields.add(f);
                        values.add(v);
                    }
                } catch (Throwable e) {
                    // not a field we can put back
                }
            }
        }
    }

    private static boolean plain(Object v) {
        return v == null || v instanceof Number || v instanceof Boolean || v instanceof Character || v instanceof String
                || v instanceof Enum || (v instanceof Collection && ((Collection<?>) v).isEmpty())
                || (v instanceof Map && ((Map<?, ?>) v).isEmpty());
    }

    /** Puts the noted values back; a collection that was empty is emptied again. */
    static synchronized void restore() {
        for (int i = 0; i < fields.size(); i++) {
            Object v = values.get(i);
            try {
                if (v instanceof Collection) ((Collection<?>) v).clear();
                if (v instanceof Map) ((Map<?, ?>) v).clear();
                fields.get(i).set(null, v);
            } catch (Throwable e) {
                // an immutable empty collection: it is still empty
                try {
                    fields.get(i).set(null, v);
                } catch (Throwable ignored) {
                    // left as it is
                }
            }
        }
    }

    /**
     * Paths (String or File fields, final ones too) that a class computed from an earlier test's data folder
     * (Robolectric makes one a test) are moved to this test's.
     */
    static synchronized void rebasePaths(Application app) {
        Path base = RuntimeEnvironment.getTempDirectory().getBasePath().toAbsolutePath();
        String parent = base.getParent().toString() + File.separator + "robolectric-";
        for (Class<?> c : classes) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || (f.getType() != String.class && f.getType() != File.class)) continue;
                try {
                    f.setAccessible(true);
                    Object v = f.get(null);
                    if (v == null) continue;
                    String path = v.toString();
                    if (!path.startsWith(parent) || path.startsWith(base.toString()) || path.startsWith(parent + "nativeruntime")) {
                        continue;
                    }
                    int end = path.indexOf(File.separatorChar, parent.length());
                    String moved = base + (end < 0 ? "" : path.substring(end));
                    Object value = f.getType() == File.class ? new File(moved) : moved;
                    if (Modifier.isFinal(f.getModifiers())) setFinal(f, value);
                    else f.set(null, value);
                } catch (Throwable e) {
                    System.out.println("static state: " + f + " not moved: " + e);
                }
            }
        }
    }

    private static void setFinal(Field f, Object value) throws ReflectiveOperationException {
        Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        unsafe.putObjectVolatile(unsafe.staticFieldBase(f), unsafe.staticFieldOffset(f), value);
    }
}
