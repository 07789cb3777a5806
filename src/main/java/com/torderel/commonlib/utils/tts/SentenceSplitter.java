/*
 * Splits text into sentences at a fixed set of Chinese and ASCII punctuation marks, each sentence
 * keeping its closing mark and trimmed of surrounding whitespace. For streamed input, appendStream
 * adds each chunk to a shared buffer, and extractCompleteSentences cuts out every finished
 * sentence, leaving only the unfinished tail for the next chunk. getRemaining reads that tail, and
 * clear or resetAndAppend drop it. splitCompleteText works on its own string without touching the
 * buffer, and it also returns the unpunctuated tail as a last sentence.
 */
package com.torderel.commonlib.utils.tts;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * 将增量输出切分为「完整语句」，按 。！？!?.;；，, 等标点切分。
 */
@Keep
public final class SentenceSplitter {

    /**
     * Lookup table indexed by char value; 65536 entries cover every possible char, so the bounds
     * checks in the loops always pass.
     */
    private final boolean[] punctuationFlags = new boolean[0x10000];

    private final StringBuilder buffer = new StringBuilder();

    {
        // The instance initializer runs before any constructor body, so the table is filled before
        // any split.
        for (char c : "。！？!?.;；，,".toCharArray()) {
            punctuationFlags[c] = true;
        }
    }

    /**
     * 拼接增量文本，并提取当前已完整的句子（包含标点）。
     */
    public List<String> appendStream(String text) {
        // An empty chunk returns an immutable empty list and leaves the buffer untouched.
        if (text.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        buffer.append(text);
        return extractCompleteSentences();
    }

    /**
     * 一次性切分完整文本中的所有句子，末尾无标点的残余也作为一句。
     */
    public List<String> splitCompleteText(String text) {
        if (text.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        List<String> sentences = new ArrayList<>();
        int start = 0;
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            if (c < punctuationFlags.length && punctuationFlags[c]) {
                int end = i + 1;
                // Consecutive marks each close a sentence, e.g. "Hi!! ok" gives "Hi!", "!" and
                // then the tail "ok".
                String sentence = StringsKt.trim(text.substring(start, end)).toString();
                if (!sentence.isEmpty()) {
                    sentences.add(sentence);
                }
                start = end;
            }
        }
        // Text after the last mark is returned as a sentence unless it is only whitespace.
        if (start < length) {
            String remaining = StringsKt.trim(text.substring(start)).toString();
            if (!remaining.isEmpty()) {
                sentences.add(remaining);
            }
        }
        return sentences;
    }

    /**
     * 缓冲区中末尾残留的半句内容（去除首尾空白）。
     */
    public String getRemaining() {
        return StringsKt.trim(buffer.toString()).toString();
    }

    /**
     * 清空缓冲区。
     */
    public void clear() {
        buffer.setLength(0);
    }

    /**
     * 清空缓冲区后追加文本，并返回其中的完整句子。
     */
    public List<String> resetAndAppend(String text) {
        clear();
        return appendStream(text);
    }

    /**
     * After each call the buffer holds only text after the last mark, so rescanning from 0 finds
     * just the new marks. For example, the chunk "你好，世" returns ["你好，"] and keeps "世"; the next
     * chunk "界。" then returns ["世界。"] and empties the buffer.
     */
    private List<String> extractCompleteSentences() {
        List<String> sentences = new ArrayList<>();
        int length = buffer.length();
        if (length == 0) {
            return sentences;
        }
        int lastCut = 0;
        for (int i = 0; i < length; i++) {
            char c = buffer.charAt(i);
            if (c < punctuationFlags.length && punctuationFlags[c]) {
                int end = i + 1;
                String sentence = StringsKt.trim(buffer.substring(lastCut, end)).toString();
                if (!sentence.isEmpty()) {
                    sentences.add(sentence);
                }
                lastCut = end;
            }
        }
        // A lastCut of 0 means no mark was found, so the whole buffer is kept for the next chunk.
        if (lastCut > 0) {
            if (lastCut < length) {
                // The tail is kept untrimmed; getRemaining trims it only when reading.
                String remaining = buffer.substring(lastCut);
                buffer.setLength(0);
                buffer.append(remaining);
            } else {
                buffer.setLength(0);
            }
        }
        return sentences;
    }
}
