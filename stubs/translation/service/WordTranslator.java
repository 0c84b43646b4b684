/*
 * Stand-in translation engine, shared by the local translation web service (TranslationService)
 * and the ML Kit Translator stand-in: translates Russian <-> English word by word from the small
 * glossary data file glossary.tsv next to this class. Phrases of up to three words are matched
 * first; unknown words and other language pairs pass through unchanged.
 */
package translation.service;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WordTranslator {
    private static final Pattern WORD = Pattern.compile("\\p{L}+(?:[-'’]\\p{L}+)*");
    private static final int MAX_PHRASE = 3;

    private static Map<String, List<String>> ruEn;
    private static Map<String, List<String>> enRu;

    private WordTranslator() {
    }

    /** The text with each known word or phrase replaced by its first glossary translation. */
    public static String translate(String text, String from, String to) {
        Map<String, List<String>> table = table(from, to);
        List<int[]> words = new ArrayList<>();
        Matcher matcher = WORD.matcher(text);
        while (matcher.find()) words.add(new int[]{matcher.start(), matcher.end()});
        StringBuilder out = new StringBuilder();
        int pos = 0;
        for (int i = 0; i < words.size(); ) {
            int n = Math.min(MAX_PHRASE, words.size() - i);
            List<String> found = null;
            String source = null;
            for (; n > 0; n--) {
                source = text.substring(words.get(i)[0], words.get(i + n - 1)[1]);
                found = table.get(key(source));
                if (found != null) break;
            }
            if (n == 0) n = 1;
            out.append(text, pos, words.get(i)[0]);
            out.append(found == null ? source : matchCase(source, found.get(0)));
            pos = words.get(i + n - 1)[1];
            i += n;
        }
        return out.append(text.substring(pos)).toString();
    }

    /** All glossary translations when the text is one known word or phrase, else an empty list. */
    public static List<String> terms(String text, String from, String to) {
        List<String> found = table(from, to).get(key(text.trim()));
        return found == null ? Collections.emptyList() : found;
    }

    private static String key(String text) {
        return text.toLowerCase(Locale.ROOT).replace('ё', 'е').replaceAll("\\s+", " ");
    }

    private static String matchCase(String source, String translation) {
        if (source.length() > 1 && source.equals(source.toUpperCase(Locale.ROOT))) {
            return translation.toUpperCase(Locale.ROOT);
        }
        if (Character.isUpperCase(source.charAt(0))) {
            return Character.toUpperCase(translation.charAt(0)) + translation.substring(1);
        }
        return translation;
    }

    private static Map<String, List<String>> table(String from, String to) {
        load();
        String pair = base(from) + ">" + base(to);
        if (pair.equals("ru>en")) return ruEn;
        if (pair.equals("en>ru")) return enRu;
        return Collections.emptyMap();
    }

    /** "zh-CN" -> "zh": the service gets the app's codes, ML Kit its own. */
    private static String base(String code) {
        return code == null ? "" : code.split("-")[0].toLowerCase(Locale.ROOT);
    }

    /** Each line: a Russian word or phrase, a tab, its English translations separated by commas. */
    private static synchronized void load() {
        if (ruEn != null) return;
        Map<String, List<String>> forward = new HashMap<>();
        Map<String, List<String>> backward = new HashMap<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                WordTranslator.class.getResourceAsStream("glossary.tsv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] parts = line.split("\t");
                if (parts.length != 2 || line.startsWith("#")) continue;
                String ru = parts[0].trim();
                for (String en : parts[1].split(",")) {
                    en = en.trim();
                    forward.computeIfAbsent(key(ru), k -> new ArrayList<>()).add(en);
                    List<String> back = backward.computeIfAbsent(key(en), k -> new ArrayList<>());
                    if (!back.contains(ru)) back.add(ru);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("glossary.tsv could not be read", e);
        }
        ruEn = forward;
        enRu = backward;
    }
}
