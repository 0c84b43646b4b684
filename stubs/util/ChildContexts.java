// Stand-in for DivKit's child-context and pivot helpers.
package util;

import android.view.View;

import path.PathContext;

public class ChildContexts {
    public static PathContext createChild(Object childPath, int index, PathContext parent) {
        return new PathContext(parent.path + "/" + (childPath != null ? childPath : index));
    }

    public static float resolvePivot(View view, int size, pivot.PivotValue value, serialization.DeserializeInput input) {
        return value != null ? value.resolve(size) : size / 2f;
    }
}
