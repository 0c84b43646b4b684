// Stand-in for an audio-sink configuration (an obfuscated name in the recyclerview package).
package androidx.recyclerview.widget;

public class w_2 {}
