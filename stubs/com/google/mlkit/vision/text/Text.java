/*
 * Stand-in for ML Kit's recognized Text (com.google.mlkit:text-recognition): the whole text and
 * its blocks (the paragraphs tesseract found).
 */
package com.google.mlkit.vision.text;

import java.util.ArrayList;
import java.util.List;

public class Text {
    private final String text;
    private final List<TextBlock> textBlocks = new ArrayList<>();

    /** Paragraphs are separated by blank lines in tesseract's output. */
    Text(String output) {
        List<String> texts = new ArrayList<>();
        for (String paragraph : output.split("\\n\\s*\\n")) {
            if (paragraph.isBlank()) continue;
            texts.add(paragraph.strip());
            textBlocks.add(new TextBlock(paragraph.strip()));
        }
        text = String.join("\n", texts);
    }

    public String getText() {
        return text;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    /**
     * Holds only text; ML Kit blocks also carry lines and bounding boxes.
     */
    public static class TextBlock {
        private final String text;

        TextBlock(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
