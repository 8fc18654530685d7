/*
 * Reads a text file from the app's assets into one string, opening it through the AssetManager of
 * App.getInstance().
 */
package com.belvolio.util;

import android.content.res.AssetManager;

import com.lee.module_base.base.application.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetTextReader {


    public String readAsset(String fileName){
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager am = App.getInstance().getAssets();
            InputStream is = am.open(fileName);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined with no separator because readLine drops line breaks, so a
                    // file of "a" and "b" on two lines yields "ab".
                    sb.append(line);
                }
            }
        } catch (IOException e) {
            // On a failure the text read so far is returned, which is empty if the file could not
            // be opened.
            e.printStackTrace();
        }

        return sb.toString();
    }
}
