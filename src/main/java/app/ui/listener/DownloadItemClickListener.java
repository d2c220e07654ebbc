/*
 * Holds the download fragment for the download adapter's listener interface, with no methods of
 * its own.
 */
package app.ui.listener;

import app.ui.adapter.DownloadAdapter;
import com.dorrifen.app.ui.fragment.DownloadFragment;

/**
 *
 *  click listener for download items
 *
 */
public final class DownloadItemClickListener implements DownloadAdapter.DownloadAdapterListener {

    public final DownloadFragment fragment;

    public DownloadItemClickListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

}
