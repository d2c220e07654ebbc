/*
 * Opens the image preview for one downloaded file. When the adapter has a listener, it takes that
 * listener's fragment, wraps the entity's file path in a one-element list and starts
 * ImagePreviewActivity at index 0.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.arialyy.aria.core.download.DownloadEntity;
import com.dorrifen.app.ui.activity.ImagePreviewActivity;
import app.ui.listener.DownloadItemClickListener;

import java.util.ArrayList;
import java.util.List;

public final class DownloadPreviewClickListener implements View.OnClickListener {
    public final DownloadAdapter.DownloadViewHolder owner;
    public final DownloadEntity download;

    public DownloadPreviewClickListener(DownloadAdapter.DownloadViewHolder owner, DownloadEntity download){
        this.owner = owner;
        this.download = download;
    }

    @Override
    public final void onClick(View view) {
        DownloadAdapter.DownloadAdapterListener listener = owner.adapter.listener;
        if (listener != null){
            // The adapter's listener must be a DownloadItemClickListener, or this cast throws
            // ClassCastException.
            Fragment fragment = ((DownloadItemClickListener) listener).fragment;
            if (download != null){
                Context context = fragment.getContext();
                String filePath = download.getFilePath();
                // The preview takes a list plus a start index, so a single entry at index 0 shows
                // just this file.
                List<String> list = new ArrayList<>(1);
                list.add(filePath);
                ImagePreviewActivity.start(context, list, 0);
            }
        }
    }
}
