/*
 * Closure body for downloading the current image. It reads the activity from captured state slot
 * 0. It then searches the cache helper's task list for an entry whose JSON extra has an imageId
 * equal to the image's id, and takes that entry's file path. If nothing matches, or the matched
 * file no longer exists, it starts a download from Constant.host plus the album thumbnail path and
 * stores the returned task id. If the file exists, it only shows a toast.
 */
package app.ui.handlers;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.arialyy.aria.core.download.DownloadEntity;
import com.dorrifen.app.base.Constant;
import com.dorrifen.app.helper.FileUtils;
import com.dorrifen.app.ui.activity.ImageDetailActivity;

import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

/**
 * 下载当前图片，已下载过则只提示
 */
public class ImageDetailDownloadJoinPoint extends AroundClosure {
    public ImageDetailDownloadJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        String filePath;
        ImageDetailActivity activity = (ImageDetailActivity) this.state[0];
        List<DownloadEntity> taskList = activity.cacheHelper.getTaskList();
        boolean emptyTaskList = false;
        if (taskList == null || taskList.isEmpty()) {
            emptyTaskList =true;
        }

        if (emptyTaskList) {
            filePath = "";
        } else {
            int i = 0;
            while (true) {
                if (i >= taskList.size()) {
                    filePath = "";
                    break;
                }
                DownloadEntity downloadEntity = taskList.get(i);
                String str = downloadEntity.getStr();
                // Entries with an empty extra are skipped before parsing. The first matching entry
                // wins, so later duplicates are ignored.
                if (!TextUtils.isEmpty(str) && JSON.parseObject(str).getIntValue("imageId") == activity.imageBean.getId()) {
                    // 说明该图片已经在下载列表里有下载
                    filePath = downloadEntity.getFilePath();
                    break;
                } else {
                    i++;
                }
            }
        }


        if (TextUtils.isEmpty(filePath)) {
            long startResult = activity.cacheHelper.start(activity, activity.imageBean.getId(), activity.imageBean.getCate_name(), Constant.host + activity.imageBean.getAlbum_thumb());
            activity.taskId = startResult;
            // A start result of -1 means failure. taskId is still set to -1 before the toast.
            if (-1 == startResult) {
                activity.toast("下载失败");
            }
        } else {
            if (FileUtils.isFileExists(filePath)) {
                //该图片已经下载，中断操作
                activity.toast("您已下载过了请勿重复下载，去\"我的\"-\"收藏下载\"查看吧");
            } else {
                long startResult2 = activity.cacheHelper.start(activity, activity.imageBean.getId(),
                        activity.imageBean.getCate_name(), Constant.host + activity.imageBean.getAlbum_thumb());
                activity.taskId = startResult2;
                if (-1 == startResult2) {
                    activity.toast("下载失败");
                }
            }
        }

        return null;
    }
}
