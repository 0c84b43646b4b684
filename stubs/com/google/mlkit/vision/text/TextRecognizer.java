/*
 * Stand-in for ML Kit's TextRecognizer (com.google.mlkit:text-recognition): on a background
 * thread it decodes the image to a temporary PNG and runs Debian's tesseract on it with the
 * options' language data. The Task (play-services-tasks) fails when tesseract does.
 */
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

import javax.imageio.ImageIO;

public class TextRecognizer {
    private static final Executor BACKGROUND = task -> {
        Thread thread = new Thread(task, "mlkit-text-recognition");
        thread.setDaemon(true);
        thread.start();
    };

    private final String language;

    TextRecognizer(String language) {
        this.language = language;
    }

    public Task<Text> process(InputImage image) {
        return Tasks.<Void>forResult(null).continueWith(BACKGROUND, start -> new Text(recognize(image.getData())));
    }

    /**
     * This stub's close does nothing, so process keeps working after it; ML Kit's close releases
     * the recognizer's resources.
     */
    public void close() {
    }

    private String recognize(byte[] data) throws Exception {
        BufferedImage picture = ImageIO.read(new ByteArrayInputStream(data));
        if (picture == null) throw new IOException("The image format is not readable");
        File png = File.createTempFile("ocr", ".png");
        try {
            ImageIO.write(picture, "png", png);
            Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout", "-l", language)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) throw new IOException("tesseract failed for " + language);
            return out;
        } finally {
            png.delete();
        }
    }
}
