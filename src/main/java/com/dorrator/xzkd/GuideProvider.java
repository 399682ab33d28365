/*
 * A fixed array of three guides; get returns the shared instance at an index and throws for any
 * index outside 0 to 2.
 */
package com.dorrator.xzkd;

/** The guides shipped with the app. */
public class GuideProvider {
    public static final GuideInfo[] GUIDES = {
        new GuideInfo("报到", "带好录取通知书和身份证，到学院报到点登记，领取校园卡和宿舍钥匙。"),
        new GuideInfo("选课", "开学第一周在教务系统选课，必修课已排好，选修课按兴趣补选。"),
        new GuideInfo("宿舍", "宿舍每晚十一点熄灯，公共区域轮流打扫，离开时关好门窗和电器。")
    };

    public static GuideInfo get(int index) {
        return GUIDES[index];
    }
}
