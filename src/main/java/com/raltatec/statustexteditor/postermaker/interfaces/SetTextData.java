/*
 * Callback that receives a text, its color, font family and size.
 */
package com.raltatec.statustexteditor.postermaker.interfaces;

public interface SetTextData {
    void SetData(String quote, Integer color, String family, float size);

}
