/*
 * Passes the lab entries to Resource.list under kind 4 as title and body pairs. 不确定度计算 is the
 * sixth pair (index 5) and has an empty body, so reordering the pairs moves that index.
 */
package app.core.logic;

import android.content.Context;

import java.util.List;

/** Lab tools; the uncertainty calculator is at index 5. */
public class KindFourResources {
    public static List<Resource> load(Context ctx) {
        return Resource.list(4,
                "实验须知", "<p>进实验室穿实验服，离开前关水关电。</p>",
                "实验预约", "https://lab.example.com",
                "数据记录", "<p>原始数据当场记下，不要涂改。</p>",
                "有效数字", "<p>结果的位数由最不精确的测量决定。</p>",
                "误差来源", "<p>仪器、方法、环境和读数都会带来误差。</p>",
                "不确定度计算", "");
    }
}
