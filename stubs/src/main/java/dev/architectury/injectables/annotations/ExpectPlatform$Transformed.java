// Stand-in for Architectury's annotation (not served here): marks a method whose body already calls the platform class.
package dev.architectury.injectables.annotations;

public @interface ExpectPlatform$Transformed {
}
