/*
 * Static helpers for text recognition: a cached check for a local module, the features each script
 * type needs, geometry from a rotated rectangle to corner points and an upright box, and the
 * script number to logging enum mapping.
 */
package app.textrecognition;

import recognition.ExecutorHolder;

import db.cache.OptionalFeatures;
import db.cache.MlKitContext;

import com.google.android.gms.dynamite.DynamiteModule;

import com.google.android.gms.common.Feature;

import textmodel.RecognizerOptions;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import logging.RotatedRect;
import logging.ScriptType;

public abstract class RecognizerUtils {
    public static final ExecutorHolder sharedExecutor = new ExecutorHolder(6);

    /**
     * The first call with an empty reference asks the platform for the local module version and
     * stores whether it is above zero; later calls with the same reference return the stored
     * answer.
     */
    public final static boolean isModuleLoaded(AtomicReference cachedResult, String moduleName) {
        if (cachedResult.get() != null) {
            return ((Boolean) cachedResult.get()).booleanValue();
        }
        boolean loaded = false;
        if (DynamiteModule.getLocalVersion(MlKitContext.getInstance().getContext(), moduleName) > 0) {
            loaded = true;
        }
        cachedResult.set(Boolean.valueOf(loaded));
        return loaded;
    }

    /**
     * Thick-client options need every optional feature; otherwise types 2 to 5 each pick one
     * language feature, and any unlisted value, including 1, picks Latin.
     */
    public final static Feature[] getDetectors(RecognizerOptions recognizerOptions) {
        if (recognizerOptions.isThickClient()) {
            return OptionalFeatures.ALL;
        }
        switch (recognizerOptions.getScriptType()) {
            case 2:
                return new Feature[]{OptionalFeatures.CHINESE};
            case 3:
                return new Feature[]{OptionalFeatures.DEVANAGARI};
            case 4:
                return new Feature[]{OptionalFeatures.JAPANESE};
            case 5:
                return new Feature[]{OptionalFeatures.KOREAN};
            // Types 6, 7 and 8 share the specialized feature, matching the three specialized
            // script types in toScriptType.
            case 8:
            case 7:
            case 6:
                return new Feature[]{OptionalFeatures.SPECIALIZED};
            default:
                return new Feature[]{OptionalFeatures.LATIN};
        }
    }

    /**
     * Walks the width from the top-left corner along the angle, then the height at right angles to
     * it, and closes a parallelogram. For left 10, top 20, width 100, height 50 at angle 0, the
     * corners are (10,20), (110,20), (110,70), (10,70).
     */
    public final static List cornerPoints(RotatedRect rotatedRect) {
        Point[] corners = new Point[4];
        double sin = Math.sin(Math.toRadians(rotatedRect.angle));
        double cos = Math.cos(Math.toRadians(rotatedRect.angle));

        corners[0] = new Point(rotatedRect.left, rotatedRect.top);
        corners[1] = new Point((int) (rotatedRect.left + rotatedRect.width * cos), (int) (corners[0].y + rotatedRect.width * sin));
        corners[2] = new Point((int) (corners[1].x - rotatedRect.height * sin), (int) (corners[1].y + rotatedRect.height * cos));
        corners[3] = new Point(corners[0].x + (corners[2].x - corners[1].x), corners[0].y + (corners[2].y - corners[1].y));
        return Arrays.asList(corners);
    }

    /**
     * An empty list leaves left and top at Integer.MAX_VALUE and right and bottom at
     * Integer.MIN_VALUE. For the same box turned 90 degrees, the corners give left -40, top 20,
     * right 10, bottom 120.
     */
    public final static Rect boundingBox(List list) {
        int left = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        int top = Integer.MAX_VALUE;
        int bottom = Integer.MIN_VALUE;
        for (Object item : list) {
            Point point = (Point) item;
            if (point.x < left) {
                left = point.x;
            }
            if (point.y < top) {
                top = point.y;
            }
            if (point.x > right) {
                right = point.x;
            }
            if (point.y > bottom) {
                bottom = point.y;
            }
        }
        return new Rect(left, top, right, bottom);
    }

    /**
     * Numbers 1 to 8 map to their script enum, and any other value, such as 0, maps to
     * TYPE_UNKNOWN.
     */
    public final static ScriptType toScriptType(int scriptType) {
        switch (scriptType) {
            case 1:
                return ScriptType.LATIN;
            case 2:
                return ScriptType.LATIN_AND_CHINESE;
            case 3:
                return ScriptType.LATIN_AND_DEVANAGARI;
            case 4:
                return ScriptType.LATIN_AND_JAPANESE;
            case 5:
                return ScriptType.LATIN_AND_KOREAN;
            case 6:
                return ScriptType.CREDIT_CARD;
            case 7:
                return ScriptType.DOCUMENT;
            case 8:
                return ScriptType.PIXEL_AI;
            default:
                return ScriptType.TYPE_UNKNOWN;
        }
    }
}
