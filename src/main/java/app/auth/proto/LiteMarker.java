/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package app.auth.proto;

public interface LiteMarker {}
