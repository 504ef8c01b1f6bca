// Stand-in for NeoForge's annotation (not served here): marks a mod's entry class, whose constructor the loader calls.
package net.neoforged.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String value();
}
