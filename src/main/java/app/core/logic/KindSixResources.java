/*
 * Passes the chemistry entries to Resource.list under kind 6. The second and third pairs have
 * empty bodies and sit at indices 1 and 2, so their positions matter.
 */
package app.core.logic;

import android.content.Context;

import java.util.List;

/** Chemistry tools; the molecule table is at index 1, the molar mass calculator at index 2. */
public class KindSixResources {
    public static List<Resource> load(Context ctx) {
        return Resource.list(6,
                "元素周期表", "https://elements.example.com",
                "常见分子", "",
                "摩尔质量计算", "",
                "化学实验安全", "<p>取用试剂戴手套，废液倒入指定容器。</p>");
    }
}
