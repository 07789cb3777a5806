/*
 * Pretty-prints a JSON string: getToken splits off one token at a time (a structural character, or
 * text up to one, with quoted strings kept whole), and formatJson collects the tokens, measures
 * the widest key in bytes, then rebuilds the text with line breaks after commas and openers and
 * one indent unit per nesting level. Input is not validated.
 */
package com.torderel.openplatform.util;

import java.util.ArrayList;
import java.util.List;

public class JsonFormatUtil {

    /**
     * Starts a new line and writes strIndent indent times; an indent of 0 gives a bare newline.
     */
    private static void doFill(StringBuilder builder, int indent, String strIndent) {
        builder.append("\n");
        for (int i = 0; i < indent; i++) {
            builder.append(strIndent);
        }
    }

    /**
     * 格式化json字符串
     * 
     * @param unformatJsonStr  未格式化的json字符串
     * @return  格式化后的json字符串
     */
    public static String formatJson(String unformatJsonStr) {
        // Null, empty or blank input yields an empty string rather than an exception.
        if (unformatJsonStr == null || unformatJsonStr.trim().length() == 0)
            return "";
        final String strIndent = "	";// 缩进字符串

        List<String> elements = new ArrayList<>();// 保存json元素
        // 填充子元素（遇到{,[时，保存到一个元素中；遇到},]时，作为一个元素，同时直到下一个，,也算做一个元素）
        while (unformatJsonStr.length() > 0) {
            // The caller strips exactly the token's length, so a delimiter that ended a non-empty
            // token is left in place and comes back as the next token.
            String token = getToken(unformatJsonStr);
            unformatJsonStr = unformatJsonStr.substring(token.length());
            // Trimming removes whitespace between tokens; trailing blanks give an empty element,
            // which adds no output.
            elements.add(token.trim());
        }
        // 最大的长度，这里的空格为了对齐值
        int maxLength = 0;
        for (int i = 0; i < elements.size(); i++) {
            int elementLength = elements.get(i).getBytes().length;
            // 需要判断后面是否有":"属性才是最长的json属性值，因为对于json属性值的对齐的
            if (elementLength > maxLength && i < elements.size() - 1 && ":".equals(elements.get(i + 1))) {
                maxLength = elementLength;
            }
        }
        StringBuilder finalBuilder = new StringBuilder();// 最终string
        int currIndent = 0;// json元素的缩进层级
        for (int i = 0; i < elements.size(); i++) {
            String currStr = elements.get(i);

            if (",".equals(currStr)) {
                finalBuilder.append(currStr);
                doFill(finalBuilder, currIndent, strIndent);
            } else if (":".equals(currStr)) {
                finalBuilder.append(" ");
                finalBuilder.append(currStr);
                finalBuilder.append(" ");
            } else if ("{".equals(currStr)) {
                // An immediately closing brace is printed as { } on the same line and skipped,
                // leaving the indent unchanged.
                if ("}".equals(elements.get(i + 1))) {// 这里{}中无任何内容
                    finalBuilder.append("{").append(" ").append("}");
                    i++;
                } else {
                    currIndent++;
                    finalBuilder.append(currStr);
                    doFill(finalBuilder, currIndent, strIndent);
                }
            } else if ("}".equals(currStr)) {
                // Closers step the indent back before the newline so they line up with their
                // opener.
                currIndent--;
                doFill(finalBuilder, currIndent, strIndent);
                finalBuilder.append(currStr);
            } else if ("[".equals(currStr)) {
                if ("]".equals(elements.get(i + 1))) {// 这里[]中无任何内容
                    finalBuilder.append("[").append(" ").append("]");
                    i++;
                } else {
                    currIndent++;
                    finalBuilder.append(currStr);
                    doFill(finalBuilder, currIndent, strIndent);
                }
            } else if ("]".equals(currStr)) {
                currIndent--;
                doFill(finalBuilder, currIndent, strIndent);
                finalBuilder.append(currStr);
            } else {
                finalBuilder.append(currStr);
                if (i < elements.size() - 1 && ":".equals(elements.get(i + 1))) {
                    // Pads keys to maxLength; with maxLength 5, "a" gets two spaces before the " :
                    // " separator.
                    int spaceLength = maxLength - currStr.getBytes().length;
                    if (spaceLength > 0) {
                        for (int j = 0; j < spaceLength; j++) {
                            finalBuilder.append(" ");
                        }
                    }
                }
            }

        }
        return finalBuilder.toString();

    }

    /**
     * 遇到{,}...,保存为一个元素；直到下一个,才算一个元素，去掉空格
     */
    private static String getToken(String unformatJsonStr) {
        StringBuilder tokenBuilder = new StringBuilder();
        boolean inDouQuot = false;// "双引号
        while (unformatJsonStr.length() > 0) {
            String firstStr = unformatJsonStr.substring(0, 1);
            unformatJsonStr = unformatJsonStr.substring(1);
            boolean segmentation = (":".equals(firstStr) || "{".equals(firstStr) || "}".equals(firstStr)
                                    || "[".equals(firstStr) || "]".equals(firstStr) || ",".equals(firstStr));
            // Structural characters inside quotes are ordinary text; outside, they end the token,
            // becoming the token only when nothing but whitespace precedes them.
            if (!inDouQuot && segmentation) {
                if (tokenBuilder.toString().trim().length() == 0) {
                    tokenBuilder.append(firstStr);
                }
                break;
            } else if ("\\".equals(firstStr)) {
                tokenBuilder.append(firstStr);
                tokenBuilder.append(unformatJsonStr.substring(0, 1));
                unformatJsonStr = unformatJsonStr.substring(1);
            } else if ("\"".equals(firstStr)) {
                tokenBuilder.append(firstStr);
                if (inDouQuot) {
                    break;
                }
                inDouQuot = true;
            } else {
                tokenBuilder.append(firstStr);
            }
        }
        return tokenBuilder.toString();
    }
}
