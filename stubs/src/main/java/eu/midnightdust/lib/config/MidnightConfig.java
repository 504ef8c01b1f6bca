// Stand-in for MidnightLib's MidnightConfig (not served here), written from this mod's config classes: the public
// static @Entry fields of a config class are read from config/<modid>.json in the game folder, then all written back.
package eu.midnightdust.lib.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

public abstract class MidnightConfig {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Entry {
        String category() default "default";
        boolean isSlider() default false;
        double min() default Double.NEGATIVE_INFINITY;
        double max() default Double.POSITIVE_INFINITY;
        int precision() default 100;
    }

    public static void init(String modid, Class<?> config) {
        Path path = Path.of("config", modid + ".json");
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        List<Field> entries = Arrays.stream(config.getFields()).filter(f -> f.isAnnotationPresent(Entry.class)).toList();
        try {
            JsonObject json = JsonParser.parseString(Files.readString(path)).getAsJsonObject();
            for (Field field : entries) {
                if (json.has(field.getName())) {
                    field.set(null, gson.fromJson(json.get(field.getName()), field.getType()));
                }
            }
        } catch (Exception e) {
            // No file yet, or not JSON: the defaults stay.
        }
        try {
            JsonObject json = new JsonObject();
            for (Field field : entries) {
                json.add(field.getName(), gson.toJsonTree(field.get(null)));
            }
            Files.createDirectories(path.getParent());
            Files.writeString(path, gson.toJson(json));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot write " + path, e);
        }
    }
}
