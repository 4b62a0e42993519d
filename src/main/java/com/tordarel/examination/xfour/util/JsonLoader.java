/*
 * Reads text assets and parses a JSON array of video entries into TiktokBean objects. Both methods
 * turn I/O or parse failures into IllegalStateException carrying the asset path.
 */
package com.tordarel.examination.xfour.util;

import android.content.Context;

import com.tordarel.examination.xfour.entity.TiktokBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class JsonLoader {
    public static String read(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            // The \A delimiter matches only the start of input, so next returns the whole file; an
            // empty file makes next throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new IllegalStateException(path, e);
        }
    }

    public static List<TiktokBean> load(Context context, String path) {
        List<TiktokBean> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(read(context, path));
            for (int i = 0; i < array.length(); i++) {
                // Every element must have img, title, duration and url as strings; the order in
                // the file is kept.
                JSONObject json = array.getJSONObject(i);
                TiktokBean bean = new TiktokBean();
                bean.img = json.getString("img");
                bean.title = json.getString("title");
                bean.duration = json.getString("duration");
                bean.url = json.getString("url");
                list.add(bean);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(path, e);
        }
        return list;
    }
}
