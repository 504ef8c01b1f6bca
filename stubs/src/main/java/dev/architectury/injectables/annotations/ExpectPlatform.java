// Stand-in for Architectury's annotation (not served here): a marker on a method that each platform implements.
package dev.architectury.injectables.annotations;

public @interface ExpectPlatform {

    // Marks a method whose body already calls the platform class.
    @interface Transformed {
    }
}
