// Stand-in for the compiler's switch map of model types (ordinal to case: translate 1, digital ink 2, custom 3).
package modellog;

public final class ModelTypeMapping {
    public static final int[] $SwitchMap$modelevents$ModelType = {0, 1, 2, 3};
}
