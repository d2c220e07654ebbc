/*
 * Relative server paths for update checks, banners, recommendations, categories and image lists.
 * They are public static non-final strings, so any code can read or reassign them.
 */
package com.dorrifen.app.api;

public class LlshApi {
    //check接口
    public static String checkUpdate = "api/index/update";

    //banner接口
    public static String banner = "/api/index/bannerList";
    //推荐接口
    public static String recommendList = "/api/index/recommendList";
    //分类接口
    public static String cateList = "/api/index/cateList";
    //其他分类
    public static String otherCate = "api/index/othercate";
    //具体每个分类的图片
    public static String cateImgList = "/api/index/cateImgList";
    //图片列表
    public static String imagesList = "/api/index/imagesList";
    //其他分类的图片
    public static String otherImagesCate="api/index/otherImagescate";


}
