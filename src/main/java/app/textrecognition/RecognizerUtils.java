package app.textrecognition;

import recognition.ExecutorTask;

import db.cache.OptionalFeatures;
import db.cache.SaveTranslationCoroutine;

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
    public static final ExecutorTask sharedExecutor = new ExecutorTask(6);

    /**
     * Caches the lookup result in the reference, so the loader is queried at most once per
     * reference. The module counts as loaded when its local version is greater than 0.
     */
    public final static boolean isModuleLoaded(AtomicReference atomicBoolean, String moduleName) {
        if (atomicBoolean.get() != null) {
            return ((Boolean) atomicBoolean.get()).booleanValue();
        }
        boolean z = false;
        if (DynamiteModule.getLocalVersion(SaveTranslationCoroutine.getInstance().getContext(), moduleName) > 0) {
            z = true;
        }
        atomicBoolean.set(Boolean.valueOf(z));
        return z;
    }

    /**
     * Thick clients need every feature. Otherwise the script type picks a single module, and
     * unknown types fall back to LATIN.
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
            // Script types 6, 7 and 8 all share the specialized module.
            case 8:
            case 7:
            case 6:
                return new Feature[]{OptionalFeatures.SPECIALIZED};
            default:
                return new Feature[]{OptionalFeatures.LATIN};
        }
    }

    /**
     * Returns the four corners clockwise from the top-left, rotated by angle in degrees around
     * that corner. For example, angle 0 with width 10 and height 5 at (0,0) gives (0,0), (10,0),
     * (10,5), (0,5).
     */
    public final static List cornerPoints(RotatedRect rotatedRect) {
        Point[] pointArr = new Point[4];
        double degrees = Math.sin(Math.toRadians(rotatedRect.angle));
        double degrees2 = Math.cos(Math.toRadians(rotatedRect.angle));

        pointArr[0] = new Point(rotatedRect.left, rotatedRect.top);
        // Results are truncated to int, so non-zero angles can lose up to one pixel per
        // coordinate.
        pointArr[1] = new Point((int) (rotatedRect.left + rotatedRect.width * degrees2), (int) (pointArr[0].y + rotatedRect.width * degrees));
        pointArr[2] = new Point((int) (pointArr[1].x - rotatedRect.height * degrees), (int) (pointArr[1].y + rotatedRect.height * degrees2));
        // The fourth corner is corner 0 plus the edge vector from 1 to 2, which keeps the shape a
        // parallelogram.
        pointArr[3] = new Point(pointArr[0].x + (pointArr[2].x - pointArr[1].x), pointArr[0].y + (pointArr[2].y - pointArr[1].y));
        List asList = Arrays.asList(pointArr);

        return asList;
    }

    /**
     * Gives the smallest axis-aligned rectangle containing all points. An empty list leaves the
     * MAX and MIN sentinels, which makes an inverted Rect.
     */
    public final static Rect boundingBox(List list) {
        int i3 = Integer.MAX_VALUE;
        int i4 = Integer.MIN_VALUE;
        int i5 = Integer.MAX_VALUE;
        int i6 = Integer.MIN_VALUE;
        for (Object item : list) {
            Point point2 = (Point) item;
            if (point2.x < i3) {
                i3 = point2.x;
            }
            if (point2.y < i5) {
                i5 = point2.y;
            }
            if (point2.x > i4) {
                i4 = point2.x;
            }
            if (point2.y > i6) {
                i6 = point2.y;
            }
        }
        return new Rect(i3, i5, i4, i6);
    }

    /**
     * Values outside 1 to 8 map to TYPE_UNKNOWN.
     */
    public final static ScriptType toScriptType(int i) {
        switch (i) {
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
