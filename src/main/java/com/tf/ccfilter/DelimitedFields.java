/*
 * Splits one line of text into fields at a delimiter string and treats a field that starts with a
 * double quote as quoted. The quotes are stripped, a doubled quote inside becomes one quote, and
 * delimiters inside the quotes stay as text. Fields are collected in order at construction and
 * read back through getCount and toArray.
 */
package com.tf.ccfilter;

import java.util.ArrayList;

public class DelimitedFields extends Separators {

  private ArrayList items = new ArrayList();

  public DelimitedFields(String source, String delimiter) {
      splitDelimited(source, delimiter);
}

  private void addItem(String item) {
      items.add(item);
   }

  public final int getCount() {
      return items.size();
  }

  public final Object[] toArray() {
      return items.toArray();
  }

  /**
   * Traced with delimiter "," on x,"a,b",y: x is cut at the first comma. The quote branch then
   * copies a,b from between the quotes and stops at the comma after the closing quote. The tail y
   * is added after the loop.
   */
  private void splitDelimited(String source, String delimiter) {
      int delimIndex = source.indexOf(delimiter);
      int firstDoubleQuoteIndex = source.indexOf("\"");

      int endDelimIndex = -1;
      int doubleQStartIndex = 0;
      while (((delimIndex = source.indexOf(delimiter, doubleQStartIndex)) != -1) || (firstDoubleQuoteIndex != -1)) {

          // The quote branch runs only when the next quote comes before the next delimiter, or
          // when no delimiter is left.
          if ((firstDoubleQuoteIndex != -1) && ((delimIndex == -1) || (delimIndex > firstDoubleQuoteIndex))) {
              int idx = endDelimIndex + 1;
              StringBuffer buf = null;
              int nextDoubleDelimIndex = 0;
              // idx starts at the field start, so idx + 1 skips the opening quote when that quote
              // is the field's first char.
              int nextDoubleQStartIndex = firstDoubleQuoteIndex;

              while (true) {

                  if (nextDoubleQStartIndex >= source.length())
                      break;

                  char c = source.charAt(nextDoubleQStartIndex);

                  // Scanning stops at the first char after a closing quote that is not another
                  // quote, normally the delimiter.
                  if (c != '"')
                      break;

                  if (nextDoubleDelimIndex == -1)
                      break;

                  nextDoubleDelimIndex = source.indexOf("\"",
                          nextDoubleQStartIndex + 1);

                  if (nextDoubleDelimIndex != -1) {

                      // A quote right after a closing quote is a doubled quote, so one literal
                      // quote is kept: "a""b" yields a"b.
                      if (buf != null) {
                          buf.append("\"");
                      } else {
                          buf = new StringBuffer();
                      }
                      buf.append(source.substring(idx + 1, nextDoubleDelimIndex));

                      idx = nextDoubleDelimIndex + 1;
                      nextDoubleQStartIndex = nextDoubleDelimIndex + 1;
                  } else {
                      if (buf == null) {
                          buf = new StringBuffer();
                      }

                      // An unclosed quote takes everything to the end of the source as the field.
                      buf.append(source.substring(idx + 1, source.length()));
                      nextDoubleQStartIndex = source.length();
                  }
              }

              if (buf != null) {
                  addItem(buf.toString());
              }

              // Records where the quoted field ended, so the next field starts one char later.
              endDelimIndex = nextDoubleQStartIndex;
          } else {

              // An unquoted field between the previous delimiter and this one; two adjacent
              // delimiters give an empty string.
              addItem(source.substring(endDelimIndex + 1, delimIndex));
              endDelimIndex = delimIndex;
          }

          doubleQStartIndex = endDelimIndex + 1;
          firstDoubleQuoteIndex = source.indexOf("\"", doubleQStartIndex);
      }

      // Adds the text after the last delimiter; a source ending in the delimiter gets no empty
      // last field.
      if (endDelimIndex + 1 < source.length()) {
          addItem(source.substring(endDelimIndex + 1, source.length()));
      }
}
}
