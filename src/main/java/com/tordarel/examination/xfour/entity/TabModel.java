/*
 * A home tab's label and its asset file name.
 */
package com.tordarel.examination.xfour.entity;

import java.util.Arrays;
import java.util.List;

public class TabModel {
    public final String name;
    // The tab's video list under assets json/.
    public final String json;

    public TabModel(String name, String json) {
        this.name = name;
        this.json = json;
    }

    /**
     * Builds a new fixed three-item list on each call; its order gives the positions VideoActivity
     * receives.
     */
    public static List<TabModel> getData() {
        return Arrays.asList(new TabModel("语文", "语文.json"), new TabModel("数学", "数学.json"),
                new TabModel("英语", "英语.json"));
    }
}
