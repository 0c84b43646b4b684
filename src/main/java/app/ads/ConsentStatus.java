/*
 * Lists the possible consent states: unknown, required, not required and obtained.
 */
package app.ads;

public enum ConsentStatus {
    UNKNOWN,

    REQUIRED,

    NOT_REQUIRED,

    OBTAINED
}
