/*
 * Single-method listener that receives a new integer index.
 */
package com.galvovel.rtoexam.callback;

public interface IndexCallback {
    public void onIndexChanged(int index);
}
