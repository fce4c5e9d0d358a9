// Stand-in for Minecraft 1.17.1's net.minecraft.locale.Language.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

/**
 * The English translations: every assets/NAMESPACE/lang/en_us.json that the class loader can see,
 * read when first asked for.
 */
public class Language {
    private static final Gson GSON = new Gson();
    private static final Pattern LANG_FILE = Pattern.compile("assets/[^/]+/lang/en_us\\.json");
    private static volatile Language instance;
    private final Map<String, String> translations;

    private Language(Map<String, String> translations) {
        this.translations = Collections.unmodifiableMap(translations);
    }

    public static Language getInstance() {
        if (instance == null) {
            synchronized (Language.class) {
                if (instance == null) {
                    instance = load();
                }
            }
        }
        return instance;
    }

    public String getOrDefault(String key) {
        return this.translations.getOrDefault(key, key);
    }

    /**
     * Every namespace's en_us.json on the class path is merged here, and a key that appears again
     * replaces the earlier value. Minecraft's built-in default language reads only
     * assets/minecraft/lang/en_us.json.
     */
    private static Language load() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = Language.class.getClassLoader();
        }
        Map<String, String> translations = new HashMap<>();
        try {
            Enumeration<URL> roots = loader.getResources("assets");
            for (URL root : Collections.list(roots)) {
                if ("jar".equals(root.getProtocol())) {
                    readJar(((JarURLConnection)root.openConnection()).getJarFileURL(), translations);
                } else if ("file".equals(root.getProtocol())) {
                    readDirectory(Paths.get(root.toURI()), translations);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return new Language(translations);
    }

    private static void readDirectory(Path assets, Map<String, String> translations) throws IOException {
        try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(assets)) {
            for (Path namespace : namespaces) {
                Path file = namespace.resolve("lang").resolve("en_us.json");
                if (Files.isRegularFile(file)) {
                    try (InputStream stream = Files.newInputStream(file)) {
                        read(stream, translations);
                    }
                }
            }
        }
    }

    private static void readJar(URL jar, Map<String, String> translations) throws IOException {
        try (JarFile file = new JarFile(Paths.get(jar.toURI()).toFile())) {
            for (JarEntry entry : Collections.list(file.entries())) {
                if (LANG_FILE.matcher(entry.getName()).matches()) {
                    try (InputStream stream = file.getInputStream(entry)) {
                        read(stream, translations);
                    }
                }
            }
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each value is stored as written. Minecraft, when it loads a language file, rewrites %d and
     * %f placeholders to %s, which this stub does not.
     */
    private static void read(InputStream stream, Map<String, String> translations) {
        Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
        JsonObject object = GSON.fromJson(reader, JsonObject.class);
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            translations.put(entry.getKey(), entry.getValue().getAsString());
        }
    }
}
